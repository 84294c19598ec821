/*
 * Wraps Glide so each load is bound to its target view through Glide.with(view) and follows that
 * view's lifecycle. Covers use a centre crop and avatars a circle crop. stringToBitmap decodes
 * Base64 images without Glide.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.imgloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Loads the app's images into views with Glide: covers (optionally with round corners), avatars
 * (round), plain images and resources (gifs too).
 */
object ImgLoader {

    /** A book cover, cropped to the view; cornerDp rounds its corners when above 0. */
    @JvmOverloads
    fun loadBookCover(view: ImageView, url: String?, cornerDp: Int = 0) {
        val options = if (cornerDp > 0) {
            // The crop runs before the rounding, so the corners are cut on the visible, cropped
            // image. cornerDp is turned into pixels first.
            RequestOptions().transforms(CenterCrop(), RoundedCorners(SizeUtils.dp2px(cornerDp.toFloat())))
        } else {
            RequestOptions.centerCropTransform()
        }
        Glide.with(view).load(url).apply(options).into(view)
    }

    fun loadImg(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    fun loadAvatar(view: ImageView, url: String?) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }

    /** A drawable or mipmap resource; an animated gif plays. */
    fun loadResImg(view: ImageView, resId: Int) {
        Glide.with(view).load(resId).into(view)
    }

    /** An image sent as Base64 text (a "data:image/...;base64," head is skipped), or null. */
    fun stringToBitmap(text: String?): Bitmap? {
        if (text.isNullOrEmpty()) return null
        // substringAfter gives back the whole text when there is no base64, marker, so bare Base64
        // passes through unchanged.
        val data = text.substringAfter("base64,")
        return try {
            val bytes = Base64.decode(data, Base64.DEFAULT)
            // Bad Base64 throws and gives null. Bytes that are not an image make decodeByteArray
            // return null too.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
