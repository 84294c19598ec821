/*
 * Backs a banner row in a multi-item list. When data binding hands the command a view, it fetches
 * the banners for type_id from BookApi and fills the XBanner with them. A successful response is
 * shown first and then cached per type_id in PrefsManager. A failed request falls back to that
 * cache, so the last good list can still appear. loadData hides the banner when the list is empty
 * and otherwise sets auto-play, the item layout, the click listener and the image loader.
 */
package com.zalratec.vmnovel.ui.commonvm

import android.view.View

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BannerInfo
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BannerResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.stx.xhb.xbanner.XBanner

import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.MultiItemViewModel

class BannerItemVM : MultiItemViewModel<BaseViewModel<*>> {
    /**
     * The bound command ignores any view that is not an XBanner, so the fetch starts only once a
     * banner view is bound.
     */
    var viewBanner: BindingCommand<View>
    val type_id: Int

    constructor(type_id: Int, viewModel: BaseViewModel<*>) : super(viewModel) {
        this.type_id = type_id
        viewBanner = BindingCommand(object : BindingConsumer<View> {
            override fun call(view: View?) {
                if (view !is XBanner)
                    return
                getBannerData(view)
            }
        })
    }

    private fun getBannerData(banner: XBanner) {
        // Each time a banner view is bound, a new request is made, and the callbacks keep a
        // reference to that banner.
        BookApi.getInstanceStatic().getBannerList(type_id).subscribe(object : BaseObserver<BannerResp>() {
            override fun getClassType(): Class<BannerResp> {
                return BannerResp::class.java
            }

            // fall back to the cached banners when the request fails
            override fun onFail(reason: String) {
                super.onFail(reason)
                val curBanner = PrefsManager.getBanner(type_id)
                // If there is no cache yet, or the cached response has no result, the banner is
                // left as it is.
                if (curBanner == null || curBanner.result == null)
                    return
                loadData(banner, curBanner.result!!)
            }

            override fun onSuccess(resp: BannerResp) {
                // A null result is neither shown nor cached, so the earlier cached list survives.
                if (resp.result == null)
                    return
                loadData(banner, resp.result!!)
                // The response is cached after it is displayed, so the next failed request replays
                // this list.
                PrefsManager.setBanner(resp, type_id)
            }
        })
    }

    fun loadData(mBanner: XBanner, bannerList: List<BannerInfo>) {
        // An empty list hides the whole banner instead of leaving a blank slot.
        if (bannerList.size == 0) {
            mBanner.setVisibility(View.GONE)
            return
        }
        mBanner.setVisibility(View.VISIBLE)
        // Auto-play needs at least two items; with exactly one banner it stays still.
        mBanner.setAutoPlayAble(bannerList.size > 1)
        mBanner.setBannerData(R.layout.it_banner, bannerList)
        // The listener gets the same list that was set as data, so item positions match their
        // BannerInfo.
        mBanner.setOnItemClickListener(BannerItemClickListener(mBanner, bannerList))
        mBanner.loadImage(BannerImageLoader())
    }
}
