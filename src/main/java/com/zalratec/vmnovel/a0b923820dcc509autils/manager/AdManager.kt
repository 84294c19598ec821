/*
 * Central ad dispatcher: init starts the SDK wrappers, and the show and load methods choose a
 * wrapper by merchant string and position. Server-fetched API ads for positions "3" and "9" are
 * preloaded into two in-memory lists, five requests per call. Each ad's URL is filled from its
 * template and its image downloaded to a Bitmap before it is cached; the pop methods take the
 * oldest entry and start a refill. Exposure, click and fetch events all pass through apiBack,
 * which logs a statistics event and reports to the ad backend. Interstitial and video display
 * first checks the position config, the stored first-login time and the stored read time.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdApiResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.CachedAd
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509autils.DateUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

import java.util.ArrayList
import java.util.Timer

object AdManager {

    lateinit var timer: Timer;

    /**
     * Views handed in by saveViewAd, appended at the tail and taken from the head by
     * getCachedView, so the oldest saved view is served first.
     */
    private var cacheViewList = ArrayList<AdManager.ViewCachedAd>()
    /**
     * Preloaded position "3" API ads with their images, filled by preloadApiReadAd and drained by
     * popApiAd.
     */
    private var cacheApiAdList = ArrayList<ApiCachedAd>()
    /**
     * Preloaded position "9" API ads, filled by preloadApiReadEndAd and drained by popApiEndAd.
     */
    private var cacheApiEndList = ArrayList<ApiCachedAd>()

    /**
     * While true, the matching preload method returns at once without sending requests; the async
     * callbacks set it back to false.
     */
    private var isPreloadApiReadAd = false;
    private var isPreloadApiReadEndAd = false;

    /**
     * The order matters: the ad config is prepared before any SDK wrapper is initialised.
     */
    fun init(context: Application ) {

        // Read from the mvvmhabit SPUtils store, not from the blankj SPUtils imported above; a
        // missing key counts as 0, so that wrapper is not started.
        val TAO_DOU_BTN = me.goldze.mvvmhabit.utils.SPUtils.getInstance().getInt("TAO_DOU_BTN", 0)

        FunUtils.setSdkConfigResultBeanConfig();

        if(TAO_DOU_BTN == 1){
            MLog.e("=========>>> init 套豆" )
            AdManagerTD.init();
        }

        MLog.e("=========>>> init 穿山甲聚合" )
        AdManagerJHCSJ.initSDK();


        AdManagerCSJ.init();
        AdManagerGDT.init();
        AdManagerJM.init();
        AdManagerKJ.init();
    }


    /**
     * Fires five fetch-and-download chains for position "3"; each chain that gets both an AdBean
     * and its Bitmap appends one ApiCachedAd to cacheApiAdList.
     */
    fun preloadApiReadAd( ) {
        // A stored ad count of 0 for this position in the "adConfig" store turns preloading off.
        if(SPUtils.getInstance("adConfig").getInt("3-"+ AdMerchant.API + "-num") == 0){
            return
        }

        if (FunUtils.isAdMerchantExist("3", AdMerchant.API )) {
            if (isPreloadApiReadAd == false ) {
                // The size is checked once, before all five requests go out, so a list holding 4
                // ads can grow to 9.
                if (cacheApiAdList.size < 5) {
                    for (i in 0..4) {
                        isPreloadApiReadAd = true
                        // A null config skips this pass, so fewer than five requests may be sent.
                        var readFeedApiAd = FunUtils.getReadFeedApiAd();
                        if( readFeedApiAd != null ){
                            getApiAd(
                                Integer.parseInt("3"),
                                readFeedApiAd.sdk_id,
                                readFeedApiAd.tag_id
                            ) { ad ->
                                if (ad == null) {
                                    isPreloadApiReadAd = false
                                    return@getApiAd;
                                }
                                // x_args is stored on the bean so that apiBack later sends the
                                // same value with the exposure and click reports.
                                ad.x_args = "143|${XsApp.channel.channel_id}|${UserManager.userInfo.user_id}_" +
                                        "${FunUtils.getAndroidID()}|1|||||||||||||" +
                                        "${FunUtils.getTimes()}|${ad.tag_id}";
                                // The template's {@1} and {@2} get tag_id and x_args, and [width]
                                // and [high] get 750 and 1000. A null url throws here, inside the
                                // response callback.
                                var url = ad.url!!.replace("{@1}", ad.tag_id).replace("{@2}", ad.x_args)
                                    .replace("src=\"", "src=\"").replace("[width]", "750")
                                    .replace("[high]", "1000")
                                    .replace("\";","\"")

                                // The image must finish downloading before the ad is cached, so a
                                // popped ad can be shown straight from its Bitmap.
                                GlideUtil.http2Bitmap(url) { resource ->

                                    if (resource == null) {
                                        isPreloadApiReadAd = false
                                        return@http2Bitmap
                                    }

                                    cacheApiAdList.add(ApiCachedAd(ad, resource));

                                    // The flag is set by every loop pass and cleared by each
                                    // successful load, so one good load of the five reopens
                                    // preloading even while the other requests are still running.
                                    // A failed request or image load clears it as well, so a
                                    // later call can preload this position again.
                                    isPreloadApiReadAd = false

                                    MLog.e("==========>>> 预加载 API 广告==》 当前广告数量: " + cacheApiAdList.size + "  url= " + url)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like preloadApiReadAd but for position "9" and cacheApiEndList, using the config from
     * getReadFeedApiEndAd.
     */
    fun preloadApiReadEndAd( ) {
        if(SPUtils.getInstance("adConfig").getInt("9-"+ AdMerchant.API + "-num") == 0){
            return
        }

        if (FunUtils.isAdMerchantExist("9", AdMerchant.API )) {
            if (isPreloadApiReadEndAd == false ) {
                if (cacheApiEndList.size < 5) {
                    // Here the flag is set once before the loop. As with the read feed, a single
                    // successful load clears it, and so does a failed request or image load.
                    isPreloadApiReadEndAd = true
                    for (i in 0..4) {
                        var readFeedApiEndAd = FunUtils.getReadFeedApiEndAd();
                        if( readFeedApiEndAd != null ){
                            getApiAd(
                                Integer.parseInt("9"),
                                readFeedApiEndAd.sdk_id,
                                readFeedApiEndAd.tag_id
                            ) { ad ->
                                if (ad == null) {
                                    isPreloadApiReadEndAd = false
                                    return@getApiAd;
                                }
                                ad.x_args = "143|${XsApp.channel.channel_id}|${UserManager.userInfo.user_id}_" +
                                        "${FunUtils.getAndroidID()}|1|||||||||||||" +
                                        "${FunUtils.getTimes()}|${ad.tag_id}";
                                var url = ad.url!!.replace("{@1}", ad.tag_id).replace("{@2}", ad.x_args)
                                    .replace("src=\"", "src=\"").replace("[width]", "750")
                                    .replace("[high]", "1000")
                                    .replace("\";","\"")

                                GlideUtil.http2Bitmap(url) { resource ->

                                    if (resource == null) {
                                        isPreloadApiReadEndAd = false
                                        return@http2Bitmap
                                    }

                                    cacheApiEndList.add(ApiCachedAd(ad, resource));

                                    isPreloadApiReadEndAd = false

                                    MLog.e("==========>>> 预加载 API 广告==》 当前广告数量: " + cacheApiEndList.size + "  url= " + url)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the head of cacheViewList without removing it, so repeated calls give the same entry
     * until getCachedView takes it.
     */
    @Synchronized
    fun popViewAd(): ViewCachedAd? {
        if( cacheViewList.size > 0 ){
            return cacheViewList[0];
        }
        return null;
    }

    /**
     * Removes and returns the oldest preloaded ad, then calls preloadApiReadAd in both branches so
     * the list is topped up. The refill is asynchronous, so an empty list still returns null on
     * this call.
     */
    @Synchronized
    fun popApiAd(): ApiCachedAd? {
        if (cacheApiAdList.size > 0) {
            val ad = cacheApiAdList.removeAt(0)
            preloadApiReadAd( )
            return ad
        }

        preloadApiReadAd( )

        return null
    }

    fun hasViewAd(): Boolean {
        return cacheApiEndList.size != 0
    }

    /**
     * The preload it starts is asynchronous, so the first call on an empty list returns false; a
     * later call may see the new ads.
     */
    fun hasApiFeed(): Boolean {

        if( cacheApiAdList.size == 0 ){
            preloadApiReadAd();
        }

        return cacheApiAdList.size != 0
    }

    /**
     * Same pattern as hasApiFeed, for the position "9" list.
     */
    fun hasApiFeedEnd(): Boolean {

        if( cacheApiEndList.size == 0 ){
            preloadApiReadEndAd();
        }

        return cacheApiEndList.size != 0
    }

    /**
     * Same as popApiAd, for cacheApiEndList, refilled through preloadApiReadEndAd.
     */
    @Synchronized
    fun popApiEndAd(): ApiCachedAd? {
        if (cacheApiEndList.size > 0) {
            val ad = cacheApiEndList.removeAt(0)

            preloadApiReadEndAd(  )
            return ad
        }
        preloadApiReadEndAd(  )
        return null
    }

    /**
     * adView is typed Any, so any view object from an SDK can be stored with its Bitmap.
     */
    class ViewCachedAd(var adView: Any, var bitmap: Bitmap) {

    }

    /**
     * Pairs the server's AdBean with its downloaded image, so the ad can be drawn and reported
     * without another request.
     */
    class ApiCachedAd(var ad: AdBean, var bitmap: Bitmap) {

    }

   fun preLoadReadAdView(Merchant: String, type : Int, adPostion: String, context: Activity, method: (code: Int) -> Int) {
    }

    /**
     * A cached ad view for the reading page (position adPostion), taken from the views that
     * saveViewAd keeps, oldest first; null when none is cached.
     */
    @Synchronized
    fun getCachedView(adPostion: String): CachedAd? {
        if (cacheViewList.size > 0) {
            val cached = cacheViewList.removeAt(0)
            return CachedAd(cached.adView, cached.bitmap)
        }
        return null
    }

    /** The cached view for a book-page ad (an AdBean among the read page's books): the same cache. */
    @Synchronized
    fun getCachedView(ad: AdBean): CachedAd? {
        if (cacheViewList.size > 0) {
            val cached = cacheViewList.removeAt(0)
            return CachedAd(cached.adView, cached.bitmap)
        }
        return null
    }

    /**
     * The book-page ad view: a cached API ad's image, which reports its exposure and opens the ad
     * on a tap; null when no API ad is cached.
     */
    fun getBookPageView(context: Activity, ad: AdBean, width: Any?, height: Any?): View? {
        // popApiAd also starts a refill, so each page built here sends new preload requests when
        // the gate allows.
        val cached = popApiAd() ?: return null
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setImageBitmap(cached.bitmap)
        image.setOnClickListener {
            apiBack(cached.ad, 1)
        }
        // Exposure is reported as soon as the view is built, whether or not it is ever attached. A
        // tap reports a click through apiBack, which also opens jump_url.
        apiBack(cached.ad, 0)
        return image
    }

    /**
     * The reading page's banner (position "2"): a container that the position's current merchant
     * fills; it stays hidden when no banner comes.
     */
    fun getReadPageView(context: Activity): View? {
        val container = FrameLayout(context)
        loadBannerInto(container, "2")
        return container
    }

    /** Asks the position's merchant for a new banner in the view that getReadPageView gave. */
    fun refreshBanner(adPostion: String, view: View) {
        if (view is ViewGroup) {
            loadBannerInto(view, adPostion)
        }
    }

    /**
     * The ad container of the daily rest dialog (position "18"), filled like the reading banner.
     */
    fun getADContainer(context: Activity): ViewGroup? {
        val container = FrameLayout(context)
        loadBannerInto(container, "18")
        return container
    }

    /**
     * The container stays visible until the wrapper reports back; it is then shown on a loaded
     * banner and set to GONE otherwise.
     */
    private fun loadBannerInto(container: ViewGroup, adPostion: String) {
        val callback: (Boolean) -> Unit = { loaded ->
            container.visibility = if (loaded) View.VISIBLE else View.GONE
        }
        // The merchant is looked up per position on every call, so a refresh can switch wrappers
        // when the config changes.
        val merchant = FunUtils.getCurAdMerchant(adPostion)
        if (merchant == AdMerchant.CSJ) {
            AdManagerCSJ.loadBanner(container, adPostion, callback = callback)
        } else if (merchant == AdMerchant.GDT) {
            AdManagerGDT.loadBanner(container, adPostion, callback = callback)
        } else {
            // Any other merchant, or none, hides the container at once.
            callback(false)
        }
    }

    /** The chapter-end share button shows when the server gave a share link. */
    fun showShare(): Boolean {
        return !TextUtils.isEmpty(me.goldze.mvvmhabit.utils.SPUtils.getInstance().getString("share_url"))
    }

    /**
     * Not synchronized, unlike the getCachedView methods that remove entries.
     */
    fun saveViewAd(view: View, bitmap: Bitmap) {
        cacheViewList.add(AdManager.ViewCachedAd(view, bitmap))
    }


    /**
     * Shows an interstitial only when the position has config, the first-login check passes, and
     * read_time is positive and reached. Otherwise it returns without any callback.
     */
    fun showChaPing(adPostion: String, context: Activity, Merchant: String ) {

        var adInfoRespByPosId = FunUtils.getAdInfoRespByPosId(adPostion );


        val FIRST_LOGIN_TIME = SPUtils.getInstance().getString("FIRST_LOGIN_TIME");

        var pass_time = SPUtils.getInstance().getLong("free_time_read", 0L);

        var isCanShow = false;
        if( adInfoRespByPosId != null ){
            // Example: with read_time 600, a stored free_time_read of 450 gives false and 600
            // gives true. A read_time of 0 never shows.
            if (DateUtils.isCanShow(FIRST_LOGIN_TIME, adInfoRespByPosId.register_time)) {
                if ( adInfoRespByPosId.read_time > 0 ){
                    isCanShow = pass_time >= adInfoRespByPosId.read_time
                }
            }
        }

        if (!TextUtils.isEmpty(Merchant) && isCanShow) {

            if (Merchant == AdMerchant.GDT) {
                AdManagerGDT.showChaPing(adPostion, context)
            } else if (Merchant == AdMerchant.CSJ) {
                AdManagerCSJ.showChaPing(adPostion, context)
            } else if (Merchant == AdMerchant.TTSSP) {
            } else if (Merchant == AdMerchant.TD) {
            } else if (Merchant == AdMerchant.JHCSJ) {
                AdManagerJHCSJ.showChaPing(adPostion, context)
            } else if (Merchant == AdMerchant.JM) {
            } else if (Merchant == AdMerchant.KJ) {
                AdManagerKJ.showChaPing(adPostion, context)
            }
        }
    }

    /**
     * Re-entry guard for showVideo, set when a video is started and cleared by a delayed task.
     */
    var isShowStatus = false;
    /**
     * Video entry point: method gets 0 for VIP users and AdMerchant.NO_AD when gating fails; on
     * success the call goes to the merchant's wrapper. For position "19", method1 receives each
     * AdData the wrapper produces.
     */
    fun showVideo(dg: LodingDg?, Merchant: String, type : Int, adPostion: String, context: Activity, method: (code: Int) -> Int,
                  method1: (code: AdData) -> Int = { 0 } ) {

        // VIP users skip the ad: the dialog is closed and method(0) is called as if the ad had
        // finished.
        if( UserManager.userInfo.is_vip() == 1) {
            dg?.disDg();
            method(0);
            return;
        }
        // During the guard window the call returns without closing dg or calling method, so the
        // caller gets no result for it.
        if( isShowStatus == true ){
            return;
        }



        var adInfoRespByPosId = FunUtils.getAdInfoRespByPosId(adPostion );
        val FIRST_LOGIN_TIME = SPUtils.getInstance().getString("FIRST_LOGIN_TIME");
        var pass_time = SPUtils.getInstance().getLong("free_time_read", 0L);

        var isCanShow = false;
        if( adInfoRespByPosId != null ){
            if (DateUtils.isCanShow(FIRST_LOGIN_TIME, adInfoRespByPosId.register_time)) {
                if ( adInfoRespByPosId.read_time > 0 ){
                    isCanShow = pass_time >= adInfoRespByPosId.read_time
                }
            }
        }

        if (!TextUtils.isEmpty(Merchant) && isCanShow) {

            isShowStatus = true;

            // Handler() with no argument posts to the calling thread's Looper, so showVideo must
            // run on a thread that has one, normally the main thread.
            Handler().postDelayed(Runnable {
                isShowStatus = false;
            }, 2000)


            if( adPostion == "19" ) {

                // The get count goes up once per attempt, before the wrapper call; the exposure
                // count goes up only when a wrapper returns an ad through the second callback.
                FunUtils.set_ads_get_count( FunUtils.get_ads_get_count() + 1 );

                if (Merchant == AdMerchant.GDT) {
                    AdManagerGDT.showDaoMeiVideo(type, adPostion, XsApp.curContext, method, { ad ->
                        method1(ad);
                        FunUtils.set_ads_expose_count( FunUtils.get_ads_expose_count() + 1);

                        0
                    })
                } else if (Merchant == AdMerchant.CSJ) {
                    AdManagerCSJ.showDaoMeiVideo(type, adPostion, XsApp.curContext, method, { ad ->
                        method1(ad);
                        FunUtils.set_ads_expose_count( FunUtils.get_ads_expose_count() + 1);
                        0
                    })
                } else if (Merchant == AdMerchant.TTSSP) {
                    AdManagerTTSSP.showVideo(dg, type, adPostion, context, method)
                } else if (Merchant == AdMerchant.TD) {
                    AdManagerTD.showDaoMeiVideo(type, adPostion, XsApp.curContext, method, { ad ->
                        method1(ad);
                        FunUtils.set_ads_expose_count( FunUtils.get_ads_expose_count() + 1);
                        0
                    })
                } else if (Merchant == AdMerchant.JHCSJ) {
                    AdManagerJHCSJ.showDaoMeiVideo(type, adPostion, XsApp.curContext, method, { ad ->
                        method1(ad);
                        FunUtils.set_ads_expose_count( FunUtils.get_ads_expose_count() + 1);
                        0
                    })
                } else if (Merchant == AdMerchant.JM) {
                    AdManagerJM.showDaoMeiVideo(type, adPostion, XsApp.curContext, method, { ad ->
                        method1(ad);
                        FunUtils.set_ads_expose_count( FunUtils.get_ads_expose_count() + 1);
                        0
                    })
                } else if (Merchant == AdMerchant.KJ) {
                    AdManagerKJ.showDaoMeiVideo(type, adPostion, XsApp.curContext, method, { ad ->
                        method1(ad);
                        FunUtils.set_ads_expose_count( FunUtils.get_ads_expose_count() + 1);
                        0
                    })
                } else if (Merchant == AdMerchant.API) {
                    AdManagerJM.showDaoMeiVideo(type, adPostion, XsApp.curContext, method, { ad ->
                        method1(ad);
                        FunUtils.set_ads_expose_count( FunUtils.get_ads_expose_count() + 1);
                        0
                    })
                }
            }else {
                // For GDT, CSJ and TTSSP the caller's context is passed; for the later merchants,
                // XsApp.getHomeContext() is passed instead.
                if (Merchant == AdMerchant.GDT) {
                    AdManagerGDT.showVideo(dg, type, adPostion, context, method)
                } else if (Merchant == AdMerchant.CSJ) {
                    AdManagerCSJ.showVideo(dg, type, adPostion, context, method)
                } else if (Merchant == AdMerchant.TTSSP) {
                    AdManagerTTSSP.showVideo(dg, type, adPostion, context, method)
                } else if (Merchant == AdMerchant.TD) {
                    AdManagerTD.showVideo(dg, type, adPostion, XsApp.getHomeContext(), method)
                } else if (Merchant == AdMerchant.JHCSJ) {
                    AdManagerJHCSJ.showVideo(dg, type, adPostion, XsApp.getHomeContext(), method)
                } else if (Merchant == AdMerchant.JM) {
                    AdManagerJM.showVideo(dg, type, adPostion, XsApp.getHomeContext(), method)
                } else if (Merchant == AdMerchant.KJ) {
                    AdManagerKJ.showVideo(dg, type, adPostion, XsApp.getHomeContext(), method)
                } else if (Merchant == AdMerchant.API) {
                    AdManagerJM.showVideo(dg, type, adPostion, XsApp.getHomeContext(), method)
                }
            }
        } else {

            // Gating failed or no merchant was given, so the loading dialog is closed before the
            // caller is told no ad is available.
            dg?.disDg();
            //广告展示失败，表示没有广告了
            method(AdMerchant.NO_AD)
        }
    }

    /**
     * is_click is 0 for exposure, 1 for click and 2 for fetch; count is the number of events in
     * this report.
     */
    fun apiBack(adBean: AdBean, is_click: Int = 0, count: Int = 1) {

        // tag_id parts: [0] merchant code, [2] ad type code
        var tag_array = adBean.tag_id.split("-");
        // tag_id must have at least three dash-separated parts, or this index throws. For example,
        // "4-x-9" gives merchant code "4" and type code "9", which maps to AD_CHAPTER_END.
        var type_code = tag_array[2];

        val event = when (type_code) {
            "1" -> Statistics.AD_SPLASH;
            "2" -> Statistics.AD_BANNER;
            "3" -> Statistics.AD_FEED;
            "4" -> Statistics.AD_ARTICLE_BOTTOM;
            "9" -> Statistics.AD_CHAPTER_END;

            "12" -> Statistics.AD_LAUNCH_PAGE;
            "15" -> Statistics.AD_READ_PASTE;

            "10","13","14" -> Statistics.AD_OTHER;
            else -> Statistics.AD_UNCLASSIFIED;
        }

        // The first tag_id part picks a merchant label for the statistics event; codes not listed,
        // such as "12", get the fallback label.
        var ad_merchant =
            when (tag_array[0]) {
                "1" -> "内部广告"
                "2" -> "优量汇"
                "3" -> "洛米"
                "4" -> "穿山甲"
                "5" -> "酒乐"
                "6" -> "外部广告"
                "7" -> "点锐"
                "8" -> "多米"
                "9" -> "聚合"

                "10" -> "飞马"
                "11" -> "思盟"
                "13" -> "淘豆"
                "14" -> "TT广告"
                "15" -> "csj聚合"
                else -> "未知"
            }

        // Any value other than 0, 1 or 2 gets the fallback label but is still sent unchanged to
        // adApiBack.
        var ad_type = when( is_click ){
            0 -> "曝光"
            1 -> "点击"
            2 -> "获取"
            else -> "未知"
        }

        // The label joins the merchant label, action label, count and tag_id with ==> separators,
        // so events can be split per merchant and action.
        XsApp.getInstance().onEventWithLabel(event, "${ad_merchant}==>${ad_type}" + "==>数量" + count + "==>" + adBean.tag_id)


        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an Activity.
        if (is_click == 1 && !TextUtils.isEmpty(adBean.jump_url)) {
            var intent = Intent("android.intent.action.VIEW")
            intent.setData(Uri.parse(adBean.jump_url))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            XsApp.getInstance().startActivity(intent)
        }

        // The backend report is sent for every is_click value, including clicks without a
        // jump_url.
        BookApi.getInstanceAd().adApiBack(is_click, adBean.tag_id, adBean.x_args, count)
            .subscribe(object : BaseObserver<BaseBean>(){
                override fun getClassType(): Class<BaseBean> {
                    return BaseBean::class.java
                }

                override fun onFinish(suc: Boolean, result: BaseBean?, throwable: Throwable?) {
                    super.onFinish(suc, result, throwable)
                }
            })

    }

    /**
     * With a merchant, the bean is looked up for that position and merchant; otherwise by position
     * alone. No bean means nothing is reported.
     */
    fun apiAdBack(adPosition: String, is_click: Int = 0, count: Int = 1, merchant: String = "") {

        if(!TextUtils.isEmpty(merchant)){
            var ad = FunUtils.getAdBean(adPosition, merchant );
            if (ad != null) apiBack(ad, is_click, count)
        }else {
            var ad = FunUtils.getAdBean(adPosition );
            if (ad != null) apiBack(ad, is_click, count)
        }
    }



    /**
     * The callback runs once per response, with the parsed AdBean or null when the request failed
     * or had no result.
     */
    fun getApiAd(pos_id: Int, sdk_id: Int, tag_id: String, callback: (AdBean?) -> Unit) {

        BookApi.getInstanceAd()
            .getApiAd(pos_id, sdk_id, tag_id).subscribe(object : BaseObserver<AdApiResp>(){
                override fun getClassType(): Class<AdApiResp> {
                    return AdApiResp::class.java
                }

                override fun onFinish(suc: Boolean, resp: AdApiResp?, throwable: Throwable?) {
                    super.onFinish(suc, resp, throwable)
                    // The callback runs before the error check, so callers must treat null as
                    // failure; the non-success code is only logged.
                    callback(resp?.result)
                    if(!FunUtils.isSuccess(resp?.code)){
                        MLog.e("==========>>> api广告异常-> message = " + resp?.message)
                    }
                }
            })
    }
}
