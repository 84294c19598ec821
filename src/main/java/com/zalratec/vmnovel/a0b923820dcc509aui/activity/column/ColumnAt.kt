/*
 * Shows a paged list of books for the block id passed in the intent, with pull-to-refresh and
 * load-more. Factory builds the intent, configViews reads the id and wires the title bar, adapter
 * and refresh listeners, and initDatas asks for page 1. Every request goes through loadColumnData
 * to BookApi, and its observer hands the response to setColumnData, which replaces the list for
 * page 1 or appends for later pages, then ends the refresh indicators. The pageIndex field holds
 * the last page that actually returned books, and isStatistics keeps the title event to at most
 * one per activity instance.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.column

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookTypeResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.vw_recyclerview.*

class ColumnAt : BaseActivity() {

    private val lManager = LinearLayoutManager(this)
    private lateinit var mColumnAdp: ColumnAdp
    // Last page shown; load-more asks for this plus one, and the field only moves forward after a
    // non-empty page arrives.
    private var pageIndex: Int = 1
    // Block id from the "block_id" extra, defaulting to 0; sent with every request and appended to
    // the detail log tag.
    private var typeID: Int = 0
    private var sMap: HashMap<Int, Int> = HashMap()
    var isStatistics: Boolean = false //用来判断数据是否已经上传，防止重复打点

    override fun initStatusBar() {
        // In dark theme the status bar gets the dark title colour with light font; otherwise the
        // base activity's setup applies.
        if (FunUtils.isDarkTheme()) {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color._2A313A)
                    .init()
        } else {
            super.initStatusBar()
        }
    }

    override fun getLayoutId(): Int = R.layout.vw_recyclerview

    override fun getPageName() = "书城各栏目查看更多页面"

    override fun configViews() {
        val darkTheme = FunUtils.isDarkTheme()
        if (darkTheme) {
            mTitleBar.setBackgroundColor(getResourceColor(R.color._2A313A))
            mTitleBar.setLeftSrc(R.drawable.ic_login_back)
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color._21272E))
        }
        // Top padding of the status bar height keeps the content below the status bar.
        layout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0)
        typeID = intent.getIntExtra("block_id", 0)
        mTitleBar.visibility = View.VISIBLE
        mTitleBar.setShowLine(true)
        mTitleBar.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })

        mRecyclerView.layoutManager = lManager
        mColumnAdp = ColumnAdp()
        mColumnAdp.bindToRecyclerView(mRecyclerView)

        mColumnAdp.setOnItemClickListener { adapter, view, i ->
            val book = adapter.getItem(i) as Books.Book
            // The log tag joins the list constant, "-0-" and the block id, so block 5 gives
            // "<constant>-0-5".
            DetailAt.invoke(this, book.book_id, "${LogUpUtils.LOG_BOOKCITY_LIST}-0-$typeID")
        }

        mRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reset before the request so a later load-more starts again from page 2.
                pageIndex = 1
                loadColumnData(pageIndex)
            }
        })
        mRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The field is not changed here; with pageIndex 2 this asks for page 3, and the
                // field becomes 3 only if that page has books.
                loadColumnData(pageIndex + 1)
            }
        })
    }

    override fun initDatas() {
        loadColumnData(1)
    }

    private fun loadColumnData(pageIndex: Int) {
        // The dialog opened here is closed in onFinish, which handles both the success and the
        // error outcome.
        showLoadingDialog()
        BookApi.getInstanceStatic().getBookTypeList(typeID, pageIndex).subscribe(object : BaseObserver<BookTypeResp>() {

            override fun getClassType(): Class<BookTypeResp> {
                return BookTypeResp::class.java
            }

            override fun onSuccess(resp: BookTypeResp) {
                super.onSuccess(resp)
                // The requested page number, not the field, decides whether the data replaces or
                // extends the list.
                setColumnData(pageIndex, resp)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Both indicators are ended because the same request path serves refresh and
                // load-more.
                mRefresh.finishLoadMore()
                mRefresh.finishRefresh()
            }

            override fun onFinish(isCache: Boolean, resp: BookTypeResp?, e: Throwable?) {
                super.onFinish(isCache, resp, e)
                dismissLoadingDialog()
            }
        })
    }

    // Nothing happens to the list when the response code is not a success; the refresh and
    // load-more indicators are ended, and the loading dialog closes in onFinish.
    private fun setColumnData(page_index: Int, resp: BookTypeResp?) {
        if (FunUtils.isSuccess(resp?.code)) {
            val blockBean = resp?.result
            println("mColumnAdp == ${mColumnAdp.data} page_index==$page_index blockBean==$blockBean")
            // Page 1 covers the first load and every refresh, so the title is set again and the
            // old rows are replaced, not appended.
            if (page_index == 1) {
                mTitleBar.setTitle(blockBean?.block_name)
                // Only the first title seen triggers an event; later refreshes are ignored by
                // statistics.
                blockBean?.block_name?.let { statistics(title = it) }
                blockBean?.book_list?.let {
                    println("mColumnAdp.data ==${it.toString()}")
                    mColumnAdp.replaceData(it)
                    upLoadeLog()
                }
                mRefresh.finishRefresh()
                // Clears a no-more-data state left by an earlier load-more, so paging can resume
                // after a refresh.
                mRefresh.setNoMoreData(false)
            } else {
                // A null result or a null list counts as 0 books and takes the no-more-data
                // branch.
                val size = blockBean?.book_list?.size ?: 0
                if (size > 0) {
                    blockBean?.book_list?.let { mColumnAdp.addData(it) }
                    this.pageIndex = page_index
                    mRefresh.finishLoadMore()
                } else {
                    mRefresh.finishLoadMoreWithNoMoreData()
                    // The bottom-line footer marks the end of the list once a later page comes
                    // back empty.
                    val footerView = LayoutInflater.from(this@ColumnAt).inflate(R.layout.vw_footer_bottomline, null)
                    mColumnAdp.addFooterView(footerView)
                }
            }
        } else {
            mRefresh.finishLoadMore()
            mRefresh.finishRefresh()
        }
        println("mColumnAdp == ${mColumnAdp.data}")
    }

    private fun upLoadeLog() {

    }

    class ColumnAdp : BaseQuickAdapter<Books.Book, BaseViewHolder>(R.layout.it_book_info) {

        /**
         * A null item leaves the text fields set from null values and shows the VIP tag.
         */
        override fun convert(helper: BaseViewHolder, item: Books.Book?) {

            helper.setGone(R.id.tv_book_grade, true)
            helper.setText(com.tool.xiaoshugexs.R.id.tv_book_title, item?.book_name)
                    .setText(R.id.tv_book_grade, "评分：${item?.book_level}")
                    .setText(com.tool.xiaoshugexs.R.id.tv_book_info, item?.book_brief)
                    .setText(com.tool.xiaoshugexs.R.id.tv_book_author, item?.author_name)
                    .setText(com.tool.xiaoshugexs.R.id.tv_book_catename, item?.category_name)

            //tag_free 免费
            if (item?.pay_type == 1){
                helper.setImageResource(R.id.tag_free,R.drawable.ic_tag_free)
            }else{

                helper.setImageResource(R.id.tag_free,R.drawable.ic_tag_vip)
            }

            // The status label is set only when book_is_action is present; otherwise the view
            // keeps whatever it showed before.
            item?.book_is_action?.let { FunUtils.setBookType(helper.getView<TextView>(com.tool.xiaoshugexs.R.id.tv_book_status), it) }

            ImgLoader.loadBookCover(helper.getView<ImageView>(com.tool.xiaoshugexs.R.id.iv_book_icon), item?.book_cover)
        }

    }

    fun statistics(title: String) {
        if (isStatistics)
            return
        isStatistics = true
        // A title containing the first marker sends the first event; the second marker is only
        // checked when the first is absent, and a title with neither sends nothing.
        if (title.contains("新书")) {
            XsApp.getInstance().onEvent("新书页")
        } else if (title.contains("完结")) {
            XsApp.getInstance().onEvent("完结页")
        }
    }

    companion object Factory {
        operator fun invoke(context: Context, typeID: Int) {
            val intent = Intent(context, ColumnAt::class.java)
            intent.putExtra("block_id", typeID)
            // NEW_TASK lets this start from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }


}
