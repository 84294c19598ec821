/*
 * Requests a CSJ full-screen video ad as soon as it is constructed, from an ad native created on
 * the current screen's context.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The CSJ interstitial (插屏) that AdManagerCSJ.showChaPing asks for code id codeId, over the
 * screen in front (XsApp.curContext). With no ad nothing is shown and the screen goes on.
 */
class AdCsjChaPingAt(var codeId: String) {

    init {
        // The slot asks for an express size of 300 by 450 in portrait and allows the ad to open
        // deep links.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(300f, 450f)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        TTAdManagerHolder.get().createAdNative(XsApp.curContext)
            .loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String) {
                    // Errors are only written to the log; nothing is retried.
                    MLog.e("AdCsjChaPingAt", "onError $codeId $code $message")
                }
            })
    }
}
