/*
 * Builds the date and user parts of stored keys, so that a flag saved under them lapses once the
 * day or the signed-in user changes.
 */
package com.zalratec.vmnovel

import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parts of the keys of things shown once a day or once a user.
 */
class AppConfig2 {

    /**
     * currentDate creates a new formatter on every call, so these helpers share no formatter state
     * between threads. The day follows the device's default time zone.
     */
    companion object {

        /** The signed-in user's id, for keys that hold once per user. */
        fun getUid(): String = UserManager.getUid().toString()

        /** Today as yyyy-MM-dd. */
        fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        /** Today's part of a once-a-day key. */
        fun todayKey(): String = currentDate()

        /** The part of a key that starts over each day for each user. */
        fun keySegment(): String = currentDate() + "_" + getUid()
    }
}
