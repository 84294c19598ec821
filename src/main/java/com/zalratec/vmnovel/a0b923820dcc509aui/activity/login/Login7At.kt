/*
 * Shows a phone-and-password screen that switches between login and register mode, and sends an
 * account/password map to LoginViewModel. Mode is tracked by the submit button's text and by
 * tvRegister's visibility. The back button reads that visibility to decide whether to return to
 * login mode or close the screen. When the screen opens, a simulated tvLogin tap sets login mode,
 * and a book-list sync is started if a user is already logged in.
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

import kotlinx.android.synthetic.main.at_login7.*

import me.goldze.mvvmhabit.base.BaseAt

class Login7At : BaseAt<AtLoginBinding, LoginViewModel>(), View.OnClickListener {

    companion object {
        /**
         * Launches this screen, or does nothing when context is null.
         */
        fun invoke(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, Login7At::class.java))
            }
        }
    }

    fun clearInput(){
        mTelEt.setText(Editable.Factory.getInstance().newEditable(""))
        mCodeEt.setText(Editable.Factory.getInstance().newEditable(""))
        // The hint pair depends on the current button text, so callers set that text before
        // calling this.
        if(mLoginBtn.text=="绑定"){
            mTelEt.setHint("请输入绑定的手机号")
            mCodeEt.setHint("请输入绑定的密码")
        }else{
            mTelEt.setHint("请输入登录的手机号")
            mCodeEt.setHint("请输入登录的密码")
        }
    }

    override fun initData() {
        super.initData()

        mLoginBtn.setOnClickListener(this)
        mLoginBack.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
        tvRegister.setOnClickListener(this)
        // The listener set just above must be in place before this simulated tap. Otherwise login
        // mode, the button label and the empty inputs would never be set at startup.
        tvLogin.performClick()

        if(UserManager.isLogin()){
            FunUtils.syncShuJia(null)
        }
    }

    override fun initParam() {
        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(false)
            .init()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Whenever the view model signals, the form is emptied.
        viewModel.clearInput.observeForever {
            clearInput()
        }

    }

    override fun onClick(view: View?) {
        when(view){
            mLoginBtn->{
                if(viewModel.checkValid(mTelEt,mCodeEt)){
                    val map = HashMap<String, String>()
                    map.put("account", mTelEt.text.toString())
                    map.put("password", mCodeEt.text.toString())
                    // An exact match on the login label picks apiLogin, and every other label goes
                    // to apiRegister.
                    if(mLoginBtn.text.toString()=="登录") {
                        viewModel.apiLogin(map)
                    }else{
                        viewModel.apiRegister(map)
                    }
                }
            }
            mLoginBack->{
                // back from the register form returns to the login form
                if(tvRegister.visibility==View.GONE){
                    tvLogin.performClick()
                }else {
                    KeyboardUtils.hideSoftInput(this)
                    finish()
                }
            }
            tvLogin->{
                tvRegister.visibility = View.VISIBLE
                mLoginBtn.text = "登录"
                clearInput()
            }
            tvRegister->{
                // Hiding tvRegister is the flag that the back handler checks to mean register
                // mode.
                tvRegister.visibility = View.GONE
                mLoginBtn.text = "立即注册"
                clearInput()
            }
        }
    }

    override fun getPageName(): String = "登录页面"

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.at_login7

    override fun initVariableId(): Int = BR.viewModel
}
