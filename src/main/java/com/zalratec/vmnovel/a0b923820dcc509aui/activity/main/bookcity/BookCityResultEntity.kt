/*
 * Describes one row of the book-city list for a multi-type adapter. The constructor's item type,
 * returned by getItemType, selects the row kind from the companion codes, and the mutable fields
 * carry whatever data that kind needs. Callers fill the fields after construction.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCityResult
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books

class BookCityResultEntity(private var itemType: Int) : MultiItemEntity {
    /**
     * Returns the constructor value, which nothing in this class reassigns.
     */
    override fun getItemType() = itemType

    var scResult: BookCityResult? = null

    /**
     * Starts as an empty map for each instance, and its values may be null, so readers must handle
     * both a missing key and a null list.
     */
    var blockListMap = hashMapOf<Int, List<BlockBean>?>()

    var blockItem: BlockBean? = null
    var bookItem: Books.Book? = null
    var bookPos: Int = 0
    var type_id: Int = 0
    var type_mode: Int = 0

    var title_right: String? = null
    var module_name: String? = null
    var isShowLine = true
    var isTitle = false

    var ttFeedAd: Void? = null
    var ttExpressAd: Void? = null
    var gdtFeed: Void? = null


    /**
     * Both flags start true for every new row.
     */
    var needUploadShow = true
    var needUploadClick = true

    companion object {
        // 列表项类型
        val BC_BANNER = 1
        val BC_READ = 2
        val BC_RANK = 3
        val BC_TITLE = 4
        val BC_BOOK_INFO = 5
        val BC_BOOK_INFO_1 = 6
        /**
         * The codes are not contiguous, for example 15 here and 170 to 172 below, so each row kind
         * must be matched by its exact value.
         */
        val BC_BOOK_INFO_2 = 15
        val BC_FOOTER = 7
        val BC_BOOK_TOP = 8
        val BC_BOOK_GOOD_SMALL = 9
        val BC_TAB = 10
        val BC_TITLE_CHANGE = 11
        val BC_TITLE_COMMEND = 12
        val BC_RECYCLERVIEW = 13
        val BC_EDITOR = 14
        val BC_LIKE = 16

        val BC_MORE = 17

        val BC_TOPIC = 170
        val BC_TOPIC_AD = 171
        val BC_TOPIC_AD_CSJ = 172


        val BC_HOT_SEARCH = 19
        val BC_SC3_HEADER = 190

    }
}
