/*
 * Gives the alpha values the reader's buttons use when enabled (fully opaque) and disabled.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

/**
 * How the reader's buttons look when they can be used and when they cannot.
 */
object UnDisableUtils {
    const val ENABLE_ALPHA = 1.0f
    const val DISABLE_ALPHA = 0.4f
}
