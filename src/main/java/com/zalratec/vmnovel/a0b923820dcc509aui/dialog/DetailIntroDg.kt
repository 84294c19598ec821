/*
 * Shows a book's introduction text in a dimmed, full-width dialog anchored to the bottom of the
 * screen; the text passed to the constructor is placed into tvIntro once the dialog is created,
 * and a tap outside closes it.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.zalratec.vmnovel.R

class DetailIntroDg(context: Context, var intro: String) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_menu_animation)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_detail3_intro)
        val lp = window.attributes
        lp.dimAmount = 0.4f
        window.attributes = lp
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val tvIntro = findViewById<TextView>(R.id.tvIntro)
        tvIntro.text = intro
    }
}
