/*
 * Declares a class whose required mutable String adPosition can be changed after creation.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class TTSSPFeedEvent(var adPosition:String)
