/*
 * Shows the server's message whatever its code, then clears the local data only when
 * FunUtils.isSuccess accepts the code. A failed request shows its reason instead.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber

/**
 * Reply to closing the account (FunUtils.logoff): the server's message is shown, and once the
 * account is gone the local data is cleared and the app restarts.
 */
class logoffSubscriber : EasySubscriber<BaseBean>() {

    override fun getClassType(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onSuccess(t: BaseBean) {
        super.onSuccess(t)
        ToastUtils.showToast(t.message)
        // Any other code leaves the local data untouched.
        if (FunUtils.isSuccess(t.code)) {
            FunUtils.clearData()
        }
    }

    override fun onFail(reason: String) {
        super.onFail(reason)
        ToastUtils.showToast(reason)
    }
}
