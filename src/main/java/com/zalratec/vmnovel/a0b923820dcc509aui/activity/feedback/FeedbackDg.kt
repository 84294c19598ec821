package com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback

import android.app.Activity
import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.setDimmedContent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FeedbackFileEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.SimpleEasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509autils.CropImageUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.dg_feedback.*
import me.goldze.mvvmhabit.bus.RxBus
import java.io.File

/**
 * Sends a feedback message, about the book and chapter it was opened from (0 for none), at the
 * bottom of the screen. The picture box opens the album; the screen hands the picked picture back
 * as a FeedbackFileEvent. Once the server takes the message the dialog closes, and a feedback
 * screen reloads its list.
 */
class FeedbackDg(val mContext: Activity, val bookId: Int, val chapterId: Int) : Dialog(mContext) {

    private var file: File? = null
    private var fileSub: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_feedback, 0.4f)
        // A sheet across the bottom of the screen.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)

        fileSub = RxBus.getDefault().toObservable(FeedbackFileEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                file = event.file
                ivFeedbackImg.setImageBitmap(BitmapFactory.decodeFile(event.file.absolutePath))
            }

        ivFeedbackImg.setOnClickListener { CropImageUtils.getInstance().openAlbum(mContext) }
        tvFeedbackSend.setOnClickListener {
            val content = etFeedbackContent.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showToast("请填写反馈内容")
            } else {
                send(content, etFeedbackContact.text.toString().trim())
            }
        }
    }

    private fun send(content: String, contact: String) {
        // No second request while one is on its way.
        tvFeedbackSend.isEnabled = false
        val map = HashMap<String, String>()
        map["content"] = content
        map["contact"] = contact
        map["book_id"] = bookId.toString()
        map["chapter_id"] = chapterId.toString()
        BookApi.getInstance().feedback(file, map).subscribe(object : SimpleEasySubscriber<BaseBean>() {
            override fun getClassType(): Class<BaseBean> {
                return BaseBean::class.java
            }

            override fun onSuccess(resp: BaseBean) {
                super.onSuccess(resp)
                tvFeedbackSend.isEnabled = true
                ToastUtils.showToast(resp.message)
                if (FunUtils.isSuccess(resp.code)) {
                    dismiss()
                    (mContext as? FeedbackAt)?.getFeedBackList(true)
                }
            }

            override fun onFail(reason: String) {
                super.onFail(reason)
                tvFeedbackSend.isEnabled = true
                ToastUtils.showToast(reason)
            }
        })
    }

    override fun dismiss() {
        fileSub?.dispose()
        super.dismiss()
    }
}
