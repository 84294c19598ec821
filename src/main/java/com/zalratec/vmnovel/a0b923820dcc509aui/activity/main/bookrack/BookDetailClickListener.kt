package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.view.View

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt

/**
 * A tap on one of the four recommended books of an empty shelf (BookRack3Fg, BookRack7Fg,
 * BookRack9Fg): opens the book's detail page, as BookRack8Fg does inline.
 */
class BookDetailClickListener(private val book: Books.Book?) : View.OnClickListener {
    override fun onClick(v: View) {
        book?.let { DetailAt.invoke(v.context, it.book_id) }
    }
}
