package com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings

import android.app.Application
import android.databinding.ObservableField
import android.os.Build
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.DeviceUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RegisterResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.about.AboutUsAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback.FeedbackAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.website.WebsiteAt
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.loading.CustomDg
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.umeng.commonsdk.UMConfigure
import java.text.SimpleDateFormat
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.BaseModel

class SettingViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    lateinit var dialog: CustomDg
    /**
     * Starts as the literal text "view"; nothing in this class changes it.
     */
    var selfView = ObservableField<String>("view")
    var isThrottleFirst = true
    var currentIndex = 0
    /**
     * Holds one timestamp per tap on the user-id row, so clickList[currentIndex] is always the tap
     * being handled.
     */
    val clickList = ArrayList<Long>()
    /**
     * The five-tap span on the user-id row must be shorter than this many milliseconds (2000) to
     * reveal the debug text.
     */
    val SHOW_TIME = (2 * 1000).toLong() //点击次数在两秒内
    /**
     * Visibility flag for the layout; the init block sets it once at construction.
     */
    var isShowWe = ObservableField<Int>(View.GONE)
    /**
     * Mirrors the logout row's visibility after each logout attempt finishes, so it becomes GONE
     * only after a successful logout.
     */
    var isShowLogoff = ObservableField<Int>(View.GONE)
    init {
        // Shown for every app ID except "feisuxs".
        isShowWe.set(  if (FunUtils.AppID!="feisuxs")View.VISIBLE else View.GONE)

    }

    /**
     * Each web command opens WebsiteAt with a URL from a string resource and a fixed Chinese page
     * title.
     */
    var onYHXYClickCommand = BindingCommand<View>(BindingConsumer { WebsiteAt.invoke(it.context, FunUtils.getHtml(R.string.AGREEMENT_URL), "用户协议") })
    var onYSQXYClickCommand = BindingCommand<View>(BindingConsumer { WebsiteAt.invoke(it.context, FunUtils.getHtml(R.string.PRIVACY_URL), "隐私政策") })
    // Bound to the copyright row after its click command; its action is empty, so the row keeps onBQSMClickCommand.
    var viewVipProtocal = BindingCommand<View>(BindingAction {  })
    var onBQSMClickCommand = BindingCommand<View>(BindingConsumer { WebsiteAt.invoke(it.context, FunUtils.getHtml(R.string.COPYRIGHT_URL), "版权声明") })
    var onHelpClickCommand = BindingCommand<View>(BindingAction { startActivity(FeedbackAt::class.java) })
    /**
     * The toast is shown right after clearAppCache returns, without checking any result.
     */
    var onClearCatchClickCommand = BindingCommand<View>(BindingAction { FileUtils.clearAppCache(); ToastUtils.showShort("缓存已清除") })
    /**
     * Posts an activity event instead of checking the version here, so an observer of
     * CODE_GET_VERSION does the actual work.
     */
    var onVersionCodeClickCommand = BindingCommand<View>(BindingAction { EventManager.postActivityEvent(EventManager.CODE_GET_VERSION) })
    var onAboutClickCommand = BindingCommand<View>(BindingAction { startActivity(AboutUsAt::class.java) })
    // 两秒内连续快速点击时显示设备与广告调试信息
    var onUserIdClickCommand = BindingCommand<View>(object : BindingConsumer<View> {
        override fun call(view: View?) {

            if (view is TextView) {
                clickList.add(System.currentTimeMillis())

                // With index 0 holding the first tap, currentIndex > 4 first holds on the sixth
                // tap, which is compared with the second tap four places back. For example, taps
                // at 0, 300, 700, 1100, 1500 and 1900 ms give 1900 - 300 = 1600 < 2000, so the
                // text is shown.
                if (currentIndex > 4 && clickList[currentIndex] - clickList[currentIndex - 4] < SHOW_TIME) {
                    var free_time = ""
                    // Only freeTime values above 100000000 are formatted, treating them as seconds
                    // and multiplying by 1000 for the formatter. Smaller values leave the line
                    // empty.
                    if (XsApp.getInstance().freeTime > 100000000)
                        free_time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((XsApp.getInstance().freeTime * 1000).toLong())
                    val pos_19 = FunUtils.getAdInfoRespByPosId("19")
                    val pos_13 = FunUtils.getAdInfoRespByPosId("13")
                    val pos_14 = FunUtils.getAdInfoRespByPosId("14")
                    val pos_1 = FunUtils.getAdInfoRespByPosId("1")
                    val pos_21 = FunUtils.getAdInfoRespByPosId("21")
                    var id = ("用户id：" + UserManager.getUid() + "  \n"
                            + "appId：" + FunUtils.AppID + "  \n"
                            + "设备号：" + BookApi.getDeviceId() + "\n"
                            + "渠道标识：" + XsApp.getInstance().channelName + "  \n"
                            + "版本号：" + AppUtils.getAppVersionCode() + "  \n"
                            + "系统版本：" + Build.VERSION.RELEASE + "\n"
                            + "手机型号：" + DeviceUtils.getModel() + "\n"
                            + "剩余广告时长：" + free_time + "\n"
                            + " 包名 ：" + AppUtils.getAppPackageName() + "\n"
                            + " 第一次登录时间 ：" + SPUtils.getInstance().getString("FIRST_LOGIN_TIME", "") + "\n"
                            + " 阅读时长 ：" + SPUtils.getInstance().getLong("free_time_read", 0.toLong()) + " 秒")
                    // The ad read and register times are appended only when all five position IDs
                    // have ad info.
                    if (pos_19 != null && pos_13 != null && pos_14 != null && pos_1 != null && pos_21 != null) {
                        id += "\n" +
                                " 倒霉时刻阅读 ：" + pos_19!!.read_time + "\n" +
                                " 倒霉时刻注册 ：" + pos_19!!.register_time + "\n" +
                                " 听书阅读 ：" + pos_13!!.read_time + " 秒" + "\n" +
                                " 听书注册 ：" + pos_13!!.register_time + " 秒" + "\n" +
                                " 缓存阅读 ：" + pos_14!!.read_time + " 秒" + "\n" +
                                " 缓存注册 ：" + pos_14!!.register_time + " 秒" + "\n" +
                                " 闪屏阅读 ：" + pos_1!!.read_time + " 秒" + "\n" +
                                "  闪屏注册 ：" + pos_1!!.register_time + " 秒"+ "\n" +
                                " 自动阅读 ：" + pos_21!!.read_time + " 秒"+ "\n" +
                                "  自动阅读 ：" + pos_21!!.register_time + " 秒"
                    }
                    // The first two entries of the test device info are labelled android_id and
                    // mac.
                    val telephonyId = UMConfigure.getTestDeviceInfo(XsApp.getInstance())[0]
                    val mac = UMConfigure.getTestDeviceInfo(XsApp.getInstance())[1]
                    id+= "\nandroid_id"+telephonyId
                    id+= "\nmac"+mac
                     val aCache = SPUtils.getInstance()
                    var host_serv = aCache.getString("host_static_a")
                    // Shows the five characters ending three before the end of the stored host
                    // string. For a 20-character value, that is indices 12 to 16.
                    id += "\nNO：" + host_serv.substring(host_serv.length - 8, host_serv.length - 3)
                    id += "SHA1: " + FileUtils.getSHA1Signature(view.context) + "\n"
                    id += "章广告获取次数: " + FunUtils.get_ads_get_count()+"\n"
                    id += "章广告展示次数: " + FunUtils.get_ads_expose_count()+"\n"
                    view.text=id

                    // Resets the counters and removes the click listener, so the revealed text
                    // stays and later taps on this view do nothing.
                    clickList.clear()
                    currentIndex = 0
                    view.setOnClickListener(null)
                }

                // Runs on every tap, so the next tap's timestamp lands at index currentIndex.
                currentIndex++
                if (currentIndex > 500) {
                    // Clearing after 500 taps keeps the list bounded; the index and list restart
                    // together so they stay aligned.
                    clickList.clear()
                    currentIndex = 0
                }

            }
        }
    })

     var onLogoutClickCommand = BindingCommand<View>(object : BindingConsumer<View> {
        override fun call(view: View) {
            showDialog()
            // Disabling the row blocks repeat logout taps while the request runs; the observer
            // turns it back on.
            view.isClickable=false
            if (view is TextView) {
                apiLogout(view)
            }

        }
    })


    /**
     * Sends the logout request and handles its result in the observer's callbacks. On success the
     * response carries a new login_info whose token replaces the stored token and the shared Token
     * request parameter.
     */
    fun apiLogout(textView:TextView) {
        showDialog()
        BookApi.getInstance().logout()
                .subscribe(object : BaseObserver<RegisterResp>() {
                    override fun getClassType(): Class<RegisterResp> {
                        return RegisterResp::class.java
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Re-enables the row and reports failure so the user can try again.
                        textView.isClickable=true
                        ToastUtils.showShort("退出失败")
                    }

                    override fun onJsonData(reason: String) {
                        super.onJsonData(reason)
                        MLog.e("logout:", reason)
                    }


                    override fun onFinish(isSuc: Boolean, resp: RegisterResp?, error: Throwable?) {
                        super.onFinish(isSuc, resp, error)
                        dismissDialog()
                        // On success, the returned login and user info are saved as the current
                        // user before the login event is posted with false.
                        if (FunUtils.isSuccess(resp?.code)) {
                            UserManager.userLogin(resp?.result?.login_info)
                            UserManager.saveUserInfo(resp?.result?.user_info)
                            EventManager.postLoginEvent(false)
                            ToastUtils.showShort("退出登录")
                            FunUtils.apiGetCostChapters()
                            // The same token goes to preferences and into BookApi._params, so
                            // later requests send it.
                            PrefsManager.setHuaWeiToken(resp?.result?.login_info!!.token)
                            BookApi._params.put("Token", resp?.result?.login_info!!.token)
                        } else {
                            ToastUtils.showShort(resp?.message)
                        }
                        // The row is hidden only on success; on failure it stays visible and
                        // clickable for another attempt.
                        textView.setVisibility( if (FunUtils.isSuccess(resp?.code)) View.GONE else View.VISIBLE)
                        isShowLogoff.set(textView.getVisibility())
                        textView.isClickable=true
                    }
                })
    }

}
