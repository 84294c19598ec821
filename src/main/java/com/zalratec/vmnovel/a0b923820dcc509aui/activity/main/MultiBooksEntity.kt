package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books

/**
 * One row of a multi-type book list: its item type and the book it shows, if any. LogScrollUtils
 * reports the books of the rows that scroll into view.
 */
class MultiBooksEntity(private val itemType: Int, val book: Books.Book? = null) : MultiItemEntity {
    override fun getItemType() = itemType
}
