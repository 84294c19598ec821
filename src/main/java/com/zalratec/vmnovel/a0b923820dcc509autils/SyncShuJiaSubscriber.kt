/*
 * Parses the sync answer as a BaseBean and posts the shelf refresh event only when
 * FunUtils.isSuccess accepts its code. Failures and unaccepted codes leave the screens as they
 * are, and failures are logged.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager

/**
 * Reply to sending the local shelf to the server (FunUtils.syncShuJia). The local list was saved
 * before the request; a successful sync tells the shelf screens to refresh.
 */
class SyncShuJiaSubscriber : EasySubscriber<BaseBean>() {

    override fun getClassType(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onSuccess(t: BaseBean) {
        super.onSuccess(t)
        if (FunUtils.isSuccess(t.code)) {
            EventManager.postUpdateShuJiaEvent()
        }
    }

    override fun onFail(reason: String) {
        super.onFail(reason)
        MLog.e("syncShuJia", reason)
    }
}
