/*
 * Turns a download started by the ad web page into an ACTION_VIEW intent for its url, leaving the
 * choice of app to the system; only the url is used.
 */
package com.zalratec.vmnovel.jumeng

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener

/**
 * Download listener of the ad web page: a file the page starts to download (an apk) is handed to
 * the system to open, as WebsiteAt does for apk links of other pages.
 */
class MyDownLoadListener(private val context: Context) : DownloadListener {

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?,
                                 mimetype: String?, contentLength: Long) {
        // Failures, such as no app for the url, are swallowed and the download is dropped.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
