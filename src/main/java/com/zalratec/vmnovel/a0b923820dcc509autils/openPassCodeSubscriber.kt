/*
 * Shows the server's reply to an invite code and, on success, opens the phrase's book. The message
 * is toasted before the result code is checked, so a failed bind still shows its reason. Parts 2
 * and 3 of the split phrase then choose the next step.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.content.Context
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt

/**
 * Reply to sending the invite code of a pass phrase (FunUtils.openPassCode; split is
 * "...#code#book_id#chapter_id#..."). The server's message is shown; a successful bind then opens
 * the book of the phrase as openPassCode does for a phrase without a code.
 */
class openPassCodeSubscriber(private val context: Context, private val split: List<String>) : EasySubscriber<BaseBean>() {

    override fun getClassType(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onSuccess(t: BaseBean) {
        super.onSuccess(t)
        ToastUtils.showToast(t.message)
        if (!FunUtils.isSuccess(t.code)) {
            return
        }
        // Both ids non-zero, for example book 12 and chapter 34: the book detail is fetched, and
        // openPassCodeDetailSubscriber goes on with the same split. A book id of 0 opens nothing,
        // and toInt throws if a part is not a decimal number.
        if (split[2].toInt() != 0 && split[3].toInt() != 0) {
            BookApi.getInstanceStatic().getNovelDetail(split[2].toInt())
                .subscribe(openPassCodeDetailSubscriber(context, split))
        } else if (split[2].toInt() != 0 && split[3].toInt() == 0) {
            // For a phrase like "...#abc#12#0#...", the detail screen for book 12 opens directly,
            // with no request.
            DetailAt.invoke(context, split[2].toInt(), LogUpUtils.LOG_DOWNLOAD_PAGE)
        }
    }

    override fun onFail(reason: String) {
        super.onFail(reason)
        ToastUtils.showToast(reason)
    }
}
