/*
 * Opens the single SQLite file that the three DAO objects share, through one object created on
 * first use with the application from Utils.getApp(). onCreate runs only when the file does not
 * yet exist. It makes the bookmark table with an autoincrement _id, so one book can hold many
 * marks. The other two tables are keyed by book_id alone, so each book appears there at most once.
 */
package com.zalratec.vmnovel.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils

/**
 * The app's local database: bookmarks, reading progress and the records of cached books.
 */
object BookDbHelper : SQLiteOpenHelper(Utils.getApp(), "book.db", null, 1) {

    /**
     * Changing a value here affects only databases created afterwards. Files already on a device
     * keep the table names onCreate gave them.
     */
    const val TABLE_BOOK_MARK = "book_mark"
    const val TABLE_READ_SCHEDULE = "book_read_schedule"
    const val TABLE_CACHE_RECORD = "book_cache_record"

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE_BOOK_MARK (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_id INTEGER, mark_desc TEXT)")
        db.execSQL("CREATE TABLE $TABLE_READ_SCHEDULE (book_id INTEGER PRIMARY KEY)")
        db.execSQL("CREATE TABLE $TABLE_CACHE_RECORD (book_id INTEGER PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
