/*
 * Wraps the JM ad SDK to load splash, rewarded-video and full-screen video ads, choosing each ad
 * position's code ID by rotating through a configured list whose index is saved in SPUtils.
 * showVideo and showDaoMeiVideo both add one to a per-position request counter and take the next
 * code ID. showVideo then loads a video at once, while showDaoMeiVideo returns an AdData whose
 * mMethod loads it later. Each loader reports back through the caller's lambda with 0 on both
 * failure and close. showVideo stores a loading dialog in g_dg, and disDg dismisses and clears it.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.jumeng.JMRewardVideoLoader
import com.zalratec.vmnovel.jumeng.JMSDK
import com.zalratec.vmnovel.jumeng.JMSplashAdCallBack
import com.zalratec.vmnovel.jumeng.JMSplashAdView

object AdManagerJM {
    /**
     * Set by showVideo; disDg dismisses it and resets it to null.
     */
    var g_dg: LodingDg? = null


    /**
     * Calls loadAd(true). The lambda gets 0 on both failure and close, so the value alone does not
     * tell the caller which one happened.
     */
    private fun loadAdReward(codeId: String, context: Activity, method: (Int) -> Int, isShow: Boolean = true) {
        val rewardVideoLoader = JMRewardVideoLoader(context, codeId)
        rewardVideoLoader.setSplashAdCallBack(object : JMSplashAdCallBack {
            override fun onAdShow() {

            }

            override fun onAdClick() {

            }

            override fun onAdFail(code: Int, msg: String?) {
                method(0)
            }

            override fun onAdClose() {
                method(0)
            }
        })
        rewardVideoLoader.loadAd(true)
    }
    /**
     * Clearing the reference after dismissing makes a repeated call do nothing.
     */
    fun disDg() {
        if (g_dg != null) {
            g_dg!!.disDg()
            g_dg = null
        }
    }
    /**
     *
     * getApiCodeId 获取apiCodeID
     * @param  adPostion 广告位
     */
    fun getApiCodeId(adPostion: String): String {
        var codeId = ""
        var tmpList: List<String>? = FunUtils.getAdMerchantCodeIdList(adPostion, AdMerchant.API)
        // The index is saved under "Api_Index" plus the position, so the rotation carries over
        // between calls and app runs.
        var index = SPUtils.getInstance().getInt("Api_Index" + adPostion, 0)
        if (tmpList == null) return codeId
        if (tmpList.size > 0) {
            // 列表变短时从头轮换
            if (index >= tmpList.size) {
                index = 0
            }
            // Example with three IDs: a stored 2 returns tmpList[2] and saves 0. A stored 5 is
            // first reset to 0, then returns tmpList[0] and saves 1. A null or empty list returns
            // "" and leaves the saved index unchanged.
            if (index + 1 >= tmpList.size) {
                SPUtils.getInstance().put("Api_Index" + adPostion, 0)
            } else {
                SPUtils.getInstance().put("Api_Index" + adPostion, index + 1)
            }
            codeId = tmpList[index]
        }
        return codeId
    }
    // ---------------------------------------------------------------------------
    // 初始化
    // ---------------------------------------------------------------------------
    fun init() {
        val key = FunUtils.getAdMerchantCodeId("key", AdMerchant.API)
        val appId = FunUtils.getAdMerchantCodeId("app_id", AdMerchant.API)
        MLog.e("key == ", key)
        MLog.e("appid == ", appId)

        // key and appId are only logged here; the SDK is initialised with FunUtils.getAppID() and
        // an empty string.
        JMSDK.getInstance().initSdk(XsApp.getInstance(), FunUtils.getAppID(), "")
    }

    /**
     * Same flow as loadAdReward, except it calls loadAd(false).
     */
    fun loadFullAd(codeId: String, context: Activity, method: (Int) -> Int, isShow: Boolean = true) {
        val rewardVideoLoader = JMRewardVideoLoader(context, codeId)
        rewardVideoLoader.setSplashAdCallBack(object : JMSplashAdCallBack {
            override fun onAdShow() {

            }

            override fun onAdClick() {

            }

            override fun onAdFail(code: Int, msg: String?) {
                method(0)
            }

            override fun onAdClose() {
                method(0)
            }
        })
        rewardVideoLoader.loadAd(false)
    }
    fun loadSplashAd(
        mCodeId: String,
        context: Context,
        layout: RelativeLayout,
        method: (Int) -> Int
    ) {
        // The context is cast to Activity, so any other Context throws here.
        var adView = JMSplashAdView(context as Activity, mCodeId, layout)
        // 广告加载回调
        adView.setSplashAdCallBack(object : JMSplashAdCallBack {
            override fun onAdFail(code: Int, msg: String?) {
                method(0)
            }

            override fun onAdShow() {
                // The app is marked as done initialising only once the splash ad is actually
                // shown.
                XsApp.getInstance().initDone = true
            }

            override fun onAdClose() {
                method(0)
            }

            override fun onAdClick() {
            }
        })
        adView.loadAd()
        layout.addView(adView)
    }


    /**
     * 道么SDK
     */
    fun showDaoMeiVideo(
        type: Int,
        adPostion: String,
        context: Activity,
        method: (Int) -> Int,
        method1: (AdData) -> Int
    ) {
        val codeId = getApiCodeId(adPostion)
        // Counts requests per position under the key "position=" plus AdMerchant.API.
        SPUtils.getInstance().put("$adPostion=" + AdMerchant.API, SPUtils.getInstance().getInt("$adPostion=" + AdMerchant.API, 0) + 1)
        // Only type 1 is handled; any other type does nothing, and method1 is never called.
        when (type) {
            1 -> {
                //激励视频
                val moveAdData = AdData()
                moveAdData.adPosition = adPostion
                // Captures the code ID chosen now. Calling mMethod later loads that rewarded video
                // and returns 0.
                moveAdData.mMethod = {
                    loadAdReward(codeId, context, method)
                    0
                }
                method1(moveAdData)
            }
        }
    }

    /**
     * 显示视频广告
     */
    fun showVideo(
        g_dg: LodingDg?,
        type: Int,
        adPostion: String,
        context: Activity,
        method: (Int) -> Int
    ) {
        // The stored dialog is dismissed by disDg a few lines below, before any ad starts loading.
        this.g_dg = g_dg
        SPUtils.getInstance().put("$adPostion=" + AdMerchant.API, SPUtils.getInstance().getInt("$adPostion=" + AdMerchant.API, 0) + 1)
        val codeId = getApiCodeId(adPostion)
        MLog.e("showVideo", "type==" + type + ",adPostion=" + adPostion + ",codeId=" + codeId)
        disDg()
        //显示视频广告
        when (type) {
            1 -> {
                //激励视频
                loadAdReward(codeId, context, method)
            }

            else -> {
                // Any type other than 1 loads a full-screen video.
                loadFullAd(codeId, context, method)
            }
        }
    }
}
