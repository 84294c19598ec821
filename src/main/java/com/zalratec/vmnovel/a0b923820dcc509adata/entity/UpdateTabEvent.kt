package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Carries the chosen channels; the first one is the channel the book city shows.
 */
class UpdateTabEvent(var list: List<Any>)
