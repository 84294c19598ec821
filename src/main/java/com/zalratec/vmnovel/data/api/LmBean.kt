/*
 * Holds the ads of one answer as a list that stays null until it is filled; AdsBean itself
 * declares no fields.
 */
package com.zalratec.vmnovel.data.api

/**
 * An answer of the Luomi ad service; AdsBean is one ad of it (ExitDg keeps one for its ad place).
 */
class LmBean {
    var ads: List<AdsBean>? = null

    class AdsBean
}
