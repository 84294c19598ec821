/*
 * Receives the book-city response for one sex on behalf of a BookCityItemFg and drives that
 * fragment's list, refresh bar and loading dialog. A non-null result goes through fg.setData, is
 * stored with PrefsManager.setShuChengCache so the next getBookCityList can replay it, and sets
 * the app's bookCityLoaded flag.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.os.Handler
import android.view.LayoutInflater

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCityResp
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

import kotlinx.android.synthetic.main.fg_book_city_item.*

import me.goldze.mvvmhabit.base.BaseAt

class BookCityListSubscriber(
    val fg: BookCityItemFg, private val sex: Int,
    private val isChangeTab: Boolean
) : BaseObserver<BookCityResp>() {

    override fun getClassType(): Class<BookCityResp> {
        return BookCityResp::class.java
    }

    /**
     * On failure, the stored result for this sex is shown; with none stored, the no-data view.
     */
    override fun onError(e: Throwable?) {
        super.onError(e)
        // Reads the result stored for the same sex that was requested, so the fallback matches
        // this tab.
        val result = PrefsManager.getShuChengCache(sex)?.result
        if (result == null) {
            fg.itemAdp?.replaceData(ArrayList())
            fg.itemAdp?.setEmptyView(LayoutInflater.from(fg.requireActivity()).inflate(R.layout.vw_no_data, null))
        } else {
            fg.setData(result)
        }
    }

    override fun onJsonData(json: String) {
        super.onJsonData(json)
        MLog.e("getBookCityList == ", json)
    }

    /**
     * Ends the refresh animation and the dialog that getBookCityList showed. The dialog is
     * dismissed only when the fragment's activity is a BaseAt.
     */
    override fun onFinish(b: Boolean, t: BookCityResp?, e: Throwable?) {
        super.onFinish(b, t, e)
        if (fg.mRefresh != null) {
            fg.mRefresh.finishRefresh()
        }

        (fg.activity as? BaseAt<*, *>)?.dismissDialog()
    }

    override fun onSuccess(t: BookCityResp) {

        // A null result changes nothing: there is no list update, nothing is stored and the flag
        // is not set.
        t.result?.let {

            fg.setData(it)

            if (fg.mRefresh != null) {
                fg.mRefresh.finishRefresh()
                fg.mRefresh.setNoMoreData(false)
                fg.mRefresh.setEnableLoadMore(true)
            }

            // Storing the response after it is shown means a later getBookCityList for this sex
            // takes the cached branch without a request.
            PrefsManager.setShuChengCache(t, sex)
            XsApp.getInstance().bookCityLoaded = true

            if (isChangeTab) {
                // In change-tab mode, a follow-up runnable gets this subscriber and the response
                // 100 ms after the list is set.
                Handler().postDelayed(SuccessDelayRunnable(this@BookCityListSubscriber, t), 100)
            }
        }
    }
}
