package com.zalratec.vmnovel.a0b923820dcc509adata.entity.support

/**
 * Tells that night mode was switched on (true) or off.
 */
class NightModelEvent(var isNight: Boolean)
