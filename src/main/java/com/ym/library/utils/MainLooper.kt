/*
 * Keeps one lazily created instance holding a Handler bound to the main looper, so any thread can
 * queue runnables onto the main thread, now or after a delay. get() uses double-checked locking on
 * a @Volatile field.
 */
package com.ym.library.utils

import android.os.Handler
import android.os.Looper

class MainLooper private constructor() {
    private val mHandler: Handler


    init {
        mHandler = Handler(Looper.getMainLooper())
    }

    fun post(runnable: Runnable) {
        mHandler.post(runnable)
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        mHandler.postDelayed(runnable, delay)
    }

    companion object {
        @Volatile
        private var instance: MainLooper? = null

        fun get(): MainLooper {
            if (instance == null) {
                synchronized(MainLooper::class.java) {
                    if (instance == null) {
                        instance = MainLooper()
                    }
                }
            }
            return instance!!
        }
    }
}
