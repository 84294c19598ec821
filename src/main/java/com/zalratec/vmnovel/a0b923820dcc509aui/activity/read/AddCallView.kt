/*
 * Reader panel built entirely in code as a centred vertical column with a state line above a call
 * button. clear() resets the text, hides the button and zeroes the ids. setHasOtherCall stores the
 * book and chapter and shows or hides the button, and setPayOrder fills the state line. Pressing
 * the button posts the stored ids to BookApi.postLastChapter. On success it shows a toast and
 * hides the button, so a call is sent at most once per fill.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils

/**
 * ReadAt7's panel at the newest chapter: what comes next (the book is finished, or the next
 * chapter is being written) and, when the chapter has an order link, a button asking the server
 * for the next chapter (postLastChapter).
 */
class AddCallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * State line that setPayOrder fills; it stays empty until then.
     */
    private val tvState = TextView(context)
    private val tvCall = TextView(context)
    /**
     * 0 means the panel has not been filled, and callNext ignores clicks while it is 0.
     */
    private var bookId = 0
    private var chapterId = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(tvState)
        addView(tvCall)
        tvCall.text = "催更"
        // A top padding of 20 pixels separates the button from the state line.
        tvCall.setPadding(0, 20, 0, 0)
        tvCall.setOnClickListener { callNext() }
        // Runs last in init so a new panel starts hidden and without ids, as it does after every
        // clear().
        clear()
    }

    /** Empties the panel before it is filled again. */
    fun clear() {
        tvState.text = ""
        tvCall.visibility = View.GONE
        bookId = 0
        chapterId = 0
    }

    /**
     * Stores the ids even when hasOtherCall is false, so a later click would still send them if
     * the button were shown again.
     */
    fun setHasOtherCall(hasOtherCall: Boolean, bookId: Int, chapterId: Int) {
        this.bookId = bookId
        this.chapterId = chapterId
        tvCall.visibility = if (hasOtherCall) View.VISIBLE else View.GONE
    }

    /** merchant "1": the book is read to its end; otherwise the next chapter is on its way. */
    fun setPayOrder(merchant: String, order: Int, id: Any) {
        // Compares by string equality, so any merchant other than exactly "1", including an empty
        // one, shows the still-updating text.
        tvState.text = if (merchant == "1") "本书已完结，感谢阅读" else "作者正在努力更新中，下一章解锁后即可阅读"
    }

    private fun callNext() {
        // Stops a click that arrives before setHasOtherCall gave the panel a book.
        if (bookId == 0) return
        BookApi.getInstance().postLastChapter(bookId, chapterId).subscribe(object : BaseObserver<BaseBean>() {
            override fun getClassType(): Class<BaseBean> = BaseBean::class.java

            override fun onSuccess(t: BaseBean) {
                super.onSuccess(t)
                ToastUtils.showSingleToast("催更成功")
                // The button is hidden only on success; after a failed request it stays visible
                // and can be pressed again.
                tvCall.visibility = View.GONE
            }
        })
    }
}
