/*
 * Shows a bottom exit prompt with one book's cover, name and saved reading progress, plus one
 * button that only closes and one that resumes reading. The progress text is read from SPUtils
 * under a key built from the book id. The window setup (no title, transparent background, bottom
 * gravity, 0.4 dim, full width) is done around super.onCreate before the views are filled.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.data.api.LmBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader

/**
 *退出dialog
 */
class ExitDg(var context: Activity, book: Books.Book) : Dialog(context) {
    var adsBean: LmBean.AdsBean? = null
    var mBook: Books.Book? = book
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_menu_animation)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_exit_app)
        val lp = window.attributes
        lp.dimAmount = 0.4f
        window.attributes = lp
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tv_exit).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_readBook).setOnClickListener {
            // Dismisses first, then opens ReadAt with the activity, the book and
            // LogUpUtils.LOG_HISTORY; when mBook is null, only the dismiss happens.
            dismiss()
            mBook?.let {
                ReadAt.invoke(context, it, LogUpUtils.LOG_HISTORY)
            }
        }

        ImgLoader.loadBookCover(findViewById<ImageView>(R.id.iv_book_icon),mBook?.book_cover)
        findViewById<TextView>(R.id.book_name).text = mBook?.book_name
        // The key is "Read_Book_" plus book_id, so id 42 gives "Read_Book_42"; with a null mBook
        // the concatenation yields "Read_Book_null".
        val progress = SPUtils.getInstance().getString("Read_Book_"+mBook?.book_id)
        // TextUtils.isEmpty treats a missing value and an empty stored value the same, so both
        // fall back to the unread label.
        if (!TextUtils.isEmpty(progress)) {
            findViewById<TextView>(R.id.bookReaded).text = progress
        } else {
            findViewById<TextView>(R.id.bookReaded).text = "未读"
        }
    }

    fun getLuomiAd() {
    }

}
