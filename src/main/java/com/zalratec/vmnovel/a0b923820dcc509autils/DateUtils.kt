/*
 * Formats and compares times in the default locale and time zone. A new SimpleDateFormat is built
 * on each call, so no formatter is shared between threads. Unreadable stored times fall back to
 * now, and unreadable second counts are returned as given.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates as the app shows and stores them. Server times are Unix seconds; stored times are
 * "yyyy-MM-dd HH:mm:ss" strings.
 */
object DateUtils {

    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    /**
     * Whether an ad rule with this register_time applies: it does once the first login (stored as
     * "yyyy-MM-dd HH:mm:ss") is at least register_time days old. With no first login stored the
     * user counts as registered now.
     */
    @JvmStatic
    fun isCanShow(firstLoginTime: String?, registerTime: Int): Boolean {
        if (registerTime <= 0) return true
        val first = parse(firstLoginTime) ?: Date()
        // Whole days, rounded down: a first login 2.9 days ago with registerTime 3 gives days 2
        // and so false. A missing or unreadable time gives 0 days, so only a non-positive
        // registerTime passes.
        val days = (System.currentTimeMillis() - first.time) / (24L * 60 * 60 * 1000)
        return days >= registerTime
    }

    /**
     * A blank, non-numeric or null registerTime becomes 0 and so always allows the ad. Surrounding
     * spaces are trimmed, so " 3 " counts as 3.
     */
    @JvmStatic
    fun isCanShow(firstLoginTime: String?, registerTime: String?): Boolean =
        isCanShow(firstLoginTime, registerTime?.trim()?.toIntOrNull() ?: 0)

    /** Adds the seconds to a "yyyy-MM-dd HH:mm:ss" time and gives the result in the same form. */
    @JvmStatic
    fun dateAdd(date: String?, seconds: Int): String {
        val calendar = Calendar.getInstance()
        calendar.time = parse(date) ?: Date()
        // A negative seconds count moves the time back; an unreadable date starts from now.
        calendar.add(Calendar.SECOND, seconds)
        return SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(calendar.time)
    }

    /** Formats a server time (Unix seconds) with the pattern. */
    @JvmStatic
    fun format(seconds: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))

    @JvmStatic
    fun format(seconds: Int, pattern: String): String = format(seconds.toLong(), pattern)

    @JvmStatic
    fun format(seconds: String?, pattern: String): String {
        // Text that is not a whole number comes back unchanged ("abc" stays "abc"), and null
        // becomes the empty string.
        val value = seconds?.trim()?.toLongOrNull() ?: return seconds ?: ""
        return format(value, pattern)
    }

    /** A book's update time (Unix seconds) as year-month-day. */
    @JvmStatic
    fun BookformatYYMMDD1(seconds: Long): String = format(seconds, "yyyy-MM-dd")

    @JvmStatic
    fun BookformatYYMMDD1(seconds: Int): String = BookformatYYMMDD1(seconds.toLong())

    @JvmStatic
    fun BookformatYYMMDD1(seconds: String?): String = format(seconds, "yyyy-MM-dd")

    private fun parse(time: String?): Date? {
        if (TextUtils.isEmpty(time)) return null
        return try {
            SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time)
        } catch (e: ParseException) {
            null
        }
    }
}
