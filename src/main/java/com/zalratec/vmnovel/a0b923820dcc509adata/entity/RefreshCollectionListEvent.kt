/*
 * Declares a memberless class, created with an empty constructor and storing nothing.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

class RefreshCollectionListEvent
