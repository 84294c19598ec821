/*
 * Observer for a BaseBean reply whose onSuccess only defers to BaseObserver, so a successful reply
 * changes no view model state here.
 */
package com.zalratec.vmnovel.ui.activity.detail

import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean

class ApiBookExposeSubscriber() : BaseObserver<BaseBean>() {

    override fun getClassType(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onSuccess(t: BaseBean) {
        super.onSuccess(t)
    }
}
