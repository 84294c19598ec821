/*
 * Sets up the home screen's background work when HomeAt calls init: a network warning, push
 * handling, a shelf dialog, a cheating check, an upgrade check after one second, data setup and an
 * interstitial ad. An app status listener times how long the app stays in each state; the listener
 * and the ShareEvent subscription can both open launchBackAt. backTime is shared between the
 * listener callbacks. onDestroy unregisters the listener kept in appStatusListener.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main

import android.app.Activity
import android.app.Application
import android.text.TextUtils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ShareEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BaseRepository
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch.LaunchAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch.launchBackAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.push.PushUtils
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.upgrade.UpgradeDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509autils.AntiCheatingUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseViewModel

import rx.Subscriber

class HomeVM(application: Application) : BaseViewModel<BaseRepository>(application) {
    /**
     * Time of the last move to the background. -1 means none is pending, and it then makes any
     * later foreground check pass its threshold.
     */
    var backTime: Long = -1

    /**
     * Call once per HomeAt. Every step here starts its own work, and only the upgrade check waits
     * on a timer.
     */
    fun init(activity: HomeAt) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("没有网络，请检查网络连接状态")
        }
        initBackListener(activity)
        handlePush(activity)
        DialogUtils.showShuJiaCommendDialog(activity)
        AntiCheatingUtils.checkCheating()
        subscribeEvent()
        // The upgrade check is posted on the decor view so it runs one second after init, once the
        // screen is laid out.
        activity.window.decorView.postDelayed(object : Runnable {
            override fun run() {
                UpgradeDg.Upgrade.check(activity, false)
            }
        }, 1000)
        initData(activity)
        showChaPing()
    }

    private fun handlePush(activity: HomeAt) {
        // Push handling runs only when the launch intent carries a non-empty PUSH_EXTRAS string.
        if (!TextUtils.isEmpty(activity.intent.getStringExtra(LaunchAt.PUSH_EXTRAS))) {
            PushUtils.handlePush(activity, activity.intent.getStringExtra(LaunchAt.PUSH_EXTRAS), PushUtils.book_id, PushUtils.push_jump_url, PushUtils.push_title)
        }
    }

    private fun initBackListener(activity: HomeAt) {
        // Kept in appStatusListener; onDestroy passes the same object to release it.
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            // Reset on each foreground. onBackground uses it to measure how long the app was in
            // the foreground.
            var frontTime = System.currentTimeMillis()
            override fun onBackground(top: Activity) {
                XsApp.getInstance().adsEnabled = false
                backTime = System.currentTimeMillis()
                // Integer division drops partial seconds, so 2999 ms is reported as 2.
                val time = ((System.currentTimeMillis() - frontTime) / 1000).toInt()
                LogUpUtils.onLineTime(time)

                if (UserManager.isLogin()) {
                    FunUtils.syncShuJia(null)
                }
            }

            override fun onForeground(top: Activity) {
                XsApp.getInstance().adsEnabled = true

                frontTime = System.currentTimeMillis()
                val appContext = XsApp.getInstance()
                // With the default of 60, a return after 90 s compares 90000 > 60000 and goes on
                // to check for an ad. A return after 30 s does nothing.
                var show_ad_time = appContext.sysInitBean?.sys_conf?.show_ad_time ?: 60
                if ((System.currentTimeMillis() - backTime) > show_ad_time * 1000) {
                    // Cleared so the elapsed time is taken only from the next onBackground.
                    backTime = -1
                    var adBean: AdBean? = null
                    adBean = FunUtils.getAdBean("1")
                    MLog.e("onForeground")
                    if (null != adBean) {
                        launchBackAt.invoke(activity, "backToForeground")
                    }
                }
            }
        }.also { appStatusListener = it })
    }

    /**
     * Holds the registered listener so onDestroy can unregister the same instance.
     */
    private var appStatusListener: Utils.OnAppStatusChangedListener? = null

    fun initData(activity: HomeAt) {

        // If the last saved activity was ReadAt, the exit dialog is shown for the cached last
        // book.
        if (SPUtils.getInstance().getString("lastAct") == "ReadAt"){
            DialogUtils.showExitDialog(XsApp.getHomeContext(),PrefsManager.getCacheLastBook()!!)
        }

        // With no braces, this if only guards the postDelayed call. The delayed pass-code and
        // recommended-book steps run only when openBook returns false.
        if (!FunUtils.openBook(activity))

            activity.window.decorView.postDelayed(object : Runnable {
                override fun run() {

                    FunUtils.userInitTdChannel()

                    //打开密码
                    if (!FunUtils.openPassCode(activity)) {

                        //显示推荐书籍
                        val initBean = PrefsManager.getSysInitBean()
                        if (null != initBean) {
                            FunUtils.showTGBook(activity, initBean.tg_book!!)
                        }
                    }
                }
            }, 1000) //延迟1000毫秒


        // These uploads run every time initData is called, whatever openBook returned.
        LogUpUtils.upLoadDeviceInfo()
        LogUpUtils.getAppListInfo()
    }

    override fun onCreate() {
        super.onCreate()
        XsApp.getInstance().onEvent("首页")
    }

    override fun onDestroy() {
        super.onDestroy()
        appStatusListener?.let { AppUtils.unregisterAppStatusChangedListener(it) }
    }

    fun showChaPing() {
        // Declared nullable before assignment so the subscriber's callbacks can refer to the
        // dialog they belong to.
        var dg: LodingDg? = null
        val c = XsApp.curContext
        dg = LodingDg(c, object : Subscriber<Boolean>() {
            override fun onError(e: Throwable?) {
                dg?.disDg()
            }

            // The dialog is dismissed on both branches. An ad is shown only when ad position "22"
            // exists.
            override fun onNext(t: Boolean?) {
                if (FunUtils.isAdPosExist("22")) {
                    val ad = FunUtils.getCurAdMerchant("22")
                    AdManager.showChaPing("22", XsApp.curContext, ad)
                    dg?.disDg()
                } else {
                    dg?.disDg()
                }
            }

            // Left empty because onNext and onError already dismiss the dialog.
            override fun onCompleted() {
            }
        })
        dg.show()
    }

    fun subscribeEvent() {
        // A ShareEvent opens launchBackAt only when getAdBean("3") returns an ad.
        val shareSubscription = Consumer<ShareEvent> {
            val adBean = FunUtils.getAdBean("3")
            if (adBean != null) {
                MLog.e("ShareEvent")
                launchBackAt.invoke(XsApp.curContext, "backToForeground")
            }
        }
        // Observed on the main thread because the handler starts an activity, and passed to
        // addSubscribe to be tracked with the ViewModel.
        addSubscribe(
                RxBus.getDefault().toObservable(ShareEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(shareSubscription)
        )
    }
}
