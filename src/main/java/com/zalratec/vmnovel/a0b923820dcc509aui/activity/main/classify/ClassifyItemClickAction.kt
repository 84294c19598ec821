/*
 * Gives a category row a click command: the action keeps the row's BlockBean and, each time the
 * binding calls it, opens ColumnAt with that block's id.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.column.ColumnAt

import me.goldze.mvvmhabit.binding.command.BindingAction

/**
 * Click on a category row of ClassifyViewModel: opens the category's books (ColumnAt) by its
 * block_id. ColumnAt starts with NEW_TASK, so the application context is enough.
 */
class ClassifyItemClickAction(private val itemViewModel: ClassifyViewModel.ClassifyItemViewModel,
                              private val item: BlockBean) : BindingAction {
    override fun call() {
        // The view model passed in is not read here; only the BlockBean's block_id reaches
        // ColumnAt, and no activity is needed for the call.
        ColumnAt(XsApp.getInstance(), item.block_id)
    }
}
