/*
 * Logs the failed full-screen video request with adPostion, then reports NO_AD through method.
 * method1 is never called on this path, so NO_AD ends the request for the caller.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The CSJ full-screen video asked by AdManagerCSJ.showDaoMeiVideo: a loaded video would reach the
 * caller through method1 as an AdData; with no video method gets AdMerchant.NO_AD.
 */
class ShowDaoMeiVideoFullCallback(
    var method: (Int) -> Int,
    var adPostion: String,
    var context: Activity,
    var method1: (AdData) -> Int
) : TTAdNative.FullScreenVideoAdListener {

    override fun onError(code: Int, message: String) {
        MLog.e("ShowDaoMeiVideoFullCallback", "onError $adPostion $code $message")
        // The Int that method returns is ignored, and no AdManagerCSJ state is reset here.
        method(AdMerchant.NO_AD)
    }
}
