/*
 * Builds one SplashAD per call and fetches it straight into layout. Only two listener events reach
 * method: closing the ad gives 1 and no ad gives 2. Presentation, clicks, ticks, exposure and load
 * are ignored.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.widget.RelativeLayout
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The GDT splash (AdManagerGDT.loadSplashAd) in the launch screen's container: the splash goes on
 * through method once the ad is closed (1) or when none could be had (2).
 */
object gdtSplashAt {

    operator fun invoke(context: Activity, codeId: String, layout: RelativeLayout, method: (Int) -> Int) {
        // The 3000 after the listener is the fetch timeout in milliseconds.
        SplashAD(context, codeId, object : SplashADListener {
            override fun onADDismissed() {
                method(1)
            }

            override fun onNoAD(error: AdError) {
                MLog.e("gdtSplashAt", "no splash for $codeId: " + error.errorMsg)
                // The container is cleared before method(2), so no half-built splash view stays
                // behind.
                layout.removeAllViews()
                method(2)
            }

            override fun onADPresent() {
            }

            override fun onADClicked() {
            }

            override fun onADTick(millisUntilFinished: Long) {
            }

            override fun onADExposure() {
            }

            override fun onADLoaded(expireTimestamp: Long) {
            }
        }, 3000).fetchAndShowIn(layout)
    }
}
