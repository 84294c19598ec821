/*
 * Observer for a BaseBean reply that overrides only getClassType, so all other handling stays with
 * BaseObserver.
 */
package com.zalratec.vmnovel.ui.activity.detail

import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean

class CatalogUpdateSubscriber : BaseObserver<BaseBean>() {

    override fun getClassType(): Class<BaseBean> {
        return BaseBean::class.java
    }
}
