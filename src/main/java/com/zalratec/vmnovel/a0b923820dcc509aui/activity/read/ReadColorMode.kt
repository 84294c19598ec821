/*
 * Holds the reading themes as pairs of background and text colour resources, looked up by index.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import com.zalratec.vmnovel.R

/**
 * A reading theme of ReadAt8: the page's background and text colours (colour resources).
 */
class ReadColorMode(val bgColor: Int, val fontColor: Int) {
    companion object {
        /**
         * The list order is the theme index order that getColorMode looks up; for example, index 5
         * and index -1 both give this first pair.
         */
        val MODES = listOf(
                ReadColorMode(R.color.chapter_bg, R.color.chapter_content_day),
                ReadColorMode(R.color.read_theme_bg_1, R.color.read_theme_font_1),
                ReadColorMode(R.color.read_theme_bg_2, R.color.read_theme_font_2),
                ReadColorMode(R.color.read_theme_bg_3, R.color.read_theme_font_3))

        /** The theme at index; an index out of range (-1: the theme was just changed) gives the first. */
        fun of(index: Int): ReadColorMode = if (index in MODES.indices) MODES[index] else MODES[0]
    }
}
