/*
 * One shared instance runs album picking in two steps. openAlbum launches the system picker under
 * a private request code, and the screen must later forward its onActivityResult so the result can
 * be matched to that code. A picked image is streamed into a new file in the app's cache folder.
 * Its path, or null on any failure, is handed to the listener's selectPictureFinish.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Picking a picture from the album for a screen: openAlbum starts the picker and the screen
 * hands its onActivityResult here; the picture chosen is copied to a file of the app.
 */
class CropImageUtils private constructor() {

    interface OnResultListener {
        fun takePhotoFinish(cropImgPath: String?)
        fun cropPictureFinish(cropImgPath: String?)
        fun selectPictureFinish(cropImgPath: String?)
    }

    fun openAlbum(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        activity.startActivityForResult(intent, REQUEST_ALBUM)
    }

    /**
     * Gives the picture picked to the listener (selectPictureFinish with its file path, or null
     * when it cannot be read). Results of other requests, or cancelled ones, are passed over.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?, listener: OnResultListener) {
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK) return
        val uri = data?.data
        if (uri == null) {
            listener.selectPictureFinish(null)
            return
        }
        // The current time in milliseconds keeps each copy's name apart from earlier ones. The
        // .jpg ending is given whatever the picture's real format is.
        val file = File(activity.cacheDir, "album_" + System.currentTimeMillis() + ".jpg")
        try {
            val input = activity.contentResolver.openInputStream(uri)
            if (input == null) {
                listener.selectPictureFinish(null)
                return
            }
            // use closes both streams even when copying throws; an IOException from opening or
            // copying ends in the catch below.
            input.use { i -> FileOutputStream(file).use { o -> i.copyTo(o) } }
            listener.selectPictureFinish(file.absolutePath)
        } catch (e: IOException) {
            listener.selectPictureFinish(null)
        }
    }

    companion object {
        private const val REQUEST_ALBUM = 0x1101

        private val instance = CropImageUtils()

        @JvmStatic
        fun getInstance(): CropImageUtils = instance
    }
}
