/*
 * Declares a class whose nullable Boolean isShow defaults to true and may later become false or
 * null.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class MustShowEvent(var isShow: Boolean? = true)
