/*
 * Shows a dimmed, untitled dialog from the dg_vip layout that offers a way into the VIP screen.
 * The close button and touches outside the dialog only dismiss it. Tapping rlVip starts VipAt with
 * the clicked view's context and then dismisses the dialog.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipAt
import kotlinx.android.synthetic.main.dg_vip.*

class VipDg(val mContext: Activity): Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_vip)
        // The window background is cleared so the layout's own shape shows over the 60% dim
        // applied just after.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window!!.attributes
        params.dimAmount = 0.6f
        window!!.attributes = params
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        setCanceledOnTouchOutside(true)


        ll_close.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        rlVip.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // A click listener receives the tapped view, so v is present here, and its context
                // is used to start VipAt.
                VipAt.invoke(v!!.context)

                // Dismissing comes after the launch, so the new screen is started while the dialog
                // is still attached.
                dismiss()
            }
        })

    }


    override fun show() {
        super.show()
    }
}
