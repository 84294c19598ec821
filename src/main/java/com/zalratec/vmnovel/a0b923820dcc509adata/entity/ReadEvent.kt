package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * type 1: the chapter shown is now num; type 2: a chapter finished loading; 3 and 4: playing and
 * paused; 999: the spoken text changed.
 */
class ReadEvent(var type: Int, var num: Int)
