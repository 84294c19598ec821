package com.zalratec.vmnovel.a0b923820dcc509adata.entity.support

/**
 * A book with cached chapters. size is not stored: it is filled from the book folder on disk
 * when the records are listed.
 */
data class BookCacheRecord(var bookId: Int, var size: String? = null)
