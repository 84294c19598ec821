/*
 * A confirmation dialog for account deletion. Cancel only dismisses; confirm calls FunUtils.logoff
 * and then dismisses.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import kotlinx.android.synthetic.main.dg_logoff.*

/**
 * Asks once more before the account is deleted; confirming sends the request through
 * FunUtils.logoff, which handles the reply.
 */
class LogoffDg(val mContext: Activity) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_logoff, 0.6f)
        // A tap outside counts as cancelling.
        setCanceledOnTouchOutside(true)

        tvCancel.setOnClickListener { dismiss() }
        tvSure.setOnClickListener {
            // The dialog closes right away and does not wait for the request's reply.
            FunUtils.logoff()
            dismiss()
        }
    }
}
