// Stand-in for Baidu's map SDK (not served by any registry here): only what the app calls.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;

/** Panorama look-ups; with the API key refused none finds a panorama. */
public class PanoramaRequest {

    public static PanoramaRequest getInstance(Context context) {
        return new PanoramaRequest();
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        return new BaiduPanoData();
    }

    public BaiduPanoData getPanoramaInfoByMercator(int x, int y) {
        return new BaiduPanoData();
    }

    public BaiduPanoData getPanoramaInfoByUid(String uid) {
        return new BaiduPanoData();
    }
}
