package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Has no fields, so the class type alone is the whole message.
 */
class ShareEvent
