/*
 * Stores bookmarks as rows of book_id and mark_desc, any number per book. getByBookId lists one
 * book's marks, and hasBookMark tests for an exact book and text pair. save appends a row, and
 * remove drops all of a book's marks at once. A null id, text or bean leads to an empty result,
 * false or no write rather than a query.
 */
package com.zalratec.vmnovel.db.dao

import android.content.ContentValues
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.BookMarkBean
import com.zalratec.vmnovel.db.BookDbHelper
import com.zalratec.vmnovel.db.BookDbHelper.TABLE_BOOK_MARK

/**
 * Bookmarks in the local database, in the order they were saved.
 */
object BookMarkDb {

    fun getByBookId(bookId: Int?): List<BookMarkBean> {
        val result = mutableListOf<BookMarkBean>()
        if (bookId == null) return result
        // Ordering by _id works because AUTOINCREMENT ids only grow, so a later mark always sorts
        // after an earlier one.
        BookDbHelper.readableDatabase.query(TABLE_BOOK_MARK, arrayOf("book_id", "mark_desc"), "book_id = ?",
                arrayOf(bookId.toString()), null, null, "_id").use { c ->
            while (c.moveToNext()) {
                result.add(BookMarkBean(c.getInt(0), c.getString(1)))
            }
        }
        return result
    }

    fun hasBookMark(bookId: Int?, desc: String?): Boolean {
        if (bookId == null || desc == null) return false
        // mark_desc must match exactly under SQLite's default comparison, so 'Ch 3' and 'ch 3'
        // count as different marks.
        BookDbHelper.readableDatabase.query(TABLE_BOOK_MARK, arrayOf("_id"), "book_id = ? AND mark_desc = ?",
                arrayOf(bookId.toString(), desc), null, null, null).use { c ->
            return c.moveToFirst()
        }
    }

    fun remove(bookId: Int) {
        // Deletes every mark of the book; nothing here removes a single mark.
        BookDbHelper.writableDatabase.delete(TABLE_BOOK_MARK, "book_id = ?", arrayOf(bookId.toString()))
    }

    fun save(bookMarkBean: BookMarkBean?) {
        if (bookMarkBean == null) return
        val values = ContentValues()
        values.put("book_id", bookMarkBean.bookId)
        values.put("mark_desc", bookMarkBean.desc)
        // A plain insert with no uniqueness on book and text, so saving the same mark twice gives
        // two rows. Check hasBookMark first when one per text is wanted.
        BookDbHelper.writableDatabase.insert(TABLE_BOOK_MARK, null, values)
    }
}
