/*
 * Creates a GDT unified interstitial for the current screen and starts a full-screen load at
 * construction. The listener only reacts to a missing ad, by destroying the ad object and dropping
 * the reference.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The GDT interstitial (插屏) that AdManagerGDT.showChaPing asks for code id codeId, over the
 * screen in front (XsApp.curContext). With no ad it is let go and the screen goes on.
 */
class GdtUnifiedInterstitialADAt(var codeId: String) {

    private var iad: UnifiedInterstitialAD? = null

    init {
        iad = UnifiedInterstitialAD(XsApp.curContext, codeId, object : UnifiedInterstitialADListener {
            override fun onNoAD(error: AdError) {
                MLog.e("GdtUnifiedInterstitialADAt", "onNoAD $codeId " + error.errorCode + " " + error.errorMsg)
                iad?.destroy()
                iad = null
            }
        })
        // The load starts only after iad is assigned, so onNoAD finds the object to destroy.
        iad!!.loadFullScreenAD()
    }
}
