/*
 * Loads a url as a Bitmap into a CustomTarget bound to the application context, so the load is not
 * tied to any screen, and hands the result to a callback.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide loads that hand back a bitmap instead of filling a view.
 */
object GlideUtil {

    /** Loads the image at the url and gives it to the callback, or null when it fails. */
    fun http2Bitmap(url: String?, callback: (Bitmap?) -> Unit) {
        Glide.with(Utils.getApp()).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(resource)
            }

            // The callback gets the bitmap, or null when the load fails. Clearing the target sends
            // it nothing.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
