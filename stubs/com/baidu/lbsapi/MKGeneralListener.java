// Stand-in for Baidu's map SDK (not served by any registry here): only what the app calls.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    /** 0 when the API key was accepted, an error code otherwise. */
    void onGetPermissionState(int iError);
}
