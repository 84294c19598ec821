package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zalratec.vmnovel.R

/**
 * Rows of TxtRead's list: the text of a TXT file, one line of the file per row. The row count is
 * what TxtRead saves as the whole of the book.
 */
class BookItemAdapter(private val activity: Activity, text: String) : BaseAdapter() {

    private val lines: List<String> = text.split("\n").map { it.trimEnd('\r') }

    override fun getCount(): Int = lines.size

    override fun getItem(position: Int): Any = lines[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val tv = convertView as? TextView ?: TextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(activity.resources.getColor(R.color.common_h0))
            setLineSpacing(0f, 1.3f)
            val pad = (16 * activity.resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 4, pad, pad / 4)
        }
        tv.text = lines[position]
        return tv
    }
}
