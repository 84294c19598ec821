/*
 * Declares a class with no fields, so instances are distinguished only by type.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class RefreshCoinEvent
