/*
 * Declares an empty class needing no arguments and exposing no properties.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class VIPEvent
