package com.zalratec.vmnovel.a0b923820dcc509adata.entity.support

/**
 * A bookmark of a book; desc is the marked text, which tells two marks of one book apart.
 */
data class BookMarkBean(var bookId: Int? = null, var desc: String? = null)
