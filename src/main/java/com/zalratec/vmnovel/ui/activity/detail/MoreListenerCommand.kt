/*
 * Binding action that flips the detail view's openCatalog flag each time it is called.
 */
package com.zalratec.vmnovel.ui.activity.detail

import me.goldze.mvvmhabit.binding.command.BindingAction
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel

internal class MoreListenerCommand(private val headerItemViewModel: DetailViewModel.HeaderItemViewModel) : BindingAction {

    override fun call() {
        //切换目录展开状态
        headerItemViewModel.superViewModel.uc.openCatalog.value =
        if (headerItemViewModel.superViewModel.uc.openCatalog.value == null || headerItemViewModel.superViewModel.uc.openCatalog.value == false) {
            true
        } else {
            false
        }
    }
}
