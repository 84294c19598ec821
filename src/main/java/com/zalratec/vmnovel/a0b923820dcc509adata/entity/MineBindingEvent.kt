/*
 * Declares a memberless class, so any two instances differ only by identity.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class MineBindingEvent
