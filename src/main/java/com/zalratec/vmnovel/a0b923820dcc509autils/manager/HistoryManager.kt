/*
 * Stores the whole reading history as one list object under a single PrefsManager key, and add
 * rewrites the list each time.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.History

/**
 * The books the user has read, kept by PrefsManager, the latest first.
 */
object HistoryManager {

    private const val KEY_HISTORY = "read_history"

    fun getAll(): List<History> = PrefsManager.getObject<MutableList<History>>(KEY_HISTORY) ?: ArrayList()

    /** Puts the book first, in place of its earlier entry. */
    fun add(book: Books.Book) {
        // Entries with the same book_id are dropped first, which keeps one entry per book: history
        // [B, A] plus A becomes [A, B].
        val list = getAll().filter { it.book?.book_id != book.book_id }.toMutableList()
        list.add(0, History().apply { this.book = book })
        PrefsManager.putObject(KEY_HISTORY, list)
    }

    fun deleteAll() {
        PrefsManager.putObject(KEY_HISTORY, null)
    }
}
