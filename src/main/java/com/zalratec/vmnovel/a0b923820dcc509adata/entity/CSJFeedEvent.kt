/*
 * Wraps one mutable adPosition string, set at construction and changeable later.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class CSJFeedEvent(var adPosition: String)
