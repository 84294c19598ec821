/*
 * Handles a bookrack delete answer through BaseObserver's hooks. getClassType names BaseBean as
 * the answer type, onFinish only defers to the base class, and onSuccess adds the code check.
 */
package com.zalratec.vmnovel.ui.activity.main.bookrack

import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils

/**
 * Observer for a bookrack delete request. It only passes the response code to FunUtils.isSuccess
 * and ignores the Boolean result.
 */
class BookRack7FgDeleteObserver() : BaseObserver<BaseBean>() {

    override fun getClassType(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onFinish(suc: Boolean, result: BaseBean?, throwable: Throwable?) {
        super.onFinish(suc, result, throwable)
    }

    override fun onSuccess(base: BaseBean) {
        super.onSuccess(base)
        FunUtils.isSuccess(base.code)
    }
}
