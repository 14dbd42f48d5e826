/*
 * Loads the two lists for the search screen, popular entries and hometown entries, each with its
 * own request through AppClient.appApi, and delivers the results on the main thread via
 * RxSchedulers.observableIO2Main. The two methods share no state and may be called in any order.
 * Each result goes to its own view setter. A null list or a failed request leaves the view
 * unchanged and triggers no error callback.
 */
package com.renvivan.zjksj.presenter

import com.renvivan.zjksj.contract.SearchContract
import com.renvivan.zjksj.model.HomeTownEntity
import com.renvivan.zjksj.model.PopularEntity
import com.renvivan.zjksj.net.AppClient
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers

/**
 * 搜索
 */
class SearchPresenter(private val mView: SearchContract.View) : SearchContract.Presenter {

    override fun getPopularData() {
        AppClient.appApi.popular()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<PopularEntity>>() {
                    // An empty list is still passed on, so the view must handle showing nothing.
                    override fun onSuccess(result: List<PopularEntity>?) {
                        if (result != null) {
                            mView.setPopularResult(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }

    override fun getHometownData() {
        AppClient.appApi.hometown()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<HomeTownEntity>>() {
                    override fun onSuccess(result: List<HomeTownEntity>?) {
                        if (result != null) {
                            mView.setHomeTownResult(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }

}
