/*
 * Wraps the TTAdSdk ad SDK for this app. It starts the SDK, caches rendered reader ad views and
 * feed ads in public lists, and loads splash, interstitial, reward-video, full-screen-video and
 * banner ads. Most loads follow the same order: look up a code id through FunUtils, report through
 * AdManager.apiAdBack, build an AdSlot, then hand a callback object to a fresh TTAdNative. Video
 * loads share object-level state (mTTAdNative, m_method, mAdPostion, m_rewardVerify, g_dg), so a
 * new request overwrites the previous one's values. The cached lists fill asynchronously, so a pop
 * right after a preload only sees ads that were already loaded.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

object AdManagerCSJ {
    /**
     * Holds the native loader for splash and video requests; each of those requests replaces it,
     * while the reader, feed and banner paths use local loaders instead.
     */
    private var mTTAdNative: TTAdNative? = null
    fun init() {
        var appid = FunUtils.getAdMerchantCodeId("app_id", AdMerchant.CSJ)
        //AppID不为1时才初始化广告
        if (appid != "1") {
            TTAdManagerHolder.init(XsApp.getInstance())
        }
        MLog.e("appid == ", appid)
    }

    /**
     * In-flight guard for preLoadSCFeed only. It is set before the request and cleared in both
     * onError and onFeedAdLoad, so overlapping shelf feed requests are skipped.
     */
    var preLoadFeedLoading = false
    /**
     * 阅读页，预加载广告样式
     */
    val ttReadFeedViews:MutableList<View> = mutableListOf()
    /**
     * FIFO cache of rendered express views for position "9"; ttReadLastViews below does the same
     * for position "20".
     */
    val ttReadFeedEndViews:MutableList<View> = mutableListOf()
    val ttReadLastViews:MutableList<View> = mutableListOf()
    /**
     * The early return fires only when a list already holds more than 5 views, so a request still
     * goes out at size 5. With 3 ads returned, the first add brings the list to 6 and the other
     * two fail the <=5 check. Views for any position other than "3", "9" or "20" are rendered but
     * not stored.
     */
    fun preLoadReadAdView(context: Context, adPosition: String) {
        if(adPosition == "3"){
            if(ttReadFeedViews.size>5){
                //已预加载超过5个，不再加载
                return
            }
        }else if(adPosition == "9"){
            if(ttReadFeedEndViews.size>5){
                //已预加载超过5个，不再加载
                return
            }
        }else if(adPosition == "20"){
            if(ttReadLastViews.size>5){
                //已预加载超过5个，不再加载
                return
            }
        }
        // A per-position count stored in the "adConfig" preferences under a key such as
        // "3-<CSJ>-num"; a stored 0 stops the request before anything is reported.
        val adNum: Int = SPUtils.getInstance("adConfig").getInt(adPosition + "-" + AdMerchant.CSJ + "-num")
        if (adNum == 0) {
            return
        }
        AdManager.apiAdBack(adPosition, 2, 3, AdMerchant.CSJ)
        val adSlot = AdSlot.Builder()
            .setCodeId(FunUtils.getAdMerchantCodeId(adPosition, AdMerchant.CSJ))
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(360f, 280f)
            .setAdCount(3)
            .setImageAcceptedSize(640, 320)
            .build()
        val adManager: TTAdManager = TTAdSdk.getAdManager()
        val mTTAdNative = adManager.createAdNative(context)
        mTTAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
            }

            // Runs asynchronously after the request, so the size checks below can see adds from
            // other requests that finished earlier.
            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                if (ads == null || ads.size == 0) {
                    return
                }
                for (ad in ads) {
                    MLog.e("preLoadReadAdViewCSJ:",adPosition)
                    // 模板广告先渲染，再缓存其 view
                    ad.render()
                    if(adPosition == "3"){
                        if(ttReadFeedViews.size<=5) {
                            ttReadFeedViews.add(ad.expressAdView)
                        }
                    }else if(adPosition == "9"){
                        if(ttReadFeedEndViews.size<=5) {
                            ttReadFeedEndViews.add(ad.expressAdView)
                        }
                    }else if(adPosition == "20"){
                        if(ttReadLastViews.size<=5) {
                            ttReadLastViews.add(ad.expressAdView)
                        }
                    }
                }
            }
        })
    }

    fun hasReadFeedAdView(adPostion: String): Boolean {
        if(adPostion=="3"){
            // Any position other than "3" is checked against the position "9" list, including
            // "20".
            val has =  !(ttReadFeedViews!!.size == 0)
            // if not has,then load more
            if (!has) {
                // The refill is asynchronous, so this call still returns false; a later call sees
                // the new views.
                preLoadReadAdView(XsApp.getInstance(), adPostion)
            }
            return has
        }else{
            val has =   !(ttReadFeedEndViews!!.size == 0)
            // if not has,then load more
            if (!has) {
                preLoadReadAdView(XsApp.getInstance(), adPostion)
            }
            return has
        }

    }
    /**
     * 取出广告 View
     */
    fun getReadFeedAdView(context: Context, adPostion: String): View? {
        // Refills first, but the pop below only takes views already cached, oldest first. It
        // returns null when the list is empty or the position is not one of the three.
        preLoadReadAdView(context, adPostion)
        if(adPostion=="3") {
            if (ttReadFeedViews!!.size > 0) {
                return ttReadFeedViews!!.removeAt(0)
            }
        }else if(adPostion=="9") {
            if (ttReadFeedEndViews!!.size > 0) {
                return ttReadFeedEndViews!!.removeAt(0)
            }
        }else if(adPostion=="20") {
            if (ttReadLastViews!!.size > 0) {
                return ttReadLastViews!!.removeAt(0)
            }
        }
        return null
    }

    var scFeedList: MutableList<TTFeedAd> = mutableListOf()
    fun preLoadSCFeed(context: Activity, adPostion: String) {
        // Adds below stop at size 5, so this method never grows the list past 5 on its own; the
        // loading flag is what blocks repeat requests.
        if (scFeedList!!.size > 5) {//已预加载超过5个，不再加载
            return
        }
        if (preLoadFeedLoading) {
            return
        }
        preLoadFeedLoading = true

        val adManager: TTAdManager = TTAdSdk.getAdManager()
        //step2:创建TTAdNative对象,用于调用广告请求接口
        val mTTAdNative = adManager.createAdNative(context)
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        val adSlot = AdSlot.Builder()
            .setCodeId(FunUtils.getAdMerchantCodeId(adPostion)) //广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(690, 388)
            .setAdCount(3) //请求广告数量为1到3条
            .build()
        //step5:请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String) {
                preLoadFeedLoading = false
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>) {
                MLog.e("预加载：书架信息流", "loaded")
                preLoadFeedLoading = false
                if (ads == null || ads.size == 0) {
                    return
                }
                for (ad in ads) {
                    // The activity is attached to every returned ad, including ones dropped
                    // because the list is already full.
                    ad.setActivityForDownloadApp(context)
                    if(scFeedList.size<5){
                        scFeedList.add(ad!!)
                    }
                }
            }
        })
    }

    /**
     * Stores the loader in mTTAdNative and passes method, layout and context to
     * LoadSplashAdCallback. The SDK gets a 3000 ms timeout, and the request is reported under
     * position "1".
     */
    fun loadSplashAd(mCodeId: String, context: Context,
            layout: RelativeLayout, method: (Int) -> Int) {
        val adManager: TTAdManager = TTAdSdk.getAdManager()
        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = adManager.createAdNative(context)
        //step4:创建开屏广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(mCodeId)//广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080,1920)
            .build()
        //开屏广告加载超时时间
        val AD_TIME_OUT:Int = 3000
        AdManager.apiAdBack("1", 2, 3, AdMerchant.CSJ)
        mTTAdNative!!.loadSplashAd(adSlot, LoadSplashAdCallback(method, layout, context), AD_TIME_OUT)
    }

    private const val mIsExpress = false // 是否请求模板广告

    fun showChaPing( adPostion: String, context: Activity) {
        // Increments the counter under "<position>=<CSJ>" in the default preferences on every
        // call. This happens before the code id and init checks, so the count rises even when
        // nothing is shown.
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.CSJ, SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.CSJ, 0) + 1)
        val codeId: String = FunUtils.getAdMerchantCodeId(adPostion, AdMerchant.CSJ)
        MLog.e("showChaPing", codeId+","+adPostion)
        if (codeId != "1") { //不等于1
            // Requires TTAdManagerHolder.sInit to be set; when the app id is "1", init() skips the
            // holder, and these calls do nothing.
            if (!TTAdManagerHolder.sInit) { //判断初始化状态
                return
            }
            AdCsjChaPingAt(codeId)
        }
    }

    internal var mHasShowDownloadActive = false

    private val mHorizontalCodeId: String? = null
    private val mVerticalCodeId: String? = null
    internal var mIsFullLoaded = false
    internal var mIsLoaded = false // 视频是否加载完毕
    internal var mttRewardVideoAd: TTRewardVideoAd? =null
    internal var mttFullVideoAd: TTFullScreenVideoAd? = null
    internal var mAdPostion: String? = null
    /**
     * Reset to false at the start of every reward-video request.
     */
    internal var m_rewardVerify = false
    /**
     * Set by loadAdReward, loadFullAd and the reward branch of showDaoMeiVideo; reading it before
     * any of these has run throws UninitializedPropertyAccessException.
     */
    lateinit var m_method: (Int) -> Int
    /**
     * Set by showVideo and cleared by disDg.
     */
    var g_dg: LodingDg? = null
    /**
     * 预加载激励和全屏 阅读器使用
     */
    fun preLoadVideo(type: Int, adPostion: String, context: Activity, method: (Int) -> Int) {
        // Must be set before loadAdReward or loadFullAd run, because both read mAdPostion with !!.
        mAdPostion = adPostion
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.CSJ, SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.CSJ, 0) + 1)
        // Video code ids are looked up as "<position>_<type>", for example "5_1" for a reward
        // video at position "5". Type 1 means reward video, and any other type means full-screen
        // video.
        val codeId: String = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.CSJ)
        if (type == 1) {
            MLog.e("开始缓存视频CSJ", "激励视频")
            // isShow=false marks this as a cache-only load; showVideo takes the same path with the
            // default true.
            loadAdReward(codeId, context, method,false)
        } else { //全屏视频
            MLog.e("开始缓存视频CSJ", "全屏视频")
            loadFullAd(codeId, context, method,false)
        }
    }


    /**
     * 展示视频
     */
    fun showVideo(dg: LodingDg?, type: Int, adPostion: String, context: Activity, method: (Int) -> Int) {
        // Keeps the loading dialog so disDg can dismiss it later.
        g_dg = dg
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.CSJ, SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.CSJ, 0) + 1)
        val codeId: String = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.CSJ)
        mAdPostion = adPostion
        MLog.e("showVideo", "type==" + type + ",adPostion=" + adPostion + ",codeId=" + codeId)
        if (type == 1) {
            loadAdReward(codeId, context, method)
        } else { //全屏视频
            loadFullAd(codeId, context, method)
        }
    }

    /**
     * 稻米视频
     */
    fun showDaoMeiVideo(type: Int, adPostion: String, context: Activity, method: (Int) -> Int, method1: (AdData) -> Int) {
        // Unlike showVideo, this leaves mAdPostion and g_dg untouched. It passes its own position
        // and both callbacks straight into the callback objects, and only the reward branch stores
        // method in m_method.
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.CSJ, SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.CSJ, 0) + 1)
        val codeId: String = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.CSJ)
        m_rewardVerify = false
        if (type == 1) {
            MLog.e("开始缓存视频CSJ", "激励视频")
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
            m_method = method
            val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3) //奖励的数量
                .setExpressViewAcceptedSize(500f, 500f)
                .setUserID("user123") //用户id,必传参数
                .setMediaExtra("media_extra") // 附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build()
            //step5:请求广告
            AdManager.apiAdBack(adPostion, 2, 3, AdMerchant.CSJ)
            mTTAdNative!!.loadRewardVideoAd(adSlot, ShowDaoMeiVideoRewardCallback(method,adPostion,context,method1))
        } else { //全屏视频
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
            //step4:创建广告请求参数AdSlot,具体参数含义参考文档
            val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,全屏视频场景，只要设置的值大于0即可
                .setExpressViewAcceptedSize(500f, 500f)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build()
            //step5:请求广告
            AdManager.apiAdBack(adPostion, 2, 3, AdMerchant.CSJ)
            mTTAdNative!!.loadFullScreenVideoAd(adSlot, ShowDaoMeiVideoFullCallback(method,adPostion,context,method1))
        }
    }

    /**
     * 加载奖励视频广告
     */
    private fun loadAdReward(codeId: String, activity: Activity, method: (Int) -> Int, isShow: Boolean=true) {
        // Replaces the shared loader, so an earlier video request's loader is no longer referenced
        // here. The report below relies on mAdPostion having been set by preLoadVideo or showVideo
        // just before.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        m_method = method
        m_rewardVerify = false
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setExpressViewAcceptedSize(500f, 500f)
            .setUserID("user123") //用户id,必传参数
            .setMediaExtra("media_extra") // 附加参数，可选
            .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
            .build()
        //step5:请求广告
        AdManager.apiAdBack(mAdPostion!!, 2, 3, AdMerchant.CSJ)
        mTTAdNative!!.loadRewardVideoAd(adSlot, LoadAdRewardCallback(isShow,activity))
    }

    /**
     * 加载全屏视频广告
     */
    private fun loadFullAd(codeId: String, activity: Activity, method: (Int) -> Int, isShow: Boolean=true) {
        // Stores the callback the same way as loadAdReward, but does not reset m_rewardVerify.
        m_method = method
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            //模板广告需要设置期望个性化模板广告的大小,单位dp,全屏视频场景，只要设置的值大于0即可
            .setExpressViewAcceptedSize(500f, 500f)
            .setSupportDeepLink(true)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        //step5:请求广告
        AdManager.apiAdBack(mAdPostion!!, 2, 3, AdMerchant.CSJ)
        mTTAdNative!!.loadFullScreenVideoAd(adSlot, LoadFullAdCallback(isShow,activity))
    }

    fun loadBanner(container: ViewGroup, adPosition: String, refreshUnit: Int=60, callback:(Boolean)->Unit) {
        // Reports with 0 as the third argument, while the other load paths pass 3.
        AdManager.apiAdBack(adPosition, 2, 0, AdMerchant.CSJ)
        val id: String = FunUtils.getAdMerchantCodeId(adPosition)
        // Screen width in dp. For example, 1080 px / 3.0 density = 360 dp, which gives 336x105 for
        // the reader banner at position "2" and 360x60 for other positions.
        val width = ScreenUtils.getScreenWidth() / ScreenUtils.getScreenDensity() // 改成自己的宽
        val adSlot = if (adPosition == "2"/*BANNER_READ*/) { //读小说里得bninner 宽高调整下
            AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width - 24, 105f) //期望模板渲染的view大小是否合适
                .setImageAcceptedSize(640, 320)
                .build()
        } else {
            AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 60f) //期望模板渲染的view大小是否合适
                .setImageAcceptedSize(640, 100)
                .build()
        }
        val TTAdManager: TTAdManager = TTAdSdk.getAdManager()
        // The loader is built from the container's context, not from a stored activity.
        val eventDatas = TTAdManager.createAdNative(container.getContext())
        eventDatas.loadBannerExpressAd(
            adSlot,
            LoadBannerCallback(callback,refreshUnit,adPosition,container,id)
        )
    }

    /**
     * Uses the same "app_id" lookup as init(). Direct downloads are allowed only on the WiFi and
     * 3G network states, and multi-process support is turned on.
     */
    fun buildConfig(): TTAdConfig {
        return TTAdConfig.Builder()
            .appId(FunUtils.getAdMerchantCodeId("app_id", AdMerchant.CSJ))
            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .appName(FunUtils.getResourceString(R.string.app_name))
            .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
            .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
            .directDownloadNetworkType(
                TTAdConstant.NETWORK_STATE_WIFI,
                TTAdConstant.NETWORK_STATE_3G
            ) //允许直接下载的网络状态集合
            .supportMultiProcess(true) //是否支持多进程，true支持
            .needClearTaskReset()
            .build()
    }

    /**
     * 书架流广告
     */
    var mShuJiaList: MutableList<TTFeedAd> = mutableListOf()
    /**
     * Always requests position "12", with up to 3 ads per request. There is no size cap or
     * in-flight guard here, so every call issues a new request.
     */
    fun preShuJiaListFeed() {
        val adSlot = AdSlot.Builder()
            .setCodeId(FunUtils.getAdMerchantCodeId("12"))
            .setSupportDeepLink(true)
            .setImageAcceptedSize(228, 150)
            .setAdCount(3) //请求广告数量为1到3条
            .build()
        AdManager.apiAdBack("12", 2, 3, AdMerchant.CSJ)
        adSlot?.let {
            TTAdSdk.getAdManager().createAdNative(XsApp.getInstance())
                .loadFeedAd(
                    adSlot, PreShuJiaListFeedCallback()
                )
        }
    }
    /**
     * 取出书架流广告view
     */
    fun popShuJiaListFeed(): TTFeedAd? {
        // Returns null unless FunUtils reports position "12" as existing. When 2 or fewer ads
        // remain, a refill starts, but the pop still uses the current list: with 2 cached, one is
        // returned and 1 remains until the async load adds more.
        if (FunUtils.isAdPosExist("12")) {
            if (mShuJiaList!!.size <= 2) {
                preShuJiaListFeed()
            }
            if (mShuJiaList!!.size == 0) {
                return null
            }
            return mShuJiaList!!.removeAt(0)
        }
        return null
    }

    fun disDg(){
        // Dismisses the stored dialog and drops the reference, so a later call does nothing until
        // showVideo stores a new one.
        g_dg?.disDg()
        g_dg=null
    }
}
