/*
 * Plain data holder for app-wide settings such as sign-in and login switches, ad SDK config,
 * default tab and splash interval.
 */
package com.ym.library.net

class GlobalConfig {
    var home_signin: Int = 0;
    var to_kandian_withdraw: Int = 0;
    var force_login: Int = 0;
    var ad_sdk_cfg: AdSdkCfg? = null;
    var default_tab: String = "";
    var wxName: String = "";
    var first_login_img: List<String>? = null;
    var pushUserAccount: String? = "";
    var novel_read_award_desc = ""
    var splash_intreval: Long = 0;
}
