/*
 * EasySubscriber parses the reply as BookResp because of getClassType. For the returned book,
 * PasswordDg is shown; split is the pass phrase already cut into parts.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.content.Context
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.PasswordDg

/**
 * Reply to loading the book of a pass phrase (split[2] the book, split[3] the chapter): the book is
 * offered in the pass-phrase dialog, which reads from that chapter.
 */
class openPassCodeDetailSubscriber(private val context: Context, private val split: List<String>) : EasySubscriber<BookResp>() {

    override fun getClassType(): Class<BookResp> {
        return BookResp::class.java
    }

    override fun onSuccess(t: BookResp) {
        super.onSuccess(t)
        t.result?.let {
            // split needs at least four parts, or this line throws. A reply without a result shows
            // no dialog.
            PasswordDg(context, it, split[3]).show()
        }
    }
}
