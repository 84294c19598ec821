/*
 * The view model drives the launch screen. initData builds a key from the app ID, version code and
 * channel, then asks a service for a forced-upgrade record. It shows an upgrade dialog when a
 * record arrives, and on error it starts push setup. fetchSplashAD shows a loading dialog whose
 * subscriber, on success, runs initAdInfo. That picks the ad for position "1", counts its showing
 * per merchant in SharedPreferences, and tells the view what to do through noAdEvent or
 * loadAdEvent. initData must run before onFailed, because onFailed uses the stored mMethod with
 * !!.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch

import android.app.Application
import android.databinding.ObservableInt
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdInfoResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MustUpBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeBean
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BaseRepository
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.push.HuaweiPushRevicer
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.push.PushUtils
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.upgrade.UpMustDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent

import rx.Subscriber

class LaunchVM(application: Application) : BaseViewModel<BaseRepository>(application) {
    /**
     * Visibility of the skip text, bound by the view; it is set to GONE in initData and in
     * initAdInfo.
     */
    var tvSkipVisibility = ObservableInt()
    var vmSkipVisibility = ObservableInt()
    /**
     * Merchant chosen for the open-screen slot; it is cleared to "" when the splash fetch fails.
     */
    var merchant: String = ""

    var adBean: AdBean? = null
    var data_open_ads: AdInfoResp.ads_user_data? = null

    /**
     * 接口请求状态
     */
    fun apiBack(sta: Int = 0) {
        // Does nothing while no ad has been picked for the open-screen slot.
        adBean?.let { AdManager.apiBack(it, sta) }
    }

    /**
     * One-shot events the view observes: no ad to show, preload, and load with the merchant name.
     */
    internal var noAdEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    internal var preloadAdEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    internal var loadAdEvent: SingleLiveEvent<String> = SingleLiveEvent<String>()

    private fun initAdInfo() {
        // Copies the cached ad config into the app-wide map when one exists; otherwise the map
        // keeps its previous value.
        PrefsManager.getAdConfig()?.let {
            XsApp.getInstance().adInfoMap = it.result
        }
        adBean = FunUtils.getAdBean("1")
        // No ad for position "1" means the skip text is hidden and the view is told to go on
        // without an ad.
        if (adBean == null) {
            tvSkipVisibility.set(View.GONE)
            noAdEvent.value = true
        } else {
            AdManager.init(XsApp.getInstance())
            MLog.e(":adBean == ", adBean!!.sdk_id)
            merchant = FunUtils.getCurAdMerchant("1")
            MLog.e(":merchant == ", merchant)

            // 统计该广告商在开屏位的展示次数
            val key = "1" + "=" + merchant
            // Per-merchant counter: for merchant "X" the key is "1=X", so the first launch stores
            // 1 and the next stores 2.
            SPUtils.getInstance().put(key, SPUtils.getInstance().getInt(key,0)+1)
            data_open_ads = FunUtils.getAdInfoRespByPosId("1")
            // Only SKIP_VIEW_MERCHANT leaves the skip text as it is; every other merchant hides
            // it.
            if (this@LaunchVM.merchant != AdMerchant.SKIP_VIEW_MERCHANT) {
                tvSkipVisibility.set(View.GONE)
            }
            vmSkipVisibility.set(View.GONE)
            // The merchant name lets the observer choose which ad SDK to load.
            loadAdEvent.value = merchant

        }
    }

    /**
     * 显示加载框，请求成功后初始化开屏广告
     */
    fun fetchSplashAD(sb: Subscriber<Boolean>) {
        // Declared before the subscriber because the subscriber closes over it, and it is assigned
        // before the dialog is shown.
        var dg: LodingDg? = null
        val subscriber = object : Subscriber<Boolean>() {
            override fun onNext(aBoolean: Boolean?) {
                dg!!.disDg()
                MLog.e("开屏请求成功", "开屏请求成功")
                initAdInfo()
                sb.onNext(true)
            }

            override fun onCompleted() {}
            // Clears the merchant, passes the error on to the caller's subscriber, then closes the
            // dialog.
            override fun onError(e: Throwable?) {
                MLog.e("开屏请求错误", "开屏请求错误")
                merchant = ""
                sb.onError(e)
                dg!!.disDg()
            }
        }
        dg = LodingDg(XsApp.LaunchContext, subscriber, false)
        dg.show()
    }

    override fun onCreate() {
        super.onCreate()
        XsApp.getInstance().onEvent("启动页")

    }

    var skipFlag: Boolean = false

    /**
     * Only raises skipFlag; whoever reads the flag decides when to skip.
     */
    var skipCommand: BindingCommand<Any> = BindingCommand(BindingAction {
        skipFlag = true
    })
    var httpsList: ArrayList<String> = arrayListOf()
    var httpIndex = 0

    /**
     * 获取强制升级信息，有则弹出升级框；失败时初始化推送
     */
    fun initData(pushExtras: String?, method: () -> Int) {

        tvSkipVisibility.set(View.GONE)
        vmSkipVisibility.set(View.GONE)

        // Kept so onFailed can hand it to PushUtils later.
        this@LaunchVM.mMethod = method
        httpsList.add("https://mirror1.example/1.txt")
        httpsList.add("https://mirror2.example/xx.txt")
        httpsList.add("https://mirror1.example/xx.txt")
        // Reset to false on every launch.
        SPUtils.getInstance().put("cacheTask", false)

        val strAppID = FunUtils.getAppID()
        val versionCode = AppUtils.getAppVersionCode()
        val channel = XsApp.getInstance().channelName
        // For example, app ID "abc", version 12 and channel "gp" give "abc_12_gp".
        var qg_key = strAppID + "_" + versionCode + "_" + channel
        MLog.e("getQGInfo", qg_key)
        BookApi.getInstanceQG().getQGInfo(qg_key).subscribe(object : Subscriber<MustUpBean>() {
            override fun onCompleted() {
            }


            override fun onError(e: Throwable?) {
                if (e!!.message != null) {
                    MLog.e("onError == ", e!!.message)
                    // On HUAWEI devices, push setup runs only when no token is stored; on other
                    // devices it always runs here.
                    if (DeviceUtils.getManufacturer() == "HUAWEI") {
                        if (TextUtils.isEmpty(PrefsManager.getHuaWeiToken())) {
                            HuaweiPushRevicer.sysInit(false, method, this@LaunchVM::onFailed)
                        }
                    } else {
                        HuaweiPushRevicer.sysInit(false, method, this@LaunchVM::onFailed)
                    }
                    if (pushExtras != null) {
                        // When resuming from background, this returns before the network check, so
                        // no no-ad event or toast is raised.
                        if (pushExtras == "backToForeground") {
                            return
                        }
                    }
                    if (!NetworkUtils.isConnected()) {
                        noAdEvent.value = true
                        ToastUtils.showShort("请检查网络连接")
                    }
                }
                MLog.e("onError == ", e!!.message)
            }

            override fun onNext(t: MustUpBean?) {
                MLog.e("MustUpBean", t!!.url)

                // Only the URL comes from the response; the other upgrade fields are fixed values.
                UpMustDg(
                    XsApp.LaunchContext,
                    UpgradeBean("", 1, "", t!!.url, 1, 1, "")
                ).show()

            }
        })
        // Toasts are centred from here on; this runs right after the request is subscribed, not
        // after it answers.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)

    }


    /**
     * Always returns 0, after passing the method stored by initData to PushUtils.startFailed.
     */
    fun onFailed(): Int {
        PushUtils.startFailed(mMethod!!)
        return 0
    }

    var mMethod: (() -> Int)? = null
}
