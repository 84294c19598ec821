package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.setDimmedContent
import kotlinx.android.synthetic.main.dg_praise.*

/**
 * Asks for a rating and, if the user agrees, opens this app's page in the market app destMarget
 * (the package FunUtils.getDestMarget chose for the channel).
 */
class PraiseDg(val mContext: Context, val destMarget: String) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_praise, 0.6f)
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
