/*
 * Runs the splash startup sequence: it checks runtime permissions, then registers the user and
 * fetches their profile, and finally tells the view to move on. checkPermissions evaluates
 * Utils.needPermissions on an IO thread and delivers the answer on the main thread. If permissions
 * are still needed, the view opens the permission page; otherwise getAppConfig starts.
 * getAppConfig saves the returned token first and only then calls getUserInfo. Every success or
 * failure of the register and profile requests ends in mView.jumpPage, so a failed call does not
 * keep the splash screen waiting.
 */
package com.renvivan.zjksj.presenter

import android.Manifest
import android.app.Activity
import android.os.Build
import android.util.Log
import com.renvivan.zjksj.contract.SplashContract
import com.renvivan.zjksj.model.UserInfoEntity
import com.renvivan.zjksj.net.AppClient
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.Utils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SplashPresenter(private val mView: SplashContract.View, private val mActivity: Activity) : SplashContract.Presenter {

    /**
     * Holds the permission-check subscription so onComplete can dispose of it once the single
     * result has been delivered.
     */
    private var mDisposablePermissions: Disposable? = null

    companion object {
        /**
         * These are the permissions passed to needPermissions, spread as varargs; a true answer
         * means at least one still needs granting.
         */
        val PERMISSIONS = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun checkPermissions() {
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            emitter.onNext(Utils.needPermissions(*PERMISSIONS))
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposablePermissions = d
                    }

                    override fun onNext(aBoolean: Boolean) {
                        // If the view was destroyed before the result arrived, nothing happens.
                        // Below API 17 getDestroyed is not consulted, and the result is always
                        // acted on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mView.getDestroyed()) {
                            return
                        }
                        if (aBoolean) {
                            mView.jumpPermissionsPage()
                        } else {
                            getAppConfig()
                        }
                    }

                    // An exception from needPermissions leads to neither the permission page nor
                    // getAppConfig.
                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        if (mDisposablePermissions != null && mDisposablePermissions?.isDisposed == false) {
                            mDisposablePermissions?.dispose()
                        }
                    }
                })
    }

    override fun getAppConfig() {
        AppClient.appApi.userRegister()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<UserInfoEntity>() {
                    // A null body skips both saving the token and fetching the profile, and goes
                    // straight to the next page.
                    override fun onSuccess(result: UserInfoEntity?) {
                        if (result != null) {
                            SettingPreference.setToken(result.token)
                            getUserInfo()
                        } else {
                            Log.e("MXL", "空了")
                            mView.jumpPage()
                        }
                    }

                    override fun onFailure(e: Throwable, code: String?, errorMsg: String?) {
                        Log.e("MXL", errorMsg)
                        mView.jumpPage()
                    }

                })
    }

    /**
     * Called from getAppConfig only after the registration token has been stored.
     */
    fun getUserInfo() {
        AppClient.appApi.userInfo()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<UserInfoEntity>() {
                    override fun onSuccess(result: UserInfoEntity?) {
                        if (result != null) {
                            SettingPreference.saveUserInfo(result)
                        }
                        // jumpPage runs even when the profile is null, so startup continues
                        // without saved user info.
                        mView.jumpPage()

                    }

                    override fun onFailure(e: Throwable, code: String?, errorMsg: String?) {
                        Log.e("MXL", errorMsg)
                        mView.jumpPage()
                    }

                })
    }
}
