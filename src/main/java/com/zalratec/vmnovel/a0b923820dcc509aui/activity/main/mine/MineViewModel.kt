/*
 * Backs an account screen through data binding: the ObservableFields hold visibility constants and
 * label text, and the BindingCommands open screens, dialogs or the share sheet. initUserInfo reads
 * the stored login state and user record from PrefsManager and UserManager and pushes them into
 * those fields and into XsApp globals. onCreate fills the fields from stored data and may start
 * apiLogin; apiLogin then runs apiVideoFreeAd on success. onResume always refetches the user
 * record through apiUserInfo, which calls initUserInfo again.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine

import android.app.Application
import android.content.Context
import android.databinding.ObservableField
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.LoginInOrOutEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RegisterResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserInfoResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VIPEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookcache.BookCacheManageAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.costrecord.CostChaptersAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback.FeedbackAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.findBook.FindBookAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.history.HistoryAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.invitecode.InviteCodeAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.login.Login4At
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.login.Login5At
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.login.Login6At
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.login.Login7At
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.login.LoginAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.order.MineOrderAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.userPrefs.UserPrefsAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.userinfo.UserInfoAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipAt
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer
import me.goldze.mvvmhabit.utils.SPUtils

/**
 * The model type is the base BaseModel; all network work goes straight through BookApi.
 */
class MineViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    /**
     * Holds View.VISIBLE or View.GONE, set by initUserInfo; it is always the opposite of logined.
     */
    public var unlogin: ObservableField<Int> = ObservableField()
    public var logined: ObservableField<Int> = ObservableField()
    public var userId: ObservableField<String> = ObservableField("")
    public var userAccount: ObservableField<String> = ObservableField("")
    public var isVip: ObservableField<Boolean> = ObservableField()
    /**
     * Starts hidden, so the VIP button stays invisible until initUserInfo reads the VIP_OPEN_BTN
     * flag.
     */
    public var isOpenVip: ObservableField<Int> = ObservableField(View.GONE)
    public var vip_expire: ObservableField<String> = ObservableField("")
    public var vip_btn_expire: ObservableField<String> = ObservableField("")

    var userInfo: ObservableField<UserInfoResp.UserInfo> = ObservableField()

    var commandInvite = BindingCommand<Any>(BindingAction { InviteCodeAt.invoke(XsApp.curContext) })

    var commandHistory = BindingCommand<Any>(BindingAction { startActivity(HistoryAt::class.java) })

    var commandBookCache = BindingCommand<Any>(BindingAction { startActivity(BookCacheManageAt::class.java) })

    var commandSelectSex = BindingCommand<Any>(BindingAction { startActivity(UserPrefsAt::class.java) })

    var commandClear = BindingCommand<Any>(BindingAction { FileUtils.clearAppCache(); ToastUtils.showSingleToast("缓存已清除") })

    var commandFindBook = BindingCommand<Any>(BindingAction { startActivity(FindBookAt::class.java) })

    var commandOrder = BindingCommand<Any>(BindingAction { startActivity(MineOrderAt::class.java) })

    var commandSet = BindingCommand<Any>(BindingAction { startActivity(SettingAt::class.java) })

    /**
     * A login_type of 1 is the logged-out state here, matching initUserInfo, so a logged-out tap
     * opens a login screen and any other value opens the user info page.
     */
    var commandLogin = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            if (PrefsManager.getLoginInfo().login_type == 1) {
                // The checks run in order and the first match wins: a dark theme picks Login4At
                // even when the app id or the home tab value would pick another screen.
                if (FunUtils.isDarkTheme()) {
                    startActivity(Login4At::class.java)
                } else if (FunUtils.AppID == "aiquxs") {
                    startActivity(Login5At::class.java)
                } else if ("6" == FunUtils.tmp_home_tab) {
                    startActivity(Login6At::class.java)
                } else if ("7" == FunUtils.tmp_home_tab) {
                    startActivity(Login7At::class.java)
                } else {
                    startActivity(LoginAt::class.java)
                }
            } else {
                UserInfoAt.Factory(XsApp.getInstance())
            }
        }
    })

    var commandFeedback = BindingCommand<Any>(BindingAction { startActivity(FeedbackAt::class.java) })

    var commandVip = BindingCommand<Any>(BindingAction { VipAt.invoke(XsApp.curContext) })

    var commandPrefs = BindingCommand<Any>(BindingAction { startActivity(UserPrefsAt::class.java) })

    public var selfView: ObservableField<String> = ObservableField("view")

    public var commandShareDg = BindingCommand<Any>(BindingAction { shareApp(XsApp.curContext) })


    public var commandDuiHuanDg = BindingCommand<Any>(BindingAction { DialogUtils.showCDK(XsApp.curContext) })

    /**
     * The consumer only installs a click listener on the bound view, so the dialog opens on later
     * taps of that view, using the view's own context rather than XsApp.curContext.
     */
    var viewDuiHuan = BindingCommand(BindingConsumer<View> { it.setOnClickListener { v -> DialogUtils.showCDK(v.context) } })

    /**
     * Unlike viewCode, this shows the dialog directly whenever the command runs with a view, and
     * it attaches no listener.
     */
    var commandCodeDg = BindingCommand(BindingConsumer<View> { DialogUtils.showInviteCode(it.context) })

    var commandPraiseDg = BindingCommand(BindingConsumer<View> { DialogUtils.showPraiseDialog(it.context) })

    var viewCoin = BindingCommand(BindingConsumer<View> { it.setOnClickListener { v -> CostChaptersAt(v.context) } })

    var viewOrder = BindingCommand(BindingConsumer<View> { it.setOnClickListener { v -> MineOrderAt(v.context) } })

    var viewVip = BindingCommand(BindingConsumer<View> { it.setOnClickListener { v -> VipAt.invoke(v.context) } })

    var viewCode = BindingCommand(BindingConsumer<View> { it.setOnClickListener { v -> DialogUtils.showInviteCode(v.context) } })

    var viewShare = BindingCommand(BindingConsumer<View> { it.setOnClickListener { v -> shareApp(v.context) } })

    /** Shares the address that the server's sys_conf gave (stored as "share_url"), titled with the app's name. */
    private fun shareApp(context: Context) {
        // The share link is read from SPUtils under the key "share_url", and the app name resource
        // is the title.
        DialogUtils.showShareDialog(context, SPUtils.getInstance().getString("share_url"), FunUtils.getResourceString(R.string.app_name))
    }

    /**
     * The map carries the request fields; onCreate passes "account" and "password".
     */
    fun apiLogin(map: HashMap<String, String>) {
        BookApi.getInstance()
                .login(map)
                .subscribe(object : BaseObserver<RegisterResp>() {
                    override fun getClassType(): Class<RegisterResp> {
                        return RegisterResp::class.java
                    }

                    override fun onFail(e: String) {
                        ToastUtils.showSingleToast("登录失败:" + e)
                    }

                    override fun onJsonData(result: String) {
                        super.onJsonData(result)
                    }

                    // Left empty, so finishing the request, whether it succeeds or fails, triggers
                    // no extra work.
                    override fun onFinish(isSuccess: Boolean, t: RegisterResp?, e: Throwable?) {
                    }

                    override fun onSuccess(resp: RegisterResp) {
                        // A response can arrive through onSuccess yet still carry a failure code;
                        // that case only shows the server message in a toast.
                        if (FunUtils.isSuccess(resp.code)) {
                            //登录数据
                            UserManager.userLogin(resp.result?.login_info)
                            //用户数据
                            UserManager.saveUserInfo(resp.result?.user_info)

                            // The token is stored in preferences and also written into
                            // BookApi._params under "Token", so code that reads that shared map
                            // sees the new session.
                            PrefsManager.setHuaWeiToken(resp.result?.login_info!!.token)
                            BookApi._params["Token"] = resp.result?.login_info!!.token

                            // Runs only after the login and user data are saved, so the
                            // cost-chapter fetch and the login event see the new session.
                            apiVideoFreeAd()
                        } else{
                            ToastUtils.showSingleToast(resp.message)
                        }
                    }
                })
    }


    fun apiUserInfo() {
        // Called from every onResume, so the screen refreshes each time it comes back to the
        // foreground.
        BookApi.getInstance().userInfo.subscribe(object : BaseObserver<UserInfoResp>() {
            override fun getClassType(): Class<UserInfoResp> {
                return UserInfoResp::class.java
            }

            override fun onJsonData(result: String) {
                super.onJsonData(result)
                MLog.e("apiUserInfo == ", result)
            }

            override fun onSuccess(resp: UserInfoResp) {
                // When result is null, nothing is saved, no event is posted and the fields keep
                // their earlier values.
                if (resp.result != null) {
                    UserManager.saveUserInfo(resp.result)
                    // VIPEvent is posted after the record is saved, so listeners that read
                    // UserManager get the fresh VIP state; initUserInfo then rebinds this screen
                    // from the same record.
                    RxBus.getDefault().post(VIPEvent())
                    initUserInfo()
                }
            }
        })
    }

    fun apiVideoFreeAd() {
        // Starts the cost-chapter fetch and broadcasts LoginInOrOutEvent(true) before the
        // free-time request; neither waits for that request.
        FunUtils.apiGetCostChapters()
        RxBus.getDefault().post(LoginInOrOutEvent(true))
        // The reply is parsed as Any, and onSuccess ignores it, so only the request itself has an
        // effect.
        BookApi.getInstance().freeTime.subscribe(object : BaseObserver<Any>() {
            override fun getClassType(): Class<Any> {
                return Any::class.java
            }

            override fun onSuccess(t: Any) {
            }
        })
    }

    /**
     * Reads only from stored state, with no network call, so it can run at once in onCreate and
     * again after each apiUserInfo success.
     */
    fun initUserInfo() {

        if (PrefsManager.getLoginInfo().login_type == 1) {
            unlogin.set(View.VISIBLE)
            logined.set(View.GONE)

        } else {
            unlogin.set(View.GONE)
            logined.set(View.VISIBLE)
        }

        // Only the stored int 1 shows the VIP button; every other value hides it.
        if (SPUtils.getInstance().getInt("VIP_OPEN_BTN") == 1) {
            isOpenVip.set(View.VISIBLE)
        } else {
            isOpenVip.set(View.GONE)
        }
        userInfo.set(UserManager.getUserInfo())

        // Announces the avatar address to other listeners before the fields of this screen are
        // updated.
        EventManager.postAccChangeEvent(userInfo.get().pic)

        // The labels add fixed prefixes, so a user_id of 42 shows as "ID: 42".
        userId.set("ID: " + userInfo.get().user_id)
        // nickname, pic_url and mineCoin are declared further down, but property initializers
        // finish in the constructor, before onCreate can call this method.
        nickname.set(userInfo.get().nickname)
        userAccount.set("账号:" + userInfo.get().account)

        MLog.e("userInfo.pic == ", userInfo.get().pic)

        pic_url.set(userInfo.get().pic)

        // Copies the coin balance into the app-wide unlockCount, so other screens use the balance
        // from the latest user record.
        XsApp.getInstance().unlockCount = userInfo.get().coin
        mineCoin.set("我的书币：" + userInfo.get().coin)
        // Only is_vip == 1 counts as VIP; for example, 0 or 2 sets the button text to the
        // open-membership label and isVip to false.
        XsApp.isVip = userInfo.get().is_vip == 1
        if (XsApp.isVip) {
            isVip.set(true)
            vip_btn_expire.set("前往续费")
            // In both branches the expiry date comes from sysInitBean rather than from the user
            // record just loaded, so it can lag behind the refreshed record.
            vip_expire.set(XsApp.getInstance().sysInitBean?.user_info?.vip_expire)
        } else {
            vip_btn_expire.set("开通会员")
            isVip.set(false)
            vip_expire.set(XsApp.getInstance().sysInitBean?.user_info?.vip_expire)
        }
    }

    public var mineCoin: ObservableField<String> = ObservableField()
    public var pic_url: ObservableField<String> = ObservableField("")
    public var nickname: ObservableField<String> = ObservableField("")

    override fun onCreate() {
        super.onCreate()

        // Fills the bound fields from stored data first, so the screen has content while any login
        // request is still running.
        initUserInfo()

        // Auto-login runs only while logged out and only when sysInitBean has a non-empty account;
        // it sends that account with a fixed password string.
        if (PrefsManager.getLoginInfo().login_type == 1 && XsApp.getInstance().sysInitBean!!.user_info!!.account != "") {
            val map = java.util.HashMap<String, String>()
            map["account"] = XsApp.getInstance().sysInitBean!!.user_info!!.account
            map["password"] = "123456"
            apiLogin(map)
        }

    }

    override fun onResume() {
        super.onResume()
        // Each resume sends a fresh user-info request; the fields change only if a response with a
        // non-null result comes back.
        apiUserInfo()
    }

    /**
     * Writes a log line for each shelf book that has cached data, with the size formatted to one
     * decimal place; it changes no state.
     */
    fun printBookrackBook() {
        XsApp.getInstance().shuJiaList.forEachIndexed { _, book ->
            val cacheSize = FileUtils.getBookCacheSize(book.book_id)
            // Books with a cache size of zero or less are skipped, so they write no log line.
            if (cacheSize > 0) {
                MLog.e("============>>> " + book.book_name + "->" + book.book_id + "->" + ConvertUtils.byte2FitMemorySize(cacheSize, 1))
            }

        }
    }

}
