/*
 * Declares an empty class whose only information is its type.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class MustHideEvent
