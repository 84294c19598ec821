/*
 * Because it is an (Int) -> Int, an implementation can be passed wherever a function is expected,
 * and invoke just forwards the code to call.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

/**
 * The result of a video ad, as AdManager.showVideo reports it (0 or AdMerchant.VIDEO_COMPLETE
 * when the reward is earned, -1 when not); call's return value is the caller's.
 */
interface IAdListener : (Int) -> Int {
    fun call(errCode: Int): Int

    override fun invoke(code: Int): Int = call(code)
}
