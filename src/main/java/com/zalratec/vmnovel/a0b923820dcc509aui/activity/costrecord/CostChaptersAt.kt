/*
 * Shows a paged list of chapter-purchase records from BookApi.costChapters, with pull-to-refresh
 * and load-more on mRefresh. Every request goes through loadRecord, and its success callback hands
 * the response to setColumnData, which replaces the list for page 1 and appends rows for later
 * pages. pageIndex holds the last page that returned rows, so load-more asks for pageIndex + 1 and
 * refresh resets it to 1. adapter is lateinit and is only set in configViews, so that must run
 * before any response arrives.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.costrecord

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CostRecordResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.at_cost_chapters.*

class CostChaptersAt : BaseActivity() {
    // Advanced only when a later page returns at least one row, so an empty load-more keeps the
    // same next page number; for example, with pageIndex 3 load-more asks for page 4, and if page
    // 4 is empty pageIndex stays 3.
    private var pageIndex = 1
    private lateinit var adapter: CostChaptersAdp

    companion object Factory {
        /**
         * Lets callers open the screen as CostChaptersAt(context), because invoke on the companion
         * makes the class name callable.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, CostChaptersAt::class.java))
        }
    }

    private fun loadRecord(page: Int) {
        // The dialog is dismissed in onFinish, not in onSuccess or onError.
        showLoadingDialog()
        BookApi.getInstance().costChapters(page)
                .subscribe(object : BaseObserver<CostRecordResp>() {
                    override fun getClassType(): Class<CostRecordResp> = CostRecordResp::class.java

                    // Both indicators are ended because this one method serves refresh and
                    // load-more, and which one started the request is not tracked.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mRefresh.finishLoadMore()
                        mRefresh.finishRefresh()
                    }

                    override fun onSuccess(bean: CostRecordResp) {
                        super.onSuccess(bean)
                        // page is the value captured for this request, so the response is applied
                        // to the page it asked for, whatever pageIndex holds by then.
                        setColumnData(page, bean)
                    }

                    override fun onFinish(finished: Boolean, bean: CostRecordResp?, throwable: Throwable?) {
                        super.onFinish(finished, bean, throwable)
                        dismissLoadingDialog()
                    }
                })
    }

    private fun setColumnData(page: Int, resp: CostRecordResp?) {
        // A response without a success code changes neither the list nor pageIndex; it only ends
        // the refresh and load-more indicators.
        if (FunUtils.isSuccess(resp?.code)) {
            // Covers the first load and pull-to-refresh: the total header is rewritten, and
            // setNoMoreData(false) re-enables load-more after an earlier end of list; a null list
            // leaves the old rows in place.
            if (page == 1) {
                tvTotalNum.text = "全部(${resp?.result?.total_number})"
                resp?.result?.list?.let { adapter.replaceData(it) }
                mRefresh.finishRefresh()
                mRefresh.setNoMoreData(false)
            } else {
                // A null list counts as size 0, so it is handled like an empty page: load-more is
                // closed and the bottom-line footer is added.
                if ((resp?.result?.list?.size ?: 0) > 0) {
                    resp?.result?.list?.let { adapter.addData(it) }
                    pageIndex = page
                    mRefresh.finishLoadMore()
                } else {
                    //没有更多
                    mRefresh.finishLoadMoreWithNoMoreData()
                    adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.vw_footer_bottomline, null))
                }
            }
        } else {
            mRefresh.finishLoadMore()
            mRefresh.finishRefresh()
        }
    }

    override fun getLayoutId(): Int = R.layout.at_cost_chapters

    override fun configViews() {
        mTitleBar.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CostChaptersAdp()
        adapter.bindToRecyclerView(mRecyclerView)
        // Opens DetailAt for the tapped row's book_id, tagged with LOG_COST_CHAPTER.
        adapter.setOnItemClickListener { adapter, view, position ->
            DetailAt(this, (adapter.getItem(position) as Books.Book).book_id, LogUpUtils.LOG_COST_CHAPTER)
        }

        // refresh listener
        mRefresh.setOnRefreshListener(OnRefreshListener {
            // Reset before the request so the next load-more continues from page 2.
            pageIndex = 1
            loadRecord(pageIndex)
        })
        // load-more listener
        mRefresh.setOnLoadMoreListener(OnLoadMoreListener { loadRecord(pageIndex + 1) })
    }

    override fun initDatas() {
        loadRecord(1)
    }

    override fun getPageName(): String = "消费记录"

    // Binds each record to it_cost_chapter as the coins spent shown with a minus sign, the book
    // name, and the subscribed chapter count; with string concatenation a null coin or count shows
    // as "null".
    class CostChaptersAdp() : BaseQuickAdapter<CostRecordResp.CostRecordResult.CostRecordBean, BaseViewHolder>(R.layout.it_cost_chapter) {
        override fun convert(helper: BaseViewHolder, item: CostRecordResp.CostRecordResult.CostRecordBean?) {
            helper.setText(com.tool.xiaoshugexs.R.id.tvCoin, "-" + item?.coin + "书币")
                    .setText(com.tool.xiaoshugexs.R.id.tvBookName, item?.book_name)
                    .setText(R.id.tvChaptersCount, "已订阅" + item?.count + "章")
        }

    }
}
