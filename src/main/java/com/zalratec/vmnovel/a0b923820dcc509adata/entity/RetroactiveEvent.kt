/*
 * Declares an empty class that carries no values besides its own type.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class RetroactiveEvent
