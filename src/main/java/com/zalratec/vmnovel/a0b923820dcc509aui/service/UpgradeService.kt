/*
 * Downloads an APK from a URL passed in an intent, then opens the system installer on it. The
 * companion's invoke starts the service. onStartCommand stores the URL in the url field and calls
 * download, unless isRunning shows that a transfer is already in progress. download writes the
 * response body to a file on an IO thread, posting a progress percentage after every chunk, then
 * switches to the main thread to launch the install intent. On Android O and later, onCreate puts
 * the service in the foreground with a bare notification, which a service started through
 * startForegroundService must do.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.support.v4.content.FileProvider
import android.text.TextUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeDownloadEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeFailEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class UpgradeService : Service() {
    private var isRunning = false

    private val CHANNEL_ID_STRING = "UpgradeService"

    companion object Factory {
        private var URL = "URL";

        /**
         * Any exception from starting the service is swallowed, so the caller gets no sign that
         * the start failed.
         */
        operator fun invoke(context: Context, url: String?) {
            try {
                val intent = Intent(context, UpgradeService::class.java)
                intent.putExtra(URL, url)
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

    private var url: String? = null;
    private fun download() {
        ToastUtils.showToast("开始下载...")
        // isRunning is set here and cleared only in onCompleted or onError, so a second start
        // request made during the transfer only shows a toast.
        isRunning = true;
        Observable.just(null).observeOn(Schedulers.io())
        .map(object : Func1<Void?, String?> {
            override fun call(t: Void?): String? {
                var inputS: InputStream? = null
                var outputS: FileOutputStream? = null

                val file = FileUtils.createAPKFile(url);

                val responseBody = BookApi.getInstance().downloadFile(url)
                var totalLenght = responseBody.contentLength();

                var buff = ByteArray(1024 * 4)
                var loadCount: Long = 0
                var len: Int = 0

                try {
                    inputS = responseBody.byteStream()
                    outputS = FileOutputStream(file)

                    while (inputS != null) {
                        len = inputS.read(buff);
                        if (len == -1) break;
                        outputS.write(buff, 0, len)

                        loadCount += len;
                        // Progress is bytes so far times 100, divided by the content length. It is
                        // computed as a Long before being narrowed to Int, so 2,048 of 8,192 bytes
                        // gives 25.
                        EventManager.postUpgradeDownloadEvent(UpgradeDownloadEvent((loadCount * 100 / totalLenght).toInt()))
                    }
                    outputS.flush();

                    // On success the path becomes the single onNext value. Any exception inside
                    // the try yields null instead of an error.
                    return file.absolutePath;
                } catch (e: Exception) {
                    return null;
                } finally {
                    // A failed close discards the result
                    try {
                        if (inputS != null) inputS.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return null
                    }

                    try {
                        if (outputS != null) outputS.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return null
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Subscriber<String>() {
            override fun onCompleted() {
                isRunning = false;
            }

            // Only exceptions thrown outside the try reach here, such as those from creating the
            // file or opening the request. The try turns its own failures into a null result.
            override fun onError(e: Throwable?) {
                EventManager.postUpgradeFailEvent(UpgradeFailEvent())
                isRunning = false;
            }

            override fun onNext(absolutePath: String?) {
                var intent = Intent(Intent.ACTION_VIEW)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uriForFile = FileProvider.getUriForFile(XsApp.getInstance(), "com.tool.xiaoshugexs.vmFileProvider", File(absolutePath))
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
                } else {
                    intent.setDataAndType(Uri.fromFile(File(absolutePath)), "application/vnd.android.package-archive")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent)
            }
        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The superclass's return value is passed back unchanged, so the local name does not
        // choose the restart mode.
        val START_STICKY = super.onStartCommand(intent, flags, startId)
        // Each start replaces url. A missing or empty extra starts nothing.
        url = intent?.getStringExtra(URL);
        if (!TextUtils.isEmpty(url)) {
            if (isRunning) {
                ToastUtils.showToast("正在下载中...")
            } else {
                download()
            }
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null;
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(
                NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
            startForeground(
                1, Notification.Builder(
                    getApplicationContext(),
                    CHANNEL_ID_STRING
                ).build()
            )
        }
    }
}
