/*
 * Opens the default-skin reader, and when the app's skin is 7 or 8 it hands the same intent to
 * ReadAt7 or ReadAt8 and closes itself. The companion invoke overloads are the entry points: one
 * opens a book at an optional chapter, the other reopens the reader with no book. The base reader
 * builds the reading callbacks and timer work through factory methods, so this class only supplies
 * ReadAtReadListener and ReadAtTimerTask.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.ui.activity.read.view.ReadStateListener

import java.util.TimerTask

/**
 * The reader of the skins other than 7 and 8. It keeps the ad pages met while reading (books,
 * index) and shows the page's line and screen counts when the menus are up.
 */
class ReadAt : BaseReadAt() {

    companion object {
        /** Opens the book in the reader of the app's skin, at chapterId when given. */
        operator fun invoke(context: Context, book: Books.Book, logTag: String?, chapterId: String = "") {
            start(context, book, logTag, chapterId)
        }

        /** Brings the reader back to the front (from the listen screen). */
        operator fun invoke(context: Activity) {
            start(context, null, null, null)
        }
    }

    val book: Books.Book
        get() = mBook

    /** Items met between pages (ad entries at index + 1). */
    var books: MutableList<Any> = ArrayList()
    var index = 0
    /** The book-page ad view already made, shown again instead of a new one. */
    var bookAdPageView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opened directly (the detail screen does) on skin 7 or 8: that skin's reader takes over.
        val skin = FunUtils.tmp_home_tab
        if (skin == "7" || skin == "8") {
            // Copying the intent keeps all its extras, so the other skin's reader receives exactly
            // what this one was given.
            val forward = Intent(intent)
            forward.setClass(this, if (skin == "7") ReadAt7::class.java else ReadAt8::class.java)
            // Set before super.onCreate so the base setup can tell the screen is going away; the
            // skin readers' configViews return early on it.
            closing = true
            // super.onCreate must still run, because Android throws when an Activity's onCreate
            // skips it, even if the activity finishes at once.
            super.onCreate(savedInstanceState)
            startActivity(forward)
            finish()
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun createReadListener(): ReadStateListener = ReadAtReadListener(this)

    override fun createTimerTask(): TimerTask = ReadAtTimerTask(this)
}
