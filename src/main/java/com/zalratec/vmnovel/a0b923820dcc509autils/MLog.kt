/*
 * Thin wrappers over android.util.Log that use the tag MLog whenever the caller gives no tag or
 * passes null.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.util.Log

/**
 * The app's log: every line goes to logcat under one tag, or under the tag the caller gives.
 */
object MLog {

    private const val TAG = "MLog"

    @JvmStatic
    fun e(msg: Any?) {
        // A null message is logged as the text "null" and does not throw.
        Log.e(TAG, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: Any?) {
        Log.e(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun i(tag: String?, msg: Any?) {
        Log.i(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun d(msg: Any?) {
        Log.d(TAG, msg.toString())
    }
}
