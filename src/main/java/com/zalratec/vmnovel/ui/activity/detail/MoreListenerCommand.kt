package com.zalratec.vmnovel.ui.activity.detail

import me.goldze.mvvmhabit.binding.command.BindingAction

/**
 * Toggles the catalog state; null counts as collapsed, so the first tap always opens it.
 */
internal class MoreListenerCommand(private val headerItemViewModel: DetailViewModel.HeaderItemViewModel) : BindingAction {

    override fun call() {
        //切换目录展开状态
        headerItemViewModel.detailViewModel.uc.openCatalog.value =
        if (headerItemViewModel.detailViewModel.uc.openCatalog.value == null || headerItemViewModel.detailViewModel.uc.openCatalog.value == false) {
            true
        } else {
            false
        }
    }
}
