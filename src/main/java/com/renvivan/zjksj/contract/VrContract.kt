/*
 * Pairs a presenter that fetches the free and experience lists with a view that receives each
 * resulting list.
 */
package com.renvivan.zjksj.contract

import com.renvivan.zjksj.model.HomeTownEntity
import com.renvivan.zjksj.model.PopularEntity

class VrContract {
    interface View {
        fun setFreeResult(result: List<PopularEntity>)
        fun setExperience(result: List<HomeTownEntity>)
    }
    interface Presenter {
        fun getFreeData()
        fun getExperienceData()
    }
}
