/*
 * Sends bookmark reads, duplicate checks, saves and removals straight to BookMarkDb.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.zalratec.vmnovel.db.dao.BookMarkDb
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.BookMarkBean

//书签管理
object BookMarkManager {

    fun getBookMarks(bookId: Int?): List<BookMarkBean> {
        // Copies the DAO result into a new mutable list but returns it typed as a read-only List.
        val result : MutableList<BookMarkBean> = BookMarkDb.getByBookId(bookId).toMutableList()

        return result
    }
    //是否存在相同书签
    fun hasBookMark( bookId : Int?, desc: String?) :Boolean {
        return BookMarkDb.hasBookMark(bookId,desc)
    }

    /**
     * Passes a book id, not a bookmark id, to BookMarkDb.remove.
     */
    fun remove( bookId : Int) {
        BookMarkDb.remove(bookId)
    }


    fun saveBookMark(bookMarkBean: BookMarkBean?) {
        BookMarkDb.save(bookMarkBean)
    }


}
