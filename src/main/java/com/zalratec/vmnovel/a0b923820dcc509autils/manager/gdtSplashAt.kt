package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.widget.RelativeLayout
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The GDT splash (AdManagerGDT.loadSplashAd) in the launch screen's container. The GDT stand-in's
 * SplashAD has nothing to ask (no constructor nor fetch), so there is never a splash: the splash
 * goes on at once through method (2: none could be had).
 */
object gdtSplashAt {

    operator fun invoke(context: Activity, codeId: String, layout: RelativeLayout, method: (Int) -> Int) {
        MLog.e("gdtSplashAt", "no splash for $codeId")
        layout.removeAllViews()
        method(2)
    }
}
