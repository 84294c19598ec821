/*
 * Declares a class without members, so its instances hold no state to read.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class ReLoadChapterEvent
