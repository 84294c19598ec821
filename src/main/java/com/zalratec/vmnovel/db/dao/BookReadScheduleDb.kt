/*
 * Reads and writes the reading-schedule table, whose only column is book_id. A row just records
 * that a book has an entry, and a bean read back holds nothing but that id. getByBookId, save and
 * deleteBook each touch at most that one row.
 */
package com.zalratec.vmnovel.db.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.BookReadScheduleBean
import com.zalratec.vmnovel.db.BookDbHelper
import com.zalratec.vmnovel.db.BookDbHelper.TABLE_READ_SCHEDULE

/**
 * Reading progress in the local database, one row per book; saving again replaces the row.
 */
object BookReadScheduleDb {

    fun getByBookId(bookId: Int?): BookReadScheduleBean? {
        if (bookId == null) return null
        // Returns null both for a null id and for a book with no row; use closes the cursor on
        // either path.
        BookDbHelper.readableDatabase.query(TABLE_READ_SCHEDULE, arrayOf("book_id"), "book_id = ?",
                arrayOf(bookId.toString()), null, null, null).use { c ->
            return if (c.moveToFirst()) BookReadScheduleBean(c.getInt(0)) else null
        }
    }

    fun save(bookReadScheduleBean: BookReadScheduleBean?) {
        // Returns early for a null bean or a null bookId. The bean is then known to be non-null in
        // the lines below.
        if (bookReadScheduleBean?.bookId == null) return
        val values = ContentValues()
        values.put("book_id", bookReadScheduleBean.bookId)
        // With CONFLICT_REPLACE, a second save for the same book overwrites its row instead of
        // failing on the primary key.
        BookDbHelper.writableDatabase.insertWithOnConflict(TABLE_READ_SCHEDULE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun deleteBook(bookId: Int) {
        BookDbHelper.writableDatabase.delete(TABLE_READ_SCHEDULE, "book_id = ?", arrayOf(bookId.toString()))
    }
}
