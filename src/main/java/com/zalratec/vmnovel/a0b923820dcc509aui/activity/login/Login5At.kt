/*
 * Runs a combined login and registration screen whose mode is toggled by the register link, which
 * relabels the title and main button and shows or hides the confirm-password row. The main
 * button's click reads the phone and password fields into a map and hands it to the view model's
 * login or register call, chosen by the button's current text. The view model's clearInput event
 * clears both fields. A tappable tip line opens the agreement and privacy pages in an in-app web
 * screen.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.website.WebsiteAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.zalratec.vmnovel.databinding.AtLogin5Binding
import kotlinx.android.synthetic.main.at_login_5.*
import me.goldze.mvvmhabit.base.BaseAt
import java.util.HashMap

class Login5At : BaseAt<AtLogin5Binding, LoginViewModel>(), View.OnClickListener {

    companion object {
        /**
         * Lets callers write Login5At(context) to open this screen; a null context starts nothing.
         */
        operator fun invoke(context: Context?) {
            context?.startActivity(Intent(context, Login5At::class.java))
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.at_login_5
    override fun initVariableId() = BR.viewModel
    /**
     * True while in login mode; only the register link's handler flips it, and the login button
     * branches on its own label instead.
     */
    var isLoginStatus = true

    private fun showPrivacyTip() {
        val privacyTipStr = "登录代表您同意爱趣小说的《用户协议》及《隐私政策》"

        val spanStr = SpannableString(privacyTipStr)
        val userClick = MyClickableSpan(FunUtils.getResourceString(R.string.AGREEMENT_URL), "用户协议")
        val privacyClick = MyClickableSpan(FunUtils.getResourceString(R.string.PRIVACY_URL), "隐私权协议")

        val oneSpan = ForegroundColorSpan(getResourceColor(R.color.colorPrimary))
        val twoSpan = ForegroundColorSpan(getResourceColor(R.color.colorPrimary))

        val oneStart = privacyTipStr.indexOf("《用户协议》")
        // Each bracketed title is six characters, so start plus 6 is the exclusive end and the
        // brackets are highlighted too.
        val oneEnd = oneStart + 6

        val twoStart = privacyTipStr.indexOf("《隐私政策》")
        val twoEnd = twoStart + 6

        //设置高亮样式一
        spanStr.setSpan(oneSpan, oneStart, oneEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        //设置高亮样式二
        spanStr.setSpan(twoSpan, twoStart, twoEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //设置点击事件一
        spanStr.setSpan(userClick, oneStart, oneEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        //设置点击事件二
        spanStr.setSpan(privacyClick, twoStart, twoEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.tvTip.apply {
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
            // the links would not open.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = getResourceColor(R.color.colorPrimary)
            text = spanStr
        }
    }

    /**
     * Empties both inputs and resets their hints; called on mode switches and whenever the view
     * model fires clearInput.
     */
    fun clearInput()
    {
        mTelEt.setText(Editable.Factory.getInstance().newEditable(""))

        mCodeEt.setText(Editable.Factory.getInstance().newEditable(""))

        if (mLoginBtn.text == "注册")
        {
            mTelEt.hint = "请输入手机号码"
            mCodeEt.hint = "请输入密码"
        }
        else
        {
            mTelEt.hint = "请输入手机号码"
            mCodeEt.hint = "请输入密码"
        }
    }

    override fun initData() {
        super<BaseAt>.initData()
        mLoginBtn.setOnClickListener(this)
        mLoginBack.setOnClickListener(this)
        tvRegister.setOnClickListener(this)

        // Runs FunUtils.syncShuJia only when UserManager reports an existing login.
        if (UserManager.isLogin()) {
            FunUtils.syncShuJia(null)
        }

        showPrivacyTip()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.apply {

            clearInput.observeForever {
                this@Login5At.clearInput()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mLoginBtn -> {
                // Nothing is sent unless the view model's checkValid accepts both fields; the same
                // map shape serves login and registration.
                if (viewModel.checkValid(mTelEt, mCodeEt)) {
                    val jsonObject = HashMap<String, String>()
                    jsonObject["account"] = mTelEt.text.toString()
                    jsonObject["password"] = mCodeEt.text.toString()

                    if (mLoginBtn.text.toString() == "登录") {
                        viewModel.apiLogin(jsonObject)
                    } else {
                        // In registration mode the password must equal the confirm field, for
                        // example "abc1" against "abc2" shows a mismatch toast and returns before
                        // apiRegister.
                        if(mCodeEt.text.toString() != etSurePsd.text.toString())
                        {
                            ToastUtils.showShort("两次输入的密码不一致")
                            return
                        }
                        viewModel.apiRegister(jsonObject)
                    }
                }
            }
            mLoginBack -> {
                // Hides the soft keyboard before closing so it does not stay on screen after the
                // activity finishes.
                KeyboardUtils.hideSoftInput(this)
                finish()
            }
            tvRegister -> {
                // Swaps title, button and link labels together; the button label set here is what
                // the login branch later compares against.
                if (isLoginStatus) {
                    isLoginStatus = false
                    tvTitle.text = "注册"
                    mLoginBtn.text = "注册"
                    tvRegister.text = "登录账号"
                    llSureAgain.visibility = View.VISIBLE
                } else {
                    isLoginStatus = true
                    tvTitle.text = "登录"
                    mLoginBtn.text = "登录"
                    tvRegister.text = "注册账号"
                    llSureAgain.visibility = View.GONE
                }

                clearInput()
            }
        }
    }

    /**
     * Opens the given url with the given title in WebsiteAt when its span is tapped.
     */
    inner class MyClickableSpan(private val url: String, private val title: String) : ClickableSpan() {

        override fun onClick(widget: View) {
            WebsiteAt.invoke(
                widget.context,
                url,
                title
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            // Drops the default underline; the colour comes from the separate ForegroundColorSpan.
            ds.isUnderlineText = false
        }
    }

    override fun getPageName() = "登录页面"
}
