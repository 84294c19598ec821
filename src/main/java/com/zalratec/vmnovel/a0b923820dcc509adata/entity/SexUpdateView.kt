/*
 * Declares a class lacking properties, so constructing one needs no arguments at all.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class SexUpdateView
