// Stand-in for Baidu's map SDK (not served by any registry here): only what the app calls.
package com.baidu.lbsapi.model;

public class BaiduPanoData {
    /** No panorama is known: the key is refused. */
    public boolean hasStreetPano() {
        return false;
    }
}
