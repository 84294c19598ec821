/*
 * Shows the category screen either inside an activity or embedded. When the argument isAct is
 * true, a back button finishes the activity and loading starts at once. Otherwise the back button
 * is hidden, the top is padded by the status bar height, and loading starts the first time the
 * fragment is shown. A noData flag from the view model toggles the error layout, whose retry
 * button reloads.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.BarUtils
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgClassifyBinding

import me.goldze.mvvmhabit.base.BaseFg

@SuppressLint("ValidFragment")
class ClassifyFg() : BaseFg<FgClassifyBinding, ClassifyViewModel>() {
    var gender = 1
    override fun initVariableId(): Int = BR.viewModel

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fg_classify

    override fun initViewObservable() {
        // Read once here, so retries and later loads use this value even if the preference
        // changes.
        gender = PrefsManager.getCateSex()
        // The observer is bound to the view lifecycle, so it is removed when the view is gone.
        viewModel.noData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.layoutNoData?.netErrorLayout?.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        binding.layoutNoData?.retryView?.setOnClickListener {
            viewModel.apiClassifyData(gender)
        }
        // Requires arguments to be set; a missing bundle throws.
        if (arguments!!.getBoolean("isAct")) {
            binding.ivBack.visibility = View.VISIBLE
            binding.ivBack.setOnClickListener { activity?.finish() }
            viewModel.apiClassifyData(gender)
        } else {
            binding.ivBack.visibility = View.GONE
            binding.topLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Loads only when becoming visible and the view model still reports a first load.
        if (!hidden && viewModel.isFirstLoad) {
            viewModel.apiClassifyData(gender)
        }
    }
}
