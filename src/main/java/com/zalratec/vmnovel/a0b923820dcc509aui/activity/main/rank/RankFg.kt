/*
 * Shows the ranking screen, whose data comes from RankViewModel.apiRankData called with the stored
 * sex value. The request runs from initData, from a tap on the no-network retry text, and when the
 * fragment is shown while the view model's isFirstLoad is true. The view model's noData flag shows
 * or hides the no-network layout.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgRankBinding
import me.goldze.mvvmhabit.base.BaseFg

@SuppressLint("ValidFragment")
class RankFg : BaseFg<FgRankBinding, RankViewModel>() {
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_rank;
    }

    override fun initData() {
        super.initData()
        viewModel.apiRankData(PrefsManager.getCateSex())
    }

    override fun initViewObservable() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        viewModel.noData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // A null value leaves the layout as it is; true shows it and false hides it.
                if (t != null) {
                    if (binding.rankNonet != null)
                        binding.rankNonet!!.noNetLayout?.visibility = if (t!!) View.VISIBLE else View.GONE
                }
            }
        })
        // The retry listener is wired only when the rankNonet include and its retryText are
        // present.
        var rank_nonet_retry: TextView? = null
        if (binding.rankNonet != null)
            rank_nonet_retry = binding.rankNonet.retryText
        if (rank_nonet_retry != null)
            rank_nonet_retry.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewModel.apiRankData(PrefsManager.getCateSex())
                }
            })

        // arguments must be set and must contain isAct. When it is false, the title is pushed down
        // by the status bar height.
        if (!arguments!!.getBoolean("isAct")) {
            binding.rankTitleLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }


    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * onHiddenChanged runs on show and hide; data reloads only on show and only while isFirstLoad
     * is true, so later shows do not refetch.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && viewModel.isFirstLoad) {
            viewModel.apiRankData(PrefsManager.getCateSex())
        }
    }

}
