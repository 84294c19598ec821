/*
 * Only the error callback is implemented. Unlike the CSJ answer, it resets no loaded state in
 * AdManagerGDT, but the order is the same: log, dialog, then NO_AD.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The GDT rewarded video request's answer (AdManagerGDT.loadAdReward). A video that could not load
 * earns nothing: the loading dialog goes and the caller hears AdMerchant.NO_AD.
 */
class LoadAdRewardListener(var context: Activity) : RewardVideoADListener {

    override fun onError(error: AdError) {
        MLog.e("LoadAdRewardListener", "onError " + error.errorCode + " " + error.errorMsg)
        AdManagerGDT.disDg()
        AdManagerGDT.m_method(AdMerchant.NO_AD)
    }
}
