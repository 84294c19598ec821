/*
 * Handles only the CSJ load error. It resets the shared state in AdManagerCSJ so the next request
 * starts with nothing loaded.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The CSJ rewarded video request's answer (AdManagerCSJ.loadAdReward). isShow tells whether the
 * video was to play at once or only be cached. A video that could not load earns nothing: the
 * loading dialog goes and the caller hears AdMerchant.NO_AD.
 */
class LoadAdRewardCallback(var isShow: Boolean, var activity: Activity) : TTAdNative.RewardVideoAdListener {

    override fun onError(code: Int, message: String) {
        MLog.e("LoadAdRewardCallback", "onError $code $message")
        AdManagerCSJ.mIsLoaded = false
        AdManagerCSJ.mttRewardVideoAd = null
        // The loading dialog is dismissed before the caller is told NO_AD, so the caller runs with
        // no dialog left open.
        AdManagerCSJ.disDg()
        AdManagerCSJ.m_method(AdMerchant.NO_AD)
    }
}
