/*
 * Lists the bookshelf books that have cached files on disk and lets the user delete one book's
 * cache or all of them. configViews sets up the title bar, the list adapter and the delete
 * handlers. initDatas then checks each shelf book's cache size and gives the books that have a
 * cache to the adapter. Both steps share bookCacheData: initDatas fills it and the right title
 * button empties it. cacheAdp must be assigned in configViews before initDatas calls replaceData.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookcache

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import kotlinx.android.synthetic.main.vw_recyclerview.*

class BookCacheManageAt : BaseActivity() {
    override fun configViews() {
        // Dark theme only changes colours and the back icon; the light theme keeps the layout
        // defaults.
        if (FunUtils.isDarkTheme()) {
            mTitleBar.setBackgroundColor(getResourceColor(R.color._2A313A))
            mTitleBar.setLeftSrc(R.drawable.ic_login_back)
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color._21272E))
        }
        layout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        mTitleBar.visibility = View.VISIBLE
        mTitleBar.setTitle("缓存管理")
        mTitleBar.setRightContent("全部删除")
        mTitleBar.setShowLine(true)
        mTitleBar.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })

        mTitleBar.setOnClickRightListener(object : TitleView.OnClickRightListener {
            override fun onClick() {
                // With an empty list this does nothing, so no files are deleted and no event is
                // logged. Otherwise the list is cleared before the adapter is refreshed with it,
                // and the files are deleted afterwards.
                if(bookCacheData.size > 0 ) {
                    bookCacheData.clear()
                    cacheAdp.replaceData(bookCacheData)
                    FileUtils.delAllBookCache()
                    XsApp.getInstance().onEventWithLabel(Statistics.rb, "删除全部缓存")
                }
            }
        })


        // For home tab "6" the title moves to the left and the centred title is blanked.
        if (FunUtils.tmp_home_tab == "6") {
            mTitleBar.setNewLeftContent("缓存管理")
            mTitleBar.setTitleTex("")
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        cacheAdp = CacheAdp()
        cacheAdp.bindToRecyclerView(mRecyclerView)
        // Fires only for the tvDelete view registered in CacheAdp. The book's files are deleted
        // before its row is removed at position i.
        cacheAdp.setOnItemChildClickListener { adapter, view, i ->
            var entity = adapter.getItem(i) as Books.Book
            FileUtils.delBookCache(entity.book_id)
            cacheAdp.remove(i)
            XsApp.getInstance().onEventWithLabel(Statistics.rb, entity.book_name + "-->" + entity.book_id)
        }
        // Refresh and load-more do not reload anything; they only end the animation after 500 ms.
        mRefresh.setOnRefreshListener {
            mRefresh.finishRefresh(500)
        }
        mRefresh.setOnLoadMoreListener {
            mRefresh.finishLoadMore(500)
        }
    }

    override fun initDatas() {
        showLoadingDialog()
        var books = XsApp.getInstance().shuJiaList
        books.forEachIndexed { index, book ->
            var totalSize = FileUtils.getBookCacheSize(book.book_id)
            // Only books with at least one cached byte are listed, along with their size.
            if (totalSize > 0) {
                book.cacheSize = totalSize
                bookCacheData.add(book)
                MLog.e("============>>> " + book.book_name + "->" + book.book_id + "->" + ConvertUtils.byte2FitMemorySize(totalSize, 1))
            }
            // The last shelf entry has been checked: show the collected list
            if (index == XsApp.getInstance().shuJiaList.size - 1) {
                dismissLoadingDialog()
                cacheAdp.replaceData(bookCacheData)
            }
        }
        // With an empty shelf the loop never reaches its last index, so the dialog is closed here
        // and the adapter stays empty.
        if (books.isEmpty()) {
            dismissLoadingDialog()
        }
    }

    // Holds the books that have a cache, in shelf order.
    var bookCacheData = mutableListOf<Books.Book>()

    override fun initStatusBar() {
        if (FunUtils.isDarkTheme()) {
            // The dark theme uses light status-bar text on the dark title colour.
            ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color._2A313A).init()
        } else {
            super.initStatusBar()
        }
    }


    override fun getLayoutId() = R.layout.vw_recyclerview
    override fun getPageName() = "书籍缓存管理"
    // This is lateinit, so reading it before configViews throws.
    private lateinit var cacheAdp: CacheAdp


    // Each row shows the cover, the name and the readable cache size. It registers the delete
    // button for child clicks.
    class CacheAdp : BaseQuickAdapter<Books.Book, BaseViewHolder>(R.layout.it_book_cache) {
        override fun convert(helper: BaseViewHolder, item: Books.Book?) {
            item?.let {
                ImgLoader.loadBookCover(helper.getView<ImageView>(R.id.ivBook), item.book_cover)
                helper.setText(R.id.tvBookTitle, item.book_name)
                helper.setText(R.id.tvCacheSize, ConvertUtils.byte2FitMemorySize(item.cacheSize))
                helper.addOnClickListener(com.tool.xiaoshugexs.R.id.tvDelete)
            }
        }
    }

    companion object Factory {
        /**
         * Lets callers write BookCacheManageAt(context) to open this screen.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, BookCacheManageAt::class.java))
        }
    }
}
