/*
 * Reacts to a result code: only code 1 relabels the dialog's join button and removes its click
 * listener, so joining cannot be triggered again.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import kotlinx.android.synthetic.main.dg_password.*

class JoinCallBack(private var dialog: PasswordDg):FunUtils.SJCallBack {
    override fun callBack(code: Int) {
        if(code == 1){
            dialog.tv_join.text = "\u5df2\u52a0\u5165\u4e66\u67b6"
            dialog.tv_join.setOnClickListener(null)
        }
    }
}
