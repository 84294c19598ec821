/*
 * A view model for the read settings screen that adds nothing to its base class.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.readsettings

import android.app.Application

import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.base.BaseViewModel

class ReadSettingViewModel(application: Application) : BaseViewModel<BaseModel>(application){
}
