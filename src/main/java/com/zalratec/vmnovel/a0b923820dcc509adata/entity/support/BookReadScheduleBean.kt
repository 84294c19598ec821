package com.zalratec.vmnovel.a0b923820dcc509adata.entity.support

/**
 * The stored reading progress of a book, one per book.
 */
data class BookReadScheduleBean(var bookId: Int? = null)
