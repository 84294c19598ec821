/*
 * Shows a tabbed set of list pages, one per block in a classify response for the stored sex
 * preference, taken from a cache or else fetched from the network. initData wires the title tap to
 * finish the activity, loads data, and listens on RxBus for SexUpdateView events. An event reloads
 * only when the stored sex differs from mSexIndex. loadData builds a PagerAdp over the response,
 * links the tab layout to the view pager and gives each tab a custom label that turns black when
 * selected and gray otherwise; onDestroyView disposes the RxBus subscription.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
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
import com.zalratec.vmnovel.databinding.FgRank9Binding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

class Rank9Fg : BaseFg<FgRank9Binding, RankViewModel>() {
    var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Sex value the current pages were loaded for; a SexUpdateView event that leaves
     * PrefsManager.getCateSex() equal to this value does not rebuild the pager.
     */
    var mSexIndex = 0
    var mRespData: ClassifyResp? = null
    /**
     * Kept so onDestroyView can dispose the RxBus subscription and events stop reaching binding
     * after the view is gone.
     */
    private var mSexDisposable: Disposable? = null

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_rank_9;
    }

    override fun initData() {
        // view!! throws if initData runs before the fragment view exists.
        view!!.findViewById<TextView>(R.id.titleView).setOnClickListener {
            activity?.finish()
        }

        apiClassifyData()
        //监听排行男女
        mSexDisposable = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (PrefsManager.getCateSex() != mSexIndex) {
                apiClassifyData()
            }
        }

    }

    /**
     * A cached response for (current sex, 2) is used at once with no request; otherwise
     * getClassifyNew(4, sex) is requested and, on success, stored under the same key before the
     * pager is built.
     */
    fun apiClassifyData() {
        // Set before loading so the sex listener compares against the value this load used.
        mSexIndex = PrefsManager.getCateSex()
        if (null != PrefsManager.getNewClassifyCache(PrefsManager.getCateSex(), 2)) {
            var newClassifyCache: ClassifyResp? = PrefsManager.getNewClassifyCache(PrefsManager.getCateSex(), 2)
            // The value from the second lookup is force-unwrapped, so it relies on the cache still
            // returning non-null right after the check.
            loadData(newClassifyCache!!)
            return
        } else {

            BookApi.getInstanceStatic()
                    .getClassifyNew(4, PrefsManager.getCateSex())
                    .subscribe(object : BaseObserver<ClassifyResp>() {
                        override fun getClassType(): Class<ClassifyResp> {
                            return ClassifyResp::class.java
                        }

                        // Only the base handling runs, so a failed request leaves the existing
                        // pager, or none on a first load.
                        override fun onFail(reason: String) {
                            super.onFail(reason)
                        }

                        override fun onJsonData(reason: String) {
                            super.onJsonData(reason)
                            MLog.e("rank7 = ", reason)
                        }

                        override fun onFinish(success: Boolean, resp: ClassifyResp?, error: Throwable?) {
                            super.onFinish(success, resp, error)

                        }

                        override fun onSuccess(resp: ClassifyResp) {
                            super.onSuccess(resp)
                            MLog.e("rank9 = ", resp)
                            PrefsManager.setClassifyCache(resp, PrefsManager.getCateSex(), 2)
                            // The pager is built from the value read back through
                            // getClassifyCache, not from resp directly.
                            var classifyCache: ClassifyResp = PrefsManager.getClassifyCache(PrefsManager.getCateSex(), 2)
                            loadData(classifyCache)

                        }
                    })
        }
    }


    var pagerAdp: PagerAdp? = null;

    /**
     * resp.result!! throws during construction if the response has no result list.
     */
    inner class PagerAdp(fm: FragmentManager, resp: ClassifyResp) : FragmentStatePagerAdapter(fm) {
        var channelList: List<BlockBean> = resp.result!!

        /**
         * Each call creates a new page whose arguments carry the block's block_id, its index and
         * the source tag "Rank9Fg".
         */
        override fun getItem(i: Int): Fragment {
            var fragment = FreshRecyclerViewFg()
            var bundle = Bundle()
            bundle.putInt("block_id", channelList.get(i).block_id)
            bundle.putInt("position", i)
            bundle.putString("resource_from", "Rank9Fg")
            fragment.arguments = bundle
            return fragment

        }


        override fun getCount(): Int = channelList.size
        /**
         * Needs the tabs created by setupWithViewPager, since tab!! throws for a missing index;
         * offscreenPageLimit equals the page count, so with 5 blocks every page stays alive.
         */
        fun updateData() {
            notifyDataSetChanged()
            // With an empty list the range 0..-1 is empty and no tab is touched.
            for (i in 0..channelList.size - 1) {
                var tab = binding.tabLayout.getTabAt(i)

                var tabView = getTabView(i)
                tab!!.customView = tabView
            }
            binding.viewPager.offscreenPageLimit = channelList.size
        }

        private fun getTabView(i: Int): View {
            var view = View.inflate(context, R.layout.rank_9_child_text_item, null)
            var title: CheckedTextView = view.findViewById(R.id.text_child)
            title.text = channelList.get(i).block_name
            MLog.e("title.text == ", title.text)
            // Index 0 starts checked and black to match the first page shown; every other label
            // starts gray.
            if (i == 0) {
                title.setTextColor(getResourceColor(R.color.black))
                title.isChecked = true
            } else {
                title.setTextColor(getResourceColor(R.color._7e8293))
            }
            return view
        }
    }

    /**
     * Runs on the first load and again after each sex change, each time creating a new adapter and
     * attaching a tab listener before setting the custom tab views.
     */
    fun loadData(resp: ClassifyResp) {
        mRespData = resp
        pagerAdp = PagerAdp(childFragmentManager, mRespData!!)
        var viewPager = binding.viewPager
        viewPager.adapter = pagerAdp
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Keeps label colors in step with selection: gray for the tab being left, black for the
        // new one.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    var view = tab!!.customView
                    if (view != null) {
                        var title: TextView? = view!!.findViewById(R.id.text_child)
                        if (title != null)
                            title.setTextColor(getResourceColor(R.color._7e8293))
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    var view = tab!!.customView
                    if (view != null) {
                        var title: TextView? = view!!.findViewById(R.id.text_child)
                        if (title != null)
                            title.setTextColor(getResourceColor(R.color.black))
                    }
                }

                // tab!! throws if a null tab is delivered.
                binding.viewPager.setCurrentItem(tab!!.position)
            }
        })

        pagerAdp!!.updateData()
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onDestroyView() {
        // Disposed before super.onDestroyView so no sex event can rebuild the pager once the view
        // is torn down.
        mSexDisposable?.dispose()
        mSexDisposable = null
        super.onDestroyView()
    }
}
