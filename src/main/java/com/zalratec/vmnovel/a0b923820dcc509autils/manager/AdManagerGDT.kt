/*
 * Runs GDT SDK ads (banner, reward video, full-screen interstitial, splash and native express
 * feed) by building each SDK ad with a listener class that receives its callbacks. Calls are
 * linked through shared mutable state: mAdPostion and m_method are set by the entry points before
 * an ad loads, iad and rewardVideoAD hold the current ad of each kind, and the feed lists are
 * queues that callers drain from the front. Several entry points bump a per-position counter in
 * SPUtils under the key "position=merchant".
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import com.blankj.utilcode.util.SPUtils
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.express2.NativeExpressAD2
import com.qq.e.ads.nativ.express2.NativeExpressADData2
import com.qq.e.ads.nativ.express2.VideoOption2
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.ads.splash.SplashAD
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.managers.setting.GlobalSetting
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.GdtFeedEvent
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import me.goldze.mvvmhabit.bus.RxBus

/**
 * A Kotlin object, so every field below is process-wide and shared by all callers and callbacks.
 */
object AdManagerGDT {
    private val posIdEdt: EditText? = null//输入框代理位id
    private val spinner: Spinner? = null//显示广告类型

    private var splashAD: SplashAD? = null//开屏广告
    private var rewardVideoAD: RewardVideoAD? = null//激励视频广告
    var bannerView: UnifiedBannerView? = null//banner 广告
    /**
     * Banner built by getBanner, kept apart from bannerView so each banner path destroys only its
     * own previous instance.
     */
    var bv: UnifiedBannerView? = null

    private var iad: UnifiedInterstitialAD? = null
    private var fetchSplashADTime: Long = 0
    /**
     * loadAdReward resets this and adLoaded to false before each load.
     */
    private var videoCached = false
    private var adLoaded = false

    //信息流广告
    var gdtSJList:MutableList<NativeExpressADView> = mutableListOf()
    var gdtScFeed:MutableList<NativeExpressADView> = mutableListOf()
    var gdtReadFeed:MutableList<NativeExpressADView> = mutableListOf()
    var gdtReadFeedEnd:MutableList<NativeExpressADView> = mutableListOf()
    /**
     * Cache for position "20", typed as plain View; preloadFeed stops requesting once it holds
     * more than five entries, and getReadFeedAdView takes from its front.
     */
    var gdtReadLastFeed:MutableList<View> = mutableListOf()

    var mNativeExpressADData2: NativeExpressADData2? = null
    /**
     * Last position given to preLoadVideo, showDaoMeiVideo, showChaPing or showVideo; loadFullAd
     * force-unwraps it, so one of these must have run first.
     */
    private var mAdPostion: String? = null

    /**
     * Loading dialog handed in by showVideo; disDg dismisses it and clears the field, so a second
     * disDg call does nothing.
     */
    var g_dg: LodingDg? = null

    /**
     * Width is the full display width and height is width divided by 6.4, rounded; a
     * 1080-pixel-wide screen gives 1080 x 169 (168.75 rounded up).
     */
    private fun getUnifiedBannerLayoutParams(activity: Activity): FrameLayout.LayoutParams {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return FrameLayout.LayoutParams(point.x,
                Math.round(point.x / 6.4f))
    }

    /**
     * Callback stored by loadAdReward and loadFullAd; being lateinit, reading it before either has
     * assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var m_method: (Int) -> Int

    /**
     * 加载激励广告
     */
    private fun loadAdReward(codeId: String, context: Activity, method: (Int) -> Int, isShow: Boolean = true) {
        adLoaded = false
        m_method = method
        rewardVideoAD = RewardVideoAD(context, codeId, LoadAdRewardListener(context))
        // Server-side verification options are attached before loadAD so they apply to this load.
        val options = ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data")
                .setUserId("APP's user id for server verify")
                .build()
        rewardVideoAD!!.setServerSideVerificationOptions(options)
        adLoaded = false
        videoCached = false
        // The result of the load reaches LoadAdRewardListener, not the caller.
        rewardVideoAD!!.loadAD()
    }

    fun disDg(){
        if(g_dg != null){
            g_dg!!.disDg()
            g_dg = null
        }
    }

    /**
     * 广点通 初始化
     */
    fun init() {
        // Registers the app with the SDK using the "app_id" entry looked up for the GDT merchant,
        // then sets channel 1 and enables the mediation tool.
        GDTADManager.getInstance().initWith(XsApp.getInstance(), FunUtils.getAdMerchantCodeId("app_id", AdMerchant.GDT))
        GlobalSetting.setChannel(1)
        GlobalSetting.setEnableMediationTool(true)
    }

    /**
     * 加载插屏广告
     */
    private fun loadFullAd(codeId: String, context: Activity, method: (Int) -> Int, isShow: Boolean = true) {
        val builder = VideoOption.Builder()
        m_method = method
        val option = builder.setAutoPlayMuted(false)
                /**
                 * 设置视频自动播放时是否静音
                 */
                .build()

        // Any previous interstitial is closed and destroyed before a new one is made, so iad holds
        // at most one.
        if (iad != null) {
            iad!!.close()
            iad!!.destroy()
            iad = null
        }

        // isShow and the activity go to the listener, which handles the load result.
        iad = UnifiedInterstitialAD(context, codeId, LoadFullAdListener(isShow, context))

        /**
         * 设置视频参数
         */
        iad!!.setVideoOption(option)

        /**
         * 设置视频最小时长，单位秒
         */
        iad!!.setMinVideoDuration(5)

        /**
         * 设置视频最大时长，单位秒
         */
        iad!!.setMaxVideoDuration(30)

        /**
         * 设置插屏视频的额外属性
         */
        iad!!.setVideoPlayPolicy(0)

        /**
         * 加载全屏视频广告
         */
        iad!!.loadFullScreenAD()

        // Reports to AdManager as soon as loading starts, without waiting for a callback; throws
        // if mAdPostion is null.
        AdManager.apiAdBack(mAdPostion!!, 2, 3, AdMerchant.GDT)
    }

    /**
     * Destroys the previous bv, builds a banner for posId, attaches it to the container and starts
     * loading; the container's context must be an Activity or the casts throw ClassCastException.
     */
    fun getBanner(bannerContainer: ViewGroup, posId: String, refreshUnit: Int = 60): UnifiedBannerView {
        if (bv != null){
            bv!!.destroy()
        }
        bv = UnifiedBannerView(bannerContainer.context as Activity,
                posId,
                GetBannerAdListener())
        // 设置广告轮播刷新间隔
        try {
            // refreshUnit defaults to 60; a NumberFormatException from setRefresh is swallowed, so
            // the banner still gets added and loaded.
            bv!!.setRefresh(refreshUnit)
        } catch (e: NumberFormatException) {
            // 刷新间隔无效时忽略
        }

        /**
         * 将adView添加到父控件中
         */
        bannerContainer.removeAllViews()
        // Clearing the container first leaves this banner as its only child.
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams(bannerContainer.context as Activity))
        bv?.loadAD()
        return bv!!
    }

    /**
     * 加载banner广告
     */
    fun loadBanner(container: ViewGroup,adPosition: String,refreshUnit: Int = 60,callback: (Boolean) -> Unit) {
        MLog.e("==========>>>> id:"+FunUtils.getAdMerchantCodeId("app_id", AdMerchant.GDT)+"-->" + FunUtils.getAdMerchantCodeId(adPosition,AdMerchant.GDT))
        if (bannerView != null && bannerView != null) {
            bannerView!!.destroy()
        }
        // The request is reported to AdManager before the banner is created.
        AdManager.apiAdBack(adPosition, 2, 0, AdMerchant.GDT)

        // This constructor also takes the app id, and the listener gets the position, callback and
        // container for its callbacks.
        bannerView = UnifiedBannerView(container.context as Activity,
                FunUtils.getAdMerchantCodeId("app_id", AdMerchant.GDT),
                FunUtils.getAdMerchantCodeId(adPosition, AdMerchant.GDT),
                LoadBannerAdListener(adPosition,callback,container))

        // 设置广告轮播刷新间隔
        bannerView?.setRefresh(refreshUnit)
        container.removeAllViews()
        container.addView(bannerView, getUnifiedBannerLayoutParams(container.context as Activity))
        // container.height reads 0 if the container has not been laid out yet.
        MLog.e("===========>>>> 容器高度：" + container.height)

        bannerView?.loadAD()
    }

    fun loadSplashAd(mCodeId: String, context: Activity, layout: RelativeLayout, method: (Int) -> Int) {
        // Passes everything to gdtSplashAt, with the activity and code id swapped in order.
        gdtSplashAt(context, mCodeId, layout, method)
    }

    /**
     * 预加载视频ad
     * @param type
     * @param adPostion
     * @param context
     * @param method
     */
    fun preLoadVideo(type: Int, adPostion: String, context: Activity, method: (Int) -> Int) {
        mAdPostion = adPostion
        // 该广告位计数加一
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.GDT, SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.GDT, 0) + 1)
        FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.GDT)
        if (type != 1) {
            MLog.e("开始缓存视频GDT", "全屏视频")
        }
    }

    /**
     * 加载信息流广告缓存
     */
    fun preloadFeed(context: Activity, adPosition: String) {
        // With six or more views cached for position "20", no new request is made.
        if (adPosition == "20" && gdtReadLastFeed.size > 5) {
            return
        }
        try {
            AdManager.apiAdBack(adPosition, 2, 5, AdMerchant.GDT)
            MLog.e("preloadFeed -- GDT")
            val mAD = NativeExpressAD2(context, FunUtils.getAdMerchantCodeId(adPosition, AdMerchant.GDT), PreloadFeedNativeExpressAdListener())
            /**
             * 设置视频参数
             * *
             */
            val builder = VideoOption2.Builder()
            builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI) // WIFI环境下可以自动播放视频
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .setDetailPageMuted(false) // 在详情页播放视频时为非静音
                    .setMaxVideoDuration(0) // 设置最大视频时长
                    .setMinVideoDuration(0) // 设置最小视频时长
            mAD.setVideoOption2(builder.build())

            // Width 340 with WRAP_CONTENT height; loadAd(1) requests a single ad per call.
            mAD.setAdSize(340, ViewGroup.LayoutParams.WRAP_CONTENT)
            mAD.loadAd(1)
        } catch (e: Exception) {
            MLog.e("===========>>>> onNoAD Exception")
            e.printStackTrace()
        }

    }

    /**
     * 获取信息流广告view
     */
    fun getReadFeedAdView(context: Activity, adPosition: String): View? {
        // Only position "20" is served from a cache here; each call also triggers preloadFeed, so
        // taking a view starts a refill, and other positions always get null.
        if (adPosition == "20" && gdtReadLastFeed.size > 0) {
            preloadFeed(context, adPosition)
            val item = gdtReadLastFeed.removeAt(0)
            return item
        } else {
            preloadFeed(context, adPosition)
            return null
        }
    }

    fun showDaoMeiVideo(type: Int, adPostion: String, context: Activity, method: (Int) -> Int, method1: (AdData) -> Int) {
        // The code id is looked up under position_type, for example "5_1" for position "5" and
        // type 1.
        val mCodeId = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.GDT)
        MLog.e("showVideo", "type==$type" + ",adPostion=" + adPostion + ",codeId=" + mCodeId)
        mAdPostion = adPostion

        // Type 1 builds a reward video; any other type builds a full-screen interstitial.
        if (type == 1) {
            // Both callbacks reach the caller only through the listener; m_method is not set on
            // this path.
            rewardVideoAD = RewardVideoAD(context, mCodeId, ShowDaoMeiVideoRewardListener(adPostion, method1, method))
            val options = ServerSideVerificationOptions.Builder()
                    .setCustomData("APP's custom data")
                    .setUserId("APP's user id for server verify")
                    .build()
            rewardVideoAD!!.setServerSideVerificationOptions(options)
            rewardVideoAD!!.loadAD()
        } else {
            val builder = VideoOption.Builder()
            val option = builder.setAutoPlayMuted(false)
                    .build()

            // The old interstitial is torn down first, as in loadFullAd.
            if (iad != null) {
                iad!!.close()
                iad!!.destroy()
                iad = null
            }
            iad = UnifiedInterstitialAD(context, mCodeId, ShowDaoMeiVideoFullListener(adPostion, context, method1, method))
            /**
             * 设置视频参数
             */
            iad!!.setVideoOption(option)

            /**
             * 设置视频最小时长，单位秒
             */
            iad!!.setMinVideoDuration(5)

            /**
             * 设置视频最大时长，单位秒
             */
            iad!!.setMaxVideoDuration(30)

            /**
             * 加载全屏视频广告
             */
            iad!!.loadFullScreenAD()

            AdManager.apiAdBack(mAdPostion!!, 2, 3, AdMerchant.GDT)
        }
    }

    /**
     * Pops the front of gdtSJList and returns null when it is empty; a GdtFeedEvent for the
     * position is posted in both cases.
     */
    fun getSJView(adPosition: String): NativeExpressADView? {
        if (gdtSJList.size != 0) {
            val view = gdtSJList.removeAt(0)
            RxBus.getDefault().post(GdtFeedEvent(adPosition))
            return view
        } else {
            RxBus.getDefault().post(GdtFeedEvent(adPosition))
            return null
        }
    }

    /**
     * Same pattern as getSJView, drawing from gdtScFeed.
     */
    fun getSCView(adPosition: String): NativeExpressADView? {
        if (gdtScFeed.size != 0) {
            val view = gdtScFeed.removeAt(0)
            RxBus.getDefault().post(GdtFeedEvent(adPosition))
            return view
        } else {
            RxBus.getDefault().post(GdtFeedEvent(adPosition))
            return null
        }
    }

    fun showChaPing(adPostion: String, context: Activity) {
        mAdPostion = adPostion
        // 该广告位计数加一
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.GDT, SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.GDT, 0) + 1)
        // After the counter is bumped, a code id of "1" ends the call; any other id is passed to
        // GdtUnifiedInterstitialADAt.
        val mCodeId = FunUtils.getAdMerchantCodeId(adPostion, AdMerchant.GDT)

        MLog.e("showChaPing", mCodeId + "," + adPostion)
        if (mCodeId == "1") {//位置为1,跳过广告
            return
        } else {
            GdtUnifiedInterstitialADAt(mCodeId)
        }

    }

    /**
     * Positions "12", "15", "3", "9" and "20" map to their cache lists and report whether that
     * list is non-empty; any other position returns false.
     */
    fun hasFeedViewAd(adPosition: String): Boolean {
        if (adPosition == "12") {
            return gdtSJList.size != 0
        } else if (adPosition == "15") {
            return gdtScFeed.size != 0
        } else if (adPosition == "3") {
            val ss = gdtReadFeed.size
            return gdtReadFeed.size != 0
        } else if (adPosition == "9") {
            val ms = gdtReadFeedEnd.size
            return gdtReadFeedEnd.size != 0
        } else if (adPosition == "20") {
            val ps = gdtReadLastFeed.size
            return gdtReadLastFeed.size != 0
        } else {
            return false
        }
    }

    /**
     * Keeps the dialog for disDg, bumps the position counter, resolves the code id from
     * position_type, and sends type 1 to loadAdReward and any other type to loadFullAd; mAdPostion
     * is set before loadFullAd, which needs it.
     */
    fun showVideo(dg: LodingDg?, type: Int, adPostion: String, context: Activity, method: (Int) -> Int) {
        g_dg = dg
        // 该广告位计数加一
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.GDT, SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.GDT, 0) + 1)
        val mCodeId = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.GDT)
        mAdPostion = adPostion

        MLog.e("showVideo", "type==$type" + ",adPostion=" + adPostion + ",codeId=" + mCodeId)

        if (type == 1) {
            loadAdReward(mCodeId, context, method)
        } else {
            loadFullAd(mCodeId, context, method)
        }
    }
}
