// Stand-in for Baidu's map SDK (not served by any registry here): only what the app calls.
// The suggestion service checks the API key, which is refused here: every request answers, on the
// main thread, with no suggestions.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (listener == null) return false;
        OnGetSuggestionResultListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> target.onGetSuggestionResult(new SuggestionResult(null)));
        return true;
    }
}
