/*
 * Runs the app's launch screen: it gates start-up behind a privacy dialog on first launch, then
 * initialises the network interceptor and the view model, which calls back into openSplash.
 * openSplash marks init as done, starts resource downloads, prefetches book-city data and requests
 * runtime permissions. Runtime permission progress is shared through the
 * "REQUESTRUNTIMEPERMISSIONS" preference. check(), when called, polls every second until init is
 * done and that preference is set, then loads a splash ad chosen by viewModel.merchant or runs a
 * 1.5-second skip countdown. The flow ends in jump2Main, jumpTxtReadAt or closeAt, which start the
 * next screen and finish this activity.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch

import android.Manifest
import android.annotation.TargetApi
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCityResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode.TxtMainActivity
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.userPrefs.UserPrefsAt
import com.zalratec.vmnovel.a0b923820dcc509autils.BDSpeakUtil
import com.zalratec.vmnovel.a0b923820dcc509autils.DateUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerCSJ
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerGDT
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerJHCSJ
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerJM
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerKJ
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerTD
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.LaunchBindingBase
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.Timer
import kotlin.concurrent.timer
import me.goldze.mvvmhabit.base.BaseAt
import me.goldze.mvvmhabit.utils.SPUtils as MvvmSPUtils

class LaunchAt : BaseAt<LaunchBindingBase, LaunchVM>() {

    companion object {
        /**
         * Intent extra key. The invoke operator lets callers write LaunchAt(context, extras) to
         * start this screen; for example LaunchAt(ctx, "backToForeground") reaches jump2Main later
         * without opening another screen.
         */
        val PUSH_EXTRAS = "push_extras"
        operator fun invoke(activity: Context, pushExtras: String) {
            val intent = Intent(activity, LaunchAt::class.java)
            intent.putExtra(PUSH_EXTRAS, pushExtras)
            activity.startActivity(intent)
        }
    }

    /**
     * When true, the pending countDown callback returns at once, so the countdown stops without
     * navigating anywhere.
     */
    internal var clickAd = false
    /**
     * Mirrors the "REQUESTRUNTIMEPERMISSIONS" preference; the timer in check rereads the
     * preference on each tick, so the stored value is what actually gates ad loading.
     */
    var isRequestRuntimePermissions: Boolean = false
    /**
     * Set only in openSplash, after the privacy dialog has been passed; the timer in check waits
     * for it together with the permission flag.
     */
    var isInitOver: Boolean = false
    lateinit var timer: Timer
    private var handler: LaunchHandler = LaunchHandler(this)
    /**
     * Read in initParam. When it equals "backToForeground", jump2Main and jumpTxtReadAt only
     * finish this activity and start no other screen.
     */
    private var pushExtras: String? = null
    /**
     * Set in openSplash from app_interface_type "0"; when true, the end of countDown opens
     * TxtMainActivity instead of the home flow.
     */
    var isBaseReadMode = false
    var limitGDTCount = 1
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.at_launch

    // data binding variable id of the view model
    override fun initVariableId() = BR.viewModel

    override fun initViewObservable() {

    }


    @TargetApi(23)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Any result, granted or denied, sets the stored flag, so the start-up timer goes on
        // whatever the user chose.
        MLog.e("onRequestPermissionsResult == ", requestCode)

        callRequestRuntimePermissions()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun checkSelfPermission(permission: String): Int {

        return super.checkSelfPermission(permission)
    }

    @TargetApi(23)
    /**
     * 判断是否添加权限
     * @param permissionsList
     * @param permission
     * @return
     */
    private fun addPermission(permissionsList: ArrayList<String>, permission: String): Boolean {
        // Returns true both when the permission is already held and when a rationale should be
        // shown; only the remaining case appends the permission to the list and returns false.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {// 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true
            }
            permissionsList.add(permission)
            return false
        } else {
            return true
        }
    }

    fun callRequestRuntimePermissions() {
        // Persisting the flag makes it survive a restart; later launches then skip
        // newGetPermissions in openSplash.
        MLog.e("callRequestRuntimePermissions")
        MvvmSPUtils.getInstance().put("REQUESTRUNTIMEPERMISSIONS", true)
        isRequestRuntimePermissions = true
    }

    /**
     * The opening block decides whether ads may show: ksb starts true and only turns false when
     * open-ad rules exist and the register-time check fails without enough stored reading time.
     * Clearing merchant then forces the no-ad countdown path.
     */
    fun check() {
        MLog.e("viewModel.loadAdEvent.value == ", viewModel.merchant)
        if (viewModel.merchant == "") {//没有广告展示
        }
        var ksb = true
        if (viewModel.data_open_ads != null) {
            var read_time = SPUtils.getInstance().getLong("free_time_read", 0L)
            var re_time = SPUtils.getInstance().getString("FIRST_LOGIN_TIME")
            // Example: if DateUtils.isCanShow returns false and read_time in the rules is 600, a
            // stored free_time_read of 300 gives ksb false; a rule read_time of 0 also gives
            // false.
            if (!DateUtils.isCanShow(re_time, viewModel.data_open_ads!!.register_time)) {
                ksb = if (viewModel.data_open_ads!!.read_time > 0) {
                    read_time >= viewModel.data_open_ads!!.read_time
                } else {
                    false
                }
            }
        }
        SPUtils.getInstance().getString("isADSokWork", "")
        if (XsApp.getInstance().isFreeTime || !ksb) {
            viewModel.merchant = ""
        }
        // An already granted location permission counts as a finished permission request, so the
        // timer need not wait for newGetPermissions.
        if (FunUtils.selfPermissionGranted(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            MvvmSPUtils.getInstance().put("REQUESTRUNTIMEPERMISSIONS", true)
        }
        // Fires at once and then every 1000 ms on the timer's own thread. For that reason
        // loadTaoDou, loadManis, loadJUMENG, loadApi and loadTtssp hand their work to
        // runOnUiThread.
        timer = timer("", false, 0, 1000, {
            isRequestRuntimePermissions = MvvmSPUtils.getInstance().getBoolean("REQUESTRUNTIMEPERMISSIONS", false)
            MLog.e("fixedRateTimer", isInitOver.toString() + " " + isRequestRuntimePermissions)
            if (isInitOver && isRequestRuntimePermissions) {
                // Cancelling first means a later tick never starts a second ad load or a second
                // countdown. The task cancels itself: on the first tick the timer field may not
                // be assigned yet.
                cancel()
                XsApp.getInstance().initDone = false
                // While "firstlaunch" is still at its default of true, no ad loader is called and
                // merchant is cleared, so the countdown runs instead.
                if (!SPUtils.getInstance().getBoolean("firstlaunch", true)) {//第一次使用，不加载广告
                    var merchant = viewModel.merchant
                    if (merchant == AdMerchant.GDT) {
                        loadGdt()
                        MLog.e("========>>> 加载广点通 开屏")
                    } else if (merchant == AdMerchant.CSJ) {
                        loadManis()
                        MLog.e("========>>> 加载穿山甲 开屏")
                    } else if (merchant == AdMerchant.TTSSP) {
                        MLog.e("========>>> 加载TTSSP 开屏")
                        loadTtssp()
                    } else if (merchant == AdMerchant.TAODOU) {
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
                    }else if (merchant == AdMerchant.API) {
                        loadApi()
                        MLog.e("========>>> 加载 Api")
                    } else if (merchant == "") {
                        viewModel.tvSkipVisibility.set(View.GONE)
                    }
                    // Any merchant that was tried, even one no branch above matches, stores "no"
                    // under "isADSokWork".
                    if(viewModel.merchant!=""){
                        SPUtils.getInstance().put("isADSokWork", "no")
                    }
                }else{
                    viewModel.merchant = ""
                }
                // An empty merchant, whether unset, cleared above or cleared on first launch,
                // leads to a countdown of about 1.5 s and then navigation.
                if (TextUtils.isEmpty(viewModel.merchant)) {
                    countDown(1500, 0)
                }


            }
        })
    }

    /**
     * Looks up the code id for slot "1" of the TAODOU merchant and loads the splash into
     * adContainer; LoadTaoDouAdListener receives this activity to drive what follows.
     */
    private fun loadTaoDou() {
        runOnUiThread {
            var SPLASH_POS_ID_GDT = FunUtils.getAdMerchantCodeId("1", AdMerchant.TAODOU)
            AdManagerTD.loadSplashAd(
                SPLASH_POS_ID_GDT,
                this,
                binding.adContainer,
                LoadTaoDouAdListener(this)
            )
        }
    }

    /**
     * ::jumpMain is handed over as the completion callback, so the ad manager chooses the jump
     * type; passing 2 delays navigation by one second.
     */
    private fun loadGROMORE() {
        var SPLASH_POS_ID_GDT = FunUtils.getAdMerchantCodeId("1", AdMerchant.GROMORE)
        AdManagerJHCSJ.loadSplashAd(SPLASH_POS_ID_GDT, this, binding.adContainer, ::jumpMain)
    }

    private fun loadManis() {
        runOnUiThread {
            var SPLASH_POS_ID_GDT = FunUtils.getAdMerchantCodeId("1", AdMerchant.CSJ)
            AdManagerCSJ.loadSplashAd(
                SPLASH_POS_ID_GDT,
                this,
                binding.adContainer,
                LoadManisAdListener(this)
            )
        }
    }

    private fun loadJUMENG() {
        runOnUiThread {
            var SPLASH_POS_ID_GDT = FunUtils.getAdMerchantCodeId("1", AdMerchant.JUMENG)
            AdManagerJM.loadSplashAd(
                SPLASH_POS_ID_GDT,
                this,
                binding.adContainer,
                LoadJumengAdListener(this)
            )
        }
    }

    private fun loadKAIJIA() {
            var SPLASH_POS_ID_GDT = FunUtils.getAdMerchantCodeId("1", AdMerchant.KAIJIA)
            // ::closeAt is the completion callback; it always opens HomeAt, whatever pushExtras or
            // the category preference hold.
            return AdManagerKJ.loadSplashAd(SPLASH_POS_ID_GDT, this, binding.adContainer,::closeAt)
    }

    private fun loadGdt() {
        var SPLASH_POS_ID_GDT = FunUtils.getAdMerchantCodeId("1", AdMerchant.GDT)
        return AdManagerGDT.loadSplashAd(SPLASH_POS_ID_GDT, this, binding.adContainer,::closeAt)
    }

    private fun loadApi() {
        runOnUiThread {
            // The code id comes from AdManagerJM.getApiCodeId rather than
            // FunUtils.getAdMerchantCodeId, and the load goes through AdManagerJM with
            // LoadApiAdListener.
            var id = AdManagerJM.getApiCodeId("1")
            MLog.e("loadApi id==",id)
            AdManagerJM.loadSplashAd(
                id, this,binding.adContainer, LoadApiAdListener(this)
            )
        }
    }
    private fun jumpTxtReadAt() {
        if (pushExtras != "backToForeground")
            startActivity(TxtMainActivity::class.java)
        finish()
    }

    /**
     * Opens HomeAt once a category preference has been saved, otherwise the preference screen
     * through UserPrefsAt(this). It finishes this activity in every case.
     */
    fun jump2Main() {
        if (pushExtras != "backToForeground") {
            if (PrefsManager.hasSetCateSex()) {
                startActivity(HomeAt::class.java)
            } else {
                UserPrefsAt(this)
            }
        }
        finish()
    }

    /** The TT SDK has no splash ad here: the launch goes on as on the other merchants' no-ad path. */
    private fun loadTtssp() {
        // jumpMain(0) navigates at once, with no ad and no countdown.
        runOnUiThread { jumpMain(0) }
    }

    private fun loadBC(code: Int): Int {
        return 0
    }

    fun onJumpInit(): Int {
        // The interceptor is installed before initData, so requests started from the view model
        // already go through it. When XsApp.enabled is true, the permission flag is preset and the
        // timer does not wait for a request.
        BookApi.initInterceptor(this)
        if (XsApp.enabled) MvvmSPUtils.getInstance().put("REQUESTRUNTIMEPERMISSIONS", true)
        viewModel.initData(pushExtras, ::openSplash)
        return 0
    }

    fun jumpMain(jumpType: Int): Int {
        // Example: the skip text calls jumpMain(0) and navigates at once, while jumpMain(2) posts
        // jump2Main on adContainer one second later.
        if (jumpType == 2)
            binding.adContainer.postDelayed({
                jump2Main()
            }, 1000)
        else
            jump2Main()
        return 0
    }


    @TargetApi(23)
    private fun getPersimmions() {

    }

    fun closeAt(x: Int): Int {
        // Unlike jump2Main, this ignores pushExtras and the category preference, then calls
        // FunUtils.adsRight before finishing.
        startActivity(Intent(this, HomeAt::class.java))
        FunUtils.adsRight()
        finish()
        return 0
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun openSplash(): Int {
        MLog.e("openSplash", "openSplash!!!@!@!@!")
        // Returns early once finishing. While "firstlaunch" is still true it shows the privacy
        // dialog again with itself as the callback, so isInitOver stays false until that flag is
        // cleared.
        if (isFinishing) {
            return 0
        }
        if (SPUtils.getInstance().getBoolean("firstlaunch", true)) {
            DialogUtils.showPrivacyDialog(this, ::openSplash)
            return 0
        }
        isInitOver = true
        var ads_v = MvvmSPUtils.getInstance().getString("ADS_DOWNLOAD_VERSION", "new")
        var isHaveAdsZip = BDSpeakUtil.isHaveAdsZip()
        MLog.e("ads_v == ", ads_v)
        // The image zip downloads when the stored version is "new" or the zip is absent, but only
        // if an ADS_RESOURCE_ZIP source is stored.
        if ((TextUtils.equals("new", ads_v) || !isHaveAdsZip)
            && !TextUtils.isEmpty(MvvmSPUtils.getInstance().getString("ADS_RESOURCE_ZIP"))
        ) {
            BDSpeakUtil.downPngListZip()
        }
        // Speech data downloads only when offline resources fail the check and no download is
        // already running; a stored url_baiduai wins over the built-in address.
        if (!BDSpeakUtil.checkOfflineResources() && !BDSpeakUtil.isDownloadingDat()) {
            var url = ""
            if (!TextUtils.isEmpty(MvvmSPUtils.getInstance().getString("url_baiduai"))) {
                url = MvvmSPUtils.getInstance().getString("url_baiduai")
            } else {
                url = "https://cdn.example/apk/baidu/bd_etts_common_text_txt_all_mand_eng_middle_big_v3.4.tar.gz"
            }
            BDSpeakUtil.downloadDat(url)
        }
        MLog.e("fetchSplashAD", "fetchSplashAD")
        runOnUiThread(OpenSplashRunnable(this))

        RespShuCheng()//书城数据
        if (!MvvmSPUtils.getInstance().getBoolean("REQUESTRUNTIMEPERMISSIONS", false)) {
            newGetPermissions()
        }
        var app_interface_type = MvvmSPUtils.getInstance().getString("app_interface_type")
        isBaseReadMode = TextUtils.equals(app_interface_type, "0")
        // Registered with observeForever, so it is not tied to this activity's lifecycle; every
        // value posted to preloadAdEvent calls preloadAd.
        viewModel.preloadAdEvent.observeForever(object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
               preloadAd()
            }
        })
        return 0
    }

    private fun preloadAd() {
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun newGetPermissions() {
        var rxPermissions = RxPermissions(this)
        Thread()
        // requestEach emits one result per permission; the first emission, granted or not, already
        // sets the flag that releases the timer in check.
        rxPermissions.requestEach(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
            .subscribe { permission ->
                com.zalratec.vmnovel.a0b923820dcc509autils.MLog.e("rxPermissions")
                callRequestRuntimePermissions()
                if (!permission.granted) {
                }

            }
    }

    fun RespShuCheng() {
        var shuchengStr = FunUtils.getResourceString(R.string.shuchengId)
        // toInt throws NumberFormatException if the shuchengId resource is not numeric. The appID
        // "shengxuxs" on channel "guan" overrides the id with 35.
        var sid = shuchengStr.toInt()
        if (FunUtils.appID == "shengxuxs" &&
            TextUtils.equals(XsApp.getInstance().channelName, "guan")
        ) {
            sid = 35
        }
        BookApi.getInstanceStatic().getBookCityList(sid.toString(), PrefsManager.getCateSex())
            .subscribe(object : BaseObserver<BookCityResp>() {
                override fun getClassType(): Class<BookCityResp> {
                    return BookCityResp::class.java
                }

                override fun onError(e: Throwable?) {
                    MLog.e("RespShuCheng onError == ", e.toString())
                    super.onError(e)
                }

                override fun onFail(reason: String) {
                    super.onFail(reason)
                    MLog.e("RespShuCheng onFail == ", reason)
                }

                override fun onJsonData(reason: String) {
                    super.onJsonData(reason)
                    MLog.e("RespShuCheng == ", reason)
                }

                override fun onFinish(isSuccess: Boolean, t: BookCityResp?, e: Throwable?) {
                    super.onFinish(isSuccess, t, e)
                }

                // The rank and hot-search requests start only after the book-city call succeeds;
                // the response is cached per category only when its result is non-null.
                override fun onSuccess(resp: BookCityResp) {
                    RespShuRank()//排行榜接口
                    RespHostSearch()//搜索榜接口
                    if (resp.getResult() != null) {
                        PrefsManager.setShuChengCache(resp, PrefsManager.getCateSex())
                        XsApp.getInstance().shuChengCached = true
                    }
                }
            })
    }

    fun RespHostSearch() {
        BookApi.getInstanceStatic().getHostSearch().subscribe(HostSearchObserver())
    }

    fun RespShuRank() {
        // cateSex is read once and handed to both the request and its observer, so both use the
        // same category even if the preference changes in between.
        var cateSex = PrefsManager.getCateSex()
        BookApi.getInstanceStatic().getClassifyNew(4, cateSex)
            .subscribe(RespShuRankObserver(cateSex))
    }

    /**
     * super is not called, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {

    }

    /**
     * Re-posts itself every 16 ms, adding 16 to currentTime and drawing progress as currentTime /
     * countDownTime. With 1500 the fraction runs 0 to 0.992 over 94 ticks; at 1504 it sets full
     * progress and navigates after about 1.5 s. Setting skipFlag ends it early, and clickAd stops
     * it without navigating.
     */
    private fun countDown(countDownTime: Int, currentTime: Int) {
        viewModel.vmSkipVisibility.set(View.VISIBLE)

        binding.skipProgressView.postDelayed({
            if (clickAd) return@postDelayed
            if (currentTime < countDownTime && !viewModel.skipFlag) {
                binding.skipProgressView.setProgress(currentTime.toFloat() / countDownTime.toFloat())
                countDown(countDownTime, currentTime + 16)
            } else {
                if (!viewModel.skipFlag) binding.skipProgressView.setProgress(100 / 100F)
                if (isBaseReadMode) {
                    jumpTxtReadAt()
                } else {
                    jump2Main()
                }
            }
        }, 16)
    }

    override fun initData() {
        //判断是不是首次启动Launcher页面，如果不是，则关闭当前页面
        if (!isTaskRoot) {
            // Without this check, opening the app from the launcher while its task already exists
            // would put a second launch screen on top of that task.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && (intent.action != null && intent.action == Intent.ACTION_MAIN)) {
                finish()
                return
            }
        }
        viewModel.tvSkipVisibility.set(View.GONE)
        viewModel.vmSkipVisibility.set(View.GONE)
        // Static references in XsApp let other code reach this activity as the visible, launch and
        // context instance.
        XsApp.visibleActivity = this
        XsApp.launchActivity = this
        XsApp.LaunchContext = this
        var bIsEnabled = FunUtils.isNotificationEnabled(this)
        // BookApi.is_push records whether system notifications are enabled for this app: 1 when
        // on, 0 when off.
        if (bIsEnabled) {
            //系统通知权限开启
            BookApi.is_push = 1
        } else {
            //通知权限关闭
            BookApi.is_push = 0
        }
        findViewById<TextView>(R.id.tvSkipView).setOnClickListener {
            jumpMain(0)
        }
        if (FunUtils.tmp_home_tab == "7") {
            binding.skipProgressView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            binding.skipProgressView.setbgtColor(
                ContextCompat.getColor(
                    this,
                    R.color.skip_bg_color
                )
            )
        }

        // On first launch, onJumpInit runs only as the privacy dialog's callback; afterwards it
        // runs directly.
        if (SPUtils.getInstance().getBoolean("firstlaunch", true)) {
            DialogUtils.showPrivacyDialog(this, ::onJumpInit)
            return
        }
        onJumpInit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getPageName(): String {
        return Statistics.LAUNCH_PAGE
    }


    override fun initParam() {
        //沉浸式体验
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        pushExtras = intent.getStringExtra(PUSH_EXTRAS)

    }

}
