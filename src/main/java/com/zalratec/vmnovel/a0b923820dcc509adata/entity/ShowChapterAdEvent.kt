/*
 * Declares a class whose mutable String video_msg is required at construction and may be
 * reassigned.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class ShowChapterAdEvent(var video_msg: String)
