package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zalratec.vmnovel.R

/**
 * TxtRead's rows: the file's text one paragraph (line) a row, empty lines left out.
 */
class BookItemAdapter(private val activity: Activity, allStr: String) : BaseAdapter() {

    private val lines: List<String> = allStr.replace("\r", "").split("\n").map { it.trim() }.filter { it.isNotEmpty() }

    override fun getCount(): Int = lines.size

    override fun getItem(position: Int): Any = lines[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: View.inflate(activity, R.layout.txt_read_item, null)
        view.findViewById<TextView>(R.id.txt_line).text = "\u3000\u3000" + lines[position]
        return view
    }
}
