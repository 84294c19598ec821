/*
 * Hands PasswordDg's context and book to FunUtils.joinShuJia, tagged with the download-page log
 * source. A JoinCallBack for the same dialog receives the result.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.view.View

import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils

/**
 * PasswordDg's "join the shelf" button: adds the dialog's book to the shelf; JoinCallBack marks
 * the button once it is in.
 */
class JoinClickListener(private var dialog: PasswordDg) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A context that is not an Activity becomes null through the safe cast.
        FunUtils.joinShuJia(dialog.mContext as? Activity, dialog.mBook, LogUpUtils.LOG_DOWNLOAD_PAGE, JoinCallBack(dialog))
    }
}
