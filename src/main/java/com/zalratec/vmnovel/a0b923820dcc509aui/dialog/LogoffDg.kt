package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import kotlinx.android.synthetic.main.dg_logoff.*

/**
 * Asks once more before the account is deleted; confirming sends the request through
 * FunUtils.logoff, which handles the reply.
 */
class LogoffDg(val mContext: Activity) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_logoff)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window!!.attributes
        params.dimAmount = 0.6f
        window!!.attributes = params
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCanceledOnTouchOutside(true)

        tvCancel.setOnClickListener { dismiss() }
        tvSure.setOnClickListener {
            FunUtils.logoff()
            dismiss()
        }
    }
}
