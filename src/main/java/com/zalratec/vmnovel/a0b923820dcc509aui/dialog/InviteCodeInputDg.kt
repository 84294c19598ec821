/*
 * Shows an invite-code dialog, checks the typed code locally and posts it to the cdk endpoint of
 * BookApi. The sure button reads the EditText, rejects empty or under-three-character input with a
 * toast, and otherwise calls checkCode. The ProgressBar's visibility is the busy flag both share:
 * checkCode makes it visible and the click handler ignores taps while it is, so one tap cannot
 * start a second request.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CDKCodeResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.SimpleEasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils

class InviteCodeInputDg(val mContext: Context) : Dialog(mContext) {

    /**
     * Needs setContentView to have run, since it looks views up in the dialog's layout. A failed
     * request is only logged; nothing is shown to the user and the dialog stays open.
     */
    fun checkCode(code: String) {
        val pb = findViewById<ProgressBar>(R.id.loading_status_view)
        pb.visibility = View.VISIBLE
        BookApi.getInstance().cdk(code).subscribe(object : SimpleEasySubscriber<CDKCodeResp>() {
            override fun getClassType(): Class<CDKCodeResp> {
                return CDKCodeResp::class.java
            }

            override fun onFinish(success: Boolean, resp: CDKCodeResp?, why: Throwable?) {
                super.onFinish(success, resp, why)
            }

            override fun onFail(reason: String) {
                super.onFail(reason)
                MLog.e("onFail", reason)
            }

            override fun onSuccess(resp: CDKCodeResp) {
                super.onSuccess(resp)
                // The server's message is toasted before resp.code is checked, and the close is
                // posted on the tvSure view with a 1000 ms delay instead of dismissing at once.
                ToastUtils.showLongToast(resp.message)
                if(FunUtils.isSuccess(resp.code))
                    findViewById<TextView>(R.id.tvSure).postDelayed({ this@InviteCodeInputDg.dismiss() },1000)
                else
                    findViewById<TextView>(R.id.tvSure).postDelayed({ this@InviteCodeInputDg.dismiss() },1000)
                MLog.e("onSuccess", resp.toString())
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_invite_code_input)



        val window = window!!
        // A transparent window background lets the layout draw its own shape, while
        // FLAG_DIM_BEHIND with dimAmount 0.6 darkens the screen below.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window.attributes
        lp.dimAmount = 0.6f
        window.attributes = lp
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCanceledOnTouchOutside(true)

        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            val code = findViewById<EditText>(R.id.etCode).text.toString()
            val pb = findViewById<ProgressBar>(R.id.loading_status_view)
            if (pb.visibility != View.VISIBLE) {
                if (!TextUtils.isEmpty(code)) {
                    // Length 3 is the only local rule after the empty check, and both give the
                    // same toast: "ab" is refused, while "abc" is sent to the server as typed.
                    if (code.length >= 3) {
                        checkCode(code)
                    } else {
                        ToastUtils.showLongToast("请输入完整的邀请码")
                    }
                } else {
                    ToastUtils.showLongToast("请输入完整的邀请码")
                }
            }
        }
    }

    override fun show() {
        super.show()
    }
}
