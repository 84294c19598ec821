/*
 * Shows a paged list of books from one fixed category, with pull-to-refresh and load-more.
 * initData sets up the adapter and refresh listeners, then requests page 1. loadColumnData fetches
 * a page through BookApi and passes the response to setColumnData, which replaces the list for
 * page 1 or appends for later pages. The pageIndex field is shared by the listeners and
 * setColumnData. It only advances when a later page arrives with books, so a failed or empty load
 * leaves the next load-more asking for the same page again.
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
import com.zalratec.vmnovel.databinding.FgWanjie7Binding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.goldze.mvvmhabit.base.BaseFg

class wanjie7Fg : BaseFg<FgWanjie7Binding, RankViewModel>() {
    /**
     * Last page that was appended with books, and load-more requests this value plus one. For
     * example, after page 3 arrives the next request is for page 4.
     */
    private var pageIndex = 1
    private val lManager = LinearLayoutManager(context)
    /**
     * Assigned in initData before the first load is started, because setColumnData reads it on
     * every response.
     */
    private lateinit var mColumnAdp: ColumnAdp
    var fragments: MutableList<Fragment> = ArrayList()
    var mRespData: ClassifyResp?=null


    private fun loadColumnData(pageIndex: Int) {
        // The category 19 here is the same number that appears in the log tag built in the item
        // click handler.
        BookApi.getInstanceStatic().getBookTypeList(19, pageIndex)
                .subscribe(object : BaseObserver<BookTypeResp>() {
                    override fun getClassType(): Class<BookTypeResp> {
                        return BookTypeResp::class.java
                    }

                    // The error path cannot tell whether a refresh or a load-more started the
                    // request, so it stops both indicators.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                    }

                    override fun onFinish(success: Boolean, resp: BookTypeResp?, errorMsg: Throwable?) {
                        super.onFinish(success, resp, errorMsg)
                    }

                    override fun onSuccess(resp: BookTypeResp) {
                        super.onSuccess(resp)
                        // The page number captured for this request is passed on, not the field,
                        // so the response is placed by the page that was actually asked for.
                        setColumnData(pageIndex, resp)
                    }
                })
    }

    private fun setColumnData(pageIndex: Int, resp: BookTypeResp?) {
        if (FunUtils.isSuccess(resp?.code)) {
            val blockBean = resp?.result


            System.out.println("mColumnAdp == ${mColumnAdp.data} page_index==${pageIndex} blockBean==${blockBean}")

            // Page 1 replaces all rows, and a null book_list leaves the old rows in place.
            // setNoMoreData(false) turns load-more back on after an earlier end of list.
            if (pageIndex == 1) {
                blockBean?.block_name

                val bookList = blockBean?.book_list
                if (bookList != null) {
                    System.out.println("mColumnAdp.data ==" + bookList.toString())
                    mColumnAdp.replaceData(bookList)
                }

                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.setNoMoreData(false)
            } else {
                val size = blockBean?.book_list?.size ?: 0

                // A later page with no books, or a null list, marks the end of the list and adds
                // the bottom-line footer. pageIndex is not advanced.
                if (size <= 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()


                    val footer_bottomline = LayoutInflater.from(context).inflate(R.layout.vw_footer_bottomline, null)
                    mColumnAdp.addFooterView(footer_bottomline)
                } else {
                    if (blockBean?.book_list != null)
                        mColumnAdp.addData(blockBean?.book_list!!)
                    // This is the only place the field advances, so it follows the last page that
                    // arrived with books.
                    this.pageIndex = pageIndex

                    binding.refreshLayout.finishLoadMore()
                }
            }
        } else {
            // On a response with a non-success code, both indicators stop and the list is left
            // unchanged.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        System.out.println("mColumnAdp == ${mColumnAdp.data}")

    }



    override fun initVariableId()= BR.viewModel

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?)= R.layout.fg_wanjie_7

    override fun initData() {
        view!!.findViewById<ImageView>(R.id.titleView).setOnClickListener {activity?.finish()}
        val mRecyclerView = binding.mRecyclerView
        mRecyclerView.layoutManager = lManager

        //setData
        mColumnAdp = ColumnAdp()
        mColumnAdp.bindToRecyclerView(binding.mRecyclerView)

        // Opens the detail screen for the tapped book. The log tag uses a fixed position of 0 and
        // the category 19.
        mColumnAdp.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.getItem(position) as Books.Book
            val posParam = 0
            DetailAt.invoke(context!!, item.book_id, LogUpUtils.LOG_BOOKCITY_LIST + "-${posParam}-\$19")
        }
        }

        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // The field resets to 1 before loading, so load-more counts from page 1 again
                // after a refresh.
                pageIndex = 1
                loadColumnData(pageIndex)
            }
        })

        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                loadColumnData(pageIndex + 1)
            }
        })

        loadColumnData(1)

    }

    /**
     * Resets the immersion bar state, disables navigation bar handling, and sets a colorPrimary
     * status bar with light text.
     */
    override fun initParam() {
        super.initParam()
        val instance = ImmersionBar.with(this)
        instance.reset()
        instance.navigationBarEnable(false)
        instance.statusBarColor(R.color.colorPrimary).statusBarDarkFont(false).init()

    }

    fun loadData(resp: ClassifyResp){
        mRespData = resp
    }

    /**
     * Binds each book's title, brief, author, category and cover into an it_book_info7 row. A null
     * item passes null values through to the views.
     */
    class ColumnAdp : BaseQuickAdapter<Books.Book, BaseViewHolder>(R.layout.it_book_info7) {


        override fun convert(helper: BaseViewHolder, item: Books.Book?) {
            helper.setText(com.tool.xiaoshugexs.R.id.tv_book_title, item?.book_name)
                    .setText(com.tool.xiaoshugexs.R.id.tv_book_info, item?.book_brief)
                    .setText(com.tool.xiaoshugexs.R.id.tv_book_author, item?.author_name)
                    .setText(com.tool.xiaoshugexs.R.id.tv_book_catename, item?.category_name)

            ImgLoader.loadBookCover(helper.getView<ImageView>(com.tool.xiaoshugexs.R.id.iv_book_icon), item?.book_cover)

        }
    }
}
