package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Asks the book city to log the exposure of a module of the given type (8 or 12).
 */
class SrollUploadEvent(var moduleType: Int)
