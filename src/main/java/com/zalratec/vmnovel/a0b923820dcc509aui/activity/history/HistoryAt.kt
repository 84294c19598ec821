package com.zalratec.vmnovel.a0b923820dcc509aui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.databinding.HistoryBindingBase

import me.goldze.mvvmhabit.base.BaseAt

/**
 * The books read on this device (HistoryManager), loaded by HistoryViewModel; an empty history
 * shows the no-book view instead of the list.
 */
class HistoryAt : BaseAt<HistoryBindingBase, HistoryViewModel>() {

    private var historyAdapter: HistoryAdapter? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.history
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun getPageName(): String {
        return "阅读历史页面"
    }

    override fun initData() {
        binding.vwTitle.setTitle("阅读历史")
        binding.vwTitle.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        historyAdapter = HistoryAdapter(this)
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = historyAdapter
        viewModel.loadLocalData(this)
    }

    fun getHistoryAdapter(): HistoryAdapter? {
        return historyAdapter
    }

    fun noHistoryData() {
        binding.rvHistory.visibility = View.GONE
        binding.includeNoBook.root.visibility = View.VISIBLE
    }

    companion object {
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, HistoryAt::class.java))
        }
    }
}
