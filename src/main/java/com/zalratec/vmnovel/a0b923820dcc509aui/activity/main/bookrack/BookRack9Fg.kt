/*
 * A bookshelf screen that binds to BookRackVM, shows the shelf in a three-column grid and fills up
 * to four default recommendation slots from PrefsManager. initData wires clicks, observes the
 * empty-state and scroll-to-top signals, loads the display mode and the data, and subscribes to
 * RxBus SexUpdateView events. Such an event stores a default list and sets default_post_update,
 * and the observer on that value redraws the slots. The banner is reloaded in onResume and
 * whenever the fragment is shown again, and the RxBus subscription lives from initData until
 * onDestroyView.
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
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout
import com.zalratec.vmnovel.databinding.FgBookRack9Binding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.base.BaseFg
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.ToastUtils

/**
 * As the click listener, the fragment handles every click in onClick, which tells the views apart
 * by identity rather than by id.
 */
class BookRack9Fg: BaseFg<FgBookRack9Binding, BookRackVM>(), View.OnClickListener {

    /**
     * Created in initData and disposed and cleared in onDestroyView, so each view gets one
     * subscription and an old one stops writing prefs once its view is gone.
     */
    private var sexUpdateSubscription: Disposable? = null

    /**
     * The popup is anchored to the edit button. Its manage option applies the same empty-shelf
     * check as onClick, and its mode option switches mode before refreshing so the reload uses the
     * new mode.
     */
    private fun showMenuPop(){
        val pw = BookRackPW(context as Activity)
        pw.setOnShelfMenuonClickListner(object : BookRackPW.OnClickListner {
            override fun onManageClick() {
                if (XsApp.getInstance().books.size <= 0) ToastUtils.showShort("书架中暂时没有加入书籍")
                else BookManageAt.invoke(context as Activity)
            }

            override fun onModeClick() {
                viewModel.switchMode()
                viewModel.refreshBook()
            }
        })
        pw.showPopupWindow(binding.ivEditManager)

    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_book_rack_9
    }

    // binding variable id
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        // view!! throws if the fragment has no view at this point; both this button and the retry
        // view report to onClick.
        view!!.findViewById<TextView>(R.id.ivEditManager).setOnClickListener(this)
        binding.layoutNoData!!.retryView.setOnClickListener(this)

        // The observers are tied to the view lifecycle, so each view has its own and none
        // outlives it.
        viewModel.noBooks.observe(viewLifecycleOwner) {
            // it!! throws if noBooks ever holds null.
            binding.layoutNoData!!.netErrorLayout.visibility = if (it!!) View.VISIBLE else View.GONE
        }

        viewModel.refreshBook.observe(viewLifecycleOwner) {
            binding.rvBookrack.smoothScrollToPosition(0)
        }

        // The same manager instance set on the RecyclerView is passed to loadBookMode, and only
        // then does loadData run.
        val layoutManager = GridLayoutManager(context, 3)
        binding.rvBookrack.layoutManager = layoutManager
        viewModel.loadBookMode(layoutManager)
        viewModel.loadData()

        // Runs on every assignment of default_post_update, including the one made by the RxBus
        // handler below, and redraws all default slots each time.
        viewModel.default_post_update.observe(viewLifecycleOwner) {
            initDefaultList()
        }

        // observeOn main thread is needed because assigning LiveData.value off the main thread
        // throws. getCateSex() == 1 stores recommendBooks and any other value stores hotBooks; the
        // list is saved before the flag is set, so the observer reads the new list.
        sexUpdateSubscription = RxBus.getDefault().toObservable<SexUpdateView>(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<SexUpdateView> { sexUpdateView ->
            if(PrefsManager.getCateSex() == 1){
                PrefsManager.setShuJiaDefaultList(XsApp.getInstance().recommendBooks)
            }else {
                PrefsManager.setShuJiaDefaultList(XsApp.getInstance().hotBooks)
            }
            viewModel.default_post_update.value = true
        })
    }

    /**
     * Index 0..3 maps to slot 1..4, so index 2 fills img_book_3, tab_bookname_3 and tab_wanjie_3.
     * list.get runs before the when, so the index must be within the list; an in-range index above
     * 3 matches no branch and changes nothing. book_is_action == 1 selects the first status label,
     * and any other value selects the second.
     */
    fun initDefaultItemByIndex(index : Int) {
        val list = PrefsManager.getShuJiaDefaultList()
        val item = list.get(index)
        when (index) {
            0 -> {
                view!!.findViewById<ImageView>(R.id.img_book_1).setOnClickListener(BookDetailClickListener(item))
                view!!.findViewById<TextView>(R.id.tab_bookname_1).text = item.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_1).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_1).setTextColor(getResourceColor(R.color.black))
                val zhuangtai: String = if (item.book_is_action == 1) "完结" else "连载"
                view!!.findViewById<TextView>(R.id.tab_wanjie_1).text = zhuangtai
                view!!.findViewById<TextView>(R.id.tab_wanjie_1).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById<ImageView>(R.id.img_book_1), item.book_cover, 5)
            }
            1 -> {
                view!!.findViewById<ImageView>(R.id.img_book_2).setOnClickListener(BookDetailClickListener(item))
                view!!.findViewById<TextView>(R.id.tab_bookname_2).text = item.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_2).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_2).setTextColor(getResourceColor(R.color.black))
                val zhuangtai: String = if (item.book_is_action == 1) "完结" else "连载"
                view!!.findViewById<TextView>(R.id.tab_wanjie_2).text = zhuangtai
                view!!.findViewById<TextView>(R.id.tab_wanjie_2).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById<ImageView>(R.id.img_book_2), item.book_cover, 5)
            }
            2 -> {
                view!!.findViewById<ImageView>(R.id.img_book_3).setOnClickListener(BookDetailClickListener(item))
                view!!.findViewById<TextView>(R.id.tab_bookname_3).text = item.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_3).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_3).setTextColor(getResourceColor(R.color.black))
                val zhuangtai: String = if (item.book_is_action == 1) "完结" else "连载"
                view!!.findViewById<TextView>(R.id.tab_wanjie_3).text = zhuangtai
                view!!.findViewById<TextView>(R.id.tab_wanjie_3).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById<ImageView>(R.id.img_book_3), item.book_cover, 5)
            }
            3 -> {
                view!!.findViewById<ImageView>(R.id.img_book_4).setOnClickListener(BookDetailClickListener(item))
                view!!.findViewById<TextView>(R.id.tab_bookname_4).text = item.book_name
                view!!.findViewById<TextView>(R.id.tab_bookname_4).textSize = 12f
                view!!.findViewById<TextView>(R.id.tab_bookname_4).setTextColor(getResourceColor(R.color.black))
                val zhuangtai: String = if (item.book_is_action == 1) "完结" else "连载"
                view!!.findViewById<TextView>(R.id.tab_wanjie_4).text = zhuangtai
                view!!.findViewById<TextView>(R.id.tab_wanjie_4).textSize = 8f
                ImgLoader.loadBookCover(view!!.findViewById<ImageView>(R.id.img_book_4), item.book_cover, 5)
            }
        }
    }

    /**
     * A null or empty list leaves the slots untouched. The counter only supplies positions
     * 0..size-1, and each call reads the list from prefs again; a list of 6 also calls indices 4
     * and 5, which do nothing.
     */
    fun initDefaultList() {
        val list = PrefsManager.getShuJiaDefaultList()
        if (list != null && list.size > 0) {
            var index = 0
            for (item in list) {
                initDefaultItemByIndex(index)
                ++index
            }
        }
    }

    override fun initViewObservable() {
        binding.refreshLoadLayout.setRefreshLoadListener(object :
            RefreshLoadLayout.RefreshLoadListener {
            override fun onLoad() {
            }

            override fun onRefresh() {
                // The condition holds only when there are at least two items. Example: with 3
                // books, the spinner closes 500 ms after the request starts; with 0 or 1 book, it
                // closes at once. The network request is made in both cases.
                if (viewModel.bookObservableList.isNotEmpty()&& viewModel.bookObservableList.size>1) {
                    viewModel.apiBookrackFromNet()
                    binding.refreshLoadLayout.postDelayed({
                        binding.refreshLoadLayout.finishRefresh()
                    }, 500)
                }else{
                    viewModel.apiBookrackFromNet()
                    binding.refreshLoadLayout.finishRefresh()
                }
            }
        })
    }

    /**
     * showRecommendWord runs on every call. The banner container is made visible and loaded only
     * when hasPositonAd("2") is true, and it is hidden otherwise.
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
        when (v) {
            view!!.findViewById<TextView>(R.id.ivEditManager) -> {
                if (XsApp.getInstance().books.size <= 0) ToastUtils.showShort("书架中暂时没有加入书籍")
                else BookManageAt.invoke(context as Activity)
            }
            // Retry repeats the same network request that pull-to-refresh makes.
            binding.layoutNoData!!.retryView -> {
                viewModel.apiBookrackFromNet()
            }
        }
    }

    /**
     * A fragment shown again after being hidden does not get onResume, so the banner is reloaded
     * here as well.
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
        // Disposed before super.onDestroyView so the RxBus handler cannot touch this view's
        // binding or LiveData after the view is gone.
        sexUpdateSubscription?.dispose()
        sexUpdateSubscription = null
        super.onDestroyView()
    }

}
