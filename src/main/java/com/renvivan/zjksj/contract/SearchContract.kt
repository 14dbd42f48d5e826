/*
 * Pairs a presenter that fetches the hometown and popular lists with a view that receives each
 * loaded list.
 */
package com.renvivan.zjksj.contract

import com.renvivan.zjksj.model.HomeTownEntity
import com.renvivan.zjksj.model.PopularEntity

class SearchContract {
    interface View {
        fun setHomeTownResult(result: List<HomeTownEntity>)
        fun setPopularResult(result: List<PopularEntity>)
    }
    interface Presenter {
        fun getHometownData()
        fun getPopularData()
    }
}
