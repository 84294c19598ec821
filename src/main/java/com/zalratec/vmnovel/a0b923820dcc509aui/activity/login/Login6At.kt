/*
 * Runs a phone-and-password form that works in either login or register mode, with one submit
 * button whose text picks which view-model call gets the fields. The mode lives in two places: the
 * submit button's text and whether tvRegister is visible. The tvLogin and tvRegister handlers
 * always set both together, and then clear the inputs. initData wires the click listeners first
 * and then simulates a tvLogin tap, so the screen always opens in login mode.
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

import kotlinx.android.synthetic.main.at_login6.*

import me.goldze.mvvmhabit.base.BaseAt

class Login6At : BaseAt<AtLoginBinding, LoginViewModel>(), View.OnClickListener {

    companion object {
        /**
         * A null context is ignored silently, so nothing is launched.
         */
        fun invoke(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, Login6At::class.java))
            }
        }
    }

    /**
     * Empties both fields and resets their hints to match the button text, whether the user
     * switches mode or the view model emits clearInput.
     */
    fun clearInput(){
        mTelEt.setText(Editable.Factory.getInstance().newEditable(""))
        mCodeEt.setText(Editable.Factory.getInstance().newEditable(""))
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
        // This must come after the listeners are registered, or the simulated tap would have no
        // handler and the form would start with no mode set.
        tvLogin.performClick()

        if(UserManager.isLogin()){
            // Runs only for a user who is already logged in.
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

        // The view model can wipe the form, for example after a request, without knowing about the
        // views.
        viewModel.clearInput.observeForever {
            clearInput()
        }

    }

    override fun onClick(view: View?) {
        when(view){
            mLoginBtn->{
                // Nothing is sent unless checkValid accepts both fields.
                if(viewModel.checkValid(mTelEt,mCodeEt)){
                    val map = HashMap<String, String>()
                    map.put("account", mTelEt.text.toString())
                    map.put("password", mCodeEt.text.toString())
                    // Any button text other than the login label, including the register label,
                    // sends the fields to apiRegister.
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
                // Showing tvRegister again marks login mode for the back button.
                tvRegister.visibility = View.VISIBLE
                mLoginBtn.text = "登录"
                clearInput()
            }
            tvRegister->{
                tvRegister.visibility = View.GONE
                mLoginBtn.text = "立即注册"
                clearInput()
            }
        }
    }

    override fun getPageName(): String = "登录页面"

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.at_login6

    override fun initVariableId(): Int = BR.viewModel
}
