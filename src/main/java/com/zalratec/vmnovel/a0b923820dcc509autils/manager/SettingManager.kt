/*
 * A singleton that keeps reader state in PrefsManager's file through its JSON helpers, with one
 * key per book (read_progress_ plus the book id). Even the booleans are saved as JSON text, not as
 * preference booleans.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.google.gson.reflect.TypeToken

/**
 * Reader settings and each book's reading position, kept by PrefsManager.
 */
class SettingManager private constructor() {

    /** How long a reader banner stays before it is refreshed, in milliseconds. */
    val refreshInterval: Long = 30 * 1000L

    /**
     * Where the book was left: chapter (from 1), then the start and end of the page in it.
     * A book not read yet starts at chapter 1.
     */
    fun getReadProgress(bookId: Int): IntArray {
        val saved: IntArray? = PrefsManager.getObject(KEY_READ_PROGRESS + bookId, object : TypeToken<IntArray>() {}.type)
        // Anything but exactly three numbers falls back to [1, 0, 0], including a missing key or
        // bad JSON. A saved [4, 120], for example, restarts at chapter 1.
        return if (saved != null && saved.size == 3) saved else intArrayOf(1, 0, 0)
    }

    /** Kept by the reader as the user turns pages. */
    fun saveReadProgress(bookId: Int, chapter: Int, startPos: Int, endPos: Int) =
        PrefsManager.putObject(KEY_READ_PROGRESS + bookId, intArrayOf(chapter, startPos, endPos))

    fun isFullScreenEnable(): Boolean = PrefsManager.getObject<Boolean>(KEY_FULL_SCREEN) ?: false

    fun saveFullScreenEnable(enable: Boolean) = PrefsManager.putObject(KEY_FULL_SCREEN, enable)

    /** Whether the volume keys turn pages. */
    fun isVolumeFlipEnable(): Boolean = PrefsManager.getObject<Boolean>(KEY_VOLUME_FLIP) ?: false

    fun saveVolumeFlipEnable(enable: Boolean) = PrefsManager.putObject(KEY_VOLUME_FLIP, enable)

    companion object {
        private const val KEY_READ_PROGRESS = "read_progress_"
        private const val KEY_FULL_SCREEN = "full_screen"
        private const val KEY_VOLUME_FLIP = "volume_flip"

        // Created once when the companion is first used; getInstance() always returns this one
        // object.
        private val instance = SettingManager()

        @JvmStatic
        fun getInstance(): SettingManager = instance
    }
}
