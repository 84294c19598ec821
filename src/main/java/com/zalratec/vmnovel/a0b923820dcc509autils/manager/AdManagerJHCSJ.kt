/*
 * Loads and shows splash and rewarded-video ads through the GM mediation SDK, and reports each
 * outcome to callers through stored integer callbacks. Rewarded requests pass through
 * laodAdWithCallback, which saves the result callback in m_method before loadAd builds the slot.
 * When the video is cached, loadAd gives the caller an AdData whose mMethod calls show(). show()
 * attaches mTTRewardedAdListener, whose close event reports -1 or 0 depending on m_rewardVerify.
 * All state lives in this singleton's fields, so a new request replaces the ad object, the
 * callback and the flags of the previous one.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SPUtils
import com.bytedance.msdk.adapter.TToast
import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.TTNetworkRequestInfo
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RitBean
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.config.GMAdManagerHolder

/**
 * Each entry point that shows an ad (showChaPing, showDaoMeiVideo, showVideo) first increments a
 * per-position counter in SPUtils, under the key adPostion + "=" + AdMerchant.JHCSJ.
 */
object AdManagerJHCSJ{

    //开屏广告加载超时时间(ms)
    private var AD_TIME_OUT = 4000
    private var isBaiduSplashAd: Boolean = false
    private var baiduSplashAdClicked: Boolean = false
    private var loadSuccess = false
    private var mHasLoaded = false
    /**
     * Result callback shared by the splash and rewarded paths, so whichever request started last
     * receives every event. Being lateinit, it throws UninitializedPropertyAccessException if an
     * ad event fires before loadSplashAd or laodAdWithCallback has assigned it.
     */
    lateinit var m_method: (Int) -> Int

    lateinit var m_cache_cb: (AdData) -> Int

    private var mIsFullLoaded = false

    private var mTTSplashAd: GMSplashAd? = null
    /**
     * Dialog supplied by showVideo; disDg closes it and clears it when the video is cached or
     * fails to load.
     */
    var g_dg: LodingDg? = null
    //是否强制跳转到主页面
    private const val mForceGoMain = false
    private var mAdPostion: String? = null

    /**
     * Reset to false by every loadAd and set by onRewardVerify; onRewardedAdClosed reads it to
     * choose between -1 and 0.
     */
    private var m_rewardVerify = false

    /**
     * Replaced on every loadAd, so show() always plays the most recently loaded ad.
     */
    private var mttRewardAd: GMRewardAd? = null

    private val mAdUnitId: String? = null
    private var mIsLoaded = false//广告是否加载完成
    private const val mIsExpress = false//是否请求模板广告
    private const val onPaused = false
    private var CodeId: String = ""

    /**
     * 开屏广告事件回调
     */
    var mSplashAdListener: GMSplashAdListener = object : GMSplashAdListener {
        override fun onAdClicked() {
            baiduSplashAdClicked = true
            showToast("开屏广告被点击")
        }

        override fun onAdDismiss() {
            showToast("开屏广告倒计时结束关闭")
            if (isBaiduSplashAd && onPaused && baiduSplashAdClicked) {
            }
            // Dismissal resumes the caller with 0, the same value used for skip and show failure,
            // so the caller proceeds identically in all three cases.
            m_method.invoke(0)
        }

        override fun onAdShow() {
            showToast("开屏广告展示")
        }

        override fun onAdSkip() {
            showToast("开屏广告点击跳过按钮")
            m_method.invoke(0)
        }

        override fun onAdShowFail(p0: AdError) {
            m_method.invoke(0)
        }
    }

    /**
     * Stores the activity in XsApp.stoppedActivity, which show() later uses both to display the ad
     * and to show toasts. When the SDK config is not loaded yet, this only registers
     * mSettingConfigCallback; no ad is requested in that case, and neither callback is invoked for
     * this call.
     */
    private fun laodAdWithCallback(
        adUnitId: String,
        orientation: Int,
        context: Activity,
        method: (Int) -> Int,
        cacheCb: (AdData) -> Int
    ) {
        XsApp.stoppedActivity = context
        m_method = method
        m_cache_cb = cacheCb
        if (GMMediationAdSdk.configLoadSuccess()) {
            MLog.e("laodAdWithCallback", "load ad 当前config配置存在，直接加载广告")
            loadAd(adUnitId, orientation, context, cacheCb)
        } else {
            MLog.e("laodAdWithCallback", "load ad 当前config配置不存在，正在请求config配置....")
            //注册配置加载回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }

    /**
     * Its body only logs; it does not start the pending load.
     */
    private val mSettingConfigCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        MLog.e("mSettingConfigCallback", "configLoad")
    }

    /**
     * activity!! throws NullPointerException when called with a null activity.
     */
    private fun loadAd(adUnitId: String, orientation: Int, activity: Activity?, cacheCb: (AdData) -> Int) {
        m_rewardVerify = false
        //创建激励视频广告
        mttRewardAd = GMRewardAd(activity!!, adUnitId)
        val map: MutableMap<String?, Any?> = HashMap()
        //透传给各广告平台的自定义数据
        map["pangle"] = "pangle media_extra"
        map["gdt"] = "gdt custom data"
        map["ks"] = "ks custom data"
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(true) // 启动时静音
            .setVolume(0f) // 声音 1-0（1为最大音量,0为静音）
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setCustomData(map) //自定义透传数据
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setUserID("user123") //用户id
            .setUseSurfaceView(true) //使用SurfaceView播放视频
            .setOrientation(orientation)//期望视频的播放方向
            .build()
        //请求广告，对请求回调的广告作渲染处理
        mttRewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            // Marks success but notifies nobody; the caller hears back only from
            // onRewardVideoCached.
            override fun onRewardVideoAdLoad() {
                loadSuccess = true

            }

            //视频广告的素材加载完毕，在此回调后可以播放视频
            override fun onRewardVideoCached() {
                disDg()
                loadSuccess = true
                // adPosition holds the ad unit id rather than the position name. autoReadVideoCb
                // plays the ad at once whenever this id is non-empty.
                var data = AdData()
                data.adPosition = adUnitId
                data.mMethod = {
                    show()
                    0
                }
                cacheCb.invoke(data)
            }

            // On failure the dialog is closed, but neither the result callback nor cacheCb is
            // invoked.
            override fun onRewardVideoLoadFail(adError: AdError) {
                loadSuccess = false
                MLog.e("AdError::message", adError.message)
                MLog.e("AdError::code", adError.code)
                disDg()
            }
        })
    }

    /**
     * 展示激励广告
     */
    private fun show() {
        // Playing requires both a successful load and isReady(); otherwise the user only sees a
        // toast and no callback fires.
        if (loadSuccess) {
            if (mttRewardAd != null && mttRewardAd?.isReady()!!) {
                // The listener is attached just before showing, so that close, verify and error
                // events reach mTTRewardedAdListener.
                mttRewardAd?.setRewardAdListener(mTTRewardedAdListener)
                mttRewardAd?.showRewardAd(XsApp.stoppedActivity)
            } else {
                TToast.show(XsApp.stoppedActivity, "请先加载广告")
            }
        } else {
            TToast.show(XsApp.stoppedActivity, "请先加载广告")
        }
    }

    /**
     * 激励视频广告流程回调
     */
    private val mTTRewardedAdListener: GMRewardedAdListener = object : GMRewardedAdListener {
        /**
         * 激励视频广告展示回调
         */
        override fun onRewardedAdShow() {
            Log.d("XsApp.csjContext", "onRewardedAdShow")
        }

        /**
         * 激励视频广告展示失败回调
         */
        override fun onRewardedAdShowFail(error: AdError) {
        }

        /**
         * 激励视频广告关闭，未获得奖励时回调 -1
         */
        override fun onRewardedAdClosed() {
            // For example, closing before onRewardVerify reports -1 (no reward), while closing
            // after it reports 0.
            if (!m_rewardVerify) {
                m_method.invoke(-1)
            } else {
                m_method.invoke(0)
            }
            Log.d("XsApp.csjContext", "onRewardedAdClosed")
        }

        /**
         * 激励视频广告点击
         */
        override fun onRewardClick() {
            Log.d("XsApp.csjContext", "onRewardClick")
        }

        /**
         * 激励视频广告播放完成
         */
        override fun onVideoComplete() {
            Log.d("XsApp.csjContext", "onVideoComplete")
        }

        /**
         * 激励视频广告播放失败
         */
        override fun onVideoError() {
            // A playback error reports 0, the same value as a rewarded close, without checking
            // m_rewardVerify.
            m_method.invoke(0)
            Log.d("XsApp.csjContext", "onVideoError")
        }

        /**
         * 激励视频奖励验证回调
         */
        override fun onRewardVerify(rewardItem: RewardItem) {
            // The flag is set whether or not customData exists; customData is only logged.
            val customDate = rewardItem.customData
            MLog.e("XsApp.csjContext", "onVideoError" + (customDate != null).toString())
            m_rewardVerify = true
            customDate?.let {
                val fd = customDate.get("adnName") as String?
                m_rewardVerify = true
                for (entry in rewardItem.customData.entries) {
                    MLog.e("XsApp.csjContext", "onRewardVerify" + entry.key + " + " + entry.value + " ")
                }
            }
        }

        /**
         * 跳过视频
         */
        override fun onSkippedVideo() {
        }


    }

    /**
     * Only writes to the log; no toast is displayed.
     */
    private fun showToast(msg: String) {
        MLog.e("showToast", "msg$msg")
    }

    /**
     * Used by showVideo as the cache callback, so the video plays as soon as it is cached. With an
     * empty adPosition nothing plays. It always returns 0, and mMethod!! throws if mMethod was
     * never set.
     */
    fun autoReadVideoCb(data: AdData): Int {
        when {
            !TextUtils.equals(data.adPosition, "") -> {
                data.mMethod!!.invoke()
            }
        }
        return 0
    }

    /**
     * Clearing the field after closing makes a second call a no-op.
     */
    fun disDg() {
        if (null != g_dg) {
            g_dg!!.disDg()
            g_dg = null
        }
    }

    //init the sdk
    fun initSDK() {
        // The app id is read before the config check; initSDK returns without initialising when
        // sdkConfigResultBean is null.
        val AppId = FunUtils.getAdMerchantCodeId("app_id", AdMerchant.JHCSJ);
        if (FunUtils.sdkConfigResultBean == null) return;
        var appName: String = "微趣免费小说_android"
        // The default name is replaced whenever a gromore section exists; the !! throws if that
        // section has no app_name.
        if (null != FunUtils.sdkConfigResultBean?.gromore) {
            appName  = FunUtils.sdkConfigResultBean?.gromore?.app_name!!
        }
        MLog.e("appid == " ,  AppId + appName + "" + PrefsManager.getSdkConfig()?.gromore)
        // An app id of "1" leaves GMAdManagerHolder uninitialised, which later makes showChaPing
        // skip loading.
        if (AppId != "1") {
            GMAdManagerHolder.init(XsApp.getInstance(), AppId, appName)
        }
    }

    //sdk splash ad
    fun loadSplashAd(
        mCodeId: String, context: Activity, mSplashContainer: RelativeLayout,
        method: (Int) -> Int
    ) {
        // Overwrites the shared result callback, so an in-flight rewarded request would report to
        // this splash caller instead.
        m_method = method
        MLog.e("loadSplashAd", mCodeId)
        mTTSplashAd = GMSplashAd(context, mCodeId)
        //使用自定义listener 自行实现广告事件
        mTTSplashAd!!.setAdSplashListener(mSplashAdListener)

        val builder = GMAdSlotSplash.Builder()
            .setImageAdSize(1080, 1920) //开屏图片尺寸
            .setTimeOut(AD_TIME_OUT) //超时设置
            .setSplashButtonType(1) //开屏广告按钮类型
            .setDownloadType(1) //下载框样式


        // Stays an empty request info when no RitBean matches Statistics.splashRitKey.
        var adNetworkRequestInfo: TTNetworkRequestInfo = object : TTNetworkRequestInfo() {}
        val gmbean = FunUtils.sdkConfigResultBean?.gromore
        val rit = gmbean?.rit
        if (rit == null) {
            m_method.invoke(0)
            return
        }
        // Without a gromore rit map the caller is resumed with 0 and no ad loads. If the type is neither "ylh" nor
        // "gdt", an empty request info is passed.
        val targetLoadAds: RitBean? = rit!!.get(Statistics.splashRitKey)

        // Type "ylh" builds a PangleNetworkRequestInfo and "gdt" builds a GdtNetworkRequestInfo,
        // both from the entry's app_id and rit.
        if (targetLoadAds?.type == "ylh") {
            //穿山甲
            adNetworkRequestInfo =
                PangleNetworkRequestInfo(targetLoadAds.app_id, targetLoadAds.rit)
        } else if (targetLoadAds?.type == "gdt") {
            //广点通
            adNetworkRequestInfo = GdtNetworkRequestInfo(targetLoadAds.app_id, targetLoadAds.rit)
        }

        val adSlotSplash = builder.build()
        mTTSplashAd!!.loadAd(adSlotSplash, adNetworkRequestInfo, object : GMSplashAdLoadCallback {
            // Success shows the ad but does not resume the caller; that happens later through
            // mSplashAdListener's dismiss, skip or show-fail events.
            override fun onSplashAdLoadSuccess() {
                XsApp.getInstance().initDone = true
                MLog.e("onSplashAdLoadSuccess", "onSplashAdLoadSuccess")
                if (null != mTTSplashAd) {
                    mTTSplashAd!!.showAd(mSplashContainer)
                    // 平台id 6 为百度
                    isBaiduSplashAd =
                        mTTSplashAd!!.adNetworkPlatformId == 6
                }
            }

            // Both failure and timeout (after AD_TIME_OUT, 4000 ms) set mHasLoaded and resume the
            // caller with 0.
            override fun onSplashAdLoadFail(adError: AdError) {
                mHasLoaded = true
                MLog.e("onSplashAdLoadFail", adError.message + adError.code)
                m_method.invoke(0)
            }

            override fun onAdLoadTimeout() {
                mHasLoaded = true
                showToast("开屏广告加载超时")
                m_method.invoke(0)
            }
        })
    }


    /**
     * The counter is incremented even when no ad follows; for example, a stored 2 becomes 3. A
     * code id of "1" then returns without loading, and loading also needs GMAdManagerHolder.sInit
     * to be true.
     */
    fun showChaPing(adPostion: String, context: Activity) {
        // 该广告位展示次数加一
        SPUtils.getInstance().put(
            adPostion + "=" + AdMerchant.JHCSJ,
            SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.JHCSJ, 0) + 1
        )
        val mAdCodeId = FunUtils.getAdMerchantCodeId(adPostion, AdMerchant.JHCSJ);
        MLog.e("showChaPing", mAdCodeId + "," + adPostion)
        if (mAdCodeId == "1") return
        if (GMAdManagerHolder.sInit) {
            //加载插屏广告
            AdCsjJhChaPingAt(mAdCodeId)
        }

    }


    fun preLoadVideo(
        type: Int,
        adPostion: String,
        context: Activity,
        method: (Int) -> Int
    ) {
    }

    /**
     * The code id key appends the type; for example, position "x" with type 2 looks up "x_2".
     */
    fun showDaoMeiVideo(
        type: Int,
        adPostion: String,
        context: Activity,
        method: (Int) -> Int,
        method1: (AdData) -> Int
    ) {
        // 该广告位展示次数加一
        SPUtils.getInstance().put(
            adPostion + "=" + AdMerchant.JHCSJ,
            SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.JHCSJ, 0) + 1
        )
        val mAdCodeId = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.JHCSJ);

        // Only type 1 loads a rewarded video, with orientation 1 and method1 as the cache
        // callback.
        if (type == 1) {
            //穿山甲
            laodAdWithCallback(mAdCodeId, 1, context, method, method1)
        } else {

            // Every other type hands method1 an AdData at once, whose mMethod returns 0 without
            // showing anything.
            var data = AdData()
            data.adPosition = adPostion
            data.mMethod = { 0 }
            method1.invoke(data)
        }
    }


    /**
     * 播放
     */
    fun showVideo(
        dg: LodingDg?,
        type: Int,
        adPostion: String,
        context: Activity,
        method: (Int) -> Int
    ) {
        // Kept so that disDg can close the dialog when the video is cached or fails.
        g_dg = dg
        // 该广告位展示次数加一
        SPUtils.getInstance().put(
            adPostion + "=" + AdMerchant.JHCSJ,
            SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.JHCSJ, 0) + 1
        )
        val mAdCodeId = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.JHCSJ);
        mAdPostion = adPostion
        MLog.e("showVideo", "type==" + type + ",adPostion=" + adPostion + ",codeId=" + mAdCodeId)
        // For any other type the call only counts the view and records mAdPostion; no callback is
        // invoked.
        if (type == 1) {
            //穿山甲
            laodAdWithCallback(mAdCodeId, 1, context, method, ::autoReadVideoCb)
        }
    }
}
