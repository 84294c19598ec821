package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.view.View

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt

/**
 * Opens the detail page of the book in recommended slot 1 of BookRack6Fg.
 */
class BookRack6Click1(private val book: Books.Book) : View.OnClickListener {
    override fun onClick(v: View) {
        DetailAt.invoke(v.context, book.book_id)
    }
}
