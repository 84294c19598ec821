/*
 * Calls the fragment's delete before dismissing the dialog, and it does the same whatever button
 * index the dialog passes in.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.content.DialogInterface

/**
 * Confirm button of BookRack7Fg's "书籍移出" dialog: removes the selected books, then closes the
 * dialog.
 */
class DeleteConfirmListener(private val fragment: BookRack7Fg) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.delete()
        dialog.dismiss()
    }
}
