package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Carries the position of the chosen source in the change-source list.
 */
class ChangeSourceEvent(var position: Int)
