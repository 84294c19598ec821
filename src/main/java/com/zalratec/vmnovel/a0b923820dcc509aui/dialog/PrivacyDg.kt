/*
 * Builds the consent text around the app name and turns the two bracketed titles into tinted,
 * tappable spans that open WebsiteAt with their URL strings. Agree stores firstlaunch as false,
 * then dismisses and invokes method. StatusShow keeps show from running on a finishing activity or
 * a second time.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.website.WebsiteAt
import kotlinx.android.synthetic.main.dg_privacy.*

/**
 * The user agreement and privacy policy, shown on first launch before anything else runs. Agreeing
 * clears the "firstlaunch" flag and calls method, which carries the launch on; disagreeing closes
 * the launching screen. Back and taps outside do not close it.
 */
class PrivacyDg(val mContext: Activity, val method: () -> Int) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_privacy, 0.6f)
        setCancelable(false)

        val appName = mContext.getString(R.string.app_name)
        val text = "欢迎使用" + appName + "！请您在使用前仔细阅读《用户协议》和《隐私政策》，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意以上协议。"
        val ss = SpannableString(text)
        // Each title occurs once in text, so indexOf finds its only position.
        link(ss, text, "《用户协议》", mContext.getString(R.string.AGREEMENT_URL), "用户协议")
        link(ss, text, "《隐私政策》", mContext.getString(R.string.PRIVACY_URL), "隐私政策")
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the titles
        // would only be coloured.
        tvPrivacyContent.movementMethod = LinkMovementMethod.getInstance()
        // Hides the highlight the TextView would otherwise paint behind a pressed link.
        tvPrivacyContent.highlightColor = Color.TRANSPARENT
        tvPrivacyContent.text = ss

        tvAgree.setOnClickListener {
            // Saved before dismissing and calling method, so whatever method starts already sees
            // the flag as false.
            SPUtils.getInstance().put("firstlaunch", false)
            dismiss()
            method()
        }
        tvDisagree.setOnClickListener {
            dismiss()
            // The dialog is dismissed first, so it does not outlive the window of the activity
            // being finished.
            mContext.finish()
        }
    }

    /** Tints the bracketed title and makes it open its page. */
    private fun link(ss: SpannableString, text: String, title: String, url: String, pageTitle: String) {
        // title must occur in text; if indexOf returned -1 the span range would not be valid.
        val start = text.indexOf(title)
        val end = start + title.length
        // The same range gets two spans: the colour and the click.
        ss.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color._F05223)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebsiteAt.invoke(widget.context, url, pageTitle)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Drops the default link underline; the colour comes from the ForegroundColorSpan.
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /** Shows the dialog unless the launching screen is already closing or it is showing. */
    fun StatusShow() {
        // Showing a dialog over a finishing activity's window can throw, and isShowing prevents a
        // second show.
        if (!mContext.isFinishing && !isShowing) {
            show()
        }
    }
}
