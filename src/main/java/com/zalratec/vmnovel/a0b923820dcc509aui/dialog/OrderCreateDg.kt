/*
 * A blocking progress dialog. After setDimmedContent it turns cancelling off, so back presses and
 * outside taps are ignored until the caller calls dismiss. instance is a static factory for Java
 * callers.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.zalratec.vmnovel.R

/**
 * Shown while a VIP order is created; the caller dismisses it when the request ends. It cannot
 * be closed by the user meanwhile.
 */
class OrderCreateDg(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_order_create, 0.4f)
        setCancelable(false)
    }

    companion object {
        @JvmStatic
        fun instance(context: Context): OrderCreateDg = OrderCreateDg(context)
    }
}
