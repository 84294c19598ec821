/*
 * Ordinals follow the order of declaration: SHOW is 0 and CLICK is 1.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

/** What happened to an ad in an ad log. */
enum class LogType {
    SHOW,
    CLICK
}
