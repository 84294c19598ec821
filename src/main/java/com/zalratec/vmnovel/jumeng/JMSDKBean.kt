/*
 * Holds the parsed JM ad answer. JMSplashAdView reads data.ads for the image and the click target,
 * and data.callback for the report links; every level may be null.
 */
package com.zalratec.vmnovel.jumeng

/**
 * Answer of the JM ad interface (BookApi.AdsGet) for one ad position: the ad to show and the
 * links (Base64-encoded) that are requested when it is shown and when it is clicked.
 */
data class JMSDKBean(var data: Data? = null) {

    /**
     * A missing ads, or ads without an image, makes JMSplashAdView report that there is no ad.
     */
    data class Data(var ads: Ads? = null, var callback: Callback? = null)

    /**
     * download_type says how a click opens android_download_url: 0 as an application link,
     * 1 and 2 in the in-app web page.
     */
    data class Ads(
        var video_url: String? = null,
        var image_url: String? = null,
        var download_page_url: String = "",
        var download_type: Int = 1,
        var android_download_url: String = ""
    )

    /** Report links, Base64-encoded: expose on show, click on click. */
    data class Callback(var click: String? = null, var expose: String? = null)
}
