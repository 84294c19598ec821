/*
 * Listener for one express-banner request. Both answers, error and load, end by resetting
 * container and calling callback once, so the caller can hide or keep the slot from that Boolean
 * alone.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The CSJ banner request's answer (AdManagerCSJ.loadBanner): a banner is rendered into the
 * container and callback hears true; with none the container is emptied and callback hears false.
 */
class LoadBannerCallback(
    var callback: (Boolean) -> Unit,
    var refreshUnit: Int,
    var adPosition: String,
    var container: ViewGroup,
    var id: String
) : TTAdNative.NativeExpressAdListener {

    override fun onError(code: Int, message: String) {
        MLog.e("LoadBannerCallback", "onError $adPosition $id $code $message")
        container.removeAllViews()
        callback(false)
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        if (ads == null || ads.isEmpty()) {
            container.removeAllViews()
            callback(false)
            return
        }
        // Only the first ad of the batch is used. render() runs before the view is attached, and
        // the old banner is cleared just before the new view goes in, so the slot never holds two.
        val ad = ads[0]
        ad.render()
        container.removeAllViews()
        container.addView(ad.expressAdView)
        callback(true)
    }
}
