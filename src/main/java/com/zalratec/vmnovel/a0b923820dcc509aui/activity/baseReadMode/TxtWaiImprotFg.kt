package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode

import android.support.v4.content.ContextCompat
import android.widget.TextView

/**
 * The removable card's storage (its root, taken from the app's folder on it); the phone's own
 * storage when there is no card.
 */
class TxtWaiImprotFg(labList: ArrayList<TextView>) : TxtImprotFg(labList) {
    override fun rootPath(): String {
        val dirs = ContextCompat.getExternalFilesDirs(requireContext(), null)
        val card = if (dirs.size > 1) dirs[1] else null
        if (card != null) {
            val path = card.path
            val cut = path.indexOf("/Android/")
            return if (cut > 0) path.substring(0, cut) else path
        }
        return android.os.Environment.getExternalStorageDirectory().path
    }
}
