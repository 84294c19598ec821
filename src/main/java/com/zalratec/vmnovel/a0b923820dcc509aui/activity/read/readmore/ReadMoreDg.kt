/*
 * Builds a full-screen dialog with no frame around a RecyclerView, whose ReadMoreAdapter reports
 * taps back here. onCreate wires the adapter's events and loads the similar books at once; refresh
 * loads them again, and the shelf or book city buttons send the home screen to that tab and finish
 * the reader. Results arrive through the BaseObserver and replace the adapter's list, minus the
 * book just read.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.readmore

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.view.Window

import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.HomeTabEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MsgEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MultiBooksResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509autils.Extras

import org.greenrobot.eventbus.EventBus

/**
 * Shown when the reader turns past the book's last page: back to the shelf or the book city, or
 * one of the similar books (same category) the server recommends. status true says the book is
 * finished, false that its newest chapter was read.
 */
class ReadMoreDg(var mContext: BaseActivity, var bookId: Int, var categoryId: Int, var status: Boolean) : Dialog(mContext) {

    private var adapter: ReadMoreAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must come before the content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_read_more)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val rv = findViewById<RecyclerView>(R.id.rvReadMore)
        adapter = ReadMoreAdapter(mContext, rv, this, status)
        rv.adapter = adapter
        adapter?.setEventListener(object : ReadMoreAdapter.EventListener {
            override fun clickBack() {
                dismiss()
            }

            override fun clickRefresh() {
                loadSimilar()
            }

            override fun clickShujia() {
                goHome(HomeTabEvent.TAB_SHUJIA)
            }

            override fun clickBookCity() {
                goHome(HomeTabEvent.TAB_SHUCHENG)
            }
        })
        loadSimilar()
    }

    /** Closes the reader back to the home screen, at the tab given. */
    private fun goHome(tab: Int) {
        dismiss()
        // The tab event goes out before the close event, and the reader finishes last, after the
        // dialog is gone.
        EventBus.getDefault().post(HomeTabEvent(tab))
        EventBus.getDefault().post(MsgEvent<Any>(Extras.closeStartReadAtAndMainAct))
        mContext.finish()
    }

    private fun loadSimilar() {
        // Each call, at start or on refresh, sends a new request for the same book and category.
        BookApi.getInstance().getMultiBooks(bookId, categoryId).subscribe(object : BaseObserver<MultiBooksResp>() {
            override fun getClassType(): Class<MultiBooksResp> {
                return MultiBooksResp::class.java
            }

            override fun onSuccess(resp: MultiBooksResp) {
                super.onSuccess(resp)
                // The book just read is dropped from the list; a null result passes null on to the
                // adapter.
                adapter?.setSimilarBook(resp.result?.filter { it.book_id != bookId })
            }
        })
    }
}
