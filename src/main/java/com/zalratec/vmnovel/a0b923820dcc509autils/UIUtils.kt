/*
 * Holds one listener interface that a dialog calls back through; the object has no state of its
 * own.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

/**
 * Callbacks the app's dialogs hand back to the screen that opened them.
 */
object UIUtils {

    /** Told when the user leaves a guide dialog (e.g. the notification guide) by its button. */
    interface OnBackClickListener {
        fun onBackClick()
    }
}
