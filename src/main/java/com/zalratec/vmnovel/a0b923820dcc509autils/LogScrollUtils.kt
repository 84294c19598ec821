/*
 * Reports which books in a RecyclerView have come into view by sending their ids through
 * LogUpUtils.collectBookAction, with action 3 and a position code from the constants below.
 * scrollListener installs a listener that runs whenever scrolling goes idle. It reads the first
 * and last visible adapter positions from the layout manager and passes that inclusive range to
 * uploadLogBookShelf or uploadLog. uploadMultiLog does the same read once, for lists of mixed row
 * entities. Each caller supplies a HashMap that records what has already been reported, so an
 * entry found in that map is not sent again while the caller keeps the map.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SrollUploadEvent
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.MultiBooksEntity
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity
import org.greenrobot.eventbus.EventBus

class LogScrollUtils {

    companion object Factory {

        /**
         * 切记 每个值都需要唯一
         */
        val LOG_BOOK_RACK = "10001"
        /**
         * uploadLogBookShelf sends recommended shelf books under LOG_BOOK_RACK and the other shelf
         * books under LOG_BOOK_RACK_SHELF, so both codes come from one shelf list.
         */
        val LOG_BOOK_RACK_SHELF = "10002"
        val LOG_BOOK_MARQUEE = "10004"

        val LOG_LIKE = "50001"//猜你喜欢
        val LOG_SEE = "50002"//看了又看

        val LOG_READ_HISTORY = "60001"//阅读历史
        val LOG_SEARCH_RESULT = "60002"//搜索结果
        val LOG_PUSH_CLICK = "60003"
        val LOG_SEARCH_HOT = "60004"

        /** LOG_SEARCH_HOT under the getter name Kotlin callers use. */
        @JvmName("logSearchHotOf")
        fun getLOG_SEARCH_HOT(): String = LOG_SEARCH_HOT

        val LOG_CODE_READ = "60005"
        val LOG_PUSH_ACTIVE = "60006"

        val LOG_RANK = "70001"

        val LOG_Other = "80001"

        /**
         * Its getter creates the instance on first read and reuses it afterwards; getInstance
         * relies on that getter, so its !! never sees null.
         */
        private var instance: LogScrollUtils? = null
            @JvmName("instanceOrNew") get() {
                if (field == null) {
                    field = LogScrollUtils()
                }
                return field
            }

        fun getInstance(): LogScrollUtils {
            return instance!!
        }
    }

    /**
     * 获取第一个和最后一个可见View的位置
     */
    fun getIntArrayGrid(manager: GridLayoutManager): IntArray {
        return intArrayOf(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
    }

    /**
     * 获取第一个和最后一个可见View的位置
     */
    fun getIntArrayLinear(manager: LinearLayoutManager): IntArray {
        return intArrayOf(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
    }

    /**
     * 获取所有列中第一个和最后一个可见View的位置
     */
    private fun getIntArrayStaggeredGrid(mLayoutManager: StaggeredGridLayoutManager): IntArray {

        // Each array has one slot per span; the staggered manager fills it with that span's first
        // or last visible position, and getRange merges the spans into one range.
        val firstPositions = IntArray(mLayoutManager.spanCount)
        val lastPositions = IntArray(mLayoutManager.spanCount)

        mLayoutManager.findFirstVisibleItemPositions(firstPositions)
        mLayoutManager.findLastVisibleItemPositions(lastPositions)

        return getRange(firstPositions, lastPositions)
    }

    /**
     * 获取范围
     */
    private fun getRange(startIndexs: IntArray, endIndexs: IntArray): IntArray {
        // Takes the smallest start and the largest end, e.g. starts [4, 3] and ends [9, 10] give
        // [3, 10]. Both arrays must be non-empty because index 0 is read unconditionally.
        var min = startIndexs[0]
        var max = endIndexs[0]
        var length = startIndexs.size
        for (i in 1 until length) {
            if (min > startIndexs[i]) {
                min = startIndexs[i]
            }
        }
        length = endIndexs.size
        for (i in 1 until length) {
            if (max < endIndexs[i]) {
                max = endIndexs[i]
            }
        }
        return intArrayOf(min, max)
    }


    /**
     * 滚动监听
     */

    fun scrollListener(recyclerView: RecyclerView, list: List<Books.Book>, map: HashMap<Int, Int>, position: String) {
        // Removes every listener already on this view, including unrelated scroll listeners, so
        // repeated calls leave just one tracker attached.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Stays [0, 0] for any other layout manager, so only position 0 is then
                    // checked.
                    var arrays = IntArray(2)
                    val layoutManager = recyclerView.layoutManager
                    when (layoutManager){
                        is LinearLayoutManager->{
                            arrays = getIntArrayLinear(layoutManager)
                        }
                        is GridLayoutManager->{
                            arrays = getIntArrayGrid(layoutManager)
                        }
                        is StaggeredGridLayoutManager->{
                            arrays = getIntArrayStaggeredGrid(layoutManager)
                        }
                    }
                    // Shelf data is deduplicated by book id and split by recommendation, so it
                    // takes its own upload path.
                    if (position == LOG_BOOK_RACK) {
                        uploadLogBookShelf(arrays, list, map, position)
                    } else {
                        uploadLog(arrays, list, map, position)
                    }


                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // The shelf also reports what is visible right away, without waiting for a scroll; this
        // requires its layout manager to be a GridLayoutManager, or the cast throws.
        if (position == LOG_BOOK_RACK) {
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val arrays = getIntArrayGrid(layoutManager)
            uploadLogBookShelf(arrays, list, map, position)
        }
    }

    /**
     * 数据上传
     */
    fun uploadLog(array: IntArray, dataList: List<Books.Book>, map: HashMap<Int, Int>, position: String) {
        val uploadList = ArrayList<Books.Book>()
        var upload = false
        // Walks the inclusive visible range. The map is keyed by position, so a position seen once
        // is skipped on later scrolls even if the data under it changes. Positions outside the
        // list, such as -1 when nothing is visible, are marked but add no book.
        var index = array[0]
        while (index <= array[1]) {
            if (!map.containsKey(index)) {
                map[index] = index
                if (dataList.size > index && index >= 0) {
                    uploadList.add(dataList[index])
                }
                upload = true
            }
            // The batch is sent only at the last index of the range, and only if it collected at
            // least one new book. For example, range [5, 8] with 5 and 6 already seen and book ids
            // 21 and 22 at 7 and 8 sends "21,22".
            if (upload && index == array[1] && !uploadList.isEmpty()) {
                val bsid = listToString(uploadList, "book_id")
                val bsna = listToString(uploadList, "book_name")
                LogUpUtils.collectBookAction(3, position, bsid)
            }
            index++
        }
    }

    fun uploadLogBookShelf(ints: IntArray, bookList: List<Books.Book>, map: HashMap<Int, Int>, position: String) {
        val rUploadList = ArrayList<Books.Book>()
        val uUploadList = ArrayList<Books.Book>()
        var index = ints[0]
        while (index < ints[1]) {
            // Keyed by book id with the position as value, so a book that moves to another slot is
            // not reported again. A non-recommended book whose id is 0 or less is marked but never
            // sent.
            if (!map.containsKey(bookList[index].book_id)) {
                map[bookList[index].book_id] = index
                if (bookList[index].is_recommend == 1) {
                    rUploadList.add(bookList[index])
                } else if (bookList[index].book_id > 0) {
                    uUploadList.add(bookList[index])
                }
            }
            index++
        }
        // Each group goes out as one comma-joined call, and an empty group sends nothing.
        if (!rUploadList.isEmpty()) {
            var bsid = listToString(rUploadList, "book_id")
            LogUpUtils.collectBookAction(3, LOG_BOOK_RACK, bsid)
        }
        if (!uUploadList.isEmpty()) {
            var bsid = listToString(uUploadList, "book_id")
            LogUpUtils.collectBookAction(3, LOG_BOOK_RACK_SHELF, bsid)
        }
    }


    /**
     * 数据转换
     */
    private fun listToString(dataList: List<Books.Book>, field: String): String {
        // Joins the chosen field of each book with commas and trims the trailing comma, e.g. ids
        // 12 and 34 give "12,34". An unknown field name contributes empty values.
        if (dataList.isEmpty()) return ""
        val builder = StringBuilder()
        var i = 0
        val len = dataList.size
        while (i < len) {
            var value = ""
            when (field) {
                "book_id" -> value = dataList[i].book_id.toString()
                "book_name" -> value = dataList[i].book_name
                "category_name" -> value = dataList[i].category_name
            }
            builder.append(value).append(",")
            i++
        }
        return builder.toString().substring(0, builder.toString().length - 1)
    }


    /**
     * Works like uploadLog, but rows may be MultiBooksEntity or BookCityResultEntity.
     * MultiBooksEntity books are pooled and sent under tabPosition at the last visible index.
     * BookCityResultEntity books are grouped by their type_mode and sent under tabPosition
     * followed by that number, one call per run of equal types.
     */
    fun uploadMultiLog(recyclerView: RecyclerView, dataList: List<*>, allMap: HashMap<Int, Int>, tabPosition: String) {
        val uploadList = ArrayList<Books.Book>()
        var index: Int
        var arrays = IntArray(2)
        val layoutManager = recyclerView.layoutManager
        when (layoutManager){
            is LinearLayoutManager->{
                arrays = getIntArrayLinear(layoutManager)
            }
            is GridLayoutManager->{
                arrays = getIntArrayGrid(layoutManager)
            }
            is StaggeredGridLayoutManager->{
                arrays = getIntArrayStaggeredGrid(layoutManager)
            }
        }
        var mStringBuilder = StringBuilder()
        var currentType = 0
        index = arrays[0]
        while (index <= arrays[1]) {
            if (!allMap.containsKey(index)) {
                allMap[index] = index
                if (dataList.size > index && index >= 0) {
                    val anyAdd = dataList[index]
                    when (anyAdd){
                        is MultiBooksEntity ->{
                            if (anyAdd.book != null) {
                                uploadList.add(anyAdd.book)
                            }

                            if (index == arrays[1] && !uploadList.isEmpty()) {
                                val bookId = listToString(uploadList, "book_id")
                                val bookName = listToString(uploadList, "book_name")
                                LogUpUtils.collectBookAction(3, tabPosition, bookId)
                            }
                        }
                        is BookCityResultEntity ->{

                            if (anyAdd.bookItem != null) {
                                // currentType is the block type of the running batch. It is taken
                                // from the first book row and afterwards changes only when a batch
                                // is flushed below.
                                if (currentType == 0) {
                                    currentType = anyAdd.type_mode
                                }
                                uploadList.add(anyAdd.bookItem!!)
                            } else if (anyAdd.type_mode == 8 || anyAdd.type_mode == 12) {
                                // Rows of type 8 or 12 are not books; their appearance is
                                // announced to EventBus subscribers instead.
                                val entity = SrollUploadEvent(anyAdd.type_mode)
                                EventBus.getDefault().post(entity)
                            } else if (anyAdd.type_mode == 1 || anyAdd.type_mode == 2) {
                                anyAdd.isTitle
                            } else if (anyAdd.type_mode == 3) {
                                if (!anyAdd.isTitle) {
                                    var listBlank = anyAdd.blockListMap[anyAdd.type_mode] ?: ArrayList()
                                    var blockIdString = ""
                                    for (bean in listBlank) {
                                        blockIdString += bean.block_id.toString() + ","
                                    }
                                    if (blockIdString.isNotEmpty()) {
                                        blockIdString = blockIdString.substring(0, blockIdString.length - 1)
                                    }

                                }
                            } else if (anyAdd.type_mode == 13) {
                                if (!anyAdd.isTitle) {
                                    anyAdd.blockItem
                                }
                            }

                            // A row of another type closes the running batch. For example, books
                            // 11 and 12 of type 5 followed by book 20 of type 7 first send "11,12"
                            // under tabPosition + "5", then start a new batch for type 7. Since
                            // tabPosition is a String, the type is appended as text, not added.
                            if (currentType != anyAdd.type_mode && mStringBuilder.length > 0) {
                                LogUpUtils.collectBookAction(3, tabPosition + currentType, mStringBuilder.toString().substring(0, mStringBuilder.length - 1))
                                currentType = anyAdd.type_mode
                                mStringBuilder.setLength(0)
                            }

                            if (anyAdd.bookItem != null) {
                                mStringBuilder.append(anyAdd.bookItem!!.book_id).append(",")
                            }

                            // At the last visible row, whatever remains in the batch is sent under
                            // this row's type, so in the example above "20" goes under tabPosition
                            // + "7".
                            if (index == arrays[1] && mStringBuilder.length > 0) {
                                LogUpUtils.collectBookAction(3, tabPosition + anyAdd.type_mode, mStringBuilder.toString().substring(0, mStringBuilder.length - 1))
                            }


                        }
                    }
                }
            } else if (index == arrays[1]) {
                if (mStringBuilder.length > 0) {
                    LogUpUtils.collectBookAction(3, tabPosition + currentType, mStringBuilder.toString().substring(0, mStringBuilder.length - 1))
                } else if (currentType == 0 && !uploadList.isEmpty()) {
                    LogUpUtils.collectBookAction(3, tabPosition, listToString(uploadList, "book_id"))
                }
            }
            index++
        }
    }
}
