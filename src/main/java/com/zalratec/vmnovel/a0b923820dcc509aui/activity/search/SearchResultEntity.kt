/*
 * The adapter reads getItemType to pick the row layout. The type is fixed at construction, and
 * only the field matching it is read while the other stays null.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp

/**
 * A row of the search list: type 0 an autocomplete word (autoWords), type 1 a book found (book).
 */
class SearchResultEntity(private var itemType: Int) : MultiItemEntity {
    override fun getItemType() = itemType

    var book: Books.Book? = null
    var autoWords: WordsResp.WordBean? = null
}
