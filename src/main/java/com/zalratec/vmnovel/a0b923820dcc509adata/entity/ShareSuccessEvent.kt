/*
 * Declares a class with no members, so no data travels with its instances.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class ShareSuccessEvent
