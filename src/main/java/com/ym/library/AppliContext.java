/*
 * Keeps the Application in a static field, so code that has no Context can still reach one.
 */
package com.ym.library;

import android.app.Application;
import android.content.Context;

/**
 * 全局 Application Context，Application.onCreate 中 init 之后可用
 */
public class AppliContext {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Returns null if init has not been called yet.
     */
    public static Context get() {
        return sApplication;
    }
}
