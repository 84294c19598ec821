package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R
import kotlinx.android.synthetic.main.dg_praise.*

/**
 * Asks for a rating and, if the user agrees, opens this app's page in the market app destMarget
 * (the package FunUtils.getDestMarget chose for the channel).
 */
class PraiseDg(val mContext: Context, val destMarget: String) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_praise)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window!!.attributes
        params.dimAmount = 0.6f
        window!!.attributes = params
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCanceledOnTouchOutside(true)

        tvPraise.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.packageName))
            intent.setPackage(destMarget)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
            dismiss()
        }
        tvRefuse.setOnClickListener { dismiss() }
    }
}
