/*
 * Shows a screen of category tabs, each paired with a list page. Its data comes from the stored
 * classification cache, or from a network request that fills that cache. apiClassifyData picks the
 * data source and hands the response to loadData. loadData builds a PagerAdp with one
 * FreshRecyclerViewFg page per BlockBean, links the TabLayout to the ViewPager, and gives each tab
 * a custom view that is highlighted while that tab is selected. A RxBus subscription reloads
 * everything when the stored category sex changes, and it is disposed in onDestroyView.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout

import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewFg
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.databinding.FgClassify7Binding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.base.BaseFg
import me.goldze.mvvmhabit.bus.RxBus

/**
 * Uses the fg_classify_7 layout, and BaseFg binds the ClassifyViewModel to the layout's viewModel
 * variable, both set by the two overrides below.
 */
class Classify7Fg : BaseFg<FgClassify7Binding, ClassifyViewModel>() {

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_classify_7
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Holds the last response given to loadData; each reload replaces it.
     */
    var mRespData: ClassifyResp? = null
    /**
     * Records the sex value used for the last load, so a bus event that leaves the setting
     * unchanged does not cause a reload.
     */
    var mSexIndex = 0
    private var mSexDisposable: Disposable? = null
    override fun initData() {
        view!!.findViewById<ImageView>(R.id.titleView)
                .setOnClickListener {
                    activity?.finish()
                }
        apiClassifyData()

        // The event payload t is not read; only the stored preference decides. For example, if
        // mSexIndex is 0 and getCateSex() is now 1, the data reloads; if it is still 0, nothing
        // happens.
        mSexDisposable = RxBus.getDefault().toObservable(SexUpdateView::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t ->
                    if (PrefsManager.getCateSex() != mSexIndex ) {
                        apiClassifyData()
                    }
                })
    }

    // Uses the cached classification if present, otherwise fetches and caches it
    fun apiClassifyData() {
        // Set before either branch runs, so the cache path and the network path both update the
        // value that the bus listener compares against.
        mSexIndex = PrefsManager.getCateSex()
        // The cache key is the current sex plus 1, the same key that onSuccess writes, so a later
        // call with the same sex is served from the cache without a request.
        if (PrefsManager.getNewClassifyCache(PrefsManager.getCateSex(), 1) != null) {
            var classifyResp = PrefsManager.getNewClassifyCache(PrefsManager.getCateSex(), 1)
            loadData(classifyResp!!)
        } else {
            BookApi.getInstanceStatic().getClassifyNew(5, PrefsManager.getCateSex())
                    .subscribe(object : BaseObserver<ClassifyResp>() {
                        override fun getClassType(): Class<ClassifyResp> {
                            return ClassifyResp::class.java
                        }

                        override fun onFail(reason: String) {
                            super.onFail(reason)
                        }

                        override fun onJsonData(reason: String) {
                            super.onJsonData(reason)
                            MLog.e("Classify = ", reason)
                        }

                        override fun onFinish(b: Boolean, data: ClassifyResp?, throwable: Throwable?) {
                            super.onFinish(b, data, throwable)
                        }

                        override fun onSuccess(resp: ClassifyResp) {
                            super.onSuccess(resp)
                            MLog.e("Classify = ", resp)
                            // The response is stored and then read back from the cache instead of
                            // being passed on directly, so both branches hand loadData the cached
                            // form; the !! assumes the read right after the write returns a value.
                            PrefsManager.setClassifyCache(resp, (PrefsManager.getCateSex()), 1)
                            var classifyResp = PrefsManager.getNewClassifyCache(PrefsManager.getCateSex(), 1)
                            loadData(classifyResp!!)

                        }
                    })
        }
    }


    /**
     * Disposing before super keeps a late SexUpdateView event from reaching apiClassifyData and
     * the binding after the view is gone.
     */
    override fun onDestroyView() {
        mSexDisposable?.dispose()
        mSexDisposable = null
        super.onDestroyView()
    }

    override fun initParam() {
        super.initParam()
        ImmersionBar.with(this)
                .reset()
                .navigationBarEnable(false)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(false)
                .init()
    }

    /**
     * Each call builds a fresh adapter from the response, so switching sex replaces every page and
     * tab.
     */
    fun loadData(data: ClassifyResp) {
        mRespData = data
        pagerAdp = PagerAdp(childFragmentManager, mRespData!!)
        binding.viewPager.adapter = pagerAdp
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Applies to tab switches the same highlight that getTabView gives tab 0: the selected
        // tab's select_bg gets "#cdd2d6", the unselected one becomes transparent, and the pager
        // follows the tab's position.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    var view = tab!!.customView
                    view?.let {
                        val select_bg = view!!.findViewById<LinearLayout>(R.id.select_bg)
                        if (select_bg != null) {
                            select_bg!!.setBackgroundColor(Color.parseColor("#cdd2d6"))
                        }
                    }
                }

                binding.viewPager.currentItem = tab!!.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    var view = tab!!.customView
                    view?.let {
                        val select_bg = view!!.findViewById<LinearLayout>(R.id.select_bg)
                        if (select_bg != null) {
                            select_bg!!.setBackgroundColor(Color.TRANSPARENT)
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Must run after setupWithViewPager, because the tabs that updateData fetches with
        // getTabAt are created by that link.
        pagerAdp!!.updateData()
    }

    var fragments: MutableList<Fragment> = mutableListOf()

    var pagerAdp: PagerAdp? = null

    /**
     * Inner, so it can reach the fragment's binding and context when it builds tab views.
     */
    inner class PagerAdp(fm: FragmentManager, resp: ClassifyResp) : FragmentStatePagerAdapter(fm) {
        /**
         * One page and one tab exist for each entry of resp.result, in list order.
         */
        var channelList: MutableList<BlockBean> = resp!!.result!!

        override fun getCount(): Int {
            return this.channelList.size
        }

        /**
         * Builds a new page each time the adapter asks for one, passing the block's id, its
         * position and a fixed source tag as arguments.
         */
        override fun getItem(position: Int): Fragment {
            var fragment = FreshRecyclerViewFg();
            var ags = Bundle()
            ags.putInt("block_id", channelList[position].block_id)
            ags.putInt("position", position)
            ags.putString("resource_from", "ClassifyFg2Child")
            fragment.arguments = ags
            return fragment
        }

        /**
         * Tab 0 starts checked and highlighted to match the first page, which a new adapter shows
         * first; every other tab starts transparent.
         */
        private fun getTabView(position: Int): View {
            var container = View.inflate(context, R.layout.classify_7_child_text_item, null)
            var title = container.findViewById<CheckedTextView>(R.id.text_child)
            title.text = channelList.get(position).block_name

            MLog.e("title.text == ", title.text)
            if (position == 0) {
                var select_bg = container.findViewById<LinearLayout>(R.id.select_bg)
                select_bg.setBackgroundColor(Color.parseColor("#cdd2d6"))
                title.isChecked = true
            } else {
                var select_bg = container.findViewById<LinearLayout>(R.id.select_bg)
                select_bg.setBackgroundColor(Color.TRANSPARENT)
            }
            return container
        }

        // Puts a custom view on every tab
        fun updateData() {
            // Notifies first so the linked TabLayout holds one tab per channel, then replaces each
            // tab's view. For example, three blocks give tabs 0 to 2, each with a custom view.
            notifyDataSetChanged()
            for (i in 0..channelList.size - 1) {
                val tab = binding.tabLayout.getTabAt(i)
                val view = getTabView(i)
                tab!!.customView = view
            }
            // Setting the limit to the channel count keeps every created page alive, so switching
            // tabs does not recreate a page's fragment.
            binding.viewPager.offscreenPageLimit = channelList.size
        }
    }
}
