/*
 * Maps a tap on a position in the grid to the entry at the same position in the cached classify
 * reply, then opens ColumnAt for that entry's block_id with the tapped view's context.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.column.ColumnAt

/**
 * Tap on a category of Classify8Fg's grid: opens the book list of that block, as the tags of
 * Classify3Fg do. data is the cached classify reply the grid was filled from.
 */
class LoadDataItemClickListener(private val data: ClassifyResp?) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null reply, a null result list or a position beyond the list all return without
        // opening anything, so the grid and the reply must stay in the same order.
        val block = data?.result?.getOrNull(position) ?: return
        ColumnAt.invoke(view.context, block.block_id)
    }
}
