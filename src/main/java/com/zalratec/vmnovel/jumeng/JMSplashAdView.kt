/*
 * Shows one splash ad. getInfoCb turns JMSDK's answer into either a failure or a call to show,
 * which loads the image, decodes the report links and starts a one-second countdown through
 * postDelayed. The countdown's end and the skip tap both lead to close; the isClosed flag lets
 * close run only once and also halts the countdown. The callback must be set before the answer
 * arrives, because getInfoCb does nothing at all without one.
 */
package com.zalratec.vmnovel.jumeng

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.zalratec.vmnovel.a0b923820dcc509autils.ChapterContentUtil
import com.zalratec.vmnovel.a0b923820dcc509autils.OkHttpUtil
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader

/**
 * Splash ad of the JM ad interface. loadAd fetches the ad of the position through JMSDK, shows its
 * image with a countdown and reports the exposure; a tap on the image opens the ad like the video
 * page does, a tap on the countdown skips. The end of the countdown or a skip closes the ad.
 */
class JMSplashAdView(activity: Activity, posId: String, container: ViewGroup) : FrameLayout(activity) {
    private val adPlcID: String = posId
    private val c_activity: Activity = activity
    private var splashAdCallBack // 广告回调
            : JMSplashAdCallBack? = null

    private val adImage = ImageView(activity)
    private val countText = TextView(activity)
    /**
     * Seconds counted since show. Neither this nor isClosed is ever reset, so the view runs one
     * countdown in its life.
     */
    var timeCount: Int = 0
    private var isClosed = false

    /**
     * Filled by show from the answer and read by the tap handler; the two links stay empty when
     * decoding fails.
     */
    var download_page_url = ""
    var android_download_url = ""
    var download_type = 1
    var click_url = ""
    var expose_url = ""

    init {
        adImage.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(adImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        countText.setTextColor(Color.WHITE)
        countText.setBackgroundColor(Color.parseColor("#66000000"))
        // This is 8 dp in pixels. The countdown label gets 16 dp of side padding and 8 dp above
        // and below, and sits 32 dp below the top edge.
        val padding = (8 * resources.displayMetrics.density).toInt()
        countText.setPadding(padding * 2, padding, padding * 2, padding)
        val countParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
        countParams.setMargins(padding * 2, padding * 4, padding * 2, 0)
        // Hidden until show, so a failed or empty answer never shows a skip control.
        countText.visibility = GONE
        addView(countText, countParams)
    }

    /**
     * 处理拉取配置回调：拉取成功则展示开屏广告，失败则通知回调
     */
    fun getInfoCb(bean: JMSDKBean?): Int {
        if (splashAdCallBack != null) {
            if (bean == null) {
                val error = "未初始化"
                splashAdCallBack?.onAdFail(0, error)
            } else {
                val ads = bean.data?.ads
                // Without an ad image there is nothing to show.
                if (ads == null || ads.image_url.isNullOrEmpty()) {
                    splashAdCallBack?.onAdFail(0, "无广告")
                } else {
                    show(bean, ads)
                }
            }
        }
        // Always 0; the result does not depend on the answer.
        return 0
    }

    private fun show(bean: JMSDKBean, ads: JMSDKBean.Ads) {
        ImgLoader.loadImg(adImage, ads.image_url)

        download_page_url = ads.download_page_url
        download_type = ads.download_type
        android_download_url = ads.android_download_url

        // If either callback link is missing, it stays empty.
        try {
            click_url = ChapterContentUtil.deBase64(bean.data!!.callback!!.click)
            expose_url = ChapterContentUtil.deBase64(bean.data!!.callback!!.expose)
        } catch (e: Exception) {
        }

        // Listeners are attached only here, so taps before an ad arrives do nothing.
        adImage.setOnClickListener { onAdClicked() }
        countText.setOnClickListener { close() }
        countText.visibility = VISIBLE

        splashAdCallBack?.onAdShow()
        // The exposure link is requested right after onAdShow, even when decoding left it empty.
        OkHttpUtil.getAds(expose_url)
        delayedCount()
    }

    // One-second countdown; the ad closes when it runs out.
    fun delayedCount() {
        if (isClosed) {
            return
        }
        // Example: with SPLASH_TIME 5 the label shows 5s, 4s, 3s, 2s and 1s a second apart, then
        // 0s as close runs, about five seconds after show.
        countText.text = "${SPLASH_TIME - timeCount}s"
        if (timeCount >= SPLASH_TIME) {
            close()
        } else {
            countText.postDelayed({
                timeCount++
                delayedCount()
            }, 1000)
        }
    }

    // A tap opens the ad's target the same way as the JM video page does.
    private fun onAdClicked() {
        // When the package checked here is installed, the page url goes to its BrowserActivity.
        // The method then returns before the download_type checks, so no click is reported and
        // onAdClick is not called.
        if (ApplicationUtils.getInstance().isAvilible(c_activity, "com.hgc.clientgame")) {
            val ComponentName = android.content.ComponentName("com.hgc.clientgame", "com.hgc.clientgame.BrowserActivity")
            val intent = Intent()
            intent.component = ComponentName
            intent.action = Intent.ACTION_VIEW  //调用外部浏览器需要加上这句
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(download_page_url)
            c_activity.startActivity(intent)
            return
        }
        // Without a download page, a tap does nothing and no click is reported.
        if (download_page_url.isEmpty())
            return

        // Type 0 treats the download url as an app link, while 1 and 2 both open it in the app's
        // web page. Any other value opens nothing, but the click is still reported below.
        if (download_type == 0) {
            ApplicationUtils.getInstance().openApplication(c_activity, android_download_url)
        } else if (download_type == 1) {
            WebViewUtil.openUrl(c_activity, android_download_url)
        } else if (download_type == 2) {
            WebViewUtil.openUrl(c_activity, android_download_url)
        }

        OkHttpUtil.getAds(click_url)
        splashAdCallBack?.onAdClick()
    }

    // Closes once, whether the countdown ran out or the ad was skipped.
    private fun close() {
        if (isClosed) {
            return
        }
        // Set before the callback runs, so a skip tap and the countdown's end cannot both report a
        // close.
        isClosed = true
        splashAdCallBack?.onAdClose()
    }

    /**
     * 加载广告，在需要位置调用
     */
    fun loadAd() {
        JMSDK.getInstance().getAdsInfoByPos(adPlcID) { this.getInfoCb(it) }
    }

    /**
     * 设置广告回调
     */
    fun setSplashAdCallBack(cb: JMSplashAdCallBack) {
        splashAdCallBack = cb
    }

    companion object {
        // As long as the video page shows an ad that gives no reward.
        const val SPLASH_TIME = 5
    }
}
