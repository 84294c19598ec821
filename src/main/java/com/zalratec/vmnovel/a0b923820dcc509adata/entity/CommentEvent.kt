/*
 * Wraps one mutable CommentBean reference, given at construction and reassignable afterward.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class CommentEvent(var comment: CommentBean)
