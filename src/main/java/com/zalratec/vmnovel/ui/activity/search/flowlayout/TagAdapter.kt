/*
 * Holds the list it is given, not a copy. TagFlowLayout reads it only inside setAdapter, so later
 * list changes appear only after another setAdapter.
 */
package com.zalratec.vmnovel.ui.activity.search.flowlayout

import android.view.View

/**
 * Supplies the tags of a TagFlowLayout: one view per item of the list.
 */
abstract class TagAdapter<T>(private val datas: List<T>) {

    val count: Int
        get() = datas.size

    fun getItem(position: Int): T = datas[position]

    abstract fun getView(parent: FlowLayout, position: Int, t: T): View
}
