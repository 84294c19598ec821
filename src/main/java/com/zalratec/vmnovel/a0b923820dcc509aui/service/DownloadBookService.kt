/*
 * invoke puts the book and URL into an intent and starts the service, as a foreground service on
 * Android 8 and later. onCreate then creates a low-importance channel and calls startForeground,
 * as the system requires of a service started that way. onStartCommand checks the extras, counts
 * the job in running and runs cacheBook on a new thread. The thread posts its result to the main
 * looper, where cacheTask is cleared, a toast is shown, running is decremented and the service
 * stops once no job is left. running is only touched on the main thread.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonParser
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.CacheManager
import java.io.Serializable

/**
 * Caches a whole book for offline reading (CacheChaptersDg's "all chapters"): downloads the file
 * the server named (its result: every chapter the user may read, with _id and content), saves
 * each chapter under its place in the catalog, then clears the "cacheTask" flag.
 */
class DownloadBookService : Service() {

    companion object {
        private const val BOOK = "BOOK"
        private const val URL = "URL"

        operator fun invoke(context: Context, book: Books.Book, url: String) {
            // If starting fails, no job will clear cacheTask, so it is cleared here and a new
            // cache can be asked for.
            try {
                val intent = Intent(context, DownloadBookService::class.java)
                // The cast throws if the book is not Serializable, and the catch below covers that
                // case too.
                intent.putExtra(BOOK, book as Serializable)
                intent.putExtra(URL, url)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                SPUtils.getInstance().put("cacheTask", false)
            }
        }
    }

    private val CHANNEL_ID_STRING = "DownloadBookService"
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Jobs started but not yet finished; the service stops itself only when this is back at 0.
     */
    private var running = 0

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
            // Id 2 names the notification, an empty one on the low-importance channel.
            startForeground(2, Notification.Builder(applicationContext, CHANNEL_ID_STRING).build())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val book = intent?.getSerializableExtra(BOOK) as? Books.Book
        val url = intent?.getStringExtra(URL)
        // A missing book or URL ends the request at once and still clears cacheTask, so the caller
        // can try again.
        if (book == null || url.isNullOrEmpty()) {
            SPUtils.getInstance().put("cacheTask", false)
            // stopSelfIfIdle keeps the service alive while another job is still running.
            stopSelfIfIdle()
            return START_NOT_STICKY
        }
        // Counted before the thread starts, so a stopSelfIfIdle from another request cannot stop
        // the service in the middle of this download.
        running++
        Thread {
            // Any exception, including malformed JSON, becomes a failed result, so the main-thread
            // step below always runs.
            val ok = try {
                cacheBook(book, url)
            } catch (e: Exception) {
                MLog.e("=========>>>缓存报错..." + e.message)
                false
            }
            // Posted to the main thread, so running and the toast are only touched there.
            mainHandler.post {
                SPUtils.getInstance().put("cacheTask", false)
                ToastUtils.showToast(if (ok) "缓存完成" else "缓存失败..")
                running--
                stopSelfIfIdle()
            }
        }.start()
        // NOT_STICKY: if the process dies, the download is not delivered again.
        return START_NOT_STICKY
    }

    /** Runs on the download thread; false when the file could not be had. */
    private fun cacheBook(book: Books.Book, url: String): Boolean {
        // A null body from downloadFile counts as failure.
        val body = BookApi.getInstance().downloadFile(url) ?: return false
        val json = body.string()
        // The file must be a JSON object with a result array; any other shape fails here or throws
        // into the caller's catch.
        val result = JsonParser().parse(json).asJsonObject.get("result")
        if (result == null || !result.isJsonArray) return false
        // Chapters are matched by _id against the locally cached catalog, and their positions come
        // from that catalog, not from the file's order.
        val catalogs: List<BookCatalogs.BookCatalog> = CacheManager.getInstance().getCatalogs(book.book_id)
        for (element in result.asJsonArray) {
            val o = element.asJsonObject
            val id = o.get("_id").asInt
            // Entries without a content field are skipped.
            val content = o.get("content")?.asString ?: continue
            // E.g. an _id found at index 4 of the catalog is saved as chapter 5; an id not in the
            // catalog is skipped.
            val position = catalogs.indexOfFirst { it._id == id }
            if (position < 0) continue
            CacheManager.getInstance().saveChapterFile(book.book_id, position + 1, content)
            FunUtils.saveChapterMd5(book.book_id, id, catalogs[position].chapter_name)
        }
        // Returns true even when no chapter matched; only a missing or malformed file counts as
        // failure.
        return true
    }

    private fun stopSelfIfIdle() {
        if (running == 0) {
            // STOP_FOREGROUND_REMOVE also removes the notification; the constant exists from
            // Android 7 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) stopForeground(Service.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
