/*
 * Starts activities from the application context, either from a caller's intent or from a web-page
 * intent obtained through the router, and catches every exception so callers never handle
 * failures.
 */
package com.ym.library.utils;

import android.content.Intent;

import com.ym.library.AppliContext;
import com.ym.library.router.RounterApi;
import com.ym.library.router.RounterBus;

/**
 * 页面跳转,本类中所有方法统统加了总try，不用处理异常
 */
public class JumpUtils {

    public static void activityJump(Intent intent) {
        try {
            // Needed because the application context is not an activity, so starting from it
            // without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void h5Jump(String url, String title) {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentActivityWeb(title, url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
            return;
        } catch (Exception e) {
            // Any failure, including the router lookup or intent creation, shows a toast instead
            // of propagating.
            Utils.showToast(AppliContext.get(), "该版本暂不支持，请更新版本！");
        }
    }


}
