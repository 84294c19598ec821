/*
 * Builds the font list from a fixed table of names and files joined to the static host stored in
 * the preferences. It maps a chosen font to a local file and a Typeface. The choice is stored
 * through PrefsManager under one key, with null meaning the system font. loadFont only reads a
 * file already on disk and never downloads.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.graphics.Typeface
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FontData
import java.io.File

/**
 * The reading fonts: the system font, and fonts the user downloads from the static host
 * (host_static_a, "<host>/fonts/<file>.ttf") into the app's fonts folder. The font chosen is
 * kept by PrefsManager.
 */
object FontManager {

    private const val KEY_CURRENT_FONT = "current_font"
    private const val DEFAULT_NAME = "系统默认"

    /** The fonts offered on the static host, by name and file. */
    private val FONTS = linkedMapOf(
        "楷体" to "kaiti.ttf",
        "宋体" to "songti.ttf",
        "黑体" to "heiti.ttf"
    )

    /** The system font first, then the fonts of the static host (none while it is unknown). */
    fun getFontData(): List<FontData> {
        val list = mutableListOf(FontData(DEFAULT_NAME, null))
        val host = SPUtils.getInstance().getString("host_static_a")
        if (!TextUtils.isEmpty(host)) {
            for ((name, file) in FONTS) {
                // Trailing slashes are cut from the host, so a host with or without a final / both
                // give <host>/fonts/kaiti.ttf.
                list.add(FontData(name, host.trimEnd('/') + "/fonts/" + file))
            }
        }
        return list
    }

    /** The font chosen, or null for the system font. */
    fun getCurrentFont(): FontData? = PrefsManager.getObject(KEY_CURRENT_FONT)

    fun setCurrentFont(font: FontData?) {
        // A font without a url, the system entry among them, is stored as null.
        PrefsManager.putObject(KEY_CURRENT_FONT, if (font?.url.isNullOrEmpty()) null else font)
    }

    fun getName(font: FontData?): String = font?.name ?: DEFAULT_NAME

    /** Where a downloaded font's file is kept (named after its url's last part). */
    fun getFontFile(font: FontData): File {
        // A url ending in kaiti.ttf gives kaiti.ttf. A null url, or one ending in a slash, falls
        // back to the name plus .ttf.
        val fileName = font.url?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: (font.name + ".ttf")
        return File(File(Utils.getApp().filesDir, "fonts"), fileName)
    }

    /**
     * Gives the callback the font's typeface: the downloaded file's, or the system one for the
     * system font and for a font whose file is not there (yet).
     */
    fun loadFont(font: FontData?, callback: (Typeface) -> Unit) {
        if (font == null || font.url.isNullOrEmpty()) {
            callback(Typeface.DEFAULT)
            return
        }
        val file = getFontFile(font)
        val typeface = if (file.isFile) {
            try {
                Typeface.createFromFile(file)
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
        } else {
            Typeface.DEFAULT
        }
        callback(typeface)
    }
}
