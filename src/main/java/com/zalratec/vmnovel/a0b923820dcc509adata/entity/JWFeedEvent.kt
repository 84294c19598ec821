/*
 * Declares a class whose one mutable String property, adPosition, must be given at construction.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class JWFeedEvent(var adPosition:String)
