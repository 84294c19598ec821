/*
 * Shows the user's shelf in a three-column grid, with an empty-state panel that has a retry
 * button, a banner slot, and up to four recommended books read from preferences. initData wires
 * the click listeners and the view-lifecycle observers, gives the grid manager to the view model
 * and starts loading. A bus event of type SexUpdateView replaces the stored default list and then
 * fires default_post_update, whose observer redraws the recommendation slots. The banner is
 * reloaded on every resume and every time the fragment is unhidden, and the bus subscription is
 * disposed in onDestroyView.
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
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookmanage.BookManageAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.BookRackSearchBindingBase
import com.zalratec.vmnovel.databinding.NoNetBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

class BookRack3Fg : BaseFg<BookRackSearchBindingBase, BookRackVM>(), View.OnClickListener {
    /**
     * Holds the bus subscription opened in initData; onDestroyView disposes it and clears the
     * reference, so the default list stops being swapped once the view is gone.
     */
    private var sexDisposable: Disposable? = null
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_book_rack_3
    }

    override fun initData() {
        view!!.apply {
            findViewById<TextView>(R.id.ivEditManager).setOnClickListener(this@BookRack3Fg)
            // layoutNoData is nullable in the binding, and the !! throws if the layout has no such
            // include, so the retry listener is only set when the panel exists.
            val netErrorBinding: NoNetBinding? = binding.layoutNoData
            netErrorBinding!!.let {
                it.retryView.setOnClickListener(this@BookRack3Fg)
            }
        }
        // These observers are tied to the view lifecycle, so they do not touch a binding that no
        // longer exists.
        viewModel.noBooks.observe(viewLifecycleOwner) { t -> binding.layoutNoData!!.netErrorLayout.visibility = if (t!!) View.VISIBLE else View.GONE }
        viewModel.refreshBook.observe(viewLifecycleOwner) { t -> binding.rvBookrack.smoothScrollToPosition(0) }
        // The same manager is attached to the RecyclerView and passed to loadBookMode, so mode
        // changes act on the live grid; the mode is loaded before loadData fills the list.
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.rvBookrack.layoutManager = gridLayoutManager
        viewModel.loadBookMode(gridLayoutManager)
        viewModel.loadData()

        /**********************推荐书籍  */
        viewModel.default_post_update.observe(viewLifecycleOwner) {

            initDefaultList()
        }

        // A sex preference of 1 picks the app's recommendBooks, and any other value (for example
        // 2) picks hotBooks. setValue needs the main thread, hence the observeOn.
        sexDisposable = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (PrefsManager.getCateSex() == 1) {
                PrefsManager.setShuJiaDefaultList(XsApp.getInstance().recommendBooks)
            } else {
                PrefsManager.setShuJiaDefaultList(XsApp.getInstance().hotBooks)

            }
            viewModel.default_post_update.setValue(true)
        }
    }


    /**
     * Index 0 to 3 fills slot 1 to 4: the cover click opens that book, the name gets 12sp black
     * text, and the status label reads 完结 when book_is_action is 1 and 连载 otherwise. list[index]
     * is read before the when, so the index must be below the list size even though indices above
     * 3 match no branch.
     */
    fun initDefaultItemByIndex(index: Int) {
        val list = PrefsManager.getShuJiaDefaultList()
        val book = list[index]
        val wanjie = "完结"
        val yuanchuang = "连载"
        when (index) {
            0 -> {
                view!!.findViewById<ImageView>(R.id.img_book_1).setOnClickListener(BookDetailClickListener(book))
                view!!.findViewById<TextView>(R.id.tab_bookname_1).text = book.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_1).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_1).setTextColor(
                    getResourceColor(
                        R.color.black
                    )
                )

                view!!.findViewById<TextView>(R.id.tab_wanjie_1).text =
                    if (book.book_is_action == 1) wanjie else yuanchuang
                view!!.findViewById<TextView>(R.id.tab_wanjie_1).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById(R.id.img_book_1), book.book_cover, 5)
            }
            1 -> {
                view!!.findViewById<ImageView>(R.id.img_book_2).setOnClickListener(BookDetailClickListener(book))
                view!!.findViewById<TextView>(R.id.tab_bookname_2).text = book.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_2).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_2).setTextColor(
                    getResourceColor(
                        R.color.black
                    )
                )
                view!!.findViewById<TextView>(R.id.tab_wanjie_2).text =
                    if (book.book_is_action == 1) wanjie else yuanchuang
                view!!.findViewById<TextView>(R.id.tab_wanjie_2).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById(R.id.img_book_2), book.book_cover, 5)
            }
            2 -> {
                view!!.findViewById<ImageView>(R.id.img_book_3).setOnClickListener(BookDetailClickListener(book))
                view!!.findViewById<TextView>(R.id.tab_bookname_3).text = book.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_3).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_3).setTextColor(
                    getResourceColor(
                        R.color.black
                    )
                )
                view!!.findViewById<TextView>(R.id.tab_wanjie_3).text =
                    if (book.book_is_action == 1) wanjie else yuanchuang
                view!!.findViewById<TextView>(R.id.tab_wanjie_3).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById(R.id.img_book_3), book.book_cover, 5)
            }
            3 -> {
                view!!.findViewById<ImageView>(R.id.img_book_4).setOnClickListener(BookDetailClickListener(book))
                view!!.findViewById<TextView>(R.id.tab_bookname_4).text = book.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_4).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_4).setTextColor(getResourceColor(R.color.black))
                view!!.findViewById<TextView>(R.id.tab_wanjie_4).text =
                    if (book.book_is_action == 1) wanjie else yuanchuang
                view!!.findViewById<TextView>(R.id.tab_wanjie_4).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById(R.id.img_book_4), book.book_cover, 5)
            }
        }
    }

    /**
     * Slot n (1 to 4) is visible exactly when the list holds at least n books; with 2 books, slots
     * 1 and 2 show and 3 and 4 are gone. Only a non-empty list shows the tuijian block, and an
     * empty list leaves its visibility as it was.
     */
    fun initDefaultList() {


        val list = PrefsManager.getShuJiaDefaultList()

        view!!.findViewById<ImageView>(R.id.img_book_1).visibility = if (list.size >= 1) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.tab_bookname_1).visibility = if (list.size >= 1) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.tab_wanjie_1).visibility   = if (list.size >= 1) View.VISIBLE else View.GONE

        view!!.findViewById<ImageView>(R.id.img_book_2).visibility =if (list.size >= 2) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.tab_bookname_2).visibility  =   if (list.size >= 2) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.tab_wanjie_2).visibility  =   if (list.size >= 2) View.VISIBLE else View.GONE
        view!!.findViewById<ImageView>(R.id.img_book_3).visibility  =    if (list.size >= 3) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.tab_bookname_3).visibility  =  if (list.size >= 3) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.tab_wanjie_3).visibility  =   if (list.size >= 3) View.VISIBLE else View.GONE

        view!!.findViewById<ImageView>(R.id.img_book_4).visibility = if (list.size >= 4) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.tab_bookname_4).visibility = if (list.size >= 4) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.tab_wanjie_4).visibility = if (list.size >= 4) View.VISIBLE else View.GONE


        if (list != null && list.size > 0) {
            view!!.findViewById<LinearLayout>(R.id.tuijian).visibility = View.VISIBLE
            // Every entry is passed on, so a list longer than four still has each extra index
            // read, but only the first four change any view.
            for (i in 0 until list.size) {
                initDefaultItemByIndex(i)
            }
        }


    }

    override fun initViewObservable() {
        // The pull-to-refresh listener gets a reference to this fragment rather than to the view
        // model.
        binding.refreshLayout.setRefreshLoadListener(BookRackRefreshListener(this))
    }

    /**
     * The recommend word is refreshed on every call, while the banner frame shows only when
     * FunUtils reports an ad for position "2"; otherwise the whole frame is hidden and no banner
     * is loaded.
     */
    fun loadBanner(){
        viewModel.showRecommendWord()
        if (FunUtils.hasPositonAd("2")) {
            binding.framelayout.visibility = View.VISIBLE
            viewModel.loadSjBanner(binding.flBannerContainer,binding.ivBanner, true)
        } else {
            binding.framelayout.visibility = View.GONE
        }
    }

    /**
     * The when matches by view equality, so a click is routed by which of the two registered views
     * was tapped.
     */
    override fun onClick(v: View?) {
        when (v) {
            view!!.findViewById<TextView>(R.id.ivEditManager) -> {
                showMenuPop()
            }
            // Retry asks the view model to fetch the shelf from the network again, rather than
            // re-reading the local data as loadData does.
            binding.layoutNoData!!.retryView -> {
                viewModel.apiBookrackFromNet()
            }
        }
    }

    /**
     * A fragment that is shown again by a show/hide transaction gets this callback rather than
     * onResume, so both paths call loadBanner.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            loadBanner()
        }
    }

    override fun onResume() {
        super.onResume()
        loadBanner()
    }

    /**
     * The subscription is disposed before super tears the view down, so a late SexUpdateView
     * cannot start a redraw against a view that is being destroyed.
     */
    override fun onDestroyView() {
        sexDisposable?.dispose()
        sexDisposable = null
        super.onDestroyView()
    }

    /**
     * The popup takes the host Activity, so the fragment must be attached when the edit button is
     * tapped.
     */
    private fun showMenuPop() {
        BookRackPW(context as Activity).apply {
            setOnShelfMenuonClickListner(object : BookRackPW.OnClickListner {
                override fun onManageClick() {
                    // The manage screen opens only when the app's in-memory shelf has at least one
                    // book; otherwise a short toast says the shelf is still empty.
                    if (XsApp.getInstance().books.size > 0) {
                        BookManageAt.invoke(this@BookRack3Fg.context as Activity)
                    } else {
                        ToastUtils.showShort("书架中暂时没有加入书籍")
                    }
                }

                // switchMode changes the layout mode, and refreshBook is then called so the list
                // reflects the new mode.
                override fun onModeClick() {
                    viewModel.switchMode()
                    viewModel.refreshBook()
                }
            })
            // The popup is anchored to the same edit button that opened it.
            showPopupWindow(binding.ivEditManager)
        }
    }

}
