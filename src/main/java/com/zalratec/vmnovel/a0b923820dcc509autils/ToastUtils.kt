/*
 * Shows toasts from any thread. show wraps the work in a Runnable that runs at once on the main
 * thread, or is posted to a main-looper Handler otherwise. The single variants keep the last toast
 * in singleToast and cancel it before showing the next one.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.Utils

/**
 * Toasts on the main thread. The "single" toasts replace the one still showing instead of
 * queueing behind it.
 */
object ToastUtils {

    private val handler = Handler(Looper.getMainLooper())
    private var singleToast: Toast? = null

    /**
     * Lets Java callers written against an instance reach the same object.
     */
    @JvmStatic
    fun getInstance(): ToastUtils = this

    @JvmStatic
    fun showToast(msg: String?) {
        show(msg, Toast.LENGTH_SHORT, false)
    }

    @JvmStatic
    fun showLongToast(msg: String?) {
        show(msg, Toast.LENGTH_LONG, false)
    }

    @JvmStatic
    fun showSingleToast(msg: String?) {
        show(msg, Toast.LENGTH_SHORT, true)
    }

    @JvmStatic
    fun showSingleLongToast(msg: String?) {
        show(msg, Toast.LENGTH_LONG, true)
    }

    private fun show(msg: String?, duration: Int, single: Boolean) {
        val task = Runnable {
            val context = Utils.getApp()
            if (single) {
                // singleToast is touched only inside the task, which always runs on the main
                // thread.
                singleToast?.cancel()
                singleToast = Toast.makeText(context, msg, duration)
                singleToast!!.show()
            } else {
                Toast.makeText(context, msg, duration).show()
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else handler.post(task)
    }
}
