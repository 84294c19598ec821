/*
 * Reacts only to a missing banner. It logs the error with the ad position, takes the old views out
 * of the container, drops AdManagerGDT's banner view, and then tells the caller through the
 * callback.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.view.ViewGroup
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.comm.util.AdError
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The answer to AdManagerGDT.loadBanner: with no banner the container is emptied and callback
 * hears false.
 */
class LoadBannerAdListener(var adPosition: String, var callback: (Boolean) -> Unit, var container: ViewGroup) : UnifiedBannerADListener {

    override fun onNoAD(error: AdError) {
        MLog.e("LoadBannerAdListener", "onNoAD $adPosition " + error.errorCode + " " + error.errorMsg)
        container.removeAllViews()
        AdManagerGDT.bannerView = null
        callback(false)
    }
}
