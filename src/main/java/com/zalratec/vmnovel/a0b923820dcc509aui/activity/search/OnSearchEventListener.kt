/*
 * SearchResultAdp reaches this by casting its context, so a context that does not implement it
 * turns its taps into no-ops.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

/**
 * What the search lists ask of their search screen: search a word at once, put a word in the box
 * without searching, or load new hot words.
 */
interface OnSearchEventListener {
    fun onSearch(sWord: String, fromWhere: Int)

    fun onFastSearch(sWord: String?)

    fun onRefreshHotSearch()
}
