/*
 * Plays a full-screen video ad and counts down to a close label. It opens a download or web target
 * when the ad is tapped, and pings report URLs for exposure and click. invoke stores the ad data
 * and callback in companion fields before starting the activity, so those fields must be set
 * before onCreate reads them. onCreate sets the video and wires the listeners. Preparation starts
 * playback and the countdown, completion reveals jumpView, and a background tap opens the target,
 * reports the click and closes.
 */
package com.zalratec.vmnovel.jumeng

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.MediaController

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.ChapterContentUtil
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.OkHttpUtil
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import kotlinx.android.synthetic.main.activity_video_view.*

class JMRewardVideoActivity : AppCompatActivity() {

    var isPrepare = false
    var isPuse = false
    // Seconds elapsed in the countdown, compared against getMaxTime().
    var timeCount: Int = 0
    var download_page_url = ""
    var android_download_url = ""
    var download_type = 1
    var click_url = ""
    var expose_url = ""

    // Shows the remaining seconds and re-posts itself on the text view every 1000 ms until
    // timeCount reaches the limit. With a limit of 5 it shows 5s down to 1s, then the close label.
    fun delayedCount() {

        jm_splash_text.text = "${getMaxTime() - timeCount}s"

        if (timeCount >= getMaxTime()) {
            jm_splash_text.text = "关闭"
        } else {
            jm_splash_text.postDelayed({
                timeCount++
                delayedCount()
            }, 1000)
        }
    }

    // Not named destroy: the android-all Context that the build compiles against has a hidden destroy().
    fun destroyAd() {
        if (videoView != null)
            videoView.stopPlayback()

        finish()
    }

    // Back navigation is disabled while the ad is shown
    override fun onBackPressed() {

    }

    // Returns 5 for non-reward ads and 30 for reward ads, capped at the video length in whole
    // seconds. A reward video of 12,500 ms gives 12500/1000 = 12, which is below 30, so the result
    // is 12.
    fun getMaxTime(): Int {
        val max = if (g_IsReward == false) 5 else 30

        return if (videoView.duration / 1000 >= max) {
            max
        } else {
            videoView.duration / 1000
        }
    }

    // Shared between invoke and the new instance; the values stay set after the activity finishes.
    companion object {
        var g_data: JMSDKBean? = null
        var splashAdCallBack: JMSplashAdCallBack? = null
        var g_IsReward: Boolean? = false
        operator fun invoke(context: Context, data: JMSDKBean, back: JMSplashAdCallBack, IsReward: Boolean? = false) {
            val intent = Intent(context, JMRewardVideoActivity::class.java)
            splashAdCallBack = back
            g_IsReward = IsReward
            g_data = data

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_view)

        jm_splash_btn.setOnClickListener {
            // Acts only after the countdown ends and the video is prepared. It zeroes timeCount
            // without restarting the countdown.
            if (timeCount >= getMaxTime() && isPrepare) {
                timeCount = 0
                jumpView.visibility = View.VISIBLE
            }
        }
        close_btn.setOnClickListener {
            destroyAd()

            splashAdCallBack!!.onAdClose()
        }


        // Any null link in the !! chain throws. The catch then closes and returns before any
        // listener is set.
        try {
            videoView.setVideoURI(Uri.parse(g_data!!.data!!.ads!!.video_url))
        } catch (e: Exception) {
            if (g_data != null)
                MLog.e("niuya:", g_data.toString())

            destroyAd()

            splashAdCallBack!!.onAdClose()
            return
        }

        val ads = g_data!!.data!!.ads!!

        ImgLoader.loadImg(jumpBg, ads.image_url)


        download_page_url = ads.download_page_url
        download_type = ads.download_type
        android_download_url = ads.android_download_url

        // If decoding fails, click_url and expose_url keep their initial values.
        try{
            click_url = ChapterContentUtil.deBase64(g_data!!.data!!.callback!!.click)
            expose_url = ChapterContentUtil.deBase64(g_data!!.data!!.callback!!.expose)
        }catch (e:Exception){
        }

        MediaController(this)
        videoView.setMediaController(null)
        videoView.requestFocus()

        bg_click.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // If the named package is installed, it opens download_page_url there and returns,
                // skipping the click report and close.
                if (ApplicationUtils.getInstance().isAvilible(this@JMRewardVideoActivity, "com.hgc.clientgame")) {
                    val ComponentName = android.content.ComponentName("com.hgc.clientgame", "com.hgc.clientgame.BrowserActivity")
                    val intent = Intent()
                    intent.component = ComponentName
                    intent.action = Intent.ACTION_VIEW  //调用外部浏览器需要加上这句
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data = Uri.parse(download_page_url)
                    startActivity(intent)
                    return
                }
                if (download_page_url.isEmpty())
                    return

                // Type 0 opens an app, types 1 and 2 open a web view, and other values open
                // nothing but still report and close.
                if (download_type == 0) {
                    ApplicationUtils.getInstance().openApplication(this@JMRewardVideoActivity, android_download_url)
                } else if (download_type == 1) {
                    WebViewUtil.openUrl(this@JMRewardVideoActivity, android_download_url)
                } else if (download_type == 2) {
                    WebViewUtil.openUrl(this@JMRewardVideoActivity, android_download_url)
                }

                OkHttpUtil.getAds(click_url)

                destroyAd()

                splashAdCallBack!!.onAdClose()

            }
        })

        videoView.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                Log.e("fuck you ?", "onCompletion")
                jumpView.visibility = View.VISIBLE
                videoView.stopPlayback()
            }
        })

        // Playback, onAdShow and the countdown all start only once the media is prepared.
        videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                videoView.start()
                splashAdCallBack!!.onAdShow()

                isPrepare = true
                delayedCount()
            }
        })
        // Returning false leaves the error unhandled by this listener.
        videoView.setOnErrorListener { _, _, _ ->
            splashAdCallBack!!.onError()
            false
        }

        // Exposure is reported when onCreate ends, before the video is prepared.
        OkHttpUtil.getAds(expose_url)
    }

}
