/*
 * Provides static helpers for toasts, permission checks, pixel sizes, the notification settings
 * screen, the channel meta-data and Gson conversion. Several helpers read the context from
 * AppliContext, so that must be initialized first.
 */
package com.ym.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ym.library.AppliContext;

public class Utils {

    /**
     * Shared by obj2Str and str2Obj.
     */
    private static final Gson GSON = new Gson();

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @return true when any of the permissions is not granted yet
     */
    public static boolean needPermissions(String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that is not granted. Called with no permissions, the
            // method returns false.
            if (ContextCompat.checkSelfPermission(AppliContext.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static int px2dip(float px) {
        // Adding 0.5 before truncating rounds positive values to the nearest integer. For example,
        // 100 px at density 3.0 gives 33.33 + 0.5, which truncates to 33.
        return (int) (px / AppliContext.get().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getStatusBarHeightFloat() {
        int id = AppliContext.get().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimension, so the result is 0. Otherwise the
        // value is in pixels.
        return id > 0 ? AppliContext.get().getResources().getDimension(id) : 0f;
    }

    /**
     * 打开本应用的通知设置
     */
    public static void requestNotify(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Names this app's package, so the settings screen opens for this app. startActivity
        // throws if no activity handles the action.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * @return the UMENG_CHANNEL meta-data of the application, "" when there is none
     */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed for info.metaData to be filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Both a missing meta-data bundle and a missing key lead to "".
            String channel = metaData == null ? null : metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String obj2Str(Object object) {
        // A null object is written as the text "null".
        return GSON.toJson(object);
    }

    /**
     * @return the object read from the JSON text, or null when the text is not of that form
     */
    public static Object str2Obj(String str, Class<?> clazz) {
        try {
            // JsonSyntaxException is a subclass of JsonParseException, so malformed text also
            // returns null. Other exceptions are not caught here.
            return GSON.fromJson(str, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
