/*
 * A dialog that redeems an invite code. The confirm button trims the input, ignores taps while
 * pbInvite is visible, and calls checkCode. checkCode shows the progress bar, sends the code to
 * BookApi.cdk, then hides the bar and shows either the server's message or the failure reason.
 * pbInvite's visibility is the only in-flight marker shared by the click handler and the
 * callbacks.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CDKCodeResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.SimpleEasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import kotlinx.android.synthetic.main.dg_freead_vip_invite.*

/**
 * Opens VIP for free with an invite code, offered from the book bookId. The code goes to the cdk
 * endpoint; the server's message is shown, and the dialog closes once the code is taken.
 */
class FreeadVipInviteDg(val mContext: Context, val bookId: Int) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_freead_vip_invite, 0.6f)
        setCanceledOnTouchOutside(true)

        ivClose.setOnClickListener { dismiss() }
        tvSure.setOnClickListener {
            // Trimmed, so a code made only of blanks is refused as empty.
            val code = etInviteCode.text.toString().trim()
            // A visible progress bar means a check is already on its way.
            if (pbInvite.visibility == View.VISIBLE) return@setOnClickListener
            if (code.isEmpty()) {
                ToastUtils.showToast("请输入邀请码")
            } else {
                checkCode(code)
            }
        }
    }

    private fun checkCode(code: String) {
        // Set before the request, so a quick second tap is caught by the visibility check in the
        // click handler.
        pbInvite.visibility = View.VISIBLE
        BookApi.getInstance().cdk(code).subscribe(object : SimpleEasySubscriber<CDKCodeResp>() {
            override fun getClassType(): Class<CDKCodeResp> {
                return CDKCodeResp::class.java
            }

            override fun onSuccess(resp: CDKCodeResp) {
                super.onSuccess(resp)
                // Hidden on both outcomes, so another code can be tried.
                pbInvite.visibility = View.GONE
                // Shown for every reply, whether the code was taken or not.
                ToastUtils.showLongToast(resp.message)
                // Only a success code closes the dialog; otherwise the entered code stays so it
                // can be corrected.
                if (FunUtils.isSuccess(resp.code)) dismiss()
            }

            override fun onFail(reason: String) {
                super.onFail(reason)
                pbInvite.visibility = View.GONE
                ToastUtils.showToast(reason)
            }
        })
    }
}
