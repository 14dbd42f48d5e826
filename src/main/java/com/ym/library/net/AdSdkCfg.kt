/*
 * Declares an empty class with no members or behaviour.
 */
package com.ym.library.net

class AdSdkCfg
