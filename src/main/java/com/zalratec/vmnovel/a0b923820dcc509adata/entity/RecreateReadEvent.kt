/*
 * Declares an empty class needing no constructor arguments and holding no data.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class RecreateReadEvent
