package com.zalratec.vmnovel.a0b923820dcc509autils

/**
 * Keys of the messages and extras the screens pass each other.
 */
object Extras {
    /** Message that closes the reader and the home screen opened before it. */
    const val closeStartReadAtAndMainAct = "closeStartReadAtAndMainAct"
}
