/*
 * Shows a pull-to-refresh list page, using the base fragment's layout and view-model binding.
 * initData reads block_id, resource_from and position from the arguments, sets the background, and
 * hands the RecyclerView to the view model. Only the page at position 0 requests page 1 straight
 * away. initViewObservable ties the view model's finish and no-more-data events to the refresh
 * layout.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.commonfg

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.databinding.FgRecyclerviewRefreshBinding

import me.goldze.mvvmhabit.base.BaseFg

class FreshRecyclerViewFg : BaseFg<FgRecyclerviewRefreshBinding, FreshRecyclerViewVM>() {

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_recyclerview_refresh
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {

        // 设置夜间模式页面背景颜色
        if (FunUtils.isDarkTheme()) {
            // This runs before the resource_from check, so a Rank8Fg source replaces the dark
            // background with its own colour.
            binding.mRootLayout.setBackgroundResource(R.color._21272E)
        }

        // The arguments bundle must exist, because each !! throws if the fragment was created
        // without one.
        viewModel.typeId = arguments!!.getInt("block_id")
        viewModel.resourceFrom = arguments!!.getString("resource_from")
        if (viewModel.resourceFrom == "Rank8Fg") {
            binding.mRootLayout.setBackgroundResource(R.color.t8color)
        } else if (viewModel.resourceFrom == "Rank9Fg") {

        }
        viewModel.setRankLayoutManager(binding.mRecyclerView)
        val position = arguments!!.getInt("position")
        // only the first page loads at once, the others load lazily
        if (position == 0) {
            lazyLoadData()
            // The flag is set after the load is requested, so it records that page 1 is already on
            // its way.
            isDataLoaded = true
        }
    }

    override fun initViewObservable() {
        // 刷新、加载结束时收起刷新布局；没有更多数据时显示到底
        viewModel.finishRefresh.observe(this, Observer { binding.mRefresh.finishRefresh() })
        viewModel.finishLoadMore.observe(this, Observer { binding.mRefresh.finishLoadMore() })
        // Only an exact false shows the no-more-data footer; a true or null value clears it.
        viewModel.hasMoreData.observe(this, Observer { more -> binding.mRefresh.setNoMoreData(more == false) })
    }

    override fun lazyLoadData() {
        // Every lazy load asks for page 1, so the list always starts from the beginning.
        viewModel.loadData(1)
    }
}
