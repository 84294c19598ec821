/*
 * Leads the user to the notification settings. Both the close icon and the open button dismiss the
 * dialog before calling onBackClick, so the caller carries on once the dialog is gone.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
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
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_notification_open, 0.6f)
        // Taps outside are ignored; the buttons are the paths that call onBackClick.
        setCanceledOnTouchOutside(false)

        ivClose.setOnClickListener {
            dismiss()
            clickListener.onBackClick()
        }
        tvOpen.setOnClickListener {
            // The settings page is opened first, and then the dialog closes and the listener is
            // told.
            FunUtils.gotoSet(mContext)
            dismiss()
            clickListener.onBackClick()
        }
    }
}
