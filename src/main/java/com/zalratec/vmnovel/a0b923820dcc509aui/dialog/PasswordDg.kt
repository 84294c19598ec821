/*
 * Shows a dimmed, untitled dialog with a book's title, brief, author, category, status and cover,
 * built from the Books.Book passed in. onCreate sets up the window and inflates the layout, then
 * calls init, which fills the views and wires the buttons. The join button reacts only when the
 * app's book list lacks this book. The read button opens ReadAt at the given chapterId and then
 * closes the dialog.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import kotlinx.android.synthetic.main.dg_password.*

class PasswordDg(var mContext:Context,var mBook:Books.Book,var chapterId:String): Dialog(mContext) {

    fun init(){
        tv_book_title.text = mBook.book_name
        tv_book_info.text = mBook.book_brief
        tv_book_author.text = mBook.author_name
        tv_book_catename.text = mBook.category_name
        FunUtils.setBookType(tv_book_status,mBook.book_is_action)
        ImgLoader.loadBookCover(iv_book_icon,mBook.book_cover)
        var xsApp = XsApp.getInstance()
        // When the book is already in the list, no listener is attached here, so tapping join does
        // nothing.
        if (!xsApp.books.contains(mBook)){
            tv_join.setOnClickListener(JoinClickListener(this))
        }
        tvRead.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // chapterId is forwarded unchanged, so the reader opens at whatever chapter this
                // dialog was created with.
                ReadAt.invoke(mContext,mBook, LogUpUtils.LOG_DOWNLOAD_PAGE,chapterId)
                dismiss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_password)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window!!.attributes
        // With FLAG_DIM_BEHIND added below, the content behind the dialog is dimmed to 60%.
        params.dimAmount = 0.6f
        window!!.attributes = params
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCanceledOnTouchOutside(true)
        // Runs last because init reads views that exist only after setContentView has inflated
        // dg_rest's sibling layout dg_password.
        init()
    }

    override fun show() {
        super.show()
    }
}
