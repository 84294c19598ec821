/*
 * Saves, reads and deletes a book's reading progress through BookReadScheduleDb.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.zalratec.vmnovel.db.dao.BookReadScheduleDb
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.BookReadScheduleBean
import java.io.IOException

object BookReadScheduleManager {

    fun getByBookId(bookId: Int?): BookReadScheduleBean?  = BookReadScheduleDb.getByBookId(bookId)

    fun saveReadProgress(bookReadScheduleBean: BookReadScheduleBean?) {
        BookReadScheduleDb.save(bookReadScheduleBean)
    }

    fun deleteCachedBook(bookId:Int) {
        try {
            BookReadScheduleDb.deleteBook(bookId)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
