/*
 * Collects an invite code from an EditText, checks its length locally, then submits it through
 * BookApi.postCode. When FunUtils.isSuccess accepts the reply code, the code is stored in SPUtils
 * under "inviteCode" and DialogUtils.showInviteSuccess opens a confirmation on mContext; otherwise
 * the server message is toasted. checkCode is reached only from the tvSure listener wired in
 * onCreate, which forwards input of six or more characters.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils

class InviteCodeInput2Dg (val mContext: Context): Dialog(mContext) {

    /**
     * Sends the request and subscribes with a BaseObserver that parses the reply as BaseBean; the
     * dialog stays open until one of the callbacks dismisses it.
     */
    fun checkCode(code:String){
        BookApi.getInstance().postCode(code)
                .subscribe(object : BaseObserver<BaseBean>() {
                    override fun getClassType(): Class<BaseBean> {
                        return BaseBean::class.java
                    }

                    override fun onFinish(success: Boolean, bean: BaseBean?, e: Throwable?) {
                        super.onFinish(success, bean, e)
                        // Dismisses without looking at success or e, so a rejected code or a
                        // failed request also closes the dialog.
                        dismiss()
                    }

                    override fun onSuccess(bean: BaseBean) {
                        super.onSuccess(bean)
                        if (FunUtils.isSuccess(bean.code)) {
                            // The input dialog is dismissed before the code is saved and the
                            // success dialog is shown on mContext.
                            dismiss()
                            SPUtils.getInstance().put("inviteCode",code)
                            DialogUtils.showInviteSuccess(mContext,code)
                        } else {
                            ToastUtils.showShort(bean.message)
                        }

                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_invite_code_input_2)
        val w: Window = window
        w.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = w.attributes
        lp.dimAmount=0.6f
        w.attributes=lp
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        setCanceledOnTouchOutside(true)
        /**
         * 取消点击
         */
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        /**
         * 取消点击
         */
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // Validate the entered code before submitting it
        findViewById<TextView>(R.id.tvSure).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The text is read at tap time, so each press uses the current content of etCode.
                var code = findViewById<EditText>(R.id.etCode).text.toString()
                if(!TextUtils.isEmpty(code)){
                    // Length is counted without trimming: "12345" gets the incomplete-code toast,
                    // while " 12345" (a leading space makes six characters) is sent.
                    if(code.length>=6){
                        checkCode(code)
                    }else{
                        ToastUtils.showShort("请输入完整的邀请码")
                    }
                }else{
                    ToastUtils.showShort("请输入邀请码")
                }
            }
        })

    }

    override fun show() {
        super.show()

    }
}
