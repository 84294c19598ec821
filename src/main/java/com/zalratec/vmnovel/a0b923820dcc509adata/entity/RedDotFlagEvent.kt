package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Shows or hides the red dot of the item keyed by type, e.g. "9" for feedback.
 */
class RedDotFlagEvent(val type: String, val isShow: Boolean)
