/*
 * An IntentService started by start with its own action. onHandleIntent runs on the service's
 * worker thread, ignores any other intent, touches BookDbHelper.writableDatabase once and logs how
 * many milliseconds opening it took. The IntentService stops itself once the intent has been
 * handled.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.db.BookDbHelper

/**
 * Start-up work that need not hold up the main thread, done once on the service's worker thread
 * when XsApp starts its SDKs: the local book database is opened (and created on first use), so the
 * first shelf or bookmark query does not pay for it.
 */
class InitializeService : IntentService("InitializeService") {

    companion object {
        private const val ACTION_INIT = "com.zalratec.vmnovel.action.INIT"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, InitializeService::class.java)
            intent.action = ACTION_INIT
            context.startService(intent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // Only intents carrying ACTION_INIT do any work.
        if (intent?.action == ACTION_INIT) {
            val start = System.currentTimeMillis()
            // Read only to open the database; the value itself is discarded.
            BookDbHelper.writableDatabase
            MLog.e("InitializeService", "book.db opened in " + (System.currentTimeMillis() - start) + " ms")
        }
    }
}
