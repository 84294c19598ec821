/*
 * Loads paged book lists for typeId and shows each book as a BookItemVM row in observableList,
 * with the row layout chosen from resourceFrom. The currentView command attaches a listener to the
 * RefreshLayout, so its gestures call loadData. loadData shows a dialog and requests the page; on
 * success setColumnData replaces the rows for page 1 or appends them for later pages, then signals
 * the layout through the finish events. typeId and resourceFrom are read during every load,
 * binding and span lookup, so they need to be set before the first load.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.commonfg

import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookTypeResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BaseRepository
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.ui.commonvm.BookItemVM
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.MultiItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import me.tatarka.bindingcollectionadapter2.ItemBinding

class FreshRecyclerViewVM(application: Application) : BaseViewModel<BaseRepository>(application) {
    /**
     * typeId selects the requested list and goes into the log header; resourceFrom picks the
     * layout, log prefix, numbering and grid spans.
     */
    var typeId: Int = 0
    var resourceFrom: String = ""

    //内部使用类型
    val footer_tip = "footer_tip"

    /**
     * The last page known to hold data: onRefresh resets it to 1, and setColumnData raises it
     * after a later page that holds books.
     */
    var page_index = 1

    /**
     * These events are flipped rather than set to a fixed value, so each load completion changes
     * their value; the init block gives them the starting values that the !! reads depend on.
     */
    val finishRefresh = SingleLiveEvent<Boolean>()
    val finishLoadMore = SingleLiveEvent<Boolean>()
    /**
     * Set to false when a later page comes back empty, and back to true after page 1 loads.
     */
    val hasMoreData = SingleLiveEvent<Boolean>()

    inner class FooterItemViewModel constructor(viewModel: FreshRecyclerViewVM) : MultiItemViewModel<BaseViewModel<*>>(viewModel)

    init {
        finishRefresh.value = false
        finishLoadMore.value = false
        hasMoreData.value = true
    }

    /**
     * Page 1 clears and refills this list, and later pages append to it.
     */
    var observableList: ObservableList<MultiItemViewModel<BaseViewModel<*>>> = ObservableArrayList<MultiItemViewModel<BaseViewModel<*>>>()
    /**
     * 按来源选择条目布局（2 为布局中绑定的变量 id）
     */
    var itemBinding: ItemBinding<MultiItemViewModel<BaseViewModel<*>>> = ItemBinding.of<MultiItemViewModel<BaseViewModel<*>>> { binding, _, item ->
        when {
            // Footer rows are checked first, so they keep their own layout for every resourceFrom.
            item.itemType == footer_tip -> {
                binding.set(BR.viewModel, R.layout.vw_footer_bottomline)
            }
            resourceFrom == "ClassifyFg2Child" -> {// 类型子分类fg
                binding.set(BR.viewModel, R.layout.it_book_mode_2)
            }
            resourceFrom == "Rank3Fg" -> {// 排行榜fg
                binding.set(BR.viewModel, R.layout.it_rankfg_3)
            }
            resourceFrom == "Rank7Fg" -> {// 排行榜fg
                binding.set(BR.viewModel, R.layout.it_book_rank_info_7)
            }
            resourceFrom == "Rank8Fg" -> {// 排行榜fg
                binding.set(BR.viewModel, R.layout.it_book_rank_info_8)
            }
            else -> {
                binding.set(BR.viewModel, R.layout.it_book_info)
            }
        }
    }
    /**
     * 下拉刷新监听事件
     */
    var currentView = BindingCommand<View>(BindingConsumer { view ->
        if (view is RefreshLayout) {
            // Gestures reach loadData only through this listener; views that are not a
            // RefreshLayout are ignored.
            view.setOnRefreshLoadMoreListener(CurrentViewRefreshListener(this@FreshRecyclerViewVM))
        }
    })

    private fun setColumnData(page: Int, resp: BookTypeResp?) {
        if (FunUtils.isSuccess(resp?.code)) {
            val result = resp?.result
            if (page == 1) {
                if (result != null) {
                    val bookList = result.book_list
                    bookList?.let {
                        if (observableList.size != 0) {
                            observableList.clear()
                        }
                        createBookItemVm(it)
                    }
                }
                // Page 1 finishes the refresh even when the result or book_list is null; in that
                // case the existing rows stay unchanged.
                finishRefresh.value = !finishRefresh.value!!
                hasMoreData.value = true
            } else {
                var size = result?.book_list?.size
                // A null list counts as empty because (size ?: 0) gives 0, so it takes the else
                // branch and stops further loading.
                if (size ?: 0 > 0) {// 判断list是否为空
                    // 页数后移
                    page_index += 1
                    createBookItemVm(result?.book_list!!)
                    finishLoadMore.value = !finishLoadMore.value!!
                } else {// 没有数据
                    finishLoadMore.value = !finishLoadMore.value!!
                    hasMoreData.value = false
                }
            }
        } else if (page == 1) {
            finishRefresh.value = !finishRefresh.value!!
        } else {
            finishLoadMore.value = !finishLoadMore.value!!
        }
    }


    fun createBookItemVm(books: List<Books.Book>) {
        // This is the row count before the batch is added; a count of 0 marks the first page.
        val size = observableList.size
        // Rank3Fg 跳过前三本
        var isRank3 = (resourceFrom == "Rank3Fg")
        // Only the first page leaves out its first three books (all of them if fewer arrive).
        var newList: List<Books.Book> = if (isRank3 && size == 0) books.drop(3) else books
        newList.indices.forEach {
            // The header depends only on resourceFrom and typeId, so every book in the batch gets
            // the same value.
            var logHeader = when (resourceFrom) {
                "ClassifyFg2Child" -> LogUpUtils.LOG_CLASSIFY + "-" + 0 + "-" + typeId
                "Rank3Fg", "ClassifyFg5Child" -> LogUpUtils.LOG_RANK + "-" + 0 + "-" + typeId
                else -> ""
            }
            val vm = BookItemVM(this, newList[it], logHeader)
            vm.multiItemType("10005")
            vm.setJumpAct("detail")
            // 需要显示等级的用这个
            if (FunUtils.isDarkTheme()) vm.showGrade(true)
            // Rank7Fg numbers by position within this batch, so numbering restarts at 0 on every
            // page; Rank8Fg uses the running list size, so numbering continues across pages.
            if (resourceFrom == "Rank7Fg") vm.setRankNum(it)
            if (resourceFrom == "Rank8Fg") vm.setRankNumber(observableList.size)
            // For example, with 7 rows already shown, the next page's first book gets 7 + 4 + 0 =
            // 11; on the first page the fourth returned book gets 0 + 4 + 0 = 4.
            if (isRank3) vm.setIndexNum(size + 4 + it)
            observableList.add(vm)
        }
    }

    // 加载指定页的数据
    fun loadData(pageIndex: Int) {
        // onFinish dismisses this dialog whether the request succeeds or fails.
        showDialog()
        BookApi.getInstanceStatic().getBookTypeList(typeId, pageIndex).subscribe(object : BaseObserver<BookTypeResp>() {
            override fun getClassType(): Class<BookTypeResp> {
                return BookTypeResp::class.java
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // The observer cannot tell whether a refresh or a load-more caused the error, so
                // it flips both events.
                finishRefresh.value = !finishRefresh.value!!
                finishLoadMore.value = !finishLoadMore.value!!
            }

            override fun onFinish(success: Boolean, resp: BookTypeResp?, e: Throwable?) {
                super.onFinish(success, resp, e)
                dismissDialog()
            }

            override fun onSuccess(resp: BookTypeResp) {
                super.onSuccess(resp)
                // The requested pageIndex is passed on instead of page_index, so page 1 always
                // takes the replace-and-refresh branch.
                setColumnData(pageIndex, resp)
            }
        })
    }

    fun setRankLayoutManager(rv: RecyclerView) {// 类型子分类每行三列，其余每行一列
        var gridLayoutManager = GridLayoutManager(rv.context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // resourceFrom is read on every lookup: a span of 1 fits three items per row in
                // the 3-span grid, and a span of 3 fills the row.
                return if (resourceFrom == "ClassifyFg2Child") 1 else 3
            }
        }
        rv.layoutManager = gridLayoutManager
    }
}
