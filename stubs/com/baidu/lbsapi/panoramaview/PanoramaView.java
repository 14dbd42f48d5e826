// Stand-in for Baidu's map SDK (not served by any registry here): only what the app calls.
// The panorama renderer is not rebuilt: with the API key refused, every load reports an error.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivan.zjksj.R;

public class PanoramaView extends FrameLayout {

    public enum ImageDefinition {
        ImageDefinitionMiddle
    }

    private PanoramaViewListener listener;

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        RelativeLayout bannerBox = new RelativeLayout(context);
        TextView banner = new TextView(context);
        banner.setId(R.id.banner_view);
        banner.setText("街景");
        banner.setTextColor(Color.WHITE);
        bannerBox.addView(banner);
        addView(bannerBox);
    }

    public void setShowTopoLink(boolean show) {
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanoramaImageLevel(ImageDefinition definition) {
    }

    /** Loads the panorama at the point; the refused key makes it report a load error. */
    public void setPanorama(double lon, double lat, int coordType) {
        post(() -> {
            if (listener != null) {
                listener.onLoadPanoramaError("{\"error\":\"permission check refused\",\"lon\":" + lon + ",\"lat\":" + lat + "}");
            }
        });
    }

    public void setIndoorAlbumVisible() {
    }

    public void destroy() {
        listener = null;
    }
}
