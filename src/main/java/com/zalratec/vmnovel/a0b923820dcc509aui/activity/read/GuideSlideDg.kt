/*
 * Shows the first-load guide as a full-screen dialog with no frame, whose layout explains the tap
 * zones; tapping the guide's root view closes it.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.zalratec.vmnovel.R
import kotlinx.android.synthetic.main.dg_guide_slide.*

/**
 * Shown over the reader the first time a book loads: which taps turn the page and which opens the
 * menu. A tap anywhere closes it.
 */
class GuideSlideDg(val mContext: Activity) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_guide_slide)
        // A transparent window background removes the dialog's default frame, so only the guide
        // layout shows over the page.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The guide covers the whole page it explains.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        llGuide.setOnClickListener { dismiss() }
    }
}
