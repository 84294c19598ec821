/*
 * On a failed splash request, three things happen: the log line, the cleared layout and one call
 * to method. The Int that method returns is ignored.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.content.Context
import android.widget.RelativeLayout
import com.bytedance.sdk.openadsdk.TTAdNative
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The CSJ splash request's answer (AdManagerCSJ.loadSplashAd). The splash goes on through the
 * caller's method: 2 when no splash could be had (the launch screen waits a second, then moves on).
 */
class LoadSplashAdCallback(var method: (Int) -> Int, var layout: RelativeLayout, var context: Context) : TTAdNative.SplashAdListener {

    override fun onError(code: Int, message: String) {
        MLog.e("LoadSplashAdCallback", "onError $code $message")
        // The container is emptied first, so no partial splash view stays on screen when the
        // caller moves on.
        layout.removeAllViews()
        method(2)
    }
}
