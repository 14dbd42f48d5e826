// Stand-in for Baidu's map SDK (not served by any registry here): only what the app calls.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public String mCity;
    public String mKeyword;

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }
}
