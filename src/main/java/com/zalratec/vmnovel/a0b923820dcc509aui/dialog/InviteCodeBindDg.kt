/*
 * Shows the invite code passed to the constructor inside a transparent dialog whose background is
 * dimmed to 0.6. Both the confirm text and the close icon only dismiss it, and touches outside
 * cancel it too.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.zalratec.vmnovel.R

class InviteCodeBindDg (val mContext: Context,val code:String): Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // requestWindowFeature runs before this call because Android refuses window features once
        // the content view exists.
        setContentView(R.layout.dg_invite_code_bind)
        val w: Window = window
        w.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = w.attributes
        lp.dimAmount=0.6f
        w.attributes=lp
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // The value is displayed as received, without trimming or checks.
        findViewById<TextView>(R.id.tvCode).text=code

        setCanceledOnTouchOutside(true)
        /**
         * 取消点击
         */
        findViewById<TextView>(R.id.tvSure).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        /**
         * 取消点击
         */
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

    }

    override fun show() {
        super.show()

    }
}
