/*
 * Splash contract: the presenter loads app config and checks permissions, and the view navigates
 * onward.
 */
package com.renvivan.zjksj.contract

class SplashContract {
    interface View {
        fun getDestroyed() : Boolean
        fun jumpPage()
        fun jumpPermissionsPage()
    }
    interface Presenter {
        fun getAppConfig()
        fun checkPermissions()
    }
}
