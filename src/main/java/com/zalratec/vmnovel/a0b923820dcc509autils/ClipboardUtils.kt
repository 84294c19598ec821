/*
 * Reads and writes the system clipboard through the application context, so callers need no
 * context of their own.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The system clipboard: plain text in, the first item's text out.
 */
object ClipboardUtils {

    private fun manager(): ClipboardManager =
        Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @JvmStatic
    fun copyText(text: CharSequence?) {
        manager().setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /** The clipboard's text, or null when it holds none. */
    @JvmStatic
    fun getText(): CharSequence {
        // With no clip, or a clip with no items, the result is the empty string. Otherwise the
        // first item is turned into text, which also covers items that hold a uri or an intent.
        val clip = manager().primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(Utils.getApp())
    }
}
