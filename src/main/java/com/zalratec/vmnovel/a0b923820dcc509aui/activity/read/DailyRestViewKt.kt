/*
 * Builds the daily rest reminder from the shared rest layout on a dimmed window. It fills in the
 * daily tip and closes on the button or on a touch outside.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.app.Activity
import android.app.Dialog
import android.os.Bundle

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.setDimmedContent
import kotlinx.android.synthetic.main.dg_read_rest.*

/**
 * ReadAt's daily rest reminder: the daily line asking the reader to rest and a button that closes
 * it (the rest reminders' layout, without an ad).
 */
class DailyRestViewKt(val mContext: Activity) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_read_rest, 0.6f)
        // Unlike ReadDailyRestDialog, a touch outside closes it, because the button here does
        // nothing but dismiss.
        setCanceledOnTouchOutside(true)
        tvRestTip.setText(R.string.views_rest_daily)
        tvRestKnow.setOnClickListener { dismiss() }
    }
}
