/*
 * Gives the classify/rank screen a view model that holds only a back command.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify

import android.app.Application

import com.zalratec.vmnovel.a0b923820dcc509adata.network.BaseRepository

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

class ClassifyVM(application: Application) : BaseViewModel<BaseRepository>(application) {
    /**
     * When run from the binding, the command calls the base view model's finish().
     */
    var backCommand = BindingCommand<Any>(BindingAction {
        finish()
    })
}
