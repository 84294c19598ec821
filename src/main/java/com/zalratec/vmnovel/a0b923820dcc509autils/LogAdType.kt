package com.zalratec.vmnovel.a0b923820dcc509autils

/** The kind of ad in an ad log. */
enum class LogAdType {
    /** An ad in an information feed. */
    INFO
}
