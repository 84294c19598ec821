/*
 * Declares a class with no properties, constructed without arguments.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class RankChangeEvent
