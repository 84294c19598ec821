/*
 * Login/bind screen: the two tab labels switch the main button's text between "登录" and "绑定", and
 * that text then decides both the input hints and which view-model call the button makes. The
 * screen opens on the bind tab, and the view model can ask it to empty the inputs through its
 * clearInput signal.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.zalratec.vmnovel.databinding.AtLogin4Binding

import java.util.HashMap

import kotlinx.android.synthetic.main.at_login_4.*

import me.goldze.mvvmhabit.base.BaseAt

class Login4At : BaseAt<AtLogin4Binding, LoginViewModel>(), View.OnClickListener {
    companion object {
        /**
         * Lets callers write Login4At(context) to open this screen; with a null context nothing is
         * started.
         */
        operator fun invoke(context: Context?) {
            context?.startActivity(Intent(context, Login4At::class.java))
        }
    }

    override fun getPageName() = "登录页面"

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.at_login_4

    override fun initVariableId() = BR.viewModel

    override fun initParam() {
        ImmersionBar.with(this).reset().statusBarDarkFont(false).init()
    }

    fun clearInput() {
        mTelEt.text = Editable.Factory.getInstance().newEditable("")
        mCodeEt.text = Editable.Factory.getInstance().newEditable("")

        // Hints follow the button label, so callers must set mLoginBtn.text before calling this,
        // as both tab branches in onClick do.
        if (mLoginBtn.text == "绑定") {
            mTelEt.hint = "请输入绑定的手机号"
            mCodeEt.hint = "请输入绑定的密码"
        } else {
            mTelEt.hint = "请输入登录的手机号"
            mCodeEt.hint = "请输入登录的密码"
        }
    }

    override fun initData() {
        super.initData()
        mLoginBtn.setOnClickListener(this)
        mLoginBack.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
        tvRegister.setOnClickListener(this)
        // Simulates a tap on the register tab so the screen starts in bind mode, with "绑定" on the
        // button and empty fields.
        tvRegister.performClick()
        if (UserManager.isLogin()) {
            FunUtils.syncShuJia(null)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Every emission of the view model's clearInput signal empties both fields and resets
        // their hints.
        viewModel.clearInput.observeForever { clearInput() }
    }

    override fun onClick(v: View?) {
        when (v) {
            mLoginBtn -> {
                // A request is sent only when checkValid accepts both fields; the map carries the
                // phone number under "account" and the password under "password".
                if (viewModel.checkValid(mTelEt, mCodeEt)) {
                    val data = HashMap<String, String>()
                    data.put("account", mTelEt.text.toString())
                    data.put("password", mCodeEt.text.toString())
                    // Only the exact label "登录" triggers login; any other label, such as "绑定",
                    // goes to apiRegister.
                    if (mLoginBtn.text.toString() == "登录") {
                        viewModel.apiLogin(data)
                    } else {
                        viewModel.apiRegister(data)
                    }
                }
            }
            mLoginBack -> {
                // Hides the soft keyboard before the screen closes.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
                finish()
            }
            tvLogin -> {
                tvLogin.textSize = 22f
                tvLogin.setTextColor(getResourceColor(R.color.colorPrimary))
                tvRegister.textSize = 20f
                tvRegister.setTextColor(getResourceColor(R.color.common_h3))
                mLoginBtn.text = "登录"
                clearInput()
            }

            tvRegister -> {
                tvRegister.textSize = 22f
                tvRegister.setTextColor(getResourceColor(R.color.colorPrimary))
                tvLogin.textSize = 20f
                tvLogin.setTextColor(getResourceColor(R.color.common_h3))
                mLoginBtn.text = "绑定"
                clearInput()
            }
        }
    }
}
