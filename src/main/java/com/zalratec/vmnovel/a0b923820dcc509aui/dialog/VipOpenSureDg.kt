/*
 * Shows a dimmed, untitled confirmation dialog from the dg_vip_pay_sure layout. It has three
 * buttons. Both ll_close and tvCancel only dismiss the dialog, as does a touch outside it. Only
 * tvFun acts: it calls MineOrderAt with the dialog's context before dismissing. Unlike the other
 * dialogs, this one sets up the window without storing the changed attributes back.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.order.MineOrderAt
import kotlinx.android.synthetic.main.dg_vip_pay_sure.*

class VipOpenSureDg(val mContext: Context) : Dialog(mContext) {


    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_vip_pay_sure)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window!!.attributes
        params.dimAmount = 0.6f
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)


        setCanceledOnTouchOutside(true)

        ll_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })


        // Cancel and the close button have the same effect, so the user can leave without any
        // order action.
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })


        tvFun.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // mContext is the context given to the constructor, which need not be an Activity,
                // because the constructor takes a plain Context.
                MineOrderAt(mContext)
                dismiss()
            }
        })


    }
}
