// Stand-in for Baidu's map SDK (not served by any registry here): only what the app calls.
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onCustomMarkerClick(String key);

    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String json);

    void onLoadPanoramaError(String error);

    void onDescriptionLoadEnd(String json);

    void onMessage(String msgName, int msgType);

    void onMoveEnd();

    void onMoveStart();
}
