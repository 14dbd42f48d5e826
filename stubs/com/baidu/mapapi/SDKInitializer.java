// Stand-in for Baidu's map SDK (not served by any registry here): only what the app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The SDK's start; nothing to load here, the key check happens in BMapManager.init. */
    public static void initialize(Context context) {
    }
}
