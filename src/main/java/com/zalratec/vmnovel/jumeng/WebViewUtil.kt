/*
 * Sends a url to WebsiteAt.invoke with an empty string and true; JMSplashAdView uses it for ads of
 * download type 1 and 2.
 */
package com.zalratec.vmnovel.jumeng

import android.content.Context
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.website.WebsiteAt

/**
 * Opens an ad's page in the app's web page as an API ad page, so that files it downloads go to
 * MyDownLoadListener.
 */
object WebViewUtil {

    fun openUrl(context: Context, url: String) {
        WebsiteAt.invoke(context, url, "", true)
    }
}
