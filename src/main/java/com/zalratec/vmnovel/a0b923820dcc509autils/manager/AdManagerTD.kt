/*
 * Wraps the ad SDK's splash, reward-video, full-screen-video and feed loaders in one singleton
 * that the app calls by ad position and type. FunUtils.getAdMerchantCodeId turns a position and
 * type into the code id each loader needs. Results go back through an (Int) -> Int callback: 0 on
 * close, and on failure the SDK code, 0 or 2 depending on the method. Reward and full-screen
 * loaders live in shared fields that their callbacks read and clear, so each new load replaces the
 * previous one. Feed ads for position "20" are queued by preloadFeed and handed out oldest first
 * by getReadFeedAdView.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.SPUtils
import com.moqi.sdk.MQSDK
import com.moqi.sdk.callback.FeedNativeAdCallBack
import com.moqi.sdk.callback.FullVideoADCallBack
import com.moqi.sdk.callback.RewardVideoADCallBack
import com.moqi.sdk.callback.SplashAdCallBack
import com.moqi.sdk.manager.MQFullVideoLoader
import com.moqi.sdk.manager.MQNativeAd
import com.moqi.sdk.manager.MQRewardProperty
import com.moqi.sdk.manager.MQRewardVideoLoader
import com.moqi.sdk.manager.feed.MQFeedNativeLoader
import com.moqi.sdk.manager.splash.MQSplashAdView
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

object AdManagerTD {
    /**
     * Set only by showVideo; disDg closes it when that ad shows, closes or fails, and for the
     * other entry points it stays null.
     */
    var g_dg: LodingDg? = null
    private var adLoaded: Boolean = false
    /**
     * Set by every reward and full-screen load to the newest caller's function; the load callbacks
     * call the function of their own caller.
     */
    lateinit var m_method: (Int) -> Int
    private var tdFullVideoLoader: MQFullVideoLoader? = null
    private var tdRewardVideoLoader: MQRewardVideoLoader? = null
    private var isLoadFullTD: Boolean? = false
    private var isLoadRewardTD: Boolean? = false
    private var mIsShow: Boolean? = false
    private var mIsShowReward: Boolean? = false
    private var mAdPostion: String? = null
    private var mTdNativeAds = mutableListOf<MQNativeAd>() //待展示的自渲染广告list,每次show完就删掉

    /**
     * Clearing the field after closing means the later callbacks of the same ad, which also call
     * disDg, find null and do nothing.
     */
    fun disDg() {
        g_dg?.run {
            disDg()
            g_dg = null
        }
    }

    /**
     * 加载并缓存广告
     */
    private fun loadAdReward(codeId: String, activity: Activity, method: (Int) -> Int, isShow: Boolean = true) {
        // mIsShowReward is shared state that showDaoMeiVideo also sets for its own loads; the
        // callbacks here decide from isShow whether to report failures.
        adLoaded = false
        m_method = method
        mIsShowReward = isShow
        val rewardName: String = "元宝" // 奖励的名称
        val rewardAmount: Int = 5 // 奖励的数量
        val userID: String? = "11" // 用户id,作用是在回调时告知哪位用户观看完毕了广告
        val mediaExtra: String? = "额外信息" //额外信息

        // The reward property is built from fixed values on every load. show and showDaoMeiVideo
        // build the same values in their own copies.
        val property = MQRewardProperty().setRewardName(rewardName).setRewardCount(rewardAmount)
                .setUserID(userID).setMediaExtra(mediaExtra)
        // Each call replaces the shared loader. The callbacks read tdRewardVideoLoader at the time
        // they run, not the loader they were made for, so they act on whichever loader the field
        // then holds.
        tdRewardVideoLoader = MQRewardVideoLoader(activity, codeId, property)
        tdRewardVideoLoader?.setRewardVideoADCallBack(object : RewardVideoADCallBack {
            override fun onAdClose() {
                disDg()
                method(0)
                // Destroying and nulling the loader on close means the next showAD or
                // showDaoMeiVideo lambda finds no loader until a new load starts.
                tdRewardVideoLoader?.onDestroy()
                tdRewardVideoLoader = null
                isLoadRewardTD = false
            }

            override fun onAdFail(code: Int, err: String?) {
                disDg()
                // For a preload (isShow false), a failure only closes the dialog and the caller is
                // never told.
                if (isShow) {
                    MLog.e("onAdFail TaoDou" + err + code)
                    method(code)
                }
            }

            override fun onReward() {
            }

            override fun onAdClick() {
            }

            // This shows the ad as soon as it is cached when isShow is true.
            override fun onVideoCached(path: String?) {
                // With isShow false, nothing shows the cached video here; it stays in
                // tdRewardVideoLoader.
                if (isShow) {
                    tdRewardVideoLoader?.showAD(activity)
                }
            }

            override fun onVideoComplete() {
            }

            override fun onADLoad() {
            }

            override fun onAdShow() {
                // The dialog is closed once the ad is on screen, before the close or fail
                // callbacks run.
                disDg()
            }
        })
        tdRewardVideoLoader?.loadAD()
    }

    fun getReadFeedAdView(context: Context, adPosition: String): View? {
        // Starts a new load first. The queue only grows when onAdCached runs, so the view returned
        // comes from what the list already holds when the size check runs.
        preloadFeed(context, adPosition)
        // Only position "20" keeps a queue; any other position gets null and just triggers a load.
        if (adPosition == "20" && mTdNativeAds.size > 0)
            return mTdNativeAds.removeAt(0).getADView()
        return null
    }

    fun init() {
        val key = FunUtils.getAdMerchantCodeId("key", AdMerchant.TD)
        val appId = FunUtils.getAdMerchantCodeId("app_id", AdMerchant.TD)
        MLog.e("key == ", key)
        MLog.e("appid == ", appId)
        // A key equal to "1" leaves the SDK uninitialised.
        if (!TextUtils.equals(key, "1"))
            MQSDK.getInstance().initSdk(XsApp.getInstance(), appId, key);
    }

    /**
     * isShow是否调用加载回调
     */
    fun loadFullAd(codeId: String, context: Activity, method: (Int) -> Int, isShow: Boolean = true) {
        // Unlike loadAdReward, the failure and cache callbacks here also change the shared flag
        // isLoadFullTD, so a new load resets it before creating its loader.
        m_method = method
        mIsShow = isShow
        isLoadFullTD = false
        // Replacing the shared loader means a show through tdFullVideoLoader now targets this
        // load's ad.
        tdFullVideoLoader = MQFullVideoLoader(context, codeId)
        tdFullVideoLoader?.setFullVideoADCallBack(object : FullVideoADCallBack {
            override fun onAdClose() {
                disDg()
                method(0)
                // Destroy and null on close so a later load starts from an empty field and the
                // flag is free again.
                tdFullVideoLoader?.onDestroy()
                tdFullVideoLoader = null
                isLoadFullTD = false
            }

            override fun onAdClick() {
            }

            override fun onAdFail(code: Int, err: String?) {
                MLog.e("code == ", code.toString())
                MLog.e("err == ", err + "::" + mIsShow)
                disDg()
                isLoadFullTD = false
                // For a preload (isShow false), failure is only logged and the flag reset; the
                // caller's method is not called.
                if (isShow) {
                    method(code)
                }
            }

            override fun onVideoCached(path: String?) {
                // isLoadFullTD lets only the first cache event show the ad. It is reset when a load
                // starts, on close and on failure, so the next load can show again.
                if (isLoadFullTD == false) {
                    isLoadFullTD = true
                    if (isShow) {
                        tdFullVideoLoader?.showAD(context)
                    }
                }
                MLog.e("onVideoCached", path)
            }

            override fun onVideoComplete() {
            }

            override fun onADLoad() {
            }

            override fun onAdShow() {
                disDg()
            }
        })
        tdFullVideoLoader?.loadAD()
    }

    fun preloadFeed(context: Context, adPosition: String) {
        // Caps the position "20" queue: with 5 queued ads a load still starts (up to 6), with 6 it
        // returns. Loads already in flight can still push the size past 6.
        if (adPosition == "20" && mTdNativeAds.size > 5)
            return
        // A stored count of 0 under "<position>-" plus AdMerchant.TD plus "-num" in the adConfig
        // preferences turns feed loading off for that position.
        if (SPUtils.getInstance("adConfig").getInt("$adPosition-${AdMerchant.TD}-num") == 0)
            return
        // Each load that passes both checks is reported through AdManager.apiAdBack before the
        // request starts.
        AdManager.apiAdBack(adPosition, 2, 5, AdMerchant.TD)
        val codeId = FunUtils.getAdMerchantCodeId(adPosition, AdMerchant.TD)
        // The cast throws ClassCastException if a non-Activity context is passed.
        val nativeAdLoader = MQFeedNativeLoader(context as Activity, codeId)
        nativeAdLoader.setNativeAdCallBack(object : FeedNativeAdCallBack {
            override fun onAdClose() {
            }

            override fun onAdCached(nativeAd: MQNativeAd?) {
                if (adPosition == "20") {
                    // Only position "20" ads are kept; the others load but are dropped. A null ad
                    // here throws at the !!.
                    mTdNativeAds.add(nativeAd!!)
                }
            }

            override fun onVideoPlayComplete() {
            }

            override fun onAdShow() {
            }

            override fun onAdFail(code: Int, err: String?) {
                // Failures are only logged; the queue is left as it was.
                MLog.e("==========>>>adPosition=$code   $err===$codeId")
            }

            override fun onAdClick() {
            }

            override fun onVideoStartPlay() {
            }
        })
        nativeAdLoader.loadAd()
    }

    /**
     * 开屏广告加载并展示
     */
    fun loadSplashAd(mCodeId: String, context: Context, layout: RelativeLayout, method: (Int) -> Int) {
        // The cast to Activity throws if the context is not one.
        val splashAdView = MQSplashAdView(context as Activity, mCodeId, layout)
        splashAdView.setSplashAdCallBack(object : SplashAdCallBack {
            override fun onAdClose() {
                method(0)
            }

            override fun onAdCached() {
            }

            override fun onAdClick() {
            }

            override fun onAdShow() {
                // initDone is set when the splash appears, not when it closes or fails.
                XsApp.getInstance().initDone = true
            }

            override fun onAdSkipped() {
            }

            override fun onAdComplete() {
            }

            override fun onAdFail(p0: Int, p1: String?) {
                MLog.e("onAdFail", p1)
                // Failure reports 2 instead of the SDK code, so the caller can tell it apart from
                // a normal close (0).
                method(2)
            }

        })
        // The view is attached to the layout before loading so the ad has a place to draw when it
        // arrives.
        layout.addView(splashAdView)
        splashAdView.loadAd()
    }

    //type 0激励视频，其他全屏视频
    fun show(mCodeId: String, type: Int, context: Activity, method: (Int) -> Int) {
        // Here type 0 selects the reward video; showVideo, showDaoMeiVideo and preLoadVideo use
        // type 1 for it.
        if (type == 0) {
            val rewardName: String = "元宝" // 奖励的名称
            val rewardAmount: Int = 5 // 奖励的数量
            val userID: String? = "11" // 用户id,作用是在回调时告知哪位用户观看完毕了广告
            val mediaExtra: String? = "额外信息" //额外信息
            val property = MQRewardProperty().setRewardName(rewardName).setRewardCount(rewardAmount)
                    .setUserID(userID).setMediaExtra(mediaExtra)
            // Both branches use a local loader and leave the shared fields and the flags
            // untouched, so they do not disturb loads made through the other methods.
            val rewardVideoLoader = MQRewardVideoLoader(context, mCodeId, property)
            rewardVideoLoader.setRewardVideoADCallBack(object : RewardVideoADCallBack {
                override fun onAdClose() {
                    method(0)
                }

                override fun onAdFail(p0: Int, p1: String?) {
                    // Failure reports 0, the same as close, so the caller cannot tell the two
                    // apart.
                    method(0)
                }

                override fun onReward() {
                }

                override fun onAdClick() {
                }

                override fun onVideoCached(path: String?) {
                    // The video is shown as soon as it is cached; there is no separate show step.
                    rewardVideoLoader.showAD(context)
                }

                override fun onVideoComplete() {
                }

                override fun onADLoad() {
                }

                override fun onAdShow() {
                }
            })
            rewardVideoLoader.loadAD()
        } else {
            val fullVideoLoader = MQFullVideoLoader(context, mCodeId)
            fullVideoLoader.setFullVideoADCallBack(object : FullVideoADCallBack {
                override fun onAdClose() {
                    method(0)
                }

                override fun onAdClick() {
                }

                override fun onAdFail(p0: Int, p1: String?) {
                    method(0)
                }

                override fun onVideoCached(path: String?) {
                    fullVideoLoader.showAD(context)
                }

                override fun onVideoComplete() {
                }

                override fun onADLoad() {
                }

                override fun onAdShow() {
                }
            })
            fullVideoLoader.loadAD()
        }
    }

    //type 1激励视频，其他全屏视频
    fun showVideo(dg: LodingDg?, type: Int, adPostion: String, context: Activity, method: (Int) -> Int) {
        // The dialog is stored so the load callbacks can close it through disDg.
        g_dg = dg
        // Per-position call counter in the default preferences. For position "3" the key is "3="
        // followed by AdMerchant.TD, and 0 becomes 1 on the first call.
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.TD, SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.TD, 0) + 1)
        // The code id key joins position and type, e.g. position "3" with type 1 looks up "3_1".
        val codeId = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.TD)
        mAdPostion = adPostion
        MLog.e("showVideo", "type==" + type + ",adPostion=" + adPostion + ",codeId=" + codeId)
        // Both branches show the ad once it is cached, because loadAdReward and loadFullAd default
        // isShow to true.
        if (type == 1) {
            loadAdReward(codeId, context, method)
        } else {
            loadFullAd(codeId, context, method)
        }
    }

    /**
     * Loads without showing. When the video is cached, method1 receives an AdData whose mMethod
     * shows it later, while method still gets close and failure results.
     */
    fun showDaoMeiVideo(type: Int, adPostion: String, context: Activity, method: (Int) -> Int, method1: (AdData) -> Int) {
        mAdPostion=adPostion
        val codeId = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.TD)
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.TD, SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.TD, 0) + 1)
        if (type == 1) {
            val rewardName: String = "元宝" // 奖励的名称
            val rewardAmount: Int = 5 // 奖励的数量
            val userID: String? = "11" // 用户id,作用是在回调时告知哪位用户观看完毕了广告
            val mediaExtra: String? = "额外信息" //额外信息
            val property = MQRewardProperty().setRewardName(rewardName).setRewardCount(rewardAmount)
                    .setUserID(userID).setMediaExtra(mediaExtra)
            // Set before loading because this load's onAdFail decides from this shared flag
            // whether to report.
            mIsShowReward = true
            tdRewardVideoLoader = MQRewardVideoLoader(context, codeId, property)
            tdRewardVideoLoader?.setRewardVideoADCallBack(object : RewardVideoADCallBack {
                override fun onAdClose() {
                    method(0)
                    // After close the field is null, so calling an AdData's mMethod from this load
                    // later shows nothing.
                    tdRewardVideoLoader?.onDestroy()
                    tdRewardVideoLoader = null
                    isLoadRewardTD = false
                }

                override fun onAdFail(p0: Int, p1: String?) {
                    // This depends on mIsShowReward, which this load sets to true when it starts.
                    if (mIsShowReward == true) {
                        MLog.e("onAdFail TaoDou" + (p1))
                        method(p0)
                    }
                }

                override fun onReward() {
                }

                override fun onAdClick() {
                }

                override fun onVideoCached(path: String?) {
                    val adData = AdData()
                    adData.adPosition = adPostion
                    // The lambda reads the shared field when it is called, so if another load has
                    // replaced tdRewardVideoLoader by then, it shows that newer loader's ad. It
                    // always returns 0.
                    adData.mMethod = {
                        if (tdRewardVideoLoader != null) {
                            tdRewardVideoLoader?.showAD(context)
                        }
                        0
                    }
                    method1(adData)
                }


                override fun onVideoComplete() {
                }

                override fun onADLoad() {
                }

                override fun onAdShow() {
                }

            })
            tdRewardVideoLoader?.loadAD()
        } else {
            // The full-screen branch also stores its loader in the shared field. Close and failure
            // both report 0, and the loader is not destroyed on close.
            tdFullVideoLoader = MQFullVideoLoader(context, codeId)
            tdFullVideoLoader!!.setFullVideoADCallBack(object : FullVideoADCallBack {
                override fun onAdClose() {
                    method(0)
                }

                override fun onAdClick() {
                }

                override fun onAdFail(p0: Int, p1: String?) {
                    method(0)
                }

                override fun onVideoCached(path: String?) {
                    val adData = AdData()
                    adData.adPosition = adPostion
                    // Same late lookup as the reward branch: mMethod shows whatever
                    // tdFullVideoLoader holds when it is called.
                    adData.mMethod = {
                        if (tdFullVideoLoader != null) {
                            tdFullVideoLoader?.showAD(context)
                        }
                        0
                    }
                    method1(adData)
                }

                override fun onVideoComplete() {
                }

                override fun onADLoad() {
                }

                override fun onAdShow() {
                }

            })
            tdFullVideoLoader!!.loadAD()
        }
    }

    /**
     * Counts the call like showVideo, then caches with isShow false: nothing is shown when the
     * load finishes and failures are not reported, but a close still calls method(0).
     */
    fun preLoadVideo(type: Int, adPostion: String, context: Activity, method: (Int) -> Int) {
        mAdPostion = adPostion
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.TD, SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.TD, 0) + 1)
        val codeId = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.TD)
        if (type == 1) {
            MLog.e("开始缓存视频TD", "激励视频")
            // Passing false as isShow is what makes this a cache-only load.
            loadAdReward(codeId, context, method, false)
        } else {
            MLog.e("开始缓存视频TD", "全屏视频")
            loadFullAd(codeId, context, method, false)
        }
    }
}
