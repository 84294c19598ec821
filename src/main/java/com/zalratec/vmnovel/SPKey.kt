package com.zalratec.vmnovel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keys of values kept with SPUtils.
 */
object SPKey {

    /** Today's date (yyyy-MM-dd), for keys that hold once a day. */
    val today: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** Chapters read since the last chapter reward video. */
    const val readChapterCount = "readChapterCount"
}
