/*
 * Handles the server's answer to an empty shelf sync. Each callback passes on to EasySubscriber
 * first and then writes the raw JSON or the failure reason to the error log.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber

/**
 * Reply to syncing an empty shelf (FunUtils.syncShuJia with no books): nothing to refresh, the
 * result is only logged.
 */
class SyncShuJiaEmptySubscriber : EasySubscriber<BaseBean>() {

    override fun getClassType(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onJsonData(json: String) {
        super.onJsonData(json)
        MLog.e("syncShuJia empty", json)
    }

    override fun onFail(reason: String) {
        super.onFail(reason)
        MLog.e("syncShuJia empty", reason)
    }
}
