/*
 * On a rewarded-video error, this logs the code and message with adPostion and gives NO_AD to
 * method. It dismisses no dialog and never calls method1.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The GDT rewarded video asked by AdManagerGDT.showDaoMeiVideo: a loaded video would reach the
 * caller through method1 as an AdData; a video that could not load earns nothing (method gets
 * AdMerchant.NO_AD).
 */
class ShowDaoMeiVideoRewardListener(var adPostion: String, var method1: (AdData) -> Int, var method: (Int) -> Int) : RewardVideoADListener {

    override fun onError(error: AdError) {
        MLog.e("ShowDaoMeiVideoRewardListener", "onError $adPostion " + error.errorCode + " " + error.errorMsg)
        // The returned Int from method is ignored.
        method(AdMerchant.NO_AD)
    }
}
