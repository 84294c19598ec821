/*
 * Logs the failed rewarded-video request with adPostion, then reports NO_AD through method.
 * method1 is never called on this path, so no reward data reaches the caller.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The CSJ rewarded video asked by AdManagerCSJ.showDaoMeiVideo: a loaded video would reach the
 * caller through method1 as an AdData; a video that could not load earns nothing (method gets
 * AdMerchant.NO_AD).
 */
class ShowDaoMeiVideoRewardCallback(
    var method: (Int) -> Int,
    var adPostion: String,
    var context: Activity,
    var method1: (AdData) -> Int
) : TTAdNative.RewardVideoAdListener {

    override fun onError(code: Int, message: String) {
        MLog.e("ShowDaoMeiVideoRewardCallback", "onError $adPostion $code $message")
        // The Int that method returns is ignored, and no shared AdManagerCSJ state is changed
        // here.
        method(AdMerchant.NO_AD)
    }
}
