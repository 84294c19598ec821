package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.column.ColumnAt

/**
 * Click on a category tile of Classify8Fg: opens the books of the category at that position of
 * the loaded list (ColumnAt, by block_id).
 */
class LoadDataItemClickListener(private val data: ClassifyResp) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ColumnAt(view.context, data.result!![position].block_id)
    }
}
