package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Opens the side drawer of the home screen when isOpen is true, closes it otherwise.
 */
class OpenHomeDrawerEvent(val isOpen: Boolean)
