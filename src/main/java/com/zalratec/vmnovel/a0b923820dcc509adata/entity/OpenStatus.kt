/*
 * Kotlin enum whose ordinals follow declaration order, so reordering the entries changes their
 * ordinals.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * The features whose switch FunUtils.checkOpenStatus reads.
 */
enum class OpenStatus {
    VIP, ORDER, LISTEN, CACHE, SUSPEND, SHARE, INVITE, SHARE_BOOK, MINE_COIN
}
