/*
 * This is the failure path of a full-screen video load. It resets AdManagerCSJ's shared cache
 * state, closes the loading dialog, then passes NO_AD to the manager's pending method.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The CSJ full-screen video request's answer (AdManagerCSJ.loadFullAd). isShow tells whether the
 * video was to play at once or only be cached. With no video the loading dialog goes and the caller
 * hears AdMerchant.NO_AD.
 */
class LoadFullAdCallback(var isShow: Boolean, var activity: Activity) : TTAdNative.FullScreenVideoAdListener {

    override fun onError(code: Int, message: String) {
        MLog.e("LoadFullAdCallback", "onError $code $message")
        // Clearing the loaded flag and the cached ad together keeps AdManagerCSJ from later trying
        // to show a video that never arrived.
        AdManagerCSJ.mIsFullLoaded = false
        AdManagerCSJ.mttFullVideoAd = null
        AdManagerCSJ.disDg()
        AdManagerCSJ.m_method(AdMerchant.NO_AD)
    }
}
