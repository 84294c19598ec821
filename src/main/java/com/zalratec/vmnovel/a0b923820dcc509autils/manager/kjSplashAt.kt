/*
 * Takes gdtSplashAt's no-ad path on every call. The code id is logged, the container cleared and
 * method(2) called synchronously, before invoke returns.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.widget.RelativeLayout
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The 开甲 splash (AdManagerKJ.loadSplashAd) in the launch screen's container. The 开甲 stand-in
 * has no splash ad to ask, so there is never a splash: the splash goes on at once through method
 * (2: none could be had).
 */
object kjSplashAt {

    operator fun invoke(context: Activity, codeId: String, layout: RelativeLayout, method: (Int) -> Int) {
        MLog.e("kjSplashAt", "no splash for $codeId")
        layout.removeAllViews()
        method(2)
    }
}
