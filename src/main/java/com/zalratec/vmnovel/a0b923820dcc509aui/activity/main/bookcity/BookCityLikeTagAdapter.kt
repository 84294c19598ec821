/*
 * Adapts a list of tag strings to a TagFlowLayout, with one TextView per tag inflated through the
 * item adapter's activity; a null list becomes an empty one.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.view.View
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.ui.activity.search.flowlayout.FlowLayout
import com.zalratec.vmnovel.ui.activity.search.flowlayout.TagAdapter
import com.zalratec.vmnovel.ui.activity.search.flowlayout.TagFlowLayout

class BookCityLikeTagAdapter(val adp: BookCityItemAdp, val tagFlowLayout: TagFlowLayout, val blockItem: BlockBean?, list: List<String>?) : TagAdapter<String>(list ?: ArrayList()) {

    override fun getView(parent: FlowLayout, position: Int, s: String): View {
        // attachToRoot is false so the flow layout adds the returned view itself.
        var tv = adp.activity.layoutInflater.inflate(R.layout.it_tagflow_tv, tagFlowLayout, false) as TextView
        tv.text = s
        return tv
    }
}
