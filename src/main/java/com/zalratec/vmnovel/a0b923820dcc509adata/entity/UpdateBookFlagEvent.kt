/*
 * Declares a class with no properties, built with an empty constructor.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class UpdateBookFlagEvent
