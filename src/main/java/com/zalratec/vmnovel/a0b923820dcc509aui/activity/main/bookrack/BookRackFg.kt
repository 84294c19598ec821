package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.app.Activity
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookmanage.BookManageAt
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.history.HistoryAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout
import com.zalratec.vmnovel.databinding.FgBookRackBinding

import me.goldze.mvvmhabit.base.BaseFg

/**
 * Shelf of skin 1: the avatar opens the home drawer, a read-history entry, the shelf list and the banner.
 */
class BookRackFg : BaseFg<FgBookRackBinding, BookRackVM>(), View.OnClickListener {

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_book_rack
    }

    override fun initVariableId(): Int {
        // data binding variable id of the view model
        return 2
    }

    override fun initData() {
        binding.ivEditManager.setOnClickListener(this)
        binding.tvReadHistory.setOnClickListener(this)
        binding.noNetBinding.retryView.setOnClickListener(this)
        viewModel.noBooks.observe(this, Observer {
            binding.noNetBinding.netErrorLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.refreshBook.observe(this, Observer {
            binding.rvBooks.smoothScrollToPosition(0)
        })
        // The mode is applied to the manager before the first load.
        val layoutManager = GridLayoutManager(context, 3)
        binding.rvBooks.layoutManager = layoutManager
        viewModel.loadBookMode(layoutManager)
        viewModel.loadData()
    }

    override fun initViewObservable() {
        binding.refreshLayout.setRefreshLoadListener(object : RefreshLoadLayout.RefreshLoadListener {
            override fun onRefresh() {
                viewModel.apiBookrackFromNet()
                // With more than one book the indicator stays 500 ms; otherwise it closes at once.
                if (viewModel.bookObservableList.size > 1) {
                    binding.refreshLayout.postDelayed({ binding.refreshLayout.finishRefresh() }, 500)
                } else {
                    binding.refreshLayout.finishRefresh()
                }
            }

            override fun onLoad() {
            }
        })
    }

    private fun showMenuPop() {
        val pw = BookRackPW(context as Activity)
        pw.setOnShelfMenuonClickListner(object : BookRackPW.OnClickListner {
            override fun onManageClick() {
                if (XsApp.getInstance().books.size > 0) {
                    BookManageAt.invoke(context as Activity)
                } else {
                    ToastUtils.showShort("书架中暂时没有加入书籍")
                }
            }

            // The mode is switched first so the refresh that follows uses the new mode.
            override fun onModeClick() {
                viewModel.switchMode()
                viewModel.refreshBook()
            }
        })
        pw.showPopupWindow(binding.ivEditManager)
    }

    /** The banner frame shows only when ad position "2" is configured. */
    fun loadBanner() {
        viewModel.showRecommendWord()
        if (FunUtils.hasPositonAd("2")) {
            binding.framelayout.visibility = View.VISIBLE
            viewModel.loadSjBanner(binding.flBannerContainer, binding.ivBanner, true)
        } else {
            binding.framelayout.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.ivEditManager -> {
                showMenuPop()
            }
            binding.tvReadHistory -> {
                HistoryAt.invoke(v.context)
            }
            binding.noNetBinding.retryView -> {
                viewModel.apiBookrackFromNet()
            }
        }
    }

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
}
