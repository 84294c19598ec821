package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.view.View

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt

/*
 * Taps on the four recommended books of an empty shelf (BookRack3Fg, slots 1 to 4):
 * each opens its book's detail page, as BookRack8Fg does inline.
 */

class ItemClickListener1(private val book: Books.Book?) : View.OnClickListener {
    override fun onClick(v: View) {
        book?.let { DetailAt.invoke(v.context, it.book_id) }
    }
}

class ItemClickListener2(private val book: Books.Book?) : View.OnClickListener {
    override fun onClick(v: View) {
        book?.let { DetailAt.invoke(v.context, it.book_id) }
    }
}

class ItemClickListener3(private val book: Books.Book?) : View.OnClickListener {
    override fun onClick(v: View) {
        book?.let { DetailAt.invoke(v.context, it.book_id) }
    }
}

class ItemClickListener4(private val book: Books.Book?) : View.OnClickListener {
    override fun onClick(v: View) {
        book?.let { DetailAt.invoke(v.context, it.book_id) }
    }
}
