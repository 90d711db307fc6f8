/*
 * Shows a toast from any thread: callers off the main thread, including threads with no looper,
 * are posted to a lazily built main-looper handler.
 */
package com.bytedance.bdp

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun showToast(context: Context, string: String,duration:Int) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { Toast.makeText(context, string, duration).show() }
        } else {
            Toast.makeText(context, string, duration).show()
        }
    }
}
