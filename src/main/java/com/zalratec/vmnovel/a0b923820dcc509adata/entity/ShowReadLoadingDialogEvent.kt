package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Shows or hides the loading dialog of the reader.
 */
class ShowReadLoadingDialogEvent(var isShow: Boolean)
