/*
 * Runs the screen where a user either logs in or binds a phone number and password, switching
 * modes with two tab labels. The tab handlers set the main button's text. That text decides the
 * input hints and which view-model request a button press sends. The view model checks the input
 * and calls the server, and after a failed response it signals through clearInput so this screen
 * empties both fields. The screen opens in bind mode because initData simulates a tap on the
 * register tab.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.zalratec.vmnovel.databinding.AtLoginBinding
import kotlinx.android.synthetic.main.at_login.*

import me.goldze.mvvmhabit.base.BaseAt

class LoginAt : BaseAt<AtLoginBinding, LoginViewModel>(), View.OnClickListener {

    companion object Starter {
        /**
         * Lets callers write LoginAt(context) to open the screen; a null context opens nothing.
         */
        operator fun invoke(context: Context?) {
            context?.startActivity(Intent(context, LoginAt::class.java))
        }
    }

    /**
     * Empties both fields and picks hints from the button's current label, so the label must be
     * set first, as both tab handlers do before calling this.
     */
    fun clearInput(){
        mTelEt.setText(Editable.Factory.getInstance().newEditable(""))
        mCodeEt.setText(Editable.Factory.getInstance().newEditable(""))

        if (mLoginBtn.text == "绑定") {
            mTelEt.hint = "请输入绑定的手机号"
            mCodeEt.hint = "请输入绑定的密码"
        }else{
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
        // Selects bind mode at start, which also sets the button label and hints through the
        // tvRegister branch of onClick.
        tvRegister.performClick()
        if (UserManager.isLogin())
            FunUtils.syncShuJia(null)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.at_login
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Any value posted by the view model triggers a clear; the Boolean itself is ignored.
        viewModel.clearInput.observeForever { clearInput() }
    }

    override fun initParam() {
        ImmersionBar.with(this).reset().statusBarDarkFont(false).init()
    }
    override fun getPageName(): String {
        return "登录页面"
    }

    override fun onClick(v: View?) {
        when {
            v == mLoginBtn -> {
                // checkValid shows its own toast when it rejects input, and both requests take the
                // same account and password keys.
                if (viewModel.checkValid(mTelEt, mCodeEt)) {
                    val map = hashMapOf<String, String>()
                    map.put("account", mTelEt.text.toString())
                    map.put("password", mCodeEt.text.toString())
                    // Any label other than the login text sends the bind request.
                    if (mLoginBtn.text.toString() == "登录")
                        viewModel.apiLogin(map)
                    else
                        viewModel.apiRegister(map)
                }
            }
            v == mLoginBack  -> {
                KeyboardUtils.hideSoftInput(this)
                finish()
            }
            // The chosen tab is drawn at size 22 in white and the other at 20 in common_h0, so the
            // two handlers mirror each other.
            v == tvLogin   -> {
                with(tvLogin) {
                    textSize = 22f
                    setTextColor(getResourceColor(R.color.white))
                }
                with(tvRegister) {
                    textSize = 20f
                    setTextColor(getResourceColor(R.color.common_h0))
                }
                mLoginBtn.text = "登录"
                clearInput()
            }
            v == tvRegister -> {
                with(tvRegister) {
                    textSize = 22f
                    setTextColor(getResourceColor(R.color.white))
                }
                with(tvLogin) {
                    textSize = 20f
                    setTextColor(getResourceColor(R.color.common_h0))
                }
                mLoginBtn.text = "绑定"
                clearInput()
            }
            else           -> {
            }
        }
    }
}
