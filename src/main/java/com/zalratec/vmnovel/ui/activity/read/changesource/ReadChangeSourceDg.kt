/*
 * Offers a bottom sheet listing a fixed set of content sources for the current book. The saved
 * choice is read once, when the dialog is constructed, from the "changeSource" preference, with a
 * default when none is stored. The adapter highlights the row that matches it. Tapping a different
 * row stores that name, posts a ChangeSourceEvent carrying the row index through the default
 * EventBus and closes the dialog. Tapping the row already saved does nothing.
 */
package com.zalratec.vmnovel.ui.activity.read.changesource

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ChangeSourceEvent
import org.greenrobot.eventbus.EventBus

class ReadChangeSourceDg(context: Context, bookName: String) : Dialog(context) {
    /**
     * Captured at construction, so rows and click checks compare against this snapshot and not
     * later preference writes.
     */
    private val sourceSave = SPUtils.getInstance().getString("changeSource", "31小说")
    var bookName = bookName

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_change_source_layout)
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.bottom_menu_animation)
            // The attributes are copied, edited and assigned back so the new dim amount reaches
            // the window.
            val lp = it.attributes
            lp.dimAmount = 0.4f
            it.attributes = lp
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        }

        setCanceledOnTouchOutside(true)

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The layout manager is set before the adapter binds to this same view.
            layoutManager = LinearLayoutManager(this@ReadChangeSourceDg.context)
        }

        SourceAdp().apply {
            bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
            // The third row in the list would post index 2. The event carries the index, while the
            // preference stores the name.
            onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    val source = adapter!!.getItem(position) as String
                    // Re-selecting the current source neither saves, posts nor dismisses.
                    if (source != sourceSave) {
                        SPUtils.getInstance().put("changeSource", source)
                        EventBus.getDefault().post(ChangeSourceEvent(position))
                        this@ReadChangeSourceDg.dismiss()
                    }
                }
            }
        }.run {
            // Data is filled only after apply has bound the adapter, so replaceData refreshes a
            // list that is already attached.
            val list = ArrayList<String>()
            list.add("31小说")
            list.add("新笔趣阁")
            list.add("八一中文网")
            list.add("88读书")
            replaceData(list)
        }
    }

    inner class SourceAdp : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dg_change_source_layout_it) {
        /**
         * Both colors are resolved once per adapter rather than on each bind.
         */
        val commonColor = ContextCompat.getColor(this@ReadChangeSourceDg.context, R.color.common_h1)
        val primaryColor = ContextCompat.getColor(this@ReadChangeSourceDg.context, R.color.colorPrimary)
        override fun convert(helper: BaseViewHolder, item: String?) {
            // setGone takes a visibility flag, so the saved source shows cbChangeSource and hides
            // tvChangeSource, and every other row does the reverse.
            if (item == sourceSave) {
                helper.setTextColor(com.tool.xiaoshugexs.R.id.tvBookName, primaryColor)
                helper.setTextColor(R.id.tvSource, primaryColor)
                helper.setGone(R.id.tvChangeSource, false)
                helper.setGone(R.id.cbChangeSource, true)
            } else {
                helper.setTextColor(com.tool.xiaoshugexs.R.id.tvBookName, commonColor)
                helper.setTextColor(R.id.tvSource, commonColor)
                helper.setGone(R.id.tvChangeSource, true)
                helper.setGone(R.id.cbChangeSource, false)
            }
            // Every row shows the same book name, taken from the mutable bookName field at bind
            // time.
            helper.setText(com.tool.xiaoshugexs.R.id.tvBookName, "新：${bookName}")
            helper.setText(R.id.tvSource, item)
        }
    }
}
