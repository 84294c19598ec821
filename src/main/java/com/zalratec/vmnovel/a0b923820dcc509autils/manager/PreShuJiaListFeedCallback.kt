/*
 * This feed-preload listener only ever grows AdManagerCSJ.mShuJiaList. Errors are logged and
 * dropped, so a failed preload leaves no trace besides the log.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The bookshelf feed preload's answer (AdManagerCSJ.preShuJiaListFeed): loaded ads join
 * AdManagerCSJ.mShuJiaList, from which popShuJiaListFeed takes them; with none the list stays as
 * it is.
 */
class PreShuJiaListFeedCallback : TTAdNative.FeedAdListener {

    override fun onError(code: Int, message: String) {
        MLog.e("PreShuJiaListFeedCallback", "onError $code $message")
    }

    override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
        if (ads == null || ads.isEmpty()) {
            return
        }
        // addAll appends the whole batch after any ads still waiting in the list; nothing here
        // trims or dedups it.
        AdManagerCSJ.mShuJiaList.addAll(ads)
    }
}
