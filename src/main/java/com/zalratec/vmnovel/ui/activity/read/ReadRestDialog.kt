/*
 * Builds its content in onCreate, which runs on the first show: the tip text chosen by type, then
 * the caller's ad view moved into flRestAd. showDialog skips the show when the activity is
 * finishing. A tap outside the dialog or on tvRestKnow dismisses it.
 */
package com.zalratec.vmnovel.ui.activity.read

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.setDimmedContent
import kotlinx.android.synthetic.main.dg_read_rest.*

/**
 * A rest reminder in the reader, with an ad the caller has already loaded shown under it. type 1
 * is the daily reading reminder; any other type shows the plain one.
 */
class ReadRestDialog(val mContext: Activity, val type: Int, val adContainer: View) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_read_rest, 0.6f)
        setCanceledOnTouchOutside(true)

        tvRestTip.setText(if (type == 1) R.string.views_rest_daily else R.string.views_rest)
        // A view can have one parent only.
        (adContainer.parent as? ViewGroup)?.removeView(adContainer)
        flRestAd.addView(adContainer)
        tvRestKnow.setOnClickListener { dismiss() }
    }

    companion object {
        fun showDialog(activity: Activity, type: Int, adContainer: View) {
            // A window cannot be shown for an activity that is going away.
            if (!activity.isFinishing) {
                ReadRestDialog(activity, type, adContainer).show()
            }
        }
    }
}
