package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * A command for listening: type says what to do, num carries its value (a chapter for 101,
 * minutes for 4) and is 0 when the command has none.
 */
class SpeakEvent(var type: Int, var num: Int = 0)
