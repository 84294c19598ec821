/*
 * Sends login and bind requests for the login screen and handles their results. On a server
 * success code it saves the returned login info through UserManager, then stores its token in
 * PrefsManager and in BookApi's shared request parameters. It also starts apiVideoFreeAd, which
 * announces the login on RxBus, fetches the free-time expiry and closes the screen. On a failure
 * code it posts clearInput so the screen empties its fields, and it shows the server message.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.login

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.widget.EditText

import com.blankj.utilcode.util.RegexUtils
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FreeTimeResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.LoginInOrOutEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RegisterResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.NetworkUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.base.BaseViewModel

class LoginViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    /**
     * Works as a one-shot signal to the screen: only the arrival of a value matters, not the
     * Boolean.
     */
    var clearInput: MutableLiveData<Boolean> = MutableLiveData()

     fun apiLogin(map: HashMap<String, String>) {
        showDialog()
        BookApi.getInstance().login(map)
            .subscribe(object : BaseObserver<RegisterResp>() {
                // Success is judged by the response code, not by transport, and the !! on
                // login_info throws if a success response carries no login info.
                override fun onSuccess(resp: RegisterResp) = if (FunUtils.isSuccess(resp.code)) {
                    UserManager.userLogin(resp.result?.login_info)
                    //每次登陆成功后修改token到map里
                    apiVideoFreeAd()
                    ToastUtils.showToast("登录成功")
                    PrefsManager.setHuaWeiToken(resp.result?.login_info!!.token)

                    BookApi._params["Token"] = resp.result?.login_info!!.token
                } else {
                    clearInput.postValue(true)
                    ToastUtils.showSingleToast(resp.message)
                }

                // Closes the dialog opened by showDialog once the request has ended.
                override fun onFinish(isTrue: Boolean,resp: RegisterResp?, throwable: Throwable?)
                { dismissDialog() }

                override fun onFail(reason: String)
                { ToastUtils.showSingleToast("登录失败") }

                override fun onJsonData(reason: String) {
                    super.onJsonData(reason)
                    // Logs only the length of the raw response, not its content.
                    MLog.e("login reason :", "length=${reason.length}")
                }

                override fun getClassType(): Class<RegisterResp> =
                    RegisterResp::class.java
            })
    }

    fun apiRegister(map: HashMap<String, String>) {
        showDialog()
        BookApi.getInstance().register(map)
            .subscribe(object : BaseObserver<RegisterResp>() {
                // Same handling as apiLogin, but for the bind request and with its own toast
                // texts.
                override fun onSuccess(resp: RegisterResp) = if (FunUtils.isSuccess(resp.code)) {
                    UserManager.userLogin(resp.result?.login_info)
                    apiVideoFreeAd()
                    ToastUtils.showToast("绑定成功")
                    PrefsManager.setHuaWeiToken(resp.result?.login_info!!.token)

                    BookApi._params["Token"] = resp.result?.login_info!!.token
                } else {
                    clearInput.postValue(true)
                    ToastUtils.showSingleToast(resp.message)
                }

                override fun onFinish(isTrue: Boolean,resp: RegisterResp?, throwable: Throwable?)
                { dismissDialog() }

                override fun onFail(reason: String)
                { ToastUtils.showSingleToast("绑定失败") }

                override fun getClassType(): Class<RegisterResp> =
                    RegisterResp::class.java
            })
    }

    fun apiVideoFreeAd() {
        // Both callers run this after UserManager.userLogin, so the chapter fetch and the RxBus
        // event see the user already stored.
        FunUtils.apiGetCostChapters()
        RxBus.getDefault().post(LoginInOrOutEvent(true))
        // Shows the loading dialog again; it goes and the screen closes whether the request
        // succeeds or fails.
        showDialog()
        BookApi.getInstance()
            .getFreeTime()
            .subscribe(object : BaseObserver<FreeTimeResp>() {
                override fun onSuccess(resp: FreeTimeResp) {
                    super.onSuccess(resp)
                    // The expiry is stored only for a success code, yet the screen closes either
                    // way, and the !! throws if a success response has no result.
                    if (FunUtils.isSuccess(resp.code))
                         XsApp.getInstance().setFreeExpireTime(resp.result!!.free_expire)
                    dismissDialog()
                    finish()
                }

                override fun onFinish(isTrue: Boolean,resp: FreeTimeResp?, throwable: Throwable?) {
                    super.onFinish(isTrue,resp, throwable)
                    // A failed request closes the screen too: the user is logged in by now.
                    if (!isTrue) {
                        dismissDialog()
                        finish()
                    }
                }

                override fun getClassType(): Class<FreeTimeResp> = FreeTimeResp::class.java
            })
    }

    /**
     * Checks run in order, and the first failure shows its toast and leads to false; true comes
     * only when every check passes. Both fields need 6 to 20 characters, so "abc12" (5) fails the
     * first check.
     */
    fun checkValid(mTelEt: EditText, mCodeEt: EditText): Boolean {
        val username = mTelEt.text.toString()
        val password = mCodeEt.text.toString()
        when {
            username.isEmpty() ||
                    (6>username.length
                    ||20<username.length)
            -> ToastUtils.showSingleToast("用户名位数为6~20以内")
            password.isEmpty() || (6>password.length
                    ||20<password.length)
            -> ToastUtils.showSingleToast("密码位数为6~20以内")

            // The network check comes after the length checks, so a length problem is reported
            // even when offline.
            !NetworkUtils.isConnected(XsApp.getInstance())
            -> ToastUtils.showSingleToast("请检查您的网络").run { return false }
            // Input of valid length is still rejected if RegexUtils.isZh judges either field to be
            // Chinese text.
            RegexUtils.isZh(username) || RegexUtils.isZh(password) -> {
                ToastUtils.showSingleToast("请不要输入中文字符")
                return false
            }
            else -> return true
        }
        // Reached from the two length branches, whose toast calls do not return themselves.
        return false
    }
}
