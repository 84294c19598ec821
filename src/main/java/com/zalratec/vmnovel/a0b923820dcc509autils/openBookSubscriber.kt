/*
 * EasySubscriber parses the reply as RecommendBookResp because of getClassType. onSuccess then
 * opens ReadAt with the returned book, tagged LOG_DOWNLOAD_PAGE for logging. A failure is only
 * logged.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.content.Context
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RecommendBookResp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt
import me.goldze.mvvmhabit.utils.SPUtils

/**
 * Reply to asking which book the install came for (FunUtils.openBook): that book opens in the
 * reader once, and "openBook" is stored so later starts don't open it again.
 */
class openBookSubscriber(private val context: Context) : EasySubscriber<RecommendBookResp>() {

    override fun getClassType(): Class<RecommendBookResp> {
        return RecommendBookResp::class.java
    }

    override fun onSuccess(t: RecommendBookResp) {
        super.onSuccess(t)
        // A reply without a result does nothing, so the openBook flag stays unset.
        t.result?.let {
            // The flag is written before the reader opens, so it is saved even if opening the
            // reader then fails.
            SPUtils.getInstance().put("openBook", true)
            ReadAt.invoke(context, it, LogUpUtils.LOG_DOWNLOAD_PAGE)
        }
    }

    override fun onFail(reason: String) {
        super.onFail(reason)
        MLog.e("openBook", reason)
    }
}
