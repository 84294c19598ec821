package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode

import android.os.Environment
import android.widget.TextView

/**
 * The phone's own storage.
 */
class TxtNeiImprotFg(labList: ArrayList<TextView>) : TxtImprotFg(labList) {
    override fun rootPath(): String = Environment.getExternalStorageDirectory().path
}
