/*
 * The preload's failure is only logged with the error code and message. Nothing is retried, and no
 * cache or caller is told.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.qq.e.ads.nativ.express2.NativeExpressAD2
import com.qq.e.comm.util.AdError
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The answer to AdManagerGDT.preloadFeed: with no ad the feed caches stay as they are.
 */
class PreloadFeedNativeExpressAdListener : NativeExpressAD2.AdLoadListener {

    override fun onNoAD(error: AdError) {
        MLog.e("===========>>>> onNoAD", "" + error.errorCode + " " + error.errorMsg)
    }
}
