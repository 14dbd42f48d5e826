/*
 * Plain data holder for ad configuration: an optional slot config, an app name, an app id and an
 * ad id.
 */
package com.ym.library.net

class AdCfg {
    var slot_cfg: SlotCfg? = null;
    var app_name = "";
    var app_id = "";
    var ad_id = 0;
}
