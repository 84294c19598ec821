package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.UIUtils
import kotlinx.android.synthetic.main.dg_notification_open.*

/**
 * Guides the user to the system page where the app's notifications are switched on. Either
 * button closes the dialog and tells clickListener.
 */
class NotificationOpenDg(val mContext: Activity, val clickListener: UIUtils.OnBackClickListener) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_notification_open)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window!!.attributes
        params.dimAmount = 0.6f
        window!!.attributes = params
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCanceledOnTouchOutside(false)

        ivClose.setOnClickListener {
            dismiss()
            clickListener.onBackClick()
        }
        tvOpen.setOnClickListener {
            FunUtils.gotoSet(mContext)
            dismiss()
            clickListener.onBackClick()
        }
    }
}
