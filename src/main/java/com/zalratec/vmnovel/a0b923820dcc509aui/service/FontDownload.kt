/*
 * An Rx Func1 that ignores its input. call gets the target file from FontManager, downloads the
 * font's url synchronously with OkHttp into target.tmp, renames it into place and returns the
 * path. Every failure is thrown as an IOException, so the Rx chain that calls it gets it as an
 * error.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.service

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FontData
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.FontManager

import okhttp3.OkHttpClient
import okhttp3.Request
import rx.functions.Func1
import java.io.File
import java.io.IOException

/**
 * DownloadFontService's download step: fetches the font's file into the place FontManager reads
 * it from (through a temporary file, so a broken download leaves no font) and gives its path.
 */
class FontDownload(private val fontData: FontData) : Func1<Any?, String> {

    override fun call(t: Any?): String {
        val target = FontManager.getFontFile(fontData)
        // A font without a url fails before anything is written.
        val url = fontData.url ?: throw IOException("no url for " + fontData.name)
        // Creates the font folder on the first download.
        target.parentFile?.mkdirs()
        val tmp = File(target.path + ".tmp")
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            // A failed reply throws before tmp is written.
            if (!response.isSuccessful || body == null) throw IOException("HTTP " + response.code())
            tmp.outputStream().use { out -> body.byteStream().copyTo(out) }
        }
        // The font only appears at target through this rename, after the whole body has been
        // written.
        if (!tmp.renameTo(target)) throw IOException("cannot write " + target.path)
        return target.path
    }
}
