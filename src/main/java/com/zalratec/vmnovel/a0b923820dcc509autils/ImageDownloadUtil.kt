/*
 * Downloads a picture through Glide on a new background thread and copies it to a fixed file for
 * each url under cache/img. Urls whose file already exists are skipped.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import java.io.File

/**
 * Keeps a local copy of a picture from the server (the share picture), so that sharing does not
 * wait for the network. The copy is named by the MD5 of its url, in the app's cache.
 */
class ImageDownloadUtil private constructor() {

    /** The file the copy of this url is kept in (it may not be there yet). */
    private fun getImgFile(url: String): File = File(File(Utils.getApp().cacheDir, "img"), StringUtils.md5(url) + ".img")

    /** Downloads the picture in the background, unless a copy is there already. */
    fun downloadImg(url: String?) {
        if (url.isNullOrEmpty()) return
        val target = getImgFile(url)
        if (target.exists()) return
        Thread {
            try {
                // submit().get() blocks until Glide has the file, which is why this runs on its
                // own thread. On failure the target is not created, so a later call tries again.
                val file = Glide.with(Utils.getApp()).downloadOnly().load(url).submit().get()
                target.parentFile?.mkdirs()
                file.copyTo(target, true)
            } catch (e: Exception) {
                MLog.e("ImageDownloadUtil", "downloadImg $url: $e")
            }
        }.start()
    }

    companion object {
        private val instance = ImageDownloadUtil()

        @JvmStatic
        fun getInstance(): ImageDownloadUtil = instance
    }
}
