/*
 * A singleton holding two jobs. Downloads go through download, which streams an OkHttp body
 * through a counting InputStream into an unpacker: unTarGz for voice data (a small tar reader over
 * 512-byte headers) or unZip for ad pictures. Only one voice download runs at a time, guarded by
 * downloadingDat. Speaking wraps a single TextToSpeech: initSpeaker replaces any earlier engine,
 * speak stops what was playing and queues the sentences as numbered utterances, and each onDone is
 * posted to the main thread. sentences splits a page into the pieces speak expects.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.blankj.utilcode.util.Utils
import me.goldze.mvvmhabit.utils.SPUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * The app's speech engine, Android's TextToSpeech, that reads a page aloud sentence by sentence;
 * and the downloads that listening and the start screen need: the offline voice data of the speech
 * engine (a .tar.gz of .dat files) and the zip of ad pictures. Each is unpacked into its own
 * folder of the app; downloads run on a thread of their own. Progress and the end of a download
 * are told on the main thread, a failure on the download's thread.
 */
object BDSpeakUtil {

    /**
     * Shared by all downloads, so their connections are pooled.
     */
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Volatile because it is set on the caller's thread and cleared on the download thread.
     */
    @Volatile
    private var downloadingDat = false

    /**
     * Set by initListener and read by the download thread; used only when a download's url equals
     * listenerUrl.
     */
    private var progressListener: ((Int) -> Int)? = null
    private var errorListener: (() -> Int)? = null
    private var listenerUrl: String? = null

    /** The text being spoken now, for the lock screen. */
    private var curSpeakText: String = ""

    private fun ttsDir() = File(Utils.getApp().filesDir, "baidu_tts")

    private fun adsDir() = File(Utils.getApp().filesDir, "ads_png")

    /** Whether the voice data is there: the text model and at least one speech model. */
    @JvmStatic
    fun checkOfflineResources(): Boolean {
        // listFiles gives null when the folder is missing, so a missing folder means no data.
        val dats = ttsDir().listFiles { f -> f.isFile && f.name.endsWith(".dat") } ?: return false
        // E.g. a text.dat together with a voice.dat passes; a folder holding only one kind does
        // not.
        return dats.any { it.name.contains("text") } && dats.any { !it.name.contains("text") }
    }

    @JvmStatic
    fun isDownloadingDat(): Boolean = downloadingDat

    /** Downloads and unpacks the voice data without telling anyone. */
    @JvmStatic
    fun downloadDat(url: String) {
        startDat(url, null)
    }

    /**
     * The dialog's listeners for downloads of this url: progress in percent, and failure.
     */
    @JvmStatic
    fun initListener(url: String, onProgress: (Int) -> Int, onError: () -> Int) {
        listenerUrl = url
        progressListener = onProgress
        errorListener = onError
    }

    /** Downloads the voice data the user asked for; onFinish is told when it is unpacked. */
    @JvmStatic
    fun DownLoadBaiDu(url: String, onFinish: () -> Int) {
        startDat(url, onFinish)
    }

    private fun startDat(url: String, onFinish: (() -> Int)?) {
        // A request made while a download runs is dropped, and its onFinish is never called.
        if (downloadingDat) return
        downloadingDat = true
        Thread {
            // Listeners only apply if initListener named this url, so a silent downloadDat of
            // another url does not move the dialog's progress bar.
            val tellUrl = url == listenerUrl
            try {
                download(url, if (tellUrl) progressListener else null) { input ->
                    unTarGz(input, ttsDir())
                }
                // onFinish runs only after unpacking has finished without an IOException.
                if (onFinish != null) mainHandler.post { onFinish() }
            } catch (e: IOException) {
                MLog.e("BDSpeakUtil", "voice data $url: $e")
                if (tellUrl) errorListener?.invoke()
            } finally {
                // Cleared in finally, so another download can start after either outcome.
                downloadingDat = false
            }
        }.start()
    }

    /** Whether the ad pictures are unpacked. */
    @JvmStatic
    fun isHaveAdsZip(): Boolean = adsDir().listFiles()?.isNotEmpty() == true

    /**
     * Downloads the ad pictures from the zip the server named (ADS_RESOURCE_ZIP) and marks them
     * as current (ADS_DOWNLOAD_VERSION no longer "new").
     */
    @JvmStatic
    fun downPngListZip() {
        val url = SPUtils.getInstance().getString("ADS_RESOURCE_ZIP")
        // Nothing is downloaded until a zip url has been stored.
        if (url.isNullOrEmpty()) return
        Thread {
            try {
                download(url, null) { input -> unZip(input, adsDir()) }
                // Marked only after the zip has been fully unpacked; after a failure the marker
                // stays as it was, so the pictures still count as not current.
                SPUtils.getInstance().put("ADS_DOWNLOAD_VERSION", "done")
            } catch (e: IOException) {
                MLog.e("BDSpeakUtil", "ads zip $url: $e")
            }
        }.start()
    }

    @JvmStatic
    fun getCurSpeakText(): String = curSpeakText

    /** Set by the speaking code as it moves on. */
    @JvmStatic
    fun setCurSpeakText(text: String?) {
        // null becomes empty text, so getCurSpeakText never returns null.
        curSpeakText = text ?: ""
    }

    // ---- speaking, through Android's TextToSpeech ----

    private var tts: TextToSpeech? = null
    private var ttsReady = false

    /**
     * Starts the speech engine. onReady is told whether it can speak; onDone is told, on the main
     * thread, the id of each sentence spoken to its end.
     */
    @JvmStatic
    fun initSpeaker(context: Context, onReady: (Boolean) -> Unit, onDone: (String) -> Unit) {
        releaseSpeaker()
        // The one-element array lets the init callback refer to its own engine, which the
        // constructor has not returned yet when the lambda is written.
        val engine = arrayOfNulls<TextToSpeech>(1)
        engine[0] = TextToSpeech(context.applicationContext) { status ->
            ttsReady = status == TextToSpeech.SUCCESS && tts === engine[0]
            if (ttsReady) {
                engine[0]!!.setLanguage(Locale.CHINESE)
                engine[0]!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) {}

                    // The id is the one speak gave the utterance; a null id is passed on as empty
                    // text.
                    override fun onDone(utteranceId: String?) {
                        mainHandler.post { onDone(utteranceId ?: "") }
                    }

                    override fun onError(utteranceId: String?) {}
                })
            }
            onReady(ttsReady)
        }
        tts = engine[0]
    }

    @JvmStatic
    fun isSpeakerReady(): Boolean = tts != null && ttsReady

    /** Speed 1 to 10 (5 is normal); voice "3" (man) and "4" (child) are told apart by pitch. */
    @JvmStatic
    fun setVoice(speed: Int, voice: String?) {
        // The rate is speed divided by 5: 5 gives 1.0, 10 gives 2.0 and 1 gives 0.2.
        tts?.setSpeechRate(speed / 5f)
        // Any other voice keeps the normal pitch of 1.0.
        tts?.setPitch(if (voice == "3") 0.8f else if (voice == "4") 1.3f else 1.0f)
    }

    /** Speaks the sentences in order, each an utterance named idPrefix + its index. */
    @JvmStatic
    fun speak(sentences: List<String>, idPrefix: String) {
        val engine = tts ?: return
        if (!ttsReady) return
        // Stops what was playing, so QUEUE_ADD then queues only this list, in order.
        engine.stop()
        for ((i, sentence) in sentences.withIndex()) {
            // Each sentence gets its own id, so onDone can tell which one finished; e.g. three
            // sentences with prefix "c" give c0, c1 and c2.
            engine.speak(sentence, TextToSpeech.QUEUE_ADD, Bundle(), idPrefix + i)
        }
    }

    @JvmStatic
    fun stopSpeaking() {
        tts?.stop()
    }

    @JvmStatic
    fun releaseSpeaker() {
        // stop before shutdown ends speech at once. ttsReady is reset, so isSpeakerReady and speak
        // refuse until a new engine reports ready.
        tts?.stop()
        tts?.shutdown()
        tts = null
        ttsReady = false
    }

    /** The text cut after each sentence's end mark (and at line ends), blanks dropped. */
    @JvmStatic
    fun sentences(text: String): List<String> {
        val out = ArrayList<String>()
        val sb = StringBuilder()
        for (c in text) {
            // A line break ends a sentence but is not kept in it.
            if (c != '\n') sb.append(c)
            // The end mark stays with its sentence: "Hi! Bye" gives "Hi!" and "Bye".
            if (c == '\n' || c in "。！？!?…") {
                // Blank pieces, e.g. from two marks in a row, are dropped.
                if (sb.isNotBlank()) out.add(sb.toString().trim())
                sb.setLength(0)
            }
        }
        // Text after the last mark becomes the final sentence.
        if (sb.isNotBlank()) out.add(sb.toString().trim())
        return out
    }

    private fun download(url: String, onProgress: ((Int) -> Int)?, unpack: (InputStream) -> Unit) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code())
            val body = response.body() ?: throw IOException("no body")
            // contentLength is -1 when the size is unknown, and then no progress is reported.
            val total = body.contentLength()
            // Wraps the body so the unpacker's own reads drive the progress count.
            val counting = object : InputStream() {
                val source = body.byteStream()
                var read = 0L
                var lastPercent = -1

                override fun read(): Int {
                    val b = source.read()
                    if (b >= 0) count(1)
                    return b
                }

                override fun read(b: ByteArray, off: Int, len: Int): Int {
                    val n = source.read(b, off, len)
                    if (n > 0) count(n)
                    return n
                }

                fun count(n: Int) {
                    read += n
                    if (total > 0 && onProgress != null) {
                        // E.g. 3,500,000 of 7,000,000 bytes gives 50. Only a change in the whole
                        // percent is posted, so there are at most 101 posts.
                        val percent = (read * 100 / total).toInt()
                        if (percent != lastPercent) {
                            lastPercent = percent
                            mainHandler.post { onProgress(percent) }
                        }
                    }
                }
            }
            // Unpacking runs inside use, so the response is closed afterwards whether it succeeds
            // or throws.
            unpack(counting)
        }
    }

    /** Unpacks the files of a .tar.gz into the folder (folders inside are flattened). */
    private fun unTarGz(input: InputStream, dir: File) {
        dir.mkdirs()
        val tar = BufferedInputStream(GZIPInputStream(input))
        val header = ByteArray(512)
        while (true) {
            // A stream that ends partway through a header ends the loop quietly.
            if (!readFully(tar, header)) break
            // A tar archive ends with zero-filled blocks, and the first one stops reading.
            if (header.all { it.toInt() == 0 }) break
            // The name is the first 100 bytes, padded with NULs.
            val name = String(header, 0, 100, Charsets.UTF_8).trimEnd('\u0000').trim()
            // The size is octal ASCII in bytes 124 to 135, e.g. "00000001750" means 1000 bytes.
            val sizeText = String(header, 124, 12, Charsets.US_ASCII).trimEnd('\u0000').trim()
            val size = if (sizeText.isEmpty()) 0L else sizeText.toLong(8)
            // The type flag is byte 156: '0' or NUL marks a regular file; directories, links and
            // other entries are skipped by their size.
            val type = header[156].toInt()
            // Only the last path element is kept, so a/b.dat is written as dir/b.dat.
            val fileName = File(name).name
            if ((type == '0'.toInt() || type == 0) && fileName.isNotEmpty()) {
                FileOutputStream(File(dir, fileName)).use { out -> copy(tar, out, size) }
            } else {
                skip(tar, size)
            }
            // Data is padded to a multiple of 512 bytes: 1000 bytes are followed by 24 bytes of
            // padding, and 512 bytes by none.
            val padding = (512 - size % 512) % 512
            skip(tar, padding)
        }
    }

    /** Unpacks the files of a zip into the folder (folders inside are flattened). */
    private fun unZip(input: InputStream, dir: File) {
        dir.mkdirs()
        val zip = ZipInputStream(input)
        while (true) {
            // A null nextEntry marks the end of the zip.
            val entry = zip.nextEntry ?: break
            // Flattened like the tar reader, so entries with the same file name overwrite each
            // other.
            val fileName = File(entry.name).name
            if (!entry.isDirectory && fileName.isNotEmpty()) {
                FileOutputStream(File(dir, fileName)).use { out -> zip.copyTo(out) }
            }
        }
    }

    /**
     * A single read may return fewer bytes, so this loops until the buffer is full and returns
     * false if the stream ends first.
     */
    private fun readFully(input: InputStream, buffer: ByteArray): Boolean {
        var offset = 0
        while (offset < buffer.size) {
            val n = input.read(buffer, offset, buffer.size - offset)
            if (n < 0) return false
            offset += n
        }
        return true
    }

    /**
     * Copies exactly size bytes and leaves the stream at the padding; reads are capped so no bytes
     * of the next entry are taken.
     */
    private fun copy(input: InputStream, out: FileOutputStream, size: Long) {
        val buffer = ByteArray(8192)
        var left = size
        while (left > 0) {
            val n = input.read(buffer, 0, Math.min(buffer.size.toLong(), left).toInt())
            if (n < 0) throw IOException("archive ends early")
            out.write(buffer, 0, n)
            left -= n
        }
    }

    private fun skip(input: InputStream, size: Long) {
        var left = size
        while (left > 0) {
            // skip may return 0 before the end, so a single read then tells the end of the stream
            // from a stalled skip.
            val n = input.skip(left)
            if (n <= 0) {
                if (input.read() < 0) throw IOException("archive ends early")
                left--
            } else {
                left -= n
            }
        }
    }
}
