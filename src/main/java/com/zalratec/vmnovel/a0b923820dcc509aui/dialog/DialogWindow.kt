/*
 * An extension the app's dialogs use to set the content and the window's look in one call. Its
 * steps run in this order: no title, content, transparent background, dim amount, then the dim
 * flag.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.view.Window
import android.view.WindowManager

/**
 * Shows layoutId in an untitled window with a transparent background (so the layout's own shape
 * shows) that dims the screen behind it by dimAmount. Called from onCreate in place of
 * setContentView.
 */
fun Dialog.setDimmedContent(layoutId: Int, dimAmount: Float) {
    // The title feature must be requested before the content is set, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(layoutId)
    val window = window!!
    // Without this, the dialog theme's own background would be drawn around the layout.
    window.setBackgroundDrawableResource(android.R.color.transparent)
    val params = window.attributes
    params.dimAmount = dimAmount
    // The attributes must be assigned back for the dim amount to reach the window.
    window.attributes = params
    // FLAG_DIM_BEHIND turns dimming on. dimAmount runs from 0 (no dim) to 1 (fully dark).
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}
