/*
 * Downloads fonts one at a time from an in-memory queue in a service. The companion invoke starts
 * the service with a FontData extra, using startForegroundService on Android O and later, and
 * onCreate matches this by creating a notification channel and calling startForeground. Each
 * onStartCommand adds the font unless an equal one is already queued, then calls download().
 * download() runs FontDownload for the head of the queue on an io thread. On the main thread it
 * then removes that font and calls itself again, and isRunning keeps one download in flight at a
 * time.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FontData
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import java.io.Serializable
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DownloadFontService : Service() {

    companion object {

        /**
         * This is the extra key shared by invoke, which writes it, and onStartCommand, which reads
         * it.
         */
        private var FONT_DATA = "FONT_DATA"

        /**
         * As an operator, invoke lets callers write DownloadFontService(context, data); any
         * exception from starting the service is caught and dropped.
         */
        operator fun invoke(context: Context, data: FontData) {
            try {
                val intent = Intent(context, DownloadFontService::class.java)
                intent.putExtra(FONT_DATA, data as Serializable)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {

            }
        }

    }

    /**
     * This stays true from taking the queue head until onCompleted or onError, so a start during a
     * download only enqueues.
     */
    private var isRunning = false

    private fun download() {

        if (isRunning) {
            return
        }

        if (mQueue.size == 0) {
            return
        }

        // The head stays in the queue while it downloads, so the duplicate check in onStartCommand
        // also catches the font in progress.
        val fontData = mQueue[0]
        isRunning = true

        // just(null) emits one item so the map step runs once, off the main thread, and the result
        // comes back on the main thread.
        Observable.just(null)
                .observeOn(Schedulers.io())
                .map(
                        FontDownload(
                                fontData
                        )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<String>() {

                    override fun onCompleted() {
                        // Removing the font before clearing the flag and recursing advances the
                        // queue, and the recursion stops once the queue is empty.
                        mQueue.remove(fontData)

                        isRunning = false

                        download()
                    }

                    // On error the item is dropped and the queue moves on to the next font.
                    override fun onError(e: Throwable?) {
                        ToastUtils.showToast("下载失败")
                        mQueue.remove(fontData)

                        isRunning = false

                        download()
                    }

                    // The String result is ignored; only completion or error moves the queue on.
                    override fun onNext(s: String?) {

                    }
                })
    }

    private val CHANNEL_ID_STRING = "DownloadFontService"
    /**
     * contains and remove rely on FontData equality, and the list is changed only on the main
     * thread.
     */
    private val mQueue:MutableList<FontData> = mutableListOf()

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(
                    Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            val channel = NotificationChannel(
                    CHANNEL_ID_STRING,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
            val notification = Notification.Builder(
                    applicationContext,
                    CHANNEL_ID_STRING
            ).build()
            // On O and later this call must follow startForegroundService. The notification is
            // built with only its channel.
            startForeground(1, notification)
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent != null) {

            val data = intent.getSerializableExtra(FONT_DATA)

            if (data != null) {
                if (data is FontData) {
                    if (mQueue.contains(data)) {
                        ToastUtils.showToast("已经在下载队列")
                    } else {
                        mQueue.add(data)
                    }
                }

                // This runs even for a duplicate, and it returns at once if a download is already
                // running.
                download()
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

}
