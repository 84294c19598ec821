/*
 * Hosts the bookshelf screen, a three-column grid of the user's books backed by BookRackVM, plus a
 * row of up to four suggested books shown beside it. initData wires the click handlers and the
 * LiveData observers, then has the view model load the grid. The suggested row is read from
 * PrefsManager's stored list. A bus event rewrites that list and sets default_post_update, whose
 * observer rebuilds the row. The banner is refreshed in onResume and again whenever the fragment
 * is un-hidden, and the bus subscription is disposed in onDestroyView.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.app.Activity
import android.arch.lifecycle.Observer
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
import com.zalratec.vmnovel.databinding.FgBookRack6Binding
import com.zalratec.vmnovel.ui.activity.main.bookrack.BookRack6FgRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

class BookRack6Fg: BaseFg<FgBookRack6Binding, BookRackVM>() ,View.OnClickListener{

    /**
     * Bus subscription created in initData; it must be disposed in onDestroyView so events stop
     * reaching a fragment whose view is gone.
     */
    private var sexUpdateDisposable: Disposable? = null

    /**
     * Builds the shelf popup anchored to ivEditManager. The manage option repeats onClick's
     * empty-shelf check.
     */
    private fun showMenuPop() {
        val pop= BookRackPW(context as Activity)
        pop.setOnShelfMenuonClickListner(object : BookRackPW.OnClickListner{
            override fun onManageClick() {
                if (XsApp.getInstance().books.size>0){
                    BookManageAt.invoke(context as Activity)
                }else{
                    ToastUtils.showShort("书架中暂时没有加入书籍")
                }
            }

            override fun onModeClick() {
                // The mode is switched before refreshBook so the reload lays books out in the new
                // mode.
                viewModel.switchMode()
                viewModel.refreshBook()
            }
        })
        pop.showPopupWindow(binding.ivEditManager)
    }

    override fun initData() {
        // Needs the fragment view to exist already, because view!! throws if it is null.
        view!!.findViewById<TextView>(R.id.ivEditManager).setOnClickListener(this)
        binding.layoutNoData!!.tvTips.text = "书架空空如也，去书城挑几本好书吧"
        binding.layoutNoData!!.retryView.text = "刷新书架"
        binding.layoutNoData!!.retryView.setOnClickListener(this)
        // Shows the empty-shelf panel on true and hides it on false. A null value would throw at
        // it!!.
        viewModel.noBooks.observe(viewLifecycleOwner, Observer<Boolean> { binding.layoutNoData!!.netErrorLayout.visibility=if (it!!) View.VISIBLE else View.GONE })
        // Any emitted value, true or false, scrolls the grid back to its first item.
        viewModel.refreshBook.observe(viewLifecycleOwner, Observer<Boolean> {
            binding.rvBookrack.smoothScrollToPosition(0)
        })

        // A three-column grid, handed to loadBookMode before loadData runs.
        var layout = GridLayoutManager(context, 3)
        binding.rvBookrack.layoutManager = layout
        viewModel.loadBookMode(layout)
        viewModel.loadData()
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        viewModel.default_post_update.observe(viewLifecycleOwner, Observer<Boolean> {
            initDefaultList()
        })
        // When the event arrives, a category value of 1 stores recommendBooks as the default list,
        // and any other value stores hotBooks. The list is saved before default_post_update is
        // set, so initDefaultList reads the new list.
        sexUpdateDisposable = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
            if (PrefsManager.getCateSex() == 1) {
                PrefsManager.setShuJiaDefaultList(XsApp.getInstance().recommendBooks)
            } else {
                PrefsManager.setShuJiaDefaultList(XsApp.getInstance().hotBooks)
            }
            viewModel.default_post_update.value=true
        }
    }

    /**
     * Fills one of four fixed suggested slots from the stored list. Index 0 goes to slot 1 and
     * index 3 to slot 4. Indices above 3 match no branch and change nothing, but get(i) still
     * runs, so i must be below the list size.
     */
    fun initDefaultItemByIndex(i: Int) {
        val bookList = PrefsManager.getShuJiaDefaultList()
        val book = bookList.get(i)
        when(i){
            0 -> {
                view!!.findViewById<ImageView>(R.id.img_book_1).setOnClickListener( BookRack6Click1(book))
                view!!.findViewById<TextView>(R.id.tab_bookname_1).setText(book.book_name)
                view!!.findViewById<TextView>(R.id.tab_bookname_1).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_1).setTextColor(getResourceColor(R.color.black))
                // A book_is_action of 1 picks the first label; any other value picks the second.
                // The same rule applies in every slot.
                val wanjieText = if (book.book_is_action == 1) "完结" else "连载"
                view!!.findViewById<TextView>(R.id.tab_wanjie_1).setText(wanjieText)
                view!!.findViewById<TextView>(R.id.tab_wanjie_1).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById(R.id.img_book_1),book.book_cover,5)
            }
            1 -> {
                view!!.findViewById<ImageView>(R.id.img_book_2).setOnClickListener( BookRack6Click2(book))
                view!!.findViewById<TextView>(R.id.tab_bookname_2).setText(book.book_name)
                view!!.findViewById<TextView>(R.id.tab_bookname_2).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_2).setTextColor(getResourceColor(R.color.black))
                val wanjieText = if (book.book_is_action == 1) "完结" else "连载"
                view!!.findViewById<TextView>(R.id.tab_wanjie_2).setText(wanjieText)
                view!!.findViewById<TextView>(R.id.tab_wanjie_2).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById(R.id.img_book_2),book.book_cover,5)
            }
            2 -> {
                view!!.findViewById<ImageView>(R.id.img_book_3).setOnClickListener( BookRack6Click3(book))
                view!!.findViewById<TextView>(R.id.tab_bookname_3).setText(book.book_name)
                view!!.findViewById<TextView>(R.id.tab_bookname_3).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_3).setTextColor(getResourceColor(R.color.black))
                val wanjieText = if (book.book_is_action == 1) "完结" else "连载"
                view!!.findViewById<TextView>(R.id.tab_wanjie_3).setText(wanjieText)
                view!!.findViewById<TextView>(R.id.tab_wanjie_3).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById(R.id.img_book_3),book.book_cover,5)
            }
            3 -> {
                view!!.findViewById<ImageView>(R.id.img_book_4).setOnClickListener( BookRack6Click4(book))
                view!!.findViewById<TextView>(R.id.tab_bookname_4).setText(book.book_name)
                view!!.findViewById<TextView>(R.id.tab_bookname_4).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_4).setTextColor(getResourceColor(R.color.black))
                val wanjieText = if (book.book_is_action == 1) "完结" else "连载"
                view!!.findViewById<TextView>(R.id.tab_wanjie_4).setText(wanjieText)
                view!!.findViewById<TextView>(R.id.tab_wanjie_4).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById(R.id.img_book_4),book.book_cover,5)
            }
        }
    }
    /**
     * Shows slot n only when the list holds at least n books. For example, 2 books show slots 1
     * and 2 and hide slots 3 and 4. It then fills each shown slot in list order.
     */
    fun initDefaultList() {
        val bookList = PrefsManager.getShuJiaDefaultList()
        view!!.findViewById<ImageView>(R.id.img_book_1).visibility = if (bookList.size >= 1) View.VISIBLE  else View.GONE
        view!!.findViewById<TextView>(R.id.tab_bookname_1).visibility = if (bookList.size >= 1) View.VISIBLE  else View.GONE
        view!!.findViewById<TextView>(R.id.tab_wanjie_1).visibility = if (bookList.size >= 1) View.VISIBLE  else View.GONE
        view!!.findViewById<ImageView>(R.id.img_book_2).visibility = if (bookList.size >= 2) View.VISIBLE  else View.GONE
        view!!.findViewById<TextView>(R.id.tab_bookname_2).visibility = if (bookList.size >= 2) View.VISIBLE  else View.GONE
        view!!.findViewById<TextView>(R.id.tab_wanjie_2).visibility = if (bookList.size >= 2) View.VISIBLE  else View.GONE
        view!!.findViewById<ImageView>(R.id.img_book_3).visibility = if (bookList.size >= 3) View.VISIBLE  else View.GONE
        view!!.findViewById<TextView>(R.id.tab_bookname_3).visibility = if (bookList.size >= 3) View.VISIBLE  else View.GONE
        view!!.findViewById<TextView>(R.id.tab_wanjie_3).visibility = if (bookList.size >= 3) View.VISIBLE  else View.GONE
        view!!.findViewById<ImageView>(R.id.img_book_4).visibility = if (bookList.size >= 4) View.VISIBLE  else View.GONE
        view!!.findViewById<TextView>(R.id.tab_bookname_4).visibility = if (bookList.size >= 4) View.VISIBLE  else View.GONE
        view!!.findViewById<TextView>(R.id.tab_wanjie_4).visibility = if (bookList.size >= 4) View.VISIBLE  else View.GONE
        // With an empty list all four slots are hidden, and the tuijian container keeps whatever
        // visibility it had.
        if (bookList != null && bookList.size > 0) {
            view!!.findViewById<LinearLayout>(R.id.tuijian).visibility = View.VISIBLE
            var tui = 0
            // tui carries the element's position. The element itself is unused, because
            // initDefaultItemByIndex reloads the list and reads it by index.
            bookList.forEach { info ->
                initDefaultItemByIndex(tui)
                tui +=1
            }
        }
    }

    override fun initViewObservable() {
        // The refresh/load-more listener receives this fragment so it can call back into it.
        binding.refreshLayout.setRefreshLoadListener(BookRack6FgRefreshListener(this))
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        // The layout resource that BaseFg inflates and binds to FgBookRack6Binding.
        return R.layout.fg_book_rack_6
    }

    override fun initVariableId(): Int {
        // The binding variable id that BaseFg assigns the view model to.
        return BR.viewModel
    }

    /**
     * Called on every resume and un-hide, so the recommend word and banner are re-evaluated each
     * time the shelf becomes visible. The banner frame is shown and loaded only when
     * FunUtils.hasPositonAd reports the position.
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

    override fun onClick(v: View?) {
        // Branches are matched by equality against the clicked view, so each branch looks its
        // target up again.
        when (v) {
            view!!.findViewById<TextView>(R.id.ivEditManager) -> {
                // Opens book management only when the app-wide shelf list is non-empty; otherwise
                // it shows a toast.
                if (XsApp.getInstance().books.size>0){
                    BookManageAt.invoke(context as Activity)
                }else{
                    ToastUtils.showShort("书架中暂时没有加入书籍")
                }
            }
            binding.layoutNoData!!.retryView -> {
                // Retrying from the empty-shelf panel reloads the shelf from the network.
                viewModel.apiBookrackFromNet()
            }
        }
    }

    /**
     * Hiding and showing a fragment does not trigger onResume, so becoming visible again reloads
     * the banner here.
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

    override fun onDestroyView() {
        // Disposed before super.onDestroyView, and then nulled so a later call finds nothing to
        // dispose.
        sexUpdateDisposable?.dispose()
        sexUpdateDisposable = null
        super.onDestroyView()
    }
}
