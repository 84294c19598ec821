package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * A message keyed by msg, with optional data of type T.
 */
class MsgEvent<T>(var msg: String, var data: T? = null)
