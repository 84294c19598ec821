/*
 * Shows the promoted book once it has loaded and records its id, so the dialog and the stored id
 * only ever change together.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.content.Context
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.TGBook
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.PasswordDg
import me.goldze.mvvmhabit.utils.SPUtils

/**
 * Reply to loading the promoted book (FunUtils.showTGBook): the book is shown in the book dialog
 * and its id stored as "TGBookId", so the same promotion is not shown again.
 */
class showTGBookSubscriber(private val bookData: TGBook, private val context: Context) : EasySubscriber<BookResp>() {

    override fun getClassType(): Class<BookResp> {
        return BookResp::class.java
    }

    override fun onSuccess(t: BookResp) {
        super.onSuccess(t)
        // A null result shows nothing and stores nothing, so the same promotion can be tried
        // again. The !! on book_id throws if the TGBook came without an id.
        t.result?.let {
            SPUtils.getInstance().put("TGBookId", bookData.book_id!!)
            PasswordDg(context, it, "").show()
        }
    }
}
