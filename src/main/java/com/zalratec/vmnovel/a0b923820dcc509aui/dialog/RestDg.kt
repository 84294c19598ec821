/*
 * Shows a dimmed, untitled dialog from the dg_rest layout that only closes itself. It can be
 * closed in three ways: by a touch outside, by tapping ll_close, or by tapping rl_rest. The window
 * is set up before any listener is attached, and the title feature is requested before the layout
 * is set.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R
import kotlinx.android.synthetic.main.dg_rest.*

class RestDg(val mContext: Activity,val bookId: Int): Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_rest)
        // A transparent window background means only the layout's own drawing is visible around
        // the dimmed backdrop.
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

        // Tapping rl_rest behaves exactly like the close button and triggers no further action.
        rl_rest.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })



    }


    override fun show() {
        super.show()
    }
}
