/*
 * Logs the raw outcome of the channel report under a single tag, whether it succeeds or fails, and
 * changes no state.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber

/**
 * Reply to reporting the user's install channel (FunUtils.userInitTdChannel): a statistic, only
 * logged.
 */
class userInitTdChannelSubscriber : EasySubscriber<BaseBean>() {

    override fun getClassType(): Class<BaseBean> {
        return BaseBean::class.java
    }

    /**
     * The JSON text is logged rather than the parsed bean, so the whole server answer appears in
     * the log.
     */
    override fun onJsonData(json: String) {
        super.onJsonData(json)
        MLog.e("userInitTdChannel", json)
    }

    override fun onFail(reason: String) {
        super.onFail(reason)
        MLog.e("userInitTdChannel", reason)
    }
}
