/*
 * Builds every tag view at once when setAdapter runs. Nothing is recycled or updated afterwards.
 */
package com.zalratec.vmnovel.ui.activity.search.flowlayout

import android.content.Context
import android.util.AttributeSet

/**
 * A FlowLayout whose children are the views of a TagAdapter, one per item, in list order.
 */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs) {

    /**
     * Replaces the tags with those of the adapter.
     */
    fun <T> setAdapter(adapter: TagAdapter<T>) {
        // Clears the previous tags so that a second setAdapter call replaces them rather than
        // appending.
        removeAllViews()
        for (i in 0 until adapter.count) {
            addView(adapter.getView(this, i, adapter.getItem(i)))
        }
    }
}
