// Stand-in for Anko's doAsync and runOnUiThread (Anko is not served by any registry here).
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val executor = Executors.newCachedThreadPool()

/** Runs the task on a background thread. */
fun <T> T.doAsync(task: T.() -> Unit): Future<*> = executor.submit { task() }

/** Runs f on the main thread: at once when already there, else posted to the main looper. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
