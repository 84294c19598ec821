/*
 * Implements only the no-ad callback of the GDT banner listener, which writes the error code and
 * message to the log; nothing else is touched.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.comm.util.AdError
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The answer to AdManagerGDT.getBanner's banner: with no banner the banner view stays empty.
 */
class GetBannerAdListener : UnifiedBannerADListener {

    override fun onNoAD(error: AdError) {
        MLog.e("GetBannerAdListener", "onNoAD " + error.errorCode + " " + error.errorMsg)
    }
}
