/*
 * This is the failure path of a full-screen interstitial load through
 * UnifiedInterstitialADListener. It logs the error code and message, then hands control back to
 * AdManagerGDT.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The GDT full-screen video request's answer (AdManagerGDT.loadFullAd). isShow tells whether the
 * video was to play at once. With no video the loading dialog goes and the caller hears
 * AdMerchant.NO_AD.
 */
class LoadFullAdListener(var isShow: Boolean, var context: Activity) : UnifiedInterstitialADListener {

    override fun onNoAD(error: AdError) {
        MLog.e("LoadFullAdListener", "onNoAD " + error.errorCode + " " + error.errorMsg)
        // The dialog is dismissed before m_method runs, so whatever the caller does on NO_AD
        // starts with the screen unblocked.
        AdManagerGDT.disDg()
        AdManagerGDT.m_method(AdMerchant.NO_AD)
    }
}
