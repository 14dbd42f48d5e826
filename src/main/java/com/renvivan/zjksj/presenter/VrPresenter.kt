/*
 * Loads the two lists for the VR panorama screen: free items as PopularEntity and experience items
 * as HomeTownEntity. Each list has its own request through AppClient.appApi, with results
 * delivered on the main thread. The methods share no state and can run in any order. Null results
 * and failed requests leave the view unchanged and trigger no error callback.
 */
package com.renvivan.zjksj.presenter

import com.renvivan.zjksj.contract.VrContract
import com.renvivan.zjksj.model.HomeTownEntity
import com.renvivan.zjksj.model.PopularEntity
import com.renvivan.zjksj.net.AppClient
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers

/**
 * VR全景
 */
class  VrPresenter (private val mView: VrContract.View) : VrContract.Presenter {

    /**
     * VR全景免费数据
     */
    override fun getFreeData() {
        AppClient.appApi.free()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<PopularEntity>>() {
                    override fun onSuccess(result: List<PopularEntity>?) {
                        if (result != null) {
                            mView.setFreeResult(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }
    /**
     * VR全景体验数据
     */
    override fun getExperienceData() {
        AppClient.appApi.experience()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<HomeTownEntity>>() {
                    // The experience list uses the same entity type as the search screen's
                    // hometown list.
                    override fun onSuccess(result: List<HomeTownEntity>?) {
                        if (result != null) {
                            mView.setExperience(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }
}
