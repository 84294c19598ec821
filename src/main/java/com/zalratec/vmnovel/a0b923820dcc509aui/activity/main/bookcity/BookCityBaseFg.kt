/*
 * Loads the book-city channel list, using the copy cached by PrefsManager when there is one and
 * otherwise fetching it from BookApi while the HomeAt host shows a dialog. Each result goes into
 * the companion channelList, shared by all instances, and into this instance's channelBeanList
 * LiveData, which observers read. isFirstLoad stays true until a non-null list arrives, so
 * onHiddenChanged calls loadData again each time the fragment becomes visible. onDestroy resets
 * the shared companion state.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.arch.lifecycle.MutableLiveData
import android.support.v4.app.Fragment

import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCityResult
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ChannelBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MyChannelResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeAt
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

import org.greenrobot.eventbus.EventBus

open class BookCityBaseFg : Fragment() {
    companion object {
        /**
         * Shared by every instance through the companion; loadData replaces it rather than
         * mutating it.
         */
        var channelList: List<ChannelBean> = ArrayList()//栏目列表
        var sMap = HashMap<Int, List<BookCityResult>>()
    }

    /**
     * Observers can receive null when both the request and the cache fail (see onError).
     */
    var channelBeanList = MutableLiveData<List<ChannelBean>>()
    var isFirstLoad = true

    fun loadData() {
        val bookCityTitleCache = PrefsManager.getBookCityTitleCache()
        val my_channel = bookCityTitleCache?.result?.my_channel
        // A cached list is used as is, with no network request to refresh it.
        if(my_channel != null) {
            channelList = my_channel!!
            channelBeanList.value = my_channel
            isFirstLoad = false
        } else {
            (activity as HomeAt).showDialog()
            BookApi.getInstance().myChannel.subscribe(object : BaseObserver<MyChannelResp>() {
                override fun getClassType(): Class<MyChannelResp> = MyChannelResp::class.java
                override fun onSuccess(resp: MyChannelResp) {
                    super.onSuccess(resp)
                    // The whole response is cached before checking that it holds any channels.
                    PrefsManager.setBookCityTitleCache(resp)
                    // When the response has no channels, channelList keeps its old value but the
                    // LiveData still receives null.
                    resp.result?.my_channel?.let { channelList = it }
                    channelBeanList.value = resp.result?.my_channel
                    isFirstLoad = false
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    val bookCityTitleCache = PrefsManager.getBookCityTitleCache()
                    val my_channel = bookCityTitleCache?.result?.my_channel
                    if (my_channel != null) {
                        channelList = my_channel
                        isFirstLoad = false
                    }
                    // Null is posted too, and isFirstLoad stays true, so the next time the
                    // fragment is shown it retries.
                    channelBeanList.value = my_channel
                }

                override fun onFinish(success: Boolean, resp: MyChannelResp?, error: Throwable?) {
                    // Runs after both success and error; the as? cast skips dismissing when the
                    // fragment is no longer attached.
                    super.onFinish(success, resp, error)
                    (activity as? HomeAt)?.dismissDialog()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // This clears the state that all instances share, not only this one's.
        channelList = ArrayList()
        sMap.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only when becoming visible while no list has been loaded yet.
        if (!hidden && isFirstLoad) {
            loadData()
        }
    }
}
