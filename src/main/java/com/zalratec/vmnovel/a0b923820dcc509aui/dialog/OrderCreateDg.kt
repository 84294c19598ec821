package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R

/**
 * Shown while a VIP order is created; the caller dismisses it when the request ends. It cannot
 * be closed by the user meanwhile.
 */
class OrderCreateDg(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_order_create)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window!!.attributes
        params.dimAmount = 0.4f
        window!!.attributes = params
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCancelable(false)
    }

    companion object {
        @JvmStatic
        fun instance(context: Context): OrderCreateDg = OrderCreateDg(context)
    }
}
