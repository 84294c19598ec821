package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Carries the reading time of today that the server counted.
 */
class ReadTimeEvent(var today_read_time: Int)
