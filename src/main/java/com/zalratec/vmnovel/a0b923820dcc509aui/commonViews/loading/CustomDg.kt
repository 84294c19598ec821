/*
 * A dialog that shows the loading layout through setDimmedContent with a light 0.2 dim. The
 * companion's instance is a static factory, so Java callers can write CustomDg.instance(context).
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.setDimmedContent

/**
 * The small loading spinner shown over a screen while it waits, e.g. the listen page switching
 * chapters. Callers decide with setCanceledOnTouchOutside whether a tap outside closes it.
 */
class CustomDg(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_custom_loading, 0.2f)
    }

    companion object {
        @JvmStatic
        fun instance(context: Context): CustomDg = CustomDg(context)
    }
}
