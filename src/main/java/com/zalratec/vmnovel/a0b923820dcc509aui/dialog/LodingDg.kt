/*
 * Runs a blocking loading dialog that fetches ad settings and then SDK settings, and reports the
 * outcome to the Subscriber passed in. onCreate sizes the window and calls initView, which arms an
 * 8-second timeout and starts getAdInfo. Its success stores the ad map and config and chains into
 * apiSdkConfig, whose success stores the SDK config and emits onNext(true) only when
 * FunUtils.isCanShowAds() allows it. Failure paths and the timeout send onError instead. m_ls and
 * m_isAutoDis are shared with dismiss, which closes the dialog only when m_isAutoDis is true and
 * then drops m_ls.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdInfoResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SdkConfigResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.SimpleEasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import me.goldze.mvvmhabit.utils.SPUtils as HabitSPUtils
import rx.Observable
import rx.Subscriber

class LodingDg(
    context: Context,
     l: Subscriber<Boolean>,
      m_isAutoDis:Boolean? =false
) : Dialog(context) {
     var m_context: Context
     /**
      * A dismiss that closes the dialog clears this field, so the ?.let guards skip every later
      * notification.
      */
     var m_ls: Subscriber<Boolean>? =null
     /**
      * Must not be null when dismiss runs, because dismiss unwraps it with !!. When it is false,
      * the dialog can only be closed through disDg.
      */
     var m_isAutoDis :Boolean?= false

    init {
        this.m_ls = l
        this.m_context = context
        this.m_isAutoDis = m_isAutoDis
    }

    private fun apiSdkConfig(){
        BookApi.getInstance().apiSdkConfig().subscribe (object : SimpleEasySubscriber<SdkConfigResp>() {
            override fun getClassType(): Class<SdkConfigResp> {
                return SdkConfigResp::class.java
            }

            override fun onSuccess(sdkConfigResp: SdkConfigResp) {
                super.onSuccess(sdkConfigResp)
                MLog.e("onSuccess")
                // A response without a result returns here without notifying m_ls, so in that case
                // only the 8-second timeout reports.
                val result = sdkConfigResp.result ?:return

                MLog.e("onSuccess1")
                PrefsManager.setSdkConfig(result)

                MLog.e("onSuccess2")

                //广告获取完之后
                if (FunUtils.isCanShowAds()) {
                    FunUtils.setSdkConfigResultBeanConfig()
                    SPUtils.getInstance().put("isADSokWork", "ok")
                    // onNext comes before dismiss because a dismiss that closes the dialog sets
                    // m_ls to null.
                    m_ls?.let {
                        it.onNext(true)
                        dismiss()
                    }
                }else{
                    m_ls?.let {
                        it.onError(Throwable())
                        dismiss()
                    }
                }
            }

            override fun onFail(errorMsg: String) {
                super.onFail(errorMsg)
                MLog.e("apiSdkConfig onFail!", errorMsg)
                m_ls?.let {
                    it.onError(Throwable())
                    dismiss()
                }
            }

            override fun onJsonData(jsonData: String) {
                super.onJsonData(jsonData)
                MLog.e("apiSdkConfig onJsonData!", jsonData)
            }
        })
    }

    /**
     * ADS_STATIC_BTN == 1 (the default) selects the static endpoint, passing the app id, the version
     * code and the channel name. Any other value uses the regular adInfo call.
     */
    private fun getAdInfo() {
        // Assigned in both branches before the subscribe below.
        val backObservable: Observable<AdInfoResp>?
        if (HabitSPUtils.getInstance().getInt("ADS_STATIC_BTN", 1) == 1) {

            val ad: Int = AppUtils.getAppVersionCode()
            val channelStr = XsApp.getInstance().channelName
            backObservable = BookApi.getInstanceStatic().getAdInfo(FunUtils.getAppID(), ad.toString(), channelStr)
        } else {
            backObservable = BookApi.getInstance().adInfo
        }

        backObservable!!.subscribe(object : SimpleEasySubscriber<AdInfoResp>() {
            override fun getClassType(): Class<AdInfoResp> {
                return AdInfoResp::class.java
            }

            override fun onSuccess(resp: AdInfoResp) {
                super.onSuccess(resp)
                XsApp.getInstance().adInfoMap = resp.result
                PrefsManager.setAdConfig(resp)

                // SDK config is requested only after ad info succeeds, so an ad-info failure ends
                // the chain with a single onError.
                apiSdkConfig();

                // The relaunch dialog appears only when a version was stored before and it
                // differs. On first run the stored value is empty, so the version is only saved.
                val oldVersion = SPUtils.getInstance().getString("adsVersion", "")
                if (!TextUtils.equals(oldVersion, resp.version)) {
                    SPUtils.getInstance().put("adsVersion", resp.version)
                    if (oldVersion.isNotEmpty()) DialogUtils.showReLifeDialog(XsApp.curContext)
                }
                MLog.e("==========>>>> 广告接口 " + GsonUtils.toJson(resp))
            }

            override fun onFail(errorMsg: String) {
                super.onFail(errorMsg)
                MLog.e("==========>>>> 广告接口onFail " + errorMsg)
                m_ls?.let {
                    it.onError(Throwable())
                    dismiss()
                }
            }

            override fun onFinish(success: Boolean, resp: AdInfoResp?, why: Throwable?) {
                super.onFinish(success, resp, why)
            }

            override fun onJsonData(jsonData: String) {
                super.onJsonData(jsonData)
                MLog.e("==========>>>> 广告配置 " + jsonData)
            }
        })
    }

    /**
     * Sets the flag first so the overridden dismiss goes through. This is how a dialog built with
     * m_isAutoDis false gets closed.
     */
    public fun disDg(){
        m_isAutoDis = true
        dismiss()
    }

    override fun dismiss() {
        // When m_isAutoDis is false, dismiss calls from the callbacks and from the timeout leave
        // the dialog open and m_ls set, so later callbacks still reach it.
        if(m_isAutoDis!!) {
            super.dismiss()
            m_ls = null
        }
    }

    fun initView(){
        //不管如何，8秒后直接关dg
        findViewById<ProgressBar>(R.id.pro_bar).postDelayed(object :Runnable{
            override fun run() {
                // Order matters here. If this dismiss closes the dialog, m_ls is now null and the
                // onError below does nothing. With auto-dismiss off, the subscriber gets onError
                // after 8000 ms whatever it received before.
                this@LodingDg.dismiss()
                m_ls?.let {
                    it.onError(Throwable())
                }
            }

        },8000);

        getAdInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        window!!.setGravity(Gravity.CENTER)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_loading)
        val window = window
        val lp = window!!.attributes
        lp.dimAmount = 0.4f
        window.attributes = lp
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // When the dialog's context is the currently visible activity, the progress bar is hidden
        // and the window wraps its content. Otherwise the window fills the screen and covers the
        // activity behind it.
        if(m_context == XsApp.visibleActivity){
            MLog.e("开屏加载的ld")
            findViewById<ProgressBar>(R.id.pro_bar).visibility =View.GONE;
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)

        }else{
            //非加载页才提示
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)

        }
        initView()

    }

    /**
     * Left empty so the back key cannot close the dialog. With setCanceledOnTouchOutside(false),
     * only code can dismiss it.
     */
    override fun onBackPressed() {
        //屏蔽返回键
    }
}
