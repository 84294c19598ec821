package com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.RadioButton
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.setDimmedContent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.SimpleEasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import kotlinx.android.synthetic.main.dg_book_feedback.*

/**
 * Reports a fault in a book. bookMap carries what identifies the book (and chapter) and is sent
 * with the picked fault as "type" and the note as "content"; when the note is empty the fault's
 * name is sent as the content.
 */
class BookFeedbackDg(val mContext: Activity, val bookMap: HashMap<String, String>) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_book_feedback, 0.4f)
        // A sheet across the bottom of the screen.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)

        tvBookFeedbackSend.setOnClickListener {
            val type = findViewById<RadioButton>(rgFeedbackType.checkedRadioButtonId)?.text?.toString() ?: ""
            val note = etBookFeedback.text.toString().trim()
            val map = HashMap(bookMap)
            map["type"] = type
            map["content"] = if (note.isEmpty()) type else note
            send(map)
        }
    }

    private fun send(map: HashMap<String, String>) {
        // No second request while one is on its way.
        tvBookFeedbackSend.isEnabled = false
        BookApi.getInstance().feedback(null, map).subscribe(object : SimpleEasySubscriber<BaseBean>() {
            override fun getClassType(): Class<BaseBean> {
                return BaseBean::class.java
            }

            override fun onSuccess(resp: BaseBean) {
                super.onSuccess(resp)
                tvBookFeedbackSend.isEnabled = true
                ToastUtils.showToast(resp.message)
                if (FunUtils.isSuccess(resp.code)) dismiss()
            }

            override fun onFail(reason: String) {
                super.onFail(reason)
                tvBookFeedbackSend.isEnabled = true
                ToastUtils.showToast(reason)
            }
        })
    }
}
