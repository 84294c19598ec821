package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Shows or hides the tab bar of the home screen.
 */
class ShowHomeTab(var isShow: Boolean)
