package com.zalratec.vmnovel.a0b923820dcc509adata.entity

import java.io.Serializable

/**
 * A font that can be downloaded: its name and the url of its file. Two requests for the same font
 * are equal, so the download queue can reject the second.
 */
data class FontData(var name: String?, var url: String?) : Serializable
