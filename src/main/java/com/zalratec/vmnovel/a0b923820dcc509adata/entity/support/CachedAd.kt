package com.zalratec.vmnovel.a0b923820dcc509adata.entity.support

import android.graphics.Bitmap
import android.view.View

/**
 * Ad payload stays mutable and untyped so it can be replaced later, while the rendered bitmap is
 * fixed once cached.
 */
data class CachedAd(var adInfo: Any?, val bitmap: Bitmap) {

    /** The ad's view, when the payload is one. */
    fun getAdView(): View? = adInfo as? View
}
