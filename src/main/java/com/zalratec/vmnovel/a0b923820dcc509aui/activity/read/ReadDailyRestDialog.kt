/*
 * Shows the rest reminder on a dimmed window and hands its ad frame to the show listener. Both
 * listeners are plain fields read in onCreate and on the button click, so they must be set before
 * show() and before the tap.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.setDimmedContent
import kotlinx.android.synthetic.main.dg_read_rest.*

/**
 * The reader's daily rest reminder. When it shows, the show listener gets the frame to put an ad
 * in; its button calls the price listener, which marks the day as done, and closes it.
 */
class ReadDailyRestDialog(val mContext: Activity) : Dialog(mContext) {

    private var showListener: ((FrameLayout) -> Unit)? = null
    private var priceListener: (() -> Unit)? = null

    fun setShowListener(listener: (FrameLayout) -> Unit) {
        showListener = listener
    }

    fun setPriceListener(listener: () -> Unit) {
        priceListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_read_rest, 0.6f)
        // A touch outside does not close it, so the reminder ends through the button, which runs
        // the price listener.
        setCanceledOnTouchOutside(false)

        tvRestKnow.setOnClickListener {
            priceListener?.invoke()
            dismiss()
        }
        // onCreate runs only on the first show, so the ad frame is handed over once per dialog.
        showListener?.invoke(flRestAd)
    }
}
