/*
 * A fragment that shows a paged list of books from BookApi, with pull-to-refresh and load-more.
 * initData sets up the adapter, the row click and both refresh listeners, then asks for page 1.
 * loadColumnData fetches 20 books per page and hands the response to setColumnData. For page 1,
 * setColumnData replaces the list; for later pages it appends. Failures only close the loading
 * indicators. mColumnAdp must be set by initData before any response arrives, since setColumnData
 * reads it.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookTypeResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.databinding.FgXinshu7Binding
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.goldze.mvvmhabit.base.BaseFg
import java.util.ArrayList

class xinshu7Fg : BaseFg<FgXinshu7Binding, RankViewModel>() {

    var mRespData: ClassifyResp? = null

    private lateinit var mColumnAdp: xinshu7Fg.ColumnAdp
    /**
     * The last page that loaded. It only advances when a later page returns books, so a failed or
     * empty load-more asks for the same page number next time.
     */
    private var pageIndex = 1
    private val lManager = LinearLayoutManager(context)
    var fragments: List<Fragment> = ArrayList()

    private fun loadColumnData(pageIndex: Int) {
        // The requested page travels as a parameter, not the field, so each response is handled
        // against the page it asked for.
        BookApi.getInstanceStatic().getBookTypeList(20, pageIndex)
                .subscribe(object : BaseObserver<BookTypeResp>() {
                    override fun getClassType() = BookTypeResp::class.java
                    override fun onSuccess(resp: BookTypeResp) {
                        super.onSuccess(resp)
                        setColumnData(pageIndex, resp)
                    }
                    // Both indicators are closed because the code does not track whether a refresh
                    // or a load-more started the request.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                    }
                    override fun onFinish(isNetSuc: Boolean, resp: BookTypeResp?, t: Throwable?) {
                        super.onFinish(isNetSuc, resp, t)
                    }
                })
    }

    private fun setColumnData(pageIndex: Int, resp: BookTypeResp?) {
        if (FunUtils.isSuccess(resp?.code)) {
            val blockBean = resp?.result
            println("mColumnAdp == ${mColumnAdp.data} page_index==${pageIndex} blockBean==${blockBean}")
            // Page 1 replaces the list. It also clears the no-more-data flag, so load-more works
            // again after an earlier end of list.
            if (pageIndex == 1) {
                blockBean?.block_name
                blockBean?.book_list?.run {
                    println("mColumnAdp.data ==" + this.toString())
                    mColumnAdp.replaceData(this)
                }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.setNoMoreData(false)
            } else {
                // Elvis binds tighter than the comparison, so a null list counts as size 0 and
                // falls into the end-of-list branch.
                if (blockBean?.book_list?.size ?: 0 > 0) {
                    blockBean?.book_list?.let {
                        mColumnAdp.addData(it)
                    }
                    this.pageIndex = pageIndex
                    binding.refreshLayout.finishLoadMore()
                } else {
                    // An empty later page ends paging and adds a bottom-line footer under the
                    // list.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    var footerBottomLine: View = LayoutInflater.from(context).inflate(R.layout.vw_footer_bottomline, null)
                    mColumnAdp.addFooterView(footerBottomLine)
                }
            }
        } else {
            // A response whose code is not a success closes both indicators and leaves the list
            // unchanged.
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        }
        println("mColumnAdp == ${mColumnAdp.data}")
    }

    override fun initData() {
        // The title image acts as a back button and finishes the host activity. The non-null view
        // assumes initData runs after the view is created.
        view!!.findViewById<ImageView>(R.id.titleView).setOnClickListener {
            activity?.finish()
        }
        binding.mRecyclerView.layoutManager = lManager
        mColumnAdp = xinshu7Fg.ColumnAdp()
        // Binding the adapter to the RecyclerView lets it manage the footer view and item lookups.
        mColumnAdp.bindToRecyclerView(binding.mRecyclerView)
        mColumnAdp.setOnItemClickListener { adapter, _, position ->
            var book = adapter.getItem(position) as Books.Book
            // The tapped row's book id opens the detail screen, along with a log tag built from
            // LOG_BOOKCITY_LIST.
            DetailAt.invoke(context!!, book.book_id, LogUpUtils.LOG_BOOKCITY_LIST + "-0-$20")
        }

        binding.refreshLayout.setOnRefreshListener(OnRefreshListener { _ ->
            pageIndex = 1
            loadColumnData(pageIndex)
        })

        // Load-more requests the next page without changing the counter; setColumnData advances it
        // only on success.
        binding.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { _ ->
            loadColumnData(pageIndex + 1)
        })
        loadColumnData(1)
    }

    fun loadData(resp: ClassifyResp) {
        mRespData = resp
    }

    /**
     * Binds each Books.Book to an it_book_info7 row, using view ids from com.tool.xiaoshugexs.R.
     * If the item is null, every field is set to null text.
     */
    class ColumnAdp : BaseQuickAdapter<Books.Book, BaseViewHolder>(R.layout.it_book_info7) {
        override fun convert(helper: BaseViewHolder, item: Books.Book?) {
            helper
                    .setText(com.tool.xiaoshugexs.R.id.tv_book_title, item?.book_name)
                    .setText(com.tool.xiaoshugexs.R.id.tv_book_info, item?.book_brief)
                    .setText(com.tool.xiaoshugexs.R.id.tv_book_author, item?.author_name)
                    .setText(com.tool.xiaoshugexs.R.id.tv_book_catename, item?.category_name)
            ImgLoader.loadBookCover(helper.getView<ImageView>(com.tool.xiaoshugexs.R.id.iv_book_icon), item?.book_cover)

        }
    }

    override fun initParam() {
        super.initParam()
        // Resets the bar settings. It uses the primary color with light status-bar icons and
        // leaves the navigation bar alone.
        ImmersionBar.with(this)
                .reset()
                .navigationBarEnable(false)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(false)
                .init()
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_xinshu_7
    }

    /**
     * Tells the base fragment which binding variable receives the RankViewModel.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }
}
