package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout
import com.zalratec.vmnovel.databinding.FgBookRack5Binding

import me.goldze.mvvmhabit.base.BaseFg

/**
 * Shelf of skin 5: search, a manage entry (the view model's bookManageCommand), the shelf list and the banner.
 */
class BookRack5Fg : BaseFg<FgBookRack5Binding, BookRackVM>(), View.OnClickListener {

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_book_rack_5
    }

    override fun initVariableId(): Int {
        // data binding variable id of the view model
        return 2
    }

    override fun initData() {
        binding.noNetBinding.retryView.setOnClickListener(this)
        viewModel.noBooks.observe(this, Observer {
            binding.noNetBinding.netErrorLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.refreshBook.observe(this, Observer {
            binding.recyclerView.smoothScrollToPosition(0)
        })
        // The mode is applied to the manager before the first load.
        val layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = layoutManager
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
