/*
 * Shows a category browser: a vertical list of category blocks taken from the ClassifyResp passed
 * in the arguments, and a three-column grid of books for the selected block. initViewObservable
 * hands that response to loadData, which sets up both adapters and the refresh layout, then
 * selects the first block. Selecting a block resets paging and calls loadColumnData, whose
 * observer passes the reply to setColumnData to replace or extend the grid. The click handler and
 * the refresh and load-more listeners all share pageIndex and curTypeId.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookTypeResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.databinding.FgClassify6ChildBinding

import me.goldze.mvvmhabit.base.BaseFg

@SuppressLint("ValidFragment")
class Classify6ChildFg : BaseFg<FgClassify6ChildBinding, ClassifyViewModel>() {

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_classify_6_child
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Holds the last page that actually returned books; load-more asks for pageIndex + 1 but only
     * setColumnData advances it, so an empty or failed page is requested again next time.
     */
    private var pageIndex = 1 // 分页编号
    private var curTypeId = 1 // 当前分类ID
    var cur_Position = 0  // 当前栏目列表的位置

    var mRespData: ClassifyResp? = null

    var maleAdapter: CommonAdapter? = null
    var mclassifyAdapter: classifyAdapter? = null


    override fun initViewObservable() {

        // The "data" argument must be present and be a ClassifyResp, otherwise the !! or the cast
        // throws.
        val dataResp = arguments!!.getSerializable("data") as ClassifyResp

        loadData(dataResp)
    }


    fun loadData(resp: ClassifyResp) {

        mRespData = resp

        binding.bookView.layoutManager = GridLayoutManager(context, 3)
        maleAdapter = CommonAdapter()
        maleAdapter!!.bindToRecyclerView(binding.bookView)

        //条目点击进入书籍页
        maleAdapter!!.setOnItemClickListener { adapter, view, position ->
            DetailAt.invoke(view.context, maleAdapter!!.getItem(position)!!.book_id, LogUpUtils.LOG_BOOKRACK)
        }


        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        (binding.recyclerView.layoutManager as LinearLayoutManager).orientation = OrientationHelper.VERTICAL
        mclassifyAdapter = classifyAdapter()
        mclassifyAdapter!!.bindToRecyclerView(binding.recyclerView)
        // resp.result must be non-null; the list is copied into the adapter's own mutable data.
        mclassifyAdapter!!.replaceData(resp.result!!.toMutableList())


        mclassifyAdapter!!.setOnItemClickListener { adapter, view, position ->
            onClickItem(position)

            //只显示被点击分类的选中标记
            for (i in 0 until mclassifyAdapter!!.itemCount) {
                // getViewByPosition returns only views currently attached, so an off-screen row
                // yields null and is skipped here.
                mclassifyAdapter!!.getViewByPosition(i, R.id.biao)?.visibility = View.GONE
            }
            // Runs after the hiding loop so the clicked row's marker is the one left visible.
            view.findViewById<ImageView>(R.id.biao).visibility = View.VISIBLE
        }
        // Loads the first block at once, which assumes result holds at least one block; an empty
        // list throws on index 0.
        onClickItem(0)

        binding.refreshLayout.setOnRefreshListener { it ->
            pageIndex = 1
            // Refresh restarts at page 1 for the current block, so setColumnData replaces the
            // grid.
            loadColumnData(pageIndex, curTypeId)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Example: with pageIndex 2 this requests page 3; pageIndex becomes 3 only if page 3
            // comes back with books.
            loadColumnData(pageIndex + 1, curTypeId)
        }
        binding.refreshLayout.setEnableLoadMore(true)
    }

    fun onClickItem(position: Int) {
        cur_Position = position
        // curTypeId becomes this row's block_id, which the refresh and load-more listeners keep
        // using until another row is clicked.
        curTypeId = mRespData!!.result!![position].block_id
        pageIndex = 1
        loadColumnData(1, curTypeId)
    }

    /**
     * Page 1 replaces the grid and reopens loading; any later page either appends its books or
     * marks the end of the list.
     */
    private fun setColumnData(page_index: Int, data: BookTypeResp?) {
        if (FunUtils.isSuccess(data?.code)) {

            // let runs even when result is null, so it is checked with ?. inside.
            data?.result.let {
                if (page_index == 1) {

                    if (it?.book_list != null)
                        maleAdapter!!.replaceData(it.book_list!!)


                    binding.refreshLayout.finishRefresh()
                    // Clears an end-of-list state left over from a previous block or an earlier
                    // load.
                    binding.refreshLayout.setNoMoreData(false)
                } else {
                    var len = 0
                    if (it?.book_list != null)
                        len = it.book_list!!.size
                    if (len > 0) {
                        // 如果返回的书籍数量大于0
                        pageIndex = page_index
                        if (it?.book_list != null)
                            maleAdapter!!.addData(it.book_list!!)

                        binding.refreshLayout.finishLoadMore()
                    } else {
                        // 完成往下刷
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()

                        // A bottom-line footer is attached to the grid once a later page returns
                        // no books.
                        var footerView = LayoutInflater.from(context).inflate(R.layout.vw_footer_bottomline, null)
                        maleAdapter!!.removeFooterView(footerView)
                        maleAdapter!!.addFooterView(footerView)


                    }
                }
            }
        } else {
            // A non-success code still stops both indicators so neither spinner stays running;
            // pageIndex is left unchanged.
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        }
    }

    /* 加载栏目数据 */
    private fun loadColumnData(page_index: Int, typeID: Int) {
        BookApi.getInstanceStatic().getBookTypeList(typeID, page_index)
                .subscribe(object : BaseObserver<BookTypeResp>() {
                    override fun getClassType(): Class<BookTypeResp> {
                        return BookTypeResp::class.java
                    }


                    override fun onSuccess(resp: BookTypeResp) {
                        super.onSuccess(resp)
                        // page_index is the value captured when the request was made, which tells
                        // setColumnData whether to replace or append.
                        setColumnData(page_index, resp)
                    }

                    override fun onFinish(success: Boolean, resp: BookTypeResp?, e: Throwable?) {
                        super.onFinish(success, resp, e)

                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Errors end both indicators and leave pageIndex and the grid as they
                        // were.
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()

                    }

                })
    }


    /**
     * Grid cell: loads the cover with ImgLoader and sets the book name; a null item binds nothing.
     */
    class CommonAdapter : BaseQuickAdapter<Books.Book, BaseViewHolder>(R.layout.it_classfy_6) {
        override fun convert(helper: BaseViewHolder, item: Books.Book?) {
            if (item != null) {
                ImgLoader.loadBookCover(helper.getView(com.tool.xiaoshugexs.R.id.ivImg), item.book_cover, 5)
                MLog.e("bookName=", item.book_name)
                helper.setText(com.tool.xiaoshugexs.R.id.book_name, item.book_name)
            }
        }
    }

    class classifyAdapter : BaseQuickAdapter<BlockBean, BaseViewHolder>(R.layout.fg_classufy_6_child_text_item) {

        /**
         * Holds the view holder from the most recent convert call; showSelect acts on it.
         */
        var mhelper: BaseViewHolder? = null

        override fun convert(helper: BaseViewHolder, item: BlockBean?) {
            if (item != null) {
                mhelper = helper;
                helper.setText(com.tool.xiaoshugexs.R.id.book_name, item.block_name)
                // indexOf compares with equals, so the marker is shown for the item at index 0 and
                // hidden for every other row whenever a row is bound.
                showSelect(mData.indexOf(item) == 0)
            }
        }

        fun showSelect(isShow: Boolean) {
            // setGone shows the view when isShow is true and hides it otherwise; it throws if
            // called before any row has been bound.
            mhelper!!.setGone(R.id.biao, isShow)
        }
    }

}
