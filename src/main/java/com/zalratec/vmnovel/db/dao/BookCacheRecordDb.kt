/*
 * Reads and writes the cache-record table, whose only column is book_id, so a row just says a book
 * has an entry. getByBookId and getAll turn rows into BookCacheRecord objects. save inserts with
 * CONFLICT_REPLACE on the primary key, and deleteBook removes the row. A null id or record is
 * treated as nothing to do.
 */
package com.zalratec.vmnovel.db.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.BookCacheRecord
import com.zalratec.vmnovel.db.BookDbHelper
import com.zalratec.vmnovel.db.BookDbHelper.TABLE_CACHE_RECORD

/**
 * The books with cached chapters, one row per book; saving again replaces the row.
 */
object BookCacheRecordDb {

    fun getByBookId(bookId: Int?): BookCacheRecord? {
        if (bookId == null) return null
        // use closes the cursor even on the return from inside the block. moveToFirst is false
        // when no row matches, giving null.
        BookDbHelper.readableDatabase.query(TABLE_CACHE_RECORD, arrayOf("book_id"), "book_id = ?",
                arrayOf(bookId.toString()), null, null, null).use { c ->
            return if (c.moveToFirst()) BookCacheRecord(c.getInt(0)) else null
        }
    }

    fun getAll(): List<BookCacheRecord> {
        val result = mutableListOf<BookCacheRecord>()
        // No filter or ordering, so every recorded book comes back in the order SQLite yields
        // them, and the list is empty when none exist.
        BookDbHelper.readableDatabase.query(TABLE_CACHE_RECORD, arrayOf("book_id"), null, null, null, null, null).use { c ->
            while (c.moveToNext()) {
                result.add(BookCacheRecord(c.getInt(0)))
            }
        }
        return result
    }

    fun save(bookCacheRecord: BookCacheRecord?) {
        if (bookCacheRecord == null) return
        val values = ContentValues()
        values.put("book_id", bookCacheRecord.bookId)
        // book_id is the primary key, so saving book 7 twice leaves one row for 7, not two.
        BookDbHelper.writableDatabase.insertWithOnConflict(TABLE_CACHE_RECORD, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun deleteBook(bookId: Int) {
        // A book with no row matches nothing, so the call deletes nothing and does not fail.
        BookDbHelper.writableDatabase.delete(TABLE_CACHE_RECORD, "book_id = ?", arrayOf(bookId.toString()))
    }
}
