package com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R

/**
 * The small loading spinner shown over a screen while it waits, e.g. the listen page switching
 * chapters. Callers decide with setCanceledOnTouchOutside whether a tap outside closes it.
 */
class CustomDg(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_custom_loading)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window!!.attributes
        params.dimAmount = 0.2f
        window!!.attributes = params
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    companion object {
        @JvmStatic
        fun instance(context: Context): CustomDg = CustomDg(context)
    }
}
