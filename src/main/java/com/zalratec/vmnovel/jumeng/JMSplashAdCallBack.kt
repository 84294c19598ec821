/*
 * JMSplashAdView passes code 0 to onAdFail, calls onAdClose at most once, and calls onAdClick on
 * every reported tap.
 */
package com.zalratec.vmnovel.jumeng

/**
 * Events of a JM ad (splash view or video page). onError is only called by the video page when
 * the video cannot play; callers that do not care about it need not override it.
 */
interface JMSplashAdCallBack {
    fun onAdShow()

    fun onAdClick()

    fun onAdFail(code: Int, msg: String?)

    fun onAdClose()

    fun onError() {
    }
}
