// Stand-in for Baidu's map SDK (not served by any registry here): only what the app calls.
// The API key check is a licence check: no key is written, so it is always refused.
package com.baidu.lbsapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BMapManager {
    /** The code the key check reports: no valid key. */
    public static final int PERMISSION_CHECK_REFUSED = 300;

    public BMapManager(Context context) {
    }

    /** Starts the engine; the key check answers later on the main thread, refused. */
    public boolean init(MKGeneralListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetPermissionState(PERMISSION_CHECK_REFUSED));
        return true;
    }
}
