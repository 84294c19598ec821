/*
 * Gives all three TextWatcher callbacks empty bodies, so an anonymous subclass passed to
 * addTextChangedListener can override afterTextChanged alone and still compile.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that does nothing, so a caller overrides only the callback it needs.
 */
open class SimpleTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
