package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.view.View

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt

/*
 * Taps on the four recommended books of an empty shelf (BookRack7Fg, BookRack9Fg, slots 1 to 4):
 * each opens its book's detail page, as BookRack8Fg does inline.
 */

class BookClickListener1(private val book: Books.Book?) : View.OnClickListener {
    override fun onClick(v: View) {
        book?.let { DetailAt.invoke(v.context, it.book_id) }
    }
}

class BookClickListener2(private val book: Books.Book?) : View.OnClickListener {
    override fun onClick(v: View) {
        book?.let { DetailAt.invoke(v.context, it.book_id) }
    }
}

class BookClickListener3(private val book: Books.Book?) : View.OnClickListener {
    override fun onClick(v: View) {
        book?.let { DetailAt.invoke(v.context, it.book_id) }
    }
}

class BookClickListener4(private val book: Books.Book?) : View.OnClickListener {
    override fun onClick(v: View) {
        book?.let { DetailAt.invoke(v.context, it.book_id) }
    }
}
