/*
 * Loads the paged feedback list and feeds it into a FeedbackAt screen's adapter, with the page
 * counter kept on the activity rather than in this view model. apiFeedBackList resets the page
 * when refreshing, shows a dialog, and requests the current page from BookApi. Only a response
 * whose code FunUtils accepts reaches updateInfoData, which replaces or appends the list and
 * advances page_index.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback

import android.app.Application
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FeedBackListResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.base.BaseViewModel

class FeedbackViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    /**
     * There are three paths: a first load replaces the list at once, a refresh replaces it after
     * 600 ms, and a load-more appends it after 600 ms while total_page is at least page_index. For
     * example, with total_page 3 and page_index 4, no more data is shown and the page is not
     * advanced.
     */
    private fun updateInfoData(at: FeedbackAt, resp: FeedBackListResp?, isRefresh: Boolean, isFirst: Boolean) {
        if (isFirst) {
            if (resp != null) {
                val result = resp.result
                if (result != null) {
                    val list = result.list
                    if (list != null) {
                        at.feedBackAdapter.replaceData(list)
                    }
                }
            }
            // The first load advances the page even when the response or its list is null.
            at.page_index++
            return
        }
        // A missing total_page counts as 1, so a later load-more at page_index 2 ends the list.
        val total_page = resp?.result?.total_page ?: 1
        if (isRefresh) {
            at.findViewById<SmartRefreshLayout>(R.id.mRefresh)
                    .postDelayed({
                        // The list is swapped 600 ms later on the refresh layout, but page_index
                        // is incremented right away below.
                        resp?.result?.list?.let { at.feedBackAdapter.replaceData(it) }
                    }, 600)
        } else {
            // stop loading more once the requested page is past the last one
            if (total_page >= at.page_index) {
                at.findViewById<SmartRefreshLayout>(R.id.mRefresh)
                        .postDelayed({
                            resp?.result?.list?.let { at.feedBackAdapter.addData(it) }
                        }, 600)
            } else {
                at.findViewById<SmartRefreshLayout>(R.id.mRefresh).finishLoadMoreWithNoMoreData()
                ToastUtils.showShort("没有更多数据")
                return
            }
        }
        at.page_index = at.page_index + 1
    }


    /**
     * isFirst defaults to false; when isRefresh is false, the request uses whatever page_index
     * updateInfoData last left.
     */
    fun apiFeedBackList(context: FeedbackAt, isRefresh: Boolean, isFirst: Boolean = false) {
        if (isRefresh) {
            context.page_index = 1
        }
        showDialog()

        BookApi.getInstance().getFeedBackList(context.page_index)
                .subscribe(object : BaseObserver<FeedBackListResp>() {
                    override fun getClassType(): Class<FeedBackListResp> =
                            FeedBackListResp::class.java

                    override fun onFail(reason: String) {
                        super.onFail(reason)
                        Log.e("spptag", "onFail:$reason")
                    }

                    override fun onFinish(isSuccess: Boolean, resp: FeedBackListResp?, throwable: Throwable?) {
                        super.onFinish(isSuccess, resp, throwable)
                        // Dismisses the dialog opened before the request.
                        dismissDialog()
                    }

                    override fun onSuccess(resp: FeedBackListResp) {
                        super.onSuccess(resp)
                        // Other codes leave the list and page_index untouched.
                        if (FunUtils.isSuccess(resp.code)) {
                            updateInfoData(context, resp, isRefresh, isFirst)
                        }
                    }
                })
    }

}
