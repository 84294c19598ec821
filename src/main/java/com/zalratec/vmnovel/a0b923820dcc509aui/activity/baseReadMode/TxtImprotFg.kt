package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.zalratec.vmnovel.R

/**
 * A page of TxtImportActivity: the folders and .txt files under one storage root, browsed with
 * TxtFileListAdapter. The activity's path label and buttons (labList) are shared by both pages,
 * so the page shown takes them over, at the folder it was left in.
 */
abstract class TxtImprotFg(private val labList: ArrayList<TextView>) : Fragment() {

    private var adapter: TxtFileListAdapter? = null
    private var listView: ListView? = null
    private var noData: ImageView? = null

    /** The folder the page starts in. */
    abstract fun rootPath(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.txt_import_fg, container, false)
        listView = view.findViewById(R.id.list_view)
        noData = view.findViewById(R.id.no_data)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isHidden) bind(rootPath())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) bind(adapter?.path ?: rootPath())
    }

    private fun bind(path: String) {
        val lv = listView ?: return
        val nd = noData ?: return
        adapter = TxtFileListAdapter(path, requireContext(), lv, nd, labList)
        lv.adapter = adapter
        labList[0].text = path
    }
}
