package com.zalratec.vmnovel.a0b923820dcc509adata.entity.support

import android.graphics.Bitmap

/**
 * Ad payload stays mutable and untyped so it can be replaced later, while the rendered bitmap is
 * fixed once cached.
 */
data class CachedAd(var adInfo: Any?, val bitmap: Bitmap)
