/*
 * A bottom-sheet dialog. onCreate sets the layout, fills the rating bar from score, and checks the
 * text on send before turning the stars back into a ten-point score. send calls apiCommentAdd. On
 * a success code it builds a CommentBean from the current user's profile and posts it on RxBus
 * before closing.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.SimpleEasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import kotlinx.android.synthetic.main.dg_book_comment.*
import me.goldze.mvvmhabit.bus.RxBus

/**
 * Writes a comment on book bookId, at the bottom of the screen. score is out of ten, as the
 * server keeps it; the stars show half of it and may be changed. A comment the server takes is
 * posted as a CommentEvent, so the comment list shows it at once.
 */
class BookCommentDg(val mContext: Context, val bookId: Int, val score: Int) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view references below (rbCommentScore, etComment, tvCommentSend) only
        // resolve after this call has set the content.
        setDimmedContent(R.layout.dg_book_comment, 0.4f)
        // A sheet across the bottom of the screen.
        window!!.setGravity(Gravity.BOTTOM)
        // Full width, and only as tall as the layout needs.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)

        // The stars show half of the ten-point score, e.g. 7 shows 3.5 stars.
        rbCommentScore.rating = score / 2f
        tvCommentSend.setOnClickListener {
            // Trimmed, so a comment of only spaces counts as empty.
            val content = etComment.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showToast("请输入评论内容")
            } else {
                // Converted back to ten points, e.g. 4.5 stars send 9; toInt drops any fraction
                // left after doubling.
                send((rbCommentScore.rating * 2).toInt(), content)
            }
        }
    }

    private fun send(newScore: Int, content: String) {
        // No second request while one is on its way.
        tvCommentSend.isEnabled = false
        BookApi.getInstance().apiCommentAdd(bookId, newScore, content).subscribe(object : SimpleEasySubscriber<BaseBean>() {
            override fun getClassType(): Class<BaseBean> {
                return BaseBean::class.java
            }

            override fun onSuccess(resp: BaseBean) {
                super.onSuccess(resp)
                // The button is enabled again whatever the reply, so a rejected comment can be
                // edited and sent again.
                tvCommentSend.isEnabled = true
                // The server's message is shown for both accepted and rejected replies.
                ToastUtils.showToast(resp.message)
                if (FunUtils.isSuccess(resp.code)) {
                    // The event carries only the fields known here: the user's nickname and
                    // picture, the new score and the text. Other fields keep whatever
                    // CommentBean() gives them.
                    val userInfo = UserManager.getUserInfo()
                    val comment = CommentBean()
                    comment.book_id = bookId
                    comment.nickname = userInfo.nickname
                    comment.pic = userInfo.pic
                    comment.score = newScore
                    comment.content = content
                    RxBus.getDefault().post(CommentEvent(comment))
                    // The dialog closes only on a success code; otherwise it stays open and keeps
                    // the text.
                    dismiss()
                }
            }

            override fun onFail(reason: String) {
                super.onFail(reason)
                tvCommentSend.isEnabled = true
                ToastUtils.showToast(reason)
            }
        })
    }
}
