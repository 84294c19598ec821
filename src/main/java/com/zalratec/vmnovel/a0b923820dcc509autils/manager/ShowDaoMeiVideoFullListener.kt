/*
 * Handles the failure of the full-screen interstitial asked for one ad position. onNoAD logs the
 * error code and message with adPostion, then reports NO_AD only through method.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The GDT full-screen video asked by AdManagerGDT.showDaoMeiVideo: a loaded video would reach the
 * caller through method1 as an AdData; with no video method gets AdMerchant.NO_AD.
 */
class ShowDaoMeiVideoFullListener(var adPostion: String, var context: Activity, var method1: (AdData) -> Int, var method: (Int) -> Int) : UnifiedInterstitialADListener {

    override fun onNoAD(error: AdError) {
        MLog.e("ShowDaoMeiVideoFullListener", "onNoAD $adPostion " + error.errorCode + " " + error.errorMsg)
        // Unlike LoadFullAdListener, this path calls neither disDg nor m_method, so only the
        // caller's own method hears the result.
        method(AdMerchant.NO_AD)
    }
}
