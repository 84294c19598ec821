/*
 * Keeps chapter caches under a book folder in external app storage, or in internal storage when
 * that is unavailable, laid out as book/<bookId>/<chapter>.txt. It also measures, deletes and
 * reads these files. The same helpers create the update apk file, open urls, detect the charset of
 * imported text files and fingerprint the app's signing certificate. Nothing is cached between
 * calls; every call works out its paths again from the application.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import com.blankj.utilcode.util.Utils
import com.zalratec.vmnovel.XsApp
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.DecimalFormat

/**
 * Files of the app: cached chapters (one folder a book, one file a chapter), downloads and text
 * files.
 */
object FileUtils {

    /** The folder under which every book's chapters are cached. */
    private fun bookRoot(): File {
        val app = Utils.getApp()
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files folder is used instead.
        val base = app.getExternalFilesDir(null) ?: app.filesDir
        return File(base, "book")
    }

    /** The folder of one book's cached chapters (not created here). */
    @JvmStatic
    fun getBookDir(bookId: Int): File = File(bookRoot(), bookId.toString())

    /** The file of a cached chapter; chapters count from 1. */
    @JvmStatic
    fun getChapterPath(bookId: Int, chapter: Int): File = File(getBookDir(bookId), "$chapter.txt")

    /** The whole file as UTF-8 text, or null when it cannot be read. */
    @JvmStatic
    fun loadStringFromFile(file: File?): String? {
        // A missing path or a directory gives null at once, as does a read error.
        if (file == null || !file.isFile) return null
        return try {
            file.readText(Charsets.UTF_8)
        } catch (e: IOException) {
            null
        }
    }

    /** Writes the text as the file's whole content, making its folder first. */
    @JvmStatic
    fun writeFile(file: File, text: String?) {
        file.parentFile?.mkdirs()
        // Null text leaves an empty file, and an existing file is overwritten. A write failure is
        // thrown to the caller.
        file.writeText(text ?: "", Charsets.UTF_8)
    }

    /** Bytes that a book's cached chapters take. */
    @JvmStatic
    fun getBookCacheSize(bookId: Int): Long = getFolderSize(getBookDir(bookId).absolutePath)

    @JvmStatic
    fun delBookCache(bookId: Int) {
        getBookDir(bookId).deleteRecursively()
    }

    @JvmStatic
    fun delAllBookCache() {
        bookRoot().deleteRecursively()
    }

    /** Bytes of every file under the folder (0 for a missing one). */
    @JvmStatic
    fun getFolderSize(path: String): Long {
        val dir = File(path)
        if (!dir.exists()) return 0
        // The walk goes through nested folders as well and sums only regular files.
        return dir.walkTopDown().filter { it.isFile }.map { it.length() }.sum()
    }

    /** A size in bytes as B, KB, MB or GB with up to two decimals. */
    @JvmStatic
    fun formatFileSizeToString(size: Long): String {
        val df = DecimalFormat("#.##")
        // Each branch divides by the unit just below its upper bound: 1536 bytes gives "1.5KB" and
        // 1048576 gives "1MB". The decimal sign follows the default locale.
        return when {
            size < 1024 -> size.toString() + "B"
            size < 1024L * 1024 -> df.format(size / 1024.0) + "KB"
            size < 1024L * 1024 * 1024 -> df.format(size / (1024.0 * 1024)) + "MB"
            else -> df.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun deleteFileOrDirectory(file: File) {
        // deleteRecursively keeps going past a failure and then reports false, so a partly deleted
        // tree raises the IOException. A missing file is not an error.
        if (file.exists() && !file.deleteRecursively()) {
            throw IOException("cannot delete " + file.absolutePath)
        }
    }

    @JvmStatic
    fun deleteFile(file: File?): Boolean = file != null && file.exists() && file.deleteRecursively()

    /** Empties the app's cache folder. */
    fun clearAppCache() {
        // Only the cache folder's children are deleted; the folder itself stays, and a null
        // listing leaves nothing to delete.
        XsApp.getInstance().cacheDir.listFiles()?.forEach { deleteFile(it) }
    }

    /** A fresh file in the downloads folder for the apk at this url (a file left there goes). */
    @JvmStatic
    fun createAPKFile(url: String?): File {
        val app = Utils.getApp()
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.filesDir
        dir.mkdirs()
        // The last segment of the url's path names the file, so a path ending in app.apk gives
        // app.apk. A missing segment or any other ending falls back to update.apk.
        var name = Uri.parse(url ?: "").lastPathSegment ?: ""
        if (!name.endsWith(".apk")) name = "update.apk"
        val file = File(dir, name)
        if (file.exists()) file.delete()
        return file
    }

    @JvmStatic
    fun openBrowser(context: Context, url: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets a non-activity context, such as the application, start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * A local text file's content, read in the charset its first bytes show: a UTF-8 or UTF-16
     * byte order mark, otherwise UTF-8 when the bytes are valid UTF-8, otherwise GBK.
     */
    @JvmStatic
    fun convertCodeAndGetText(path: String): String {
        val bytes = try {
            File(path).readBytes()
        } catch (e: IOException) {
            return ""
        }
        if (bytes.size >= 3 && bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte()) {
            return String(bytes, 3, bytes.size - 3, Charsets.UTF_8)
        }
        if (bytes.size >= 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xFE.toByte()) {
            return String(bytes, 2, bytes.size - 2, Charsets.UTF_16LE)
        }
        if (bytes.size >= 2 && bytes[0] == 0xFE.toByte() && bytes[1] == 0xFF.toByte()) {
            return String(bytes, 2, bytes.size - 2, Charsets.UTF_16BE)
        }
        // A fresh decoder reports malformed bytes instead of replacing them, so any invalid UTF-8
        // sequence throws and the text is read as GBK instead.
        val decoder = Charsets.UTF_8.newDecoder()
        return try {
            decoder.decode(java.nio.ByteBuffer.wrap(bytes)).toString()
        } catch (e: java.nio.charset.CharacterCodingException) {
            String(bytes, Charset.forName("GBK"))
        }
    }

    /** The SHA-1 of the app's signing certificate, as upper-case hex pairs joined by ':'. */
    @SuppressLint("PackageManagerGetSignatures")
    @JvmStatic
    fun getSHA1Signature(context: Context): String {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            if (signatures == null || signatures.isEmpty()) return ""
            val digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())
            // Masking with 0xff turns negative bytes into 0..255, so byte -1 prints as FF. A
            // 20-byte digest gives 20 pairs and 19 colons.
            digest.joinToString(":") { String.format("%02X", it.toInt() and 0xff) }
        } catch (e: Exception) {
            ""
        }
    }
}
