/*
 * Shows a loading dialog, then decides whether a splash ad for ad position "1" should appear and
 * which merchant's manager loads it, finishing the activity when no ad applies. configViews starts
 * fetchSplashAD, whose dialog subscriber passes success or error on to the subscriber from
 * configViews. That subscriber posts message 1 or 2 to the handler, which runs check or close.
 * check picks the merchant, clears it when free time is active or the ad rules deny the ad, and
 * calls one load method; each load method passes the adContainer view and closeAt to a manager,
 * and closeAt ends the activity.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdInfoResp
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509autils.DateUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerCSJ
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerGDT
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerJHCSJ
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerJM
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerKJ
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerTD
import rx.Subscriber

class launchBackAt : BaseActivity() {
    /**
     * Ad config for position "1" from the latest check; when it is null the display rules are
     * skipped and the ad stays allowed.
     */
    var data_open_ads: AdInfoResp.ads_user_data? = null
    private var merchant: String = ""

    /**
     * Message 1 runs check and message 2 runs close; any other what value does nothing.
     */
    private var handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when (msg!!.what) {
                1 -> check()
                2 -> close()
            }
        }
    }

    fun check() {
        MLog.e("viewModel.loadAdEvent.value == ", merchant)
        // The log above prints the previous merchant, which is empty on the first call.
        merchant = FunUtils.getCurAdMerchant("1")

        if (merchant != "") {

        } else {

        }

        //老用户 无广告或者频率过高
        var isCanshow = 1
        data_open_ads = FunUtils.getAdInfoRespByPosId("1")
        if (data_open_ads != null) {
            val free_time_read = SPUtils.getInstance().getLong("free_time_read", 0L)
            val FIRST_LOGIN_TIME = SPUtils.getInstance().getString("FIRST_LOGIN_TIME")

            // The ad may show when DateUtils.isCanShow passes, or when read_time is above zero and
            // the stored free_time_read has reached it; for example read_time 300 with
            // free_time_read 450 keeps isCanshow at 1, while read_time 0 turns the second test
            // off.
            if (DateUtils.isCanShow(FIRST_LOGIN_TIME, data_open_ads!!.register_time)
                    || (data_open_ads!!.read_time > 0
                    && free_time_read >= data_open_ads!!.read_time)) {

            } else {
                isCanshow = 0
            }
        }
        // Clearing merchant means no splash ad loads; the empty-merchant branch below then
        // closes the activity.
        if (XsApp.getInstance().isFreeTime() || isCanshow == 0) {
            merchant = ""
        }

        // A non-empty merchant that matches none of these constants loads nothing and leaves the
        // activity open.
        if (merchant == AdMerchant.GDT) {
            loadGdt()
            MLog.e("========>>> 加载广点通 开屏")
        } else if (merchant == AdMerchant.CSJ) {
            loadManis()
            MLog.e("========>>> 加载穿山甲 开屏")
        } else if (merchant == AdMerchant.TTSSP) {
            MLog.e("========>>> 加载TTSSP 开屏")
            // This merchant has no loader here, so it only finishes the activity.
            close()
        } else if (merchant == AdMerchant.API) {
            MLog.e("========>>> 加载Api 开屏")
            loadAPI()
        } else if (merchant == AdMerchant.TD) {
            MLog.e("========>>> 加载TD 开屏")
            loadTaoDou()
        } else if (merchant == AdMerchant.GROMORE) {
            MLog.e("========>>> 加载TD 穿山甲聚合")
            loadGROMORE()
        } else if (merchant == AdMerchant.JUMENG) {
            MLog.e("========>>> 加载JUMENG 开屏")
            loadJUMENG()
        } else if (merchant == AdMerchant.KAIJIA) {
            MLog.e("========>>> 加载KAIJIA 开屏")
            loadKAIJIA()
        } else if (merchant == "") {
            close()
        }
    }


    fun close() {
        finish()
    }

    private fun loadGROMORE() {
        // The code id is looked up for position "1" under this merchant, and closeAt is the
        // callback the manager may call to finish the activity.
        AdManagerJHCSJ.loadSplashAd(FunUtils.getAdMerchantCodeId("1", AdMerchant.GROMORE), this, findViewById(R.id.adContainer), ::closeAt)
    }

    private fun loadJUMENG() {
        // Some loads are wrapped in runOnUiThread so the manager is called on the UI thread.
        runOnUiThread {
            AdManagerJM.loadSplashAd(FunUtils.getAdMerchantCodeId("1", AdMerchant.JUMENG), this, findViewById(R.id.adContainer), ::closeAt)
        }
    }

    private fun loadKAIJIA() {
        AdManagerKJ.loadSplashAd(FunUtils.getAdMerchantCodeId("1", AdMerchant.KAIJIA), this, findViewById(R.id.adContainer), ::closeAt)
    }

    private fun loadGdt() {
        AdManagerGDT.loadSplashAd(FunUtils.getAdMerchantCodeId("1", AdMerchant.GDT), this, findViewById(R.id.adContainer), ::closeAt)
    }

    private fun loadManis() {
        runOnUiThread {
            AdManagerCSJ.loadSplashAd(FunUtils.getAdMerchantCodeId("1", AdMerchant.CSJ), this, findViewById(R.id.adContainer), ::closeAt)

        }

    }

    fun loadAPI() {
        runOnUiThread {
            // This id comes from AdManagerJM rather than FunUtils, and the ad loads through the
            // same manager as the JUMENG branch.
            val rid = AdManagerJM.getApiCodeId("1")
            MLog.e("loadApi id==", rid)
            AdManagerJM.loadSplashAd(rid, this, findViewById(R.id.adContainer), ::closeAt)
        }

    }

    private fun loadTaoDou() {
        runOnUiThread {
            AdManagerTD.loadSplashAd(FunUtils.getAdMerchantCodeId("1", AdMerchant.TD), this, findViewById(R.id.adContainer), ::closeAt)
        }
    }

    /**
     * Matches the callback type the managers take; the code is ignored and 0 is always returned.
     */
    fun closeAt(code: Int): Int {
        finish()
        return 0
    }

    override fun configViews() {
        // Only onNext and onError post messages, so the ad check starts only after the dialog
        // reports success.
        fetchSplashAD(object : Subscriber<Boolean>() {
            override fun onError(e: Throwable?) {
                handler.sendEmptyMessage(2)
            }

            override fun onNext(t: Boolean?) {
                handler.sendEmptyMessage(1)
            }

            override fun onCompleted() {}
        })
    }

    fun fetchSplashAD(sb: Subscriber<Boolean>) {
        var dg: LodingDg? = null
        // dg is declared before it is assigned so the callbacks can reach the dialog and dismiss
        // it.
        dg = LodingDg(this, object : Subscriber<Boolean>() {
            override fun onError(e: Throwable?) {
                MLog.e("开屏请求错误", "开屏请求错误")
                // On error the outer subscriber is told first and the dialog is dismissed
                // afterwards; on success the order is reversed.
                sb.onError(e)
                dg!!.disDg()
            }

            override fun onCompleted() {}
            override fun onNext(t: Boolean?) {
                dg!!.disDg()
                MLog.e("开屏请求成功", "开屏请求成功")
                sb.onNext(true)
            }
        }, false)
        dg.show()
    }

    override fun getPageName(): String {
        return "launchBackAt"
    }

    override fun getLayoutId(): Int {
        return R.layout.at_launch_back
    }

    override fun initDatas() {
    }

    companion object {
        /**
         * The invoke operator lets callers write launchBackAt(context, extras) to start this
         * activity.
         */
        operator fun invoke(activity: Context, pushExtras: String) {
            val intent = Intent(activity, launchBackAt::class.java)
            activity.startActivity(intent)

        }

        val PUSH_EXTRAS = "push_extras"
    }

}
