/*
 * Builds one channel's book-city page as a flat list of BookCityResultEntity rows shown in a
 * 12-span grid. getBookCityList either replays the stored result for the current sex after a short
 * delay or fetches it through BookCityListSubscriber, and on success both paths go through
 * setData. setData turns each template block (tpl_id) into title, banner, book, topic or footer
 * rows in resultList and hands that list to itemAdp. Three maps keyed by block id (startPosMap,
 * pageIndexMap, pageCountMap) let changeBookList fetch another batch for one block, and let
 * replaceBook overwrite that block's rows in place. Load-more through loadColumnData only runs
 * once isTopicExit is set, and EventBus registration happens in lazyLoad and ends in stopLoad.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.annotation.SuppressLint
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCityResult
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookTypeResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ChannelBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MultiBooksResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SrollUploadEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpdateTabEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_BANNER
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_BOOK_GOOD_SMALL
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_BOOK_INFO
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_BOOK_INFO_1
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_BOOK_INFO_2
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_BOOK_TOP
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_EDITOR
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_FOOTER
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_HOT_SEARCH
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_LIKE
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_MORE
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_RANK
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_READ
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_RECYCLERVIEW
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_SC3_HEADER
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_TAB
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_TITLE
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_TITLE_CHANGE
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_TITLE_COMMEND
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityResultEntity.Companion.BC_TOPIC
import com.zalratec.vmnovel.ui.activity.main.view.LazyLoadFragment
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.scwang.smartrefresh.layout.api.RefreshLayout

import kotlinx.android.synthetic.main.fg_book_city_item.*
import kotlinx.android.synthetic.main.fg_book_city_item.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import me.goldze.mvvmhabit.base.BaseAt

/**
 * initView passes resultList to the adapter, and the span-size lookup reads resultList by adapter
 * position, so every append or in-place replacement in resultList has to be followed by
 * replaceData or a notify to keep the two aligned.
 */
@SuppressLint("ValidFragment")
class BookCityItemFg : LazyLoadFragment() {
    /**
     * Key for BookCityBaseFg.sMap and part of the detail-page log tag. lazyLoad and Change set it,
     * but getBookCityList reassigns it from the string resource (or a fixed value for one app and
     * channel pair) before each load.
     */
    var channel_id = 0
    var itemAdp: BookCityItemAdp? = null
    /**
     * Rows in display order. setData clears and rebuilds it, and replaceBook overwrites slots in
     * it when a block is changed in place.
     */
    private val resultList = ArrayList<BookCityResultEntity>()

    var channel_name = ""
    /**
     * Indexes in resultList that the latest in-place swap overwrote. Most replaceBook branches
     * clear it first, so it only holds the current swap.
     */
    private val changeList = ArrayList<Int>()
    /**
     * Block id to the index of that block's title row, recorded during the initial build. Book i
     * of the block sits at start + i + 1; for example, a title at 7 puts the third book (i = 2) at
     * 10.
     */
    private var startPosMap = hashMapOf<Int, Int>()
    /**
     * Next "pn" to request per block in changeBookList. A missing entry means 1, and each
     * successful change stores the next number.
     */
    private var pageIndexMap = hashMapOf<Int, Int>()
    /**
     * Number of books a block shows, set by replaceBook (or by setData for tpl 8) and sent as
     * "count" when the block is changed.
     */
    private var pageCountMap = hashMapOf<Int, Int>()
    private var sMap = hashMapOf<Int, Int>()
    /**
     * Whether this tab may load. Position 0 sets it at once; with book-city template "2" other
     * tabs wait for onHiddenChanged to set it.
     */
    var loadedTag = false

    var wordBean: WordsResp.WordBean? = null
    /**
     * Next page for loadColumnData. It is reset to 2 on pull-to-refresh when a topic block exists
     * and advanced only after a non-empty page.
     */
    var page = 2
    /**
     * Block that loadColumnData pages through. It is set from the tpl 17 block, or, with book-city
     * template "6", from every block in turn so that the last one wins.
     */
    var block_id = 0
    /**
     * Gate for load-more: set by a tpl 17 block or by the listed home-tab templates, and checked
     * in onLoadMore and onRefresh.
     */
    var isTopicExit = false
    /**
     * Running count of topic rows across setData and loadColumnData, reset to 0 when a tpl 17
     * block is built.
     */
    var topIndex = 0

    /**
     * The loading dialog is shown before either branch. The cache branch dismisses it right away,
     * and the network branch leaves it to BookCityListSubscriber.onFinish.
     */
    private fun getBookCityList(isChangeTab: Boolean = false) {
        (activity as BaseAt<*, *>).showDialog()

        val cid = FunUtils.getResourceString(R.string.shuchengId).toInt()
        channel_id = if (FunUtils.AppID == "shengxuxs" && TextUtils.equals(XsApp.getInstance().getChannelName(), "guan")) {
            35
        } else {
            cid
        }
        MLog.e("channel_id == ", channel_id)
        // The "sex" argument is used whenever arguments exist (0 if the key is absent), and the
        // stored category sex is used only when there are no arguments.
        val sex = arguments?.getInt("sex") ?: PrefsManager.getCateSex()
        val mShuChengCache = PrefsManager.getShuChengCache(sex)

        // A stored result is shown without a request: setData runs 150 ms later, the refresh bar
        // is reset with load-more on, and in change-tab mode the adapter is also notified after
        // 100 ms.
        if (mShuChengCache?.result != null) {

            Handler().postDelayed({
                setData(mShuChengCache.result!!)
                if (mRefresh != null) {
                    mRefresh.finishRefresh()
                    mRefresh.setNoMoreData(false)
                    mRefresh.setEnableLoadMore(true)
                }
            }, 150)

            (activity as BaseAt<*, *>).dismissDialog()
            if (isChangeTab) {
                Handler().postDelayed({
                    itemAdp?.notifyDataSetChanged()
                }, 100)
            }
        } else {
            // Without a stored result, the subscriber calls setData, stores the response for next
            // time and ends the refresh and dialog.
            BookApi.getInstanceStatic()
                .getBookCityList("", sex)
                .subscribe(BookCityListSubscriber(this, sex, isChangeTab))
        }
    }

    /**
     * In change-tab mode, the row replaces slot startPosMap[type_id] + pos + 1, and that slot is
     * recorded in changeList. If the block has no recorded start, nothing is replaced, but the
     * adapter is still notified. Otherwise the row is appended at the end.
     */
    private fun addData(entity: BookCityResultEntity, isChangeTab: Boolean, type_id: Int, pos: Int) {
        if (isChangeTab) {
            var startPos: Int? = null
            val get = startPosMap.get(type_id)
            get?.let {
                startPos = it + (pos + 1)
            }
            startPos?.let {
                changeList.add(it)
                resultList[it] = entity
            }
            itemAdp?.notifyDataSetChanged()
        } else {
            resultList.add(entity)
        }
    }

    /**
     * Appends a closing footer row, but only when resultList already has rows.
     */
    private fun addFooter() {
        if (resultList.isNotEmpty()) {
            val footerEntity = BookCityResultEntity(BC_FOOTER)
            resultList.add(footerEntity)
        }
    }

    /**
     * Fetches page `page` of block_id and appends the rows straight to the adapter. An empty page
     * or a failure appends a footer row and turns load-more off.
     */
    private fun loadColumnData() {

        BookApi.getInstanceStatic().getBookTypeList(block_id, page)
            .subscribe(object : BaseObserver<BookTypeResp>() {

                override fun getClassType(): Class<BookTypeResp> {
                    return BookTypeResp::class.java
                }

                override fun onFail(reason: String) {
                    super.onFail(reason)
                    MLog.e("onFail == ", reason)

                    // A failed page ends paging: load-more is disabled and a footer row closes the
                    // list.
                    view!!.mRefresh.setEnableLoadMore(false)
                    itemAdp?.addData(BookCityResultEntity(BC_FOOTER))
                    view!!.mRefresh.finishLoadMore()
                }

                override fun onFinish(b: Boolean, resp: BookTypeResp?, e: Throwable?) {
                    super.onFinish(b, resp, e)
                    // Ends the load-more animation on every finish; the empty-page branch relies
                    // on this because it returns without ending it.
                    view!!.mRefresh.finishLoadMore()
                }

                override fun onSuccess(t: BookTypeResp) {
                    super.onSuccess(t)
                    t.result?.book_list?.let {

                        // An empty book list means the block is exhausted. page is not advanced
                        // here, so the footer is added only once.
                        if (it.isEmpty()) {
                            view!!.mRefresh.setEnableLoadMore(false)
                            itemAdp?.addData(BookCityResultEntity(BC_FOOTER))
                            return
                        }
                        // page advances only after a non-empty page; for example, 2 becomes 3
                        // before the rows of page 2 are added.
                        page++

                        val newMutableList = mutableListOf<BookCityResultEntity>()
                        for (item in it) {
                            topIndex++

                            if (FunUtils.tmp_book_city == "3") {
                                val bookCityResultEntity = BookCityResultEntity(BC_TOPIC)
                                bookCityResultEntity.bookItem = item
                                bookCityResultEntity.type_mode = 17
                                newMutableList.add(bookCityResultEntity)
                            } else {
                                val bookCityResultEntity = BookCityResultEntity(BC_BOOK_INFO)
                                bookCityResultEntity.bookItem = item
                                bookCityResultEntity.type_id = block_id
                                bookCityResultEntity.type_mode = 17
                                newMutableList.add(bookCityResultEntity)
                            }

                            if (topIndex % 5 == 0) {
                                val adBean = FunUtils.getAdBean("15")
                                adBean?.let {
                                    if (FunUtils.getAdMerchant(it.sdk_id) == AdMerchant.FEED) {}
                                }
                            }
                        }

                        itemAdp?.addData(newMutableList)
                    }
                }

            })
    }

    /**
     * Both title kinds carry block_id as type_id and tpl_id as type_mode, the same pair
     * changeBookList takes. Only the non-change title carries right_name.
     */
    private fun addTitle(result: BookCityResult, block_id: Int, tpl_id: Int) {
        //2是换一换
        if (result.right_id != 2) {
            val titleEntity = BookCityResultEntity(BC_TITLE)
            titleEntity.module_name = result.tpl_name
            titleEntity.title_right = result.right_name
            titleEntity.type_id = block_id
            titleEntity.isTitle = true
            titleEntity.type_mode = tpl_id
            resultList.add(titleEntity)
        } else {
            val titleEntity = BookCityResultEntity(BC_TITLE_CHANGE)
            titleEntity.module_name = result.tpl_name
            titleEntity.type_id = block_id
            titleEntity.isTitle = true
            titleEntity.type_mode = tpl_id
            resultList.add(titleEntity)
        }
    }

    /**
     * Lays out one block's books according to its template. Called from setData with isChangeTab
     * false, it appends rows; called from changeBookList with true, it overwrites the block's
     * existing slots through addData. The span-size lookup in initView decides how many rows fit
     * on one line.
     */
    private fun replaceBook(book_list: List<Books.Book>?, module_name: String?, type: Int, type_id: Int, isChangeTab: Boolean = false) {

        if (!isChangeTab) {
            // Recorded only on the first build, right after addTitle has appended the title, so
            // resultList.size - 1 is the title's index. Later swaps reuse it unchanged.
            startPosMap[type_id] = resultList.size - 1
        }
        var bcType = 0

        when (type) {

            4 -> {

                bcType = 3
                // At most 3 books, each BC_BOOK_INFO_1 with span 4, so 12 spans hold one line of
                // three. With 5 books, only the first 3 are used.
                val booksSize = if ((book_list?.size ?: 0) > 3) 3 else (book_list?.size ?: 0)
                changeList.clear()
                for (i in 0 until booksSize) {
                    val bookInfo1 = BookCityResultEntity(BC_BOOK_INFO_1)
                    bookInfo1.bookItem = book_list?.get(i)
                    bookInfo1.type_id = type_id
                    bookInfo1.module_name = module_name
                    addData(bookInfo1, isChangeTab, type_id, i)
                }
            }
            5 -> {

                bcType = 4
                // Up to 4 BC_BOOK_TOP rows with span 6, laid out as two lines of two.
                // book_position records each book's rank 0 to 3.
                val booksSize = if ((book_list?.size ?: 0) > 4) 4 else (book_list?.size ?: 0)
                changeList.clear()

                for (i in 0 until booksSize) {
                    val bookInfo1 = BookCityResultEntity(BC_BOOK_TOP)
                    book_list?.get(i)?.book_position = i
                    bookInfo1.bookItem = book_list?.get(i)
                    bookInfo1.type_id = type_id
                    bookInfo1.module_name = module_name
                    addData(bookInfo1, isChangeTab, type_id, i)
                }
            }
            6 -> {

                // The first book is a full-width BC_BOOK_INFO and up to three more are
                // BC_BOOK_INFO_1, three to a line, all without divider lines.
                bcType = 4

                val booksSize = if ((book_list?.size ?: 0) > 4) 4 else (book_list?.size ?: 0)
                changeList.clear()

                for (i in 0 until booksSize) {
                    val bookInfo1: BookCityResultEntity
                    if (i == 0) {
                        bookInfo1 = BookCityResultEntity(BC_BOOK_INFO)
                    } else {
                        bookInfo1 = BookCityResultEntity(BC_BOOK_INFO_1)
                    }
                    bookInfo1.isShowLine = false
                    bookInfo1.type_id = type_id
                    bookInfo1.module_name = module_name
                    bookInfo1.bookItem = book_list?.get(i)
                    addData(bookInfo1, isChangeTab, type_id, i)
                }
            }
            7 -> {

                bcType = 8

                // Up to 8 BC_BOOK_INFO_2 rows with span 3, laid out as two lines of four.
                val booksSize = if ((book_list?.size ?: 0) > 8) 8 else (book_list?.size ?: 0)
                changeList.clear()

                for (i in 0 until booksSize) {
                    val bookInfo1 = BookCityResultEntity(BC_BOOK_INFO_2)
                    bookInfo1.bookItem = book_list?.get(i)
                    bookInfo1.type_id = type_id
                    bookInfo1.module_name = module_name
                    addData(bookInfo1, isChangeTab, type_id, i)
                }
            }
            9 -> {

                bcType = 6

                // Up to 6 books: the first 2 are BC_BOOK_TOP (one line of two) with book_position
                // -1, and the remaining 4 are BC_BOOK_INFO_2 (one line of four).
                val booksSize = if ((book_list?.size ?: 0) > 6) 6 else (book_list?.size ?: 0)
                changeList.clear()

                for (i in 0 until booksSize) {
                    val bookInfo1: BookCityResultEntity
                    if (i < 2) {
                        bookInfo1 = BookCityResultEntity(BC_BOOK_TOP)
                    } else {
                        bookInfo1 = BookCityResultEntity(BC_BOOK_INFO_2)
                    }
                    book_list?.get(i)?.book_position = -1
                    bookInfo1.bookItem = book_list?.get(i)
                    bookInfo1.type_id = type_id
                    bookInfo1.module_name = module_name
                    addData(bookInfo1, isChangeTab, type_id, i)
                }
            }
            10 -> {

                bcType = 5
                val booksSize = if ((book_list?.size ?: 0) > 5) 5 else (book_list?.size ?: 0)
                // With no books, changeList keeps its previous contents and nothing is added for
                // this block.
                if (booksSize > 0) {
                    changeList.clear()
                    for (i in 0 until booksSize) {
                        val bookInfo1 = when (i) {
                            // The first book is full width; the rest are BC_BOOK_GOOD_SMALL with
                            // span 6, two to a line.
                            0 -> BookCityResultEntity(BC_BOOK_INFO)
                            else -> BookCityResultEntity(BC_BOOK_GOOD_SMALL)
                        }
                        bookInfo1.isShowLine = false
                        bookInfo1.bookItem = book_list?.get(i)
                        bookInfo1.type_id = type_id
                        bookInfo1.module_name = module_name
                        addData(bookInfo1, isChangeTab, type_id, i)
                    }
                }
            }
            11 -> {

                bcType = 5

                val booksSize = if ((book_list?.size ?: 0) > 5) 5 else (book_list?.size ?: 0)
                if (booksSize > 0) {
                    changeList.clear()
                    for (i in 0 until booksSize) {
                        val bookInfo1 = when (i) {
                            0 -> BookCityResultEntity(BC_BOOK_INFO)
                            else -> BookCityResultEntity(BC_BOOK_INFO_2)
                        }
                        bookInfo1.isShowLine = false
                        bookInfo1.bookItem = book_list?.get(i)
                        bookInfo1.type_id = type_id
                        bookInfo1.module_name = module_name

                        // Does the same slot replacement and append that addData does, but inline,
                        // with BC_BOOK_INFO_2 rows after the first.
                        if (isChangeTab) {
                            var startPos: Int? = null
                            val get = startPosMap.get(type_id)
                            get?.let {
                                startPos = it + (i + 1)
                            }
                            startPos?.let {
                                changeList.add(it)
                                resultList[it] = bookInfo1
                            }

                            itemAdp?.notifyDataSetChanged()
                        } else {
                            resultList.add(bookInfo1)
                        }
                    }
                }
            }
            15 -> {
                bcType = 3

                // No cap applies here: every returned book becomes a full-width row, numbered by
                // bookPos. The stored count is still 3.
                val booksSize = book_list?.size ?: 0
                for (i in 0 until booksSize) {
                    val bookInfo1 = BookCityResultEntity(BC_BOOK_INFO)
                    bookInfo1.bookPos = i
                    bookInfo1.bookItem = book_list?.get(i)
                    bookInfo1.type_id = type_id
                    bookInfo1.module_name = module_name
                    addData(bookInfo1, isChangeTab, type_id, i)
                }
            }
            // No rows are added here. setData puts this block in a single BC_RECYCLERVIEW row, and
            // changeBookList refreshes commendAdp instead.
            8 -> {
                bcType = 8

            }
        }
        // The count stored here becomes the "count" parameter of the next changeBookList call for
        // this block.
        pageCountMap[type_id] = bcType
        if (isChangeTab) {
            val str = StringBuilder()
            for (i in 0 until changeList.size) {
                val book_id = (resultList[changeList[i]]?.bookItem)?.book_id
                book_id?.let {
                    str.append(book_id)
                    str.append(",")
                }
                if (i == changeList.size - 1) {

                }
            }

        }

    }

    /**
     * Rebuilds the whole page from the server's block list: it clears the rows, appends rows per
     * tpl_id in order, and then replaces the adapter's data once at the end.
     */
    fun setData(data: List<BookCityResult>) {
        sMap.clear()
        resultList.clear()

        if (mRefresh != null) {
            mRefresh.finishRefresh()
            mRefresh.setNoMoreData(false)
        }
        // An empty response shows the no-data view and leaves BookCityBaseFg.sMap untouched, so
        // the next lazyLoad for this channel fetches again.
        if (data.isEmpty()) {
            itemAdp?.replaceData(resultList)
            itemAdp?.setEmptyView(LayoutInflater.from(context).inflate(R.layout.vw_no_data, null))
            return
        }
        // Storing the data under channel_id lets lazyLoad skip the request when the tab is shown
        // again.
        BookCityBaseFg.sMap[channel_id] = data
        itemAdp?.setCanLoad()

        // With book-city template "3", row 0 is a header; BookCityScrollListener shows the pinned
        // search bar once that row scrolls away.
        if (FunUtils.tmp_book_city == "3") {
            val headerEntity = BookCityResultEntity(BC_SC3_HEADER)
            resultList.add(headerEntity)
        }

        println("list==" + data)
        for (i in 0 until data.size) {

            val item = data[i]
            val tpl_id = item.tpl_id
            val tpl_name = item.tpl_name
            val block_list = item.block_list
            // Blocks with an empty block_list are skipped. A null block_list still passes, with
            // block id 0.
            if (block_list != null && block_list.size == 0) continue
            val block_id = block_list?.get(0)?.block_id ?: 0

            if (FunUtils.tmp_book_city == "6") {
                this@BookCityItemFg.block_id = block_id
            }

            when (tpl_id) {

                1 -> {
                    val bookCityEntity = BookCityResultEntity(BC_BANNER)
                    bookCityEntity.module_name = tpl_name
                    bookCityEntity.blockListMap[tpl_id] = block_list
                    bookCityEntity.type_id = block_id
                    bookCityEntity.type_mode = tpl_id
                    resultList.add(bookCityEntity)
                }

                2 -> {
                    val bookCityEntity = BookCityResultEntity(BC_READ)
                    bookCityEntity.module_name = tpl_name
                    bookCityEntity.blockListMap[tpl_id] = block_list
                    bookCityEntity.type_id = block_id
                    bookCityEntity.type_mode = tpl_id
                    resultList.add(bookCityEntity)
                }

                3 -> {
                    val bookCityEntity = BookCityResultEntity(BC_RANK)
                    bookCityEntity.module_name = tpl_name
                    bookCityEntity.blockListMap[tpl_id] = block_list
                    bookCityEntity.type_id = block_id
                    bookCityEntity.type_mode = tpl_id
                    resultList.add(bookCityEntity)
                }

                // addTitle comes first so that replaceBook can record the title's index as this
                // block's start in startPosMap.
                4, 5, 6, 7, 9, 10, 11, 15 -> {

                    addTitle(item, block_id, tpl_id)

                    val book_list = block_list?.get(0)?.book_list
                    replaceBook(book_list, tpl_name, tpl_id, block_id)

                }

                // The title is followed by one nested-list row holding all of the block's books.
                // replaceBook is not called, so the count of 8 is stored here.
                8 -> {

                    addTitle(item, block_id, tpl_id)
                    val bookCityEntity = BookCityResultEntity(BC_RECYCLERVIEW)
                    bookCityEntity.module_name = tpl_name
                    bookCityEntity.blockListMap[tpl_id] = block_list
                    bookCityEntity.type_mode = tpl_id
                    resultList.add(bookCityEntity)
                    pageCountMap[block_id] = 8

                }

                12 -> {
                    val bookCityEntity = BookCityResultEntity(BC_EDITOR)
                    bookCityEntity.scResult = item
                    bookCityEntity.module_name = tpl_name
                    bookCityEntity.blockListMap[tpl_id] = block_list
                    bookCityEntity.type_id = block_id
                    bookCityEntity.type_mode = tpl_id
                    resultList.add(bookCityEntity)
                }

                // Adds one BC_LIKE row per block in block_list, not one per book, all tagged with
                // the first block's id.
                13 -> {

                    addTitle(item, block_id, tpl_id)

                    val blockSize = item.block_list?.size ?: 0
                    for (j in 0 until blockSize) {
                        val fav = BookCityResultEntity(BC_LIKE)
                        fav.module_name = tpl_name
                        fav.blockItem = item.block_list?.get(j)
                        fav.type_id = block_id
                        fav.type_mode = tpl_id
                        resultList.add(fav)
                    }

                }

                // Adds a commend title, then every book of the first block as BC_BOOK_INFO_1, then
                // a BC_MORE row carrying the block id.
                14 -> {

                    val fav = BookCityResultEntity(BC_TITLE_COMMEND)
                    fav.module_name = tpl_name
                    resultList.add(fav)

                    val book_list = block_list?.get(0)?.book_list
                    val commList = book_list
                    val booksSize = book_list?.size ?: 0
                    for (j in 0 until booksSize) {
                        val book = BookCityResultEntity(BC_BOOK_INFO_1)
                        book.bookItem = commList?.get(j)
                        book.module_name = tpl_name
                        book.type_mode = tpl_id
                        resultList.add(book)
                    }

                    val more = BookCityResultEntity(BC_MORE)
                    more.type_id = block_id
                    more.module_name = tpl_name
                    more.type_mode = tpl_id
                    resultList.add(more)
                }

                16 -> {

                    val bookCityEntity = BookCityResultEntity(BC_TAB)
                    bookCityEntity.module_name = tpl_name
                    bookCityEntity.blockListMap[tpl_id] = block_list
                    bookCityEntity.type_id = block_id
                    bookCityEntity.type_mode = tpl_id
                    resultList.add(bookCityEntity)
                }

                17 -> {//话题活动

                    // Topic numbering restarts here, and block_id becomes the block that
                    // loadColumnData pages through afterwards.
                    topIndex = 0
                    isTopicExit = true
                    this@BookCityItemFg.block_id = block_id
                    block_list?.get(0)?.let { blockBean ->
                        blockBean.book_list?.let {
                            for (item in it) {
                                topIndex++

                                val bookCityEntity = BookCityResultEntity(BC_TOPIC)
                                bookCityEntity.bookItem = item
                                bookCityEntity.type_mode = tpl_id
                                resultList.add(bookCityEntity)

                                if (topIndex % 5 == 0) {
                                    val adBean = FunUtils.getAdBean("15")
                                    adBean?.let {

                                    }
                                }
                            }
                        }

                        // Load-more is switched on only when the first block exists, even if its
                        // book list is null.
                        if (mRefresh != null) {
                            mRefresh.setEnableLoadMore(true)
                        }
                    }
                }

                19 -> {//热搜

                    val bookCityEntity = BookCityResultEntity(BC_HOT_SEARCH)
                    bookCityEntity.blockListMap[tpl_id] = block_list
                    bookCityEntity.type_mode = tpl_id
                    resultList.add(bookCityEntity)
                }
            }

        }

        // These home-tab templates allow load-more even when no tpl 17 block was built.
        if (FunUtils.tmp_home_tab == "6" || FunUtils.tmp_home_tab == "7" || FunUtils.tmp_home_tab == "9") {
            isTopicExit = true
        }


        itemAdp?.replaceData(resultList)

    }

    /**
     * Subscribed on the main thread. It clears the cached results of every channel, so each tab
     * refetches on its next lazyLoad, and then reloads this page in change-tab mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Change(rxBus: UpdateTabEvent) {
        BookCityBaseFg.sMap.clear()

        // The event's first list element must be a ChannelBean; any other type makes this cast
        // throw.
        channel_id = (rxBus.list[0] as ChannelBean).channel_id
        getBookCityList(true)

    }


    /**
     * Fetches the next batch for one block and swaps it into the block's existing slots. For
     * example, the first call sends pn=1 with the block's stored count, and a successful result
     * stores 2 for the next call.
     */
    fun changeBookList(module_name: String, type_id: Int, type_mode: Int) {

        var page: Int = pageIndexMap[type_id] ?: 1

        val paramMap = hashMapOf<String, String>()
        paramMap["block_id"] = type_id.toString() + ""
        paramMap["count"] = pageCountMap[type_id].toString() + ""
        paramMap["pn"] = page.toString() + ""

        (context as BaseAt<*, *>).showDialog("")
        BookApi.getInstance().changeBookList(paramMap)
            .subscribe(object : BaseObserver<MultiBooksResp>() {

                override fun onFinish(b: Boolean, resp: MultiBooksResp?, e: Throwable?) {
                    super.onFinish(b, resp, e)
                    (activity as? BaseAt<*, *>)?.dismissDialog()
                }

                override fun getClassType(): Class<MultiBooksResp> {
                    return MultiBooksResp::class.java
                }

                override fun onSuccess(t: MultiBooksResp) {
                    super.onSuccess(t)
                    if (FunUtils.isSuccess(t.code)) {
                        // Success depends on the response code, not only on onSuccess firing. On a
                        // failed code the page index does not advance.
                        replaceBook(t.result, module_name, type_mode, type_id, true)
                        pageIndexMap[type_id] = ++page
                        // tpl 8 books live in the nested commendAdp, so that adapter gets the new
                        // list directly.
                        if (type_mode == 8 && t.result != null) {
                            itemAdp?.commendAdp?.replaceData(t.result ?: emptyList())
                        }
                    }
                }
            })
    }

    override fun initView() {
        if (FunUtils.isDarkTheme()) {
            layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color._21272E))
        }

        mRecyclerView.isNestedScrollingEnabled = true

        // A 12-span grid lets rows take 3, 4, 6 or 12 spans, giving four, three, two or one per
        // line.
        val manager = GridLayoutManager(context, 12)
        mRecyclerView.layoutManager = manager

        itemAdp = BookCityItemAdp(this, resultList, channel_id)
        itemAdp?.bindToRecyclerView(mRecyclerView)

        // Span per row type: for example, BC_BOOK_INFO_2 takes 3 of 12, so four fit on a line.
        // Types not listed take the full width.
        itemAdp?.setSpanSizeLookup { gridLayoutManager, position ->
            when (resultList[position].itemType) {
                BC_BOOK_INFO_1 -> 4
                BC_BOOK_INFO_2 -> 3
                BC_BOOK_GOOD_SMALL -> 6
                BC_BOOK_TOP -> 6
                else -> 12
            }
        }

        mRefresh.setOnRefreshLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

            // Load-more only fetches while a topic block or one of the listed home-tab templates
            // has set isTopicExit.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (isTopicExit) {
                    loadColumnData()
                }
            }

            // A refresh reloads the page (from storage if present) and restarts topic paging at
            // page 2.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getBookCityList(false)
                if (isTopicExit) {
                    page = 2
                    mRefresh.setEnableLoadMore(true)
                }
            }
        })
        // Load-more starts disabled. The stored-result path in getBookCityList,
        // BookCityListSubscriber.onSuccess and a tpl 17 block turn it on.
        mRefresh.setEnableLoadMore(false)

        // The floating image appears only when the init data has a pos_info entry under key "7";
        // otherwise it keeps its layout visibility.
        val bean = XsApp.getInstance().sysInitBean
        bean?.let { initBean ->
            initBean.pos_info?.let { map ->
                val info = map["7"]
                info?.let {
                    ivBookCitySuspend.visibility = View.VISIBLE
                    MLog.e("===========>>>> 书城 悬浮 " + it.img_url)
                    ImgLoader.loadImg(ivBookCitySuspend, it.img_url)
                    ivBookCitySuspend.setOnClickListener(SuspendClickListener(it))
                }
            }
        }

        mTop.setOnClickListener {
            mRecyclerView.smoothScrollToPosition(0)
            XsApp.getInstance().onEventWithLabel(Statistics.EVENT_BOOK_CITY_TOP, Statistics.LABEL_BOOK_CITY_TOP)
        }

        // Only rows with a bookItem open the detail page. The log tag combines the channel id with
        // the row's block id.
        itemAdp?.setOnItemClickListener { adapter, _view, position ->
            val adapterItem = adapter.getItem(position) as BookCityResultEntity
            val bookItem = adapterItem.bookItem
            bookItem?.let {
                val book_id = it.book_id
                DetailAt.invoke(activity!!, book_id, LogUpUtils.Factory.LOG_BOOKCITY_CHANNEL + "-" + channel_id + "-" + (adapterItem?.type_id))
                XsApp.getInstance().onEventWithLabel(Statistics.EVENT_BOOK_CITY_BOOK, "${channel_name}-${adapterItem?.module_name}-${adapterItem?.bookItem?.book_name}-${book_id}")
                XsApp.getInstance().onEventWithLabel(Statistics.EVENT_BOOK_CITY_MODULE, "${channel_name}-${adapterItem?.module_name}")
            }
        }

        // These two book-city templates have a search header. The runnable posted here runs 100 ms
        // later, once the view is laid out.
        if (FunUtils.tmp_book_city == "3" || FunUtils.tmp_book_city == "6") {

            if (FunUtils.isDarkTheme()) {
                flSc3SearchHeader.setBackgroundResource(R.color._2A313A)
            }
            Handler().postDelayed(InitViewPostRunnable(this@BookCityItemFg), 100)

        }
    }


    /**
     * Runs when the tab becomes visible. It picks this tab's channel by its "position" argument
     * and fetches only when BookCityBaseFg.sMap has no data for that channel.
     */
    override fun lazyLoad() {
        val position = arguments?.getInt("position") ?: 0

        if (position == 0) {
            loadedTag = true
        }

        // With book-city template "2", tabs other than the first do nothing until onHiddenChanged
        // marks them loaded.
        if (FunUtils.tmp_book_city == "2" && !loadedTag) {
            return
        }

        // The registration check keeps repeated lazy loads from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        if (BookCityBaseFg.channelList.isNotEmpty()) {
            // position must be a valid index into channelList, which must be filled before this
            // runs.
            channel_id = BookCityBaseFg.channelList[position].channel_id
            channel_name = BookCityBaseFg.channelList[position].channel_name ?: ""
            val bookCityResults = BookCityBaseFg.sMap[channel_id] ?: arrayListOf()
            if (bookCityResults.isEmpty()) {
                getBookCityList(false)
            }
            XsApp.getInstance().onEventWithLabel(Statistics.EVENT_BOOK_CITY_CHANNEL, channel_name)
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The first time a template "2" tab is shown, it is marked loaded and then runs lazyLoad,
        // which would otherwise return early.
        if (!hidden && FunUtils.tmp_book_city == "2" && !loadedTag) {//如果是第一次加载数据
            loadedTag = true
            lazyLoad()
        }
    }

    override fun setContentView(): Int {
        return R.layout.fg_book_city_item
    }

    fun setHotWord(wordBean: WordsResp.WordBean) {
        this.wordBean = wordBean
    }

    /**
     * Subscribed on the main thread. A scroll event for module 8 or 12 uploads that module's log;
     * the values match the tpl ids of the commend list and editor blocks in setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sss(rxBus: SrollUploadEvent) {
        val moduleType = rxBus.moduleType
        when (moduleType) {
            8 -> {
                itemAdp?.uploadCommendLog()
            }
            12 -> {
                itemAdp?.uploadEditorLog()
            }
        }

    }

    /**
     * Unregisters from EventBus, which lazyLoad registered.
     */
    override fun stopLoad() {
        super.stopLoad()
        EventBus.getDefault().unregister(this)
    }

}
