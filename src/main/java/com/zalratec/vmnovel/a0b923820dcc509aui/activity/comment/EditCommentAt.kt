package com.zalratec.vmnovel.a0b923820dcc509aui.activity.comment

import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView

import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.SimpleEasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager

import me.goldze.mvvmhabit.bus.RxBus

/**
 * Writes a comment on the book "bookId": stars (the server keeps twice their number) and text. A
 * comment the server takes is posted as a CommentEvent, so the detail page and the comment list
 * show it at once, and the page closes.
 */
class EditCommentAt : BaseActivity() {

    private var bookId = 0

    override fun getLayoutId(): Int = R.layout.at_edit_comment

    override fun getPageName(): String = "书籍评论编辑页面"

    override fun configViews() {
        bookId = intent.getIntExtra("bookId", 0)
        val titleView = findViewById<TitleView>(R.id.titleView)
        titleView.setTitle("写评论")
        titleView.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        findViewById<TextView>(R.id.tvCommentSend).setOnClickListener {
            val content = findViewById<EditText>(R.id.etComment).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showToast("请输入评论内容")
            } else {
                send((findViewById<RatingBar>(R.id.rbCommentScore).rating * 2).toInt(), content)
            }
        }
    }

    override fun initDatas() {
    }

    private fun send(score: Int, content: String) {
        val sendView = findViewById<TextView>(R.id.tvCommentSend)
        // no second request while one is on its way
        sendView.isEnabled = false
        BookApi.getInstance().apiCommentAdd(bookId, score, content).subscribe(object : SimpleEasySubscriber<BaseBean>() {
            override fun getClassType(): Class<BaseBean> {
                return BaseBean::class.java
            }

            override fun onSuccess(resp: BaseBean) {
                super.onSuccess(resp)
                sendView.isEnabled = true
                ToastUtils.showToast(resp.message)
                if (FunUtils.isSuccess(resp.code)) {
                    val userInfo = UserManager.getUserInfo()
                    val comment = CommentBean()
                    comment.book_id = bookId
                    comment.nickname = userInfo.nickname
                    comment.pic = userInfo.pic
                    comment.score = score
                    comment.content = content
                    RxBus.getDefault().post(CommentEvent(comment))
                    finish()
                }
            }

            override fun onFail(reason: String) {
                super.onFail(reason)
                sendView.isEnabled = true
                ToastUtils.showToast(reason)
            }
        })
    }
}
