package com.zalratec.vmnovel.a0b923820dcc509autils

/** The ad network of an ad log. */
enum class LogAdSource {
    /** Pangle (Chuanshanjia). */
    CSJ
}
