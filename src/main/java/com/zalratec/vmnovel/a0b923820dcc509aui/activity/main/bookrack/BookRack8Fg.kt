/*
 * Shows the bookshelf screen: a three-column grid of shelf books driven by BookRackVM, a banner
 * area, up to four default recommended books and a no-data retry panel. initData wires the views
 * and LiveData observers and starts loading. A bus event about the reader's category choice
 * rewrites the stored default list and sets default_post_update. The observer on that flag then
 * redraws the four default slots through initDefaultList. onResume and onHiddenChanged both reload
 * the banner, so it refreshes whenever the fragment becomes visible.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookmanage.BookManageAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout
import com.zalratec.vmnovel.databinding.FgBookRack8Binding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg
import me.goldze.mvvmhabit.utils.ToastUtils

class BookRack8Fg : BaseFg<FgBookRack8Binding, BookRackVM>(), View.OnClickListener {

    /**
     * Bus subscription created in initData; it is disposed and cleared in onDestroyView so events
     * stop reaching a fragment whose view is gone.
     */
    private var sexUpdateDisposable: Disposable? = null

    /**
     * Builds a popup anchored at the edit button; its mode entry switches the view model's display
     * mode and then reloads books so the grid reflects the new mode.
     */
    private fun showMenuPop() {
        var pw = BookRackPW(context as Activity)
        pw.setOnShelfMenuonClickListner(object : BookRackPW.OnClickListner {
            override fun onModeClick() {
                viewModel.switchMode()
                viewModel.refreshBook()
            }

            override fun onManageClick() {
                // Opening management requires at least one book in the app-wide shelf list;
                // otherwise a toast is shown instead.
                if (XsApp.getInstance().books.size > 0) {
                    BookManageAt.invoke(context as Activity)
                } else {
                    ToastUtils.showShort("书架中暂时没有加入书籍")
                }
            }

        })
        pw.showPopupWindow(binding.ivEditManager)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        binding.refreshLayout.setRefreshLoadListener(object : RefreshLoadLayout.RefreshLoadListener {
            override fun onRefresh() {
                // With zero or one book, the refresh indicator is closed at once; with two or more
                // it stays visible for 500 ms after the network request starts.
                if (viewModel.bookObservableList.isEmpty() || viewModel.bookObservableList.size <= 1) {
                    viewModel.apiBookrackFromNet()
                    binding.refreshLayout.finishRefresh()
                } else {
                    viewModel.apiBookrackFromNet()
                    // finish the refresh animation after a short delay
                    binding.refreshLayout.postDelayed(Runnable { binding.refreshLayout.finishRefresh() }, 500)
                }
            }

            override fun onLoad() {

            }

        })
    }

    override fun onResume() {
        super.onResume()
        loadBanner()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the bus callback cannot touch the binding after the
        // view is released.
        sexUpdateDisposable?.dispose()
        sexUpdateDisposable = null
        super.onDestroyView()
    }

    override fun initData() {
        // The same view is also reached as binding.ivEditManager; onClick compares against this
        // lookup to tell it apart from the retry view.
        view!!.findViewById<TextView>(R.id.ivEditManager).setOnClickListener(this)
        binding.layoutNoData!!.retryView.setOnClickListener(this)
        viewModel.noBooks.observe(viewLifecycleOwner) {
            // it!! throws if noBooks ever posts null; true shows the network-error panel, false
            // hides it.
            binding.layoutNoData!!.netErrorLayout.visibility = if (it!!) View.VISIBLE else View.GONE
        }
        viewModel.refreshBook.observe(viewLifecycleOwner) {
            binding.rvBookrack.smoothScrollToPosition(0)
        }
        // The layout manager must be set and handed to loadBookMode before loadData, so the mode's
        // layout is in place when data arrives.
        val mLayoutManager: GridLayoutManager = GridLayoutManager(context, 3)
        binding.rvBookrack.layoutManager = mLayoutManager
        viewModel.loadBookMode(mLayoutManager)

        viewModel.loadData()

        viewModel.default_post_update.observe(viewLifecycleOwner) {
            initDefaultList()
        }
        // Events are moved to the main thread because the handler writes LiveData with value,
        // which must be set on that thread.
        sexUpdateDisposable = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            // Category sex 1 picks the recommended list and any other value picks the hot list;
            // setting the flag afterwards triggers initDefaultList through the observer above.
            if (PrefsManager.getCateSex() == 1) {
                PrefsManager.setShuJiaDefaultList(XsApp.getInstance().recommendBooks)
            } else {
                PrefsManager.setShuJiaDefaultList(XsApp.getInstance().hotBooks)
            }
            viewModel.default_post_update.value = true
        })
    }

    /**
     * Calls showRecommendWord on every call; the banner container is shown and filled only when
     * FunUtils.hasPositonAd reports the position as available, and is hidden otherwise.
     */
    fun loadBanner() {
        viewModel.showRecommendWord()
        if (FunUtils.hasPositonAd("2")) {
            binding.framelayout.visibility = View.VISIBLE
            viewModel.loadSjBanner(binding.flBannerContainer, binding.ivBanner, true)
        } else {
            binding.framelayout.visibility = View.GONE
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_book_rack_8
    }


    /**
     * Re-reads the stored default list on every call, so index must lie within that list or the
     * lookup throws. Only indices 0 to 3 map to slots 1 to 4; any other index does nothing.
     */
    fun initDefaultItemByIndex(index: Int) {
        var book_list = PrefsManager.getShuJiaDefaultList()
        var book = book_list[index]
        // A book whose book_is_action equals 1 shows this label; any other value shows the other
        // literal.
        var mbanben = "完结"
        when (index) {
            0 -> {
                // The click lambda captures this call's book, so each cover opens the detail
                // screen for the book it displays.
                view!!.findViewById<ImageView>(R.id.img_book_1).setOnClickListener { DetailAt.invoke(context as Activity, book!!.book_id) }
                view!!.findViewById<TextView>(R.id.tab_bookname_1).text = book!!.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_1).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_1).setTextColor(getResourceColor(R.color.black))
                view!!.findViewById<TextView>(R.id.tab_wanjie_1).text = if (book!!.book_is_action != 1) "连载" else mbanben
                view!!.findViewById<TextView>(R.id.tab_wanjie_1).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById<ImageView>(R.id.img_book_1), book!!.book_cover, 5)
            }
            1 -> {
                view!!.findViewById<ImageView>(R.id.img_book_2).setOnClickListener { DetailAt.invoke(context as Activity, book!!.book_id) }
                view!!.findViewById<TextView>(R.id.tab_bookname_2).text = book!!.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_2).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_2).setTextColor(getResourceColor(R.color.black))
                view!!.findViewById<TextView>(R.id.tab_wanjie_2).text = if (book!!.book_is_action != 1) "连载" else mbanben
                view!!.findViewById<TextView>(R.id.tab_wanjie_2).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById<ImageView>(R.id.img_book_2), book!!.book_cover, 5)
            }
            2 -> {
                view!!.findViewById<ImageView>(R.id.img_book_3).setOnClickListener { DetailAt.invoke(context as Activity, book!!.book_id) }
                view!!.findViewById<TextView>(R.id.tab_bookname_3).text = book!!.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_3).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_3).setTextColor(getResourceColor(R.color.black))
                view!!.findViewById<TextView>(R.id.tab_wanjie_3).text = if (book!!.book_is_action != 1) "连载" else mbanben
                view!!.findViewById<TextView>(R.id.tab_wanjie_3).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById<ImageView>(R.id.img_book_3), book!!.book_cover, 5)
            }
            3 -> {
                view!!.findViewById<ImageView>(R.id.img_book_4).setOnClickListener { DetailAt.invoke(context as Activity, book!!.book_id) }
                view!!.findViewById<TextView>(R.id.tab_bookname_4).text = book!!.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_4).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_4).setTextColor(getResourceColor(R.color.black))
                view!!.findViewById<TextView>(R.id.tab_wanjie_4).text = if (book!!.book_is_action != 1) "连载" else mbanben
                view!!.findViewById<TextView>(R.id.tab_wanjie_4).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById<ImageView>(R.id.img_book_4), book!!.book_cover, 5)
            }
            else -> {
            }
        }
    }

    /**
     * Returns without touching the views when the stored list is null or empty. For a list of six
     * books, slots 1 to 4 are filled and indices 4 and 5 fall through to the empty branch.
     */
    fun initDefaultList() {
        var book_list = PrefsManager.getShuJiaDefaultList()
        if (book_list == null || book_list!!.size <= 0) {
            return
        }
        var i = 0
        for (book in book_list) {
            // The loop variable is unused; only the running index i is passed, and the callee
            // looks the book up again.
            initDefaultItemByIndex(i)
            i++
        }
    }

    /**
     * The edit button applies the same non-empty-shelf check as the popup's manage entry; the
     * retry view simply re-requests the shelf from the network.
     */
    override fun onClick(v: View?) {
        if (v == view!!.findViewById<TextView>(R.id.ivEditManager)) {
            if (XsApp.getInstance().books.size > 0) {
                BookManageAt.invoke(context as Activity)
            } else {
                ToastUtils.showShort("书架中暂时没有加入书籍")
            }
        } else if (v == binding.layoutNoData!!.retryView) {
            viewModel.apiBookrackFromNet()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment becomes visible again, matching onResume for screens
        // switched by show and hide.
        if (!hidden) loadBanner()
    }
}
