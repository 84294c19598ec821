/*
 * Shows the user's bookshelf as a three-column grid, plus a strip of up to four recommended books
 * and a banner. It also runs an edit mode in which shelf books can be selected and removed.
 * initData wires the click handlers, the LiveData observers on BookRackVM and an RxBus
 * subscription, then loads the shelf; an RxBus event rewrites the stored default list and posts
 * default_post_update, whose observer redraws the recommended strip. In edit mode the delete_all
 * click gathers the selected books into selectedData and asks for confirmation, and delete() then
 * reports them, removes them from the app-wide list, prunes the grid and sends the ids to the
 * server. The banner is reloaded whenever the fragment resumes or is shown again after being
 * hidden.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ShowHomeTab
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookmanage.BookManageAt
import com.zalratec.vmnovel.ui.commonvm.BookItemVM
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogScrollUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgBookRack7Binding
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout
import com.zalratec.vmnovel.ui.activity.main.bookrack.BookRack7FgDeleteObserver
import com.zalratec.vmnovel.ui.activity.main.bookrack.BookRack7FgRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

import org.greenrobot.eventbus.EventBus

/**
 * Bound to FgBookRack7Binding and BookRackVM through BaseFg. It is also the single click listener
 * for the edit controls and the retry view, and onClick tells these apart by comparing the clicked
 * view.
 */
class BookRack7Fg : BaseFg<FgBookRack7Binding, BookRackVM>(), View.OnClickListener {

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_book_rack_7
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }


    //编辑模式下选中的书籍
    private val selectedData = java.util.ArrayList<Books.Book>()

    /**
     * Holds the RxBus subscription made in initData so that onDestroyView can dispose it; each run
     * of initData replaces it.
     */
    private var sexUpdateDisposable: Disposable? = null

    /**
     * Popup menu anchored on ivEditManager. Its manage action opens BookManageAt only when the
     * app-wide shelf list has at least one book and otherwise shows a toast; its mode action
     * switches the view model's display mode and then refreshes the books.
     */
    private fun showMenuPop() {
        val pw = BookRackPW(context as Activity)
        pw.setOnShelfMenuonClickListner(object : BookRackPW.OnClickListner{
            override fun onManageClick() {
                val data = XsApp.getInstance().books
                if (data.size > 0) {
                    BookManageAt.invoke(context as Activity)
                } else {
                    ToastUtils.showShort("书架中暂时没有加入书籍")
                }
            }

            override fun onModeClick() {
                viewModel.switchMode()
                viewModel.refreshBook()
            }
        })
        pw.showPopupWindow(binding.ivEditManager)
    }

    /** 删除选中的书籍：
     *  1.加入数组：selectedData
     *  2.编辑删除。
     *  3.刷新书籍显示。
     */
    fun delete() {
        // Builds three strings from the same selection: sb is the bracketed id list for the
        // server, while sbID and sbType are the comma-joined ids and category names for the log.
        // For ids 12 and 34 the loop yields "[12,34," and "12,34,". The replace swaps the last
        // comma for "]" to give "[12,34]", and the substring drops the trailing comma to give
        // "12,34".
        val sb = StringBuilder("[")
        val sbID = StringBuilder()
        val sbType = StringBuilder()
        val size = XsApp.getInstance().books.size
        for (i in selectedData.indices) {
            val item = selectedData[i]
            sb.append(item.book_id).append(",")
            sbID.append(item.book_id).append(",")
            sbType.append(item.category_name).append(",")
            // Sends one statistics event per removed book, labelled with its name followed by its
            // id.
            XsApp.getInstance().onEventWithLabel(Statistics.BOOK_RACK_DELETE, item.book_name + item.book_id)
        }
        val sincerity = sb.replace(sb.lastIndexOf(","), sb.length, "]").toString()
        val book_ids = sbID.toString().substring(0, sbID.toString().length - 1)
        val book_cates = sbType.toString().substring(0, sbType.toString().length - 1)

        //上报书架删除书籍日志，参数：（category_name，book_id）
        LogUpUtils.getBookOpenLog(6, LogScrollUtils.LOG_BOOK_RACK, book_cates, book_ids)
        //这里删除掉被选中的book。
        XsApp.getInstance().books.removeAll(selectedData)

        // The app-wide list is pruned before selectedData is cleared, because removeAll reads
        // selectedData. updateDelete does not use selectedData; it finds the grid items by their
        // own select state, so clearing first does not change what it removes.
        this.selectedData.clear()
        updateDelete()

        // The bracketed id list is sent to the server; its result goes to BookRack7FgDeleteObserver.
        BookApi.getInstance().delSelhf(sincerity).subscribe(BookRack7FgDeleteObserver())

    }

    /**
     * Attaches click handlers for the four edit controls and the retry view, then observers for
     * the empty state, scroll-to-top and the default list. It then creates the grid layout
     * manager, which is passed to loadBookMode before loadData fetches the shelf.
     */
    override fun initData() {
        //给 编辑、“取消”、全选、删除 等书籍编辑操作 添加点击事件。
        requireView().findViewById<TextView>(R.id.ivEditManager).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ivEditManagerCanel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.select_all).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.delete_all).setOnClickListener(this)
        binding.layoutNoData!!.retryView.setOnClickListener(this)
        // The observer is tied to the view lifecycle, so it is removed when the view is
        // destroyed. The !! throws if noBooks ever posts null.
        viewModel.noBooks.observe(viewLifecycleOwner) { binding.layoutNoData!!.netErrorLayout.visibility = if (it!!) View.VISIBLE else View.GONE }

        // Every refreshBook emission scrolls the grid back to its first item.
        viewModel.refreshBook.observe(viewLifecycleOwner) {
            binding.rvBookrack.smoothScrollToPosition(0)
        }
        // Uses three columns; this same manager instance is set on the RecyclerView and handed to
        // loadBookMode.
        val layoutManager = GridLayoutManager(context, 3)
        binding.rvBookrack.setLayoutManager(layoutManager)
        viewModel.loadBookMode(layoutManager)
        viewModel.loadData()
        //定义观察者：当默认数据源刷新时，调用initDefaultList()
        viewModel.default_post_update.observe(viewLifecycleOwner) {
            initDefaultList()
        }

        // The gender preference picks the source for the recommended strip: recommendBooks when
        // getCateSex() is 1, hotBooks otherwise. Setting default_post_update to true afterwards
        // triggers the observer above, which calls initDefaultList. observeOn keeps both the view
        // model update and the redraw it triggers on the main thread.
        sexUpdateDisposable = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<SexUpdateView>{
            override fun accept(it: SexUpdateView) {
                if (PrefsManager.getCateSex() == 1) {
                    PrefsManager.setShuJiaDefaultList(XsApp.getInstance().recommendBooks)
                } else {
                    PrefsManager.setShuJiaDefaultList(XsApp.getInstance().hotBooks)
                }
                viewModel.default_post_update.setValue(true)
            }
            })


    }

    /**
     * 这里初始化默认的书籍内容，书架界面将会看到的
     */
    fun initDefaultItemByIndex(index: Int) {
        // Fills one of the four fixed recommendation slots from the stored default list. Indices 0
        // to 3 map to the views suffixed _1 to _4; any other index matches no branch and changes
        // nothing. The list is read again on every call, and index must lie within it.
        val dataList = PrefsManager.getShuJiaDefaultList()
        val item: Books.Book? = dataList[index]

        // Sets the status label to "完结" when book_is_action is 1 and to "连载" otherwise, including
        // when item is null.
        val bookIsAction: String = if (item?.book_is_action == 1) "完结" else "连载"

        when (index) {
            0 -> {
                // Tapping the cover hands the book to BookDetailClickListener. The name, status
                // and cover are then set with fixed text sizes, and the name is drawn in black;
                // the other three branches do the same for their own slot.
                requireView().findViewById<ImageView>(R.id.img_book_1).setOnClickListener(BookDetailClickListener(item))
                requireView().findViewById<TextView>(R.id.tab_bookname_1).setText(item!!.book_name)
                requireView().findViewById<TextView>(R.id.tab_bookname_1).setTextSize(12f)
                requireView().findViewById<TextView>(R.id.tab_bookname_1).setTextColor(getResourceColor(R.color.black))
                requireView().findViewById<TextView>(R.id.tab_wanjie_1).setText(bookIsAction)
                requireView().findViewById<TextView>(R.id.tab_wanjie_1).setTextSize(8f)
                ImgLoader.loadBookCover(requireView().findViewById<ImageView>(R.id.img_book_1), item.book_cover, 5)
            }
            1 -> {
                requireView().findViewById<ImageView>(R.id.img_book_2).setOnClickListener(BookDetailClickListener(item))
                requireView().findViewById<TextView>(R.id.tab_bookname_2).setText(item!!.book_name)
                requireView().findViewById<TextView>(R.id.tab_bookname_2).setTextSize(12f)
                requireView().findViewById<TextView>(R.id.tab_bookname_2).setTextColor(getResourceColor(R.color.black))
                requireView().findViewById<TextView>(R.id.tab_wanjie_2).setText(bookIsAction)
                requireView().findViewById<TextView>(R.id.tab_wanjie_2).setTextSize(8f)
                ImgLoader.loadBookCover(requireView().findViewById<ImageView>(R.id.img_book_2), item.book_cover, 5)
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.img_book_3).setOnClickListener(BookDetailClickListener(item))
                requireView().findViewById<TextView>(R.id.tab_bookname_3).setText(item!!.book_name)
                requireView().findViewById<TextView>(R.id.tab_bookname_3).setTextSize(12f)
                requireView().findViewById<TextView>(R.id.tab_bookname_3).setTextColor(getResourceColor(R.color.black))
                requireView().findViewById<TextView>(R.id.tab_wanjie_3).setText(bookIsAction)
                requireView().findViewById<TextView>(R.id.tab_wanjie_3).setTextSize(8f)
                ImgLoader.loadBookCover(requireView().findViewById<ImageView>(R.id.img_book_3), item.book_cover, 5)
            }
            3 -> {
                requireView().findViewById<ImageView>(R.id.img_book_4).setOnClickListener(BookDetailClickListener(item))
                requireView().findViewById<TextView>(R.id.tab_bookname_4).setText(item!!.book_name)
                requireView().findViewById<TextView>(R.id.tab_bookname_4).setTextSize(12f)
                requireView().findViewById<TextView>(R.id.tab_bookname_4).setTextColor(getResourceColor(R.color.black))
                requireView().findViewById<TextView>(R.id.tab_wanjie_4).setText(bookIsAction)
                requireView().findViewById<TextView>(R.id.tab_wanjie_4).setTextSize(8f)
                ImgLoader.loadBookCover(requireView().findViewById<ImageView>(R.id.img_book_4), item.book_cover, 5)
            }
        }

    }

    //根据默认书单显示书架上的推荐书籍
    fun initDefaultList() {
        // Each slot is visible only if the list reaches it. With 2 books, slots 1 and 2 show and
        // slots 3 and 4 are gone.
        val dataList = PrefsManager.getShuJiaDefaultList()

        requireView().findViewById<ImageView>(R.id.img_book_1).setVisibility(if (dataList.size >= 1) View.VISIBLE else View.GONE)
        requireView().findViewById<TextView>(R.id.tab_bookname_1).setVisibility(if (dataList.size >= 1) View.VISIBLE else View.GONE)
        requireView().findViewById<TextView>(R.id.tab_wanjie_1).setVisibility(if (dataList.size >= 1) View.VISIBLE else View.GONE)

        requireView().findViewById<ImageView>(R.id.img_book_2).setVisibility(if (dataList.size >= 2) View.VISIBLE else View.GONE)
        requireView().findViewById<TextView>(R.id.tab_bookname_2).setVisibility(if (dataList.size >= 2) View.VISIBLE else View.GONE)
        requireView().findViewById<TextView>(R.id.tab_wanjie_2).setVisibility(if (dataList.size >= 2) View.VISIBLE else View.GONE)

        requireView().findViewById<ImageView>(R.id.img_book_3).setVisibility(if (dataList.size >= 3) View.VISIBLE else View.GONE)
        requireView().findViewById<TextView>(R.id.tab_bookname_3).setVisibility(if (dataList.size >= 3) View.VISIBLE else View.GONE)
        requireView().findViewById<TextView>(R.id.tab_wanjie_3).setVisibility(if (dataList.size >= 3) View.VISIBLE else View.GONE)

        requireView().findViewById<ImageView>(R.id.img_book_4).setVisibility(if (dataList.size >= 4) View.VISIBLE else View.GONE)
        requireView().findViewById<TextView>(R.id.tab_bookname_4).setVisibility(if (dataList.size >= 4) View.VISIBLE else View.GONE)
        requireView().findViewById<TextView>(R.id.tab_wanjie_4).setVisibility(if (dataList.size >= 4) View.VISIBLE else View.GONE)

        // The tuijian container is shown, and each entry filled, only when the list is non-empty.
        // With more than four entries, the extra indices still reach initDefaultItemByIndex but
        // match no slot.
        if (dataList.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.tuijian).setVisibility(View.VISIBLE)
            for (i in 0 until dataList.size) {
                initDefaultItemByIndex(i)
            }
        }
    }

    /**
     * Pull-to-refresh is handled by BookRack7FgRefreshListener, which receives this fragment.
     */
    override fun initViewObservable() {
        //监听下拉刷新
        binding.refreshLayout.setRefreshLoadListener(BookRack7FgRefreshListener(this))
    }

    //加载书架banner广告
    fun loadBanner() {
        // showRecommendWord runs on every call. The banner frame is shown and loaded only when
        // FunUtils.hasPositonAd reports the "2" position; otherwise the frame is hidden.
        viewModel.showRecommendWord()
        if (FunUtils.hasPositonAd("2")) {
            binding.framelayout.visibility = View.VISIBLE
            viewModel.loadSjBanner(binding.flBannerContainer, binding.ivBanner, true)
        } else {
            binding.framelayout.visibility = View.GONE
        }
    }


    override fun onClick(v: View?) {
        // Views are looked up by id on each click and compared by identity. Both ivEditManager and
        // jiahao enter edit mode, which requires at least one book in the app-wide list.
        if (v == requireView().findViewById<TextView>(R.id.ivEditManager) || v == requireView().findViewById<ImageView>(R.id.jiahao)) {
            if (XsApp.getInstance().books.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.bianjishujiawenben).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.ivEditManagerCanel).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.ivEditManager).setVisibility(View.GONE)
                requireView().findViewById<ImageView>(R.id.jiahao).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.viewBottomLine).setVisibility(View.VISIBLE)
                // Entering edit mode hides the home tabs through an EventBus event, sets the
                // refresh layout to mode 0 and shows the edit state on every grid item.
                EventBus.getDefault().post(ShowHomeTab(false))
                requireView().findViewById<RefreshLoadLayout>(R.id.refreshLayout).setMode(0)
                for (itemVM in viewModel.bookObservableList) {
                    (itemVM as BookItemVM).ShowEdit(true)
                }
            } else {
                ToastUtils.showShort("书架中暂时没有加入书籍")
            }
        } else if (v == requireView().findViewById<TextView>(R.id.ivEditManagerCanel)) {
            // Cancel reverses each step of entering edit mode and restores refresh mode 1. It also
            // clears every item's selection, so a later delete starts from nothing selected.
            requireView().findViewById<LinearLayout>(R.id.bianjishujiawenben).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.ivEditManagerCanel).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.jiahao).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.ivEditManager).setVisibility(View.VISIBLE)
            requireView().findViewById<View>(R.id.viewBottomLine).setVisibility(View.GONE)
            requireView().findViewById<RefreshLoadLayout>(R.id.refreshLayout).setMode(1)
            EventBus.getDefault().post(ShowHomeTab(true))
            for (itemVM in viewModel.bookObservableList) {
                val vm = itemVM as BookItemVM
                vm.ShowEdit(false)
                vm.updateSelectState(false)
            }
        } else if (v == requireView().findViewById<TextView>(R.id.select_all)) {
            // Marks every item as selected; the books are only gathered into selectedData when
            // delete_all is tapped.
            for (itemVM in viewModel.bookObservableList) {
                (itemVM as BookItemVM).updateSelectState(true)
            }
        } else if (v == requireView().findViewById<TextView>(R.id.delete_all)) {
            // Rebuilds selectedData on each tap from the items whose isEditSelectState is 1 and
            // whose book is present; if there are none, no dialog appears. The count goes into the
            // message, so three books give "确认要移出所选3本书籍？". The dialog is shown on
            // XsApp.getHomeContext(), and the confirmation is handled by DeleteConfirmListener.
            selectedData.clear()
            for (itemVM in viewModel.bookObservableList) {
                val vm = itemVM as BookItemVM
                if (vm.isEditSelectState == 1 && vm.book.get() != null)
                    selectedData.add(vm.book.get()!!)
            }
            if (selectedData.size == 0)
                return
            val activity = XsApp.getHomeContext()
            DialogUtils.showCommonDialog(activity, "书籍移出", "确认要移出所选" + selectedData.size + "本书籍？", DeleteConfirmListener(this@BookRack7Fg))
        } else if (v == binding.layoutNoData!!.retryView) {
            // The retry view asks the view model to reload the shelf from the network.
            viewModel.apiBookrackFromNet()
        }
    }

    /**
     * A fragment that is only shown again after being hidden does not get onResume, so this path
     * reloads the banner in that case.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadBanner()
        }
    }

    override fun onResume() {
        super.onResume()
        loadBanner()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the RxBus subscription together with the view, so later events no longer redraw
        // views that have been destroyed.
        sexUpdateDisposable?.dispose()
        sexUpdateDisposable = null
    }


    /** 从书架列表中移除编辑模式下选中的书籍 **/
    fun updateDelete() {
        // Returns without doing anything when the list is missing or empty.
        if (viewModel.bookObservableList == null || viewModel.bookObservableList.size <= 0) {
            return
        }
        // Matching items are collected first and removed in a second pass, so the list is not
        // changed while it is being iterated. They are picked by the same test as in the
        // delete_all click: isEditSelectState is 1 and the book is present.
        val items = ArrayList<BookItemVM>()
        for (itemVM in viewModel.bookObservableList) {
            val vm = itemVM as BookItemVM
            if (vm.isEditSelectState == 1 && vm.book.get() != null) {
                items.add(vm)
            }
        }
        for (it in items) {
            viewModel.bookObservableList.remove(it)
        }
        items.clear()


    }


}
