// Stand-in for Baidu's map SDK (not served by any registry here): only what the app calls.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
