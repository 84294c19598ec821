/*
 * Shows a tabbed ranking screen with one list page per block of classify data for the stored
 * category sex. The data comes from a preferences cache keyed by sex and slot 2, or, when that
 * cache is empty, from a network request whose result is cached and then shown. loadData builds a
 * PagerAdp over the blocks, links the tabs to the pager and swaps in custom tab views. A
 * SexUpdateView subscription on RxBus reruns the load when the stored sex differs from the last
 * one requested, and it is disposed in onDestroyView.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewFg
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgRank7Binding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

class Rank7Fg : BaseFg<FgRank7Binding, RankViewModel>() {
    var fragments: MutableList<Fragment> = ArrayList()
    var pagerAdp: PagerAdp? = null
    var mRespData: ClassifyResp? = null
    private var mSexSubscription: Disposable? = null
    /**
     * Holds the category sex read at the start of the last apiClassifyData call, and each
     * SexUpdateView event is checked against it.
     */
    var mSexIndex = 0

    fun apiClassifyData() {

        // Set before the cache check, so it holds the requested sex even if the network request
        // later fails.
        mSexIndex = PrefsManager.getCateSex()

        // A cached result for this sex in slot 2 skips the network entirely.
        if (PrefsManager.getNewClassifyCache(PrefsManager.getCateSex(), 2) != null) {
            loadData(PrefsManager.getNewClassifyCache(PrefsManager.getCateSex(), 2)!!)
        } else {
            BookApi.getInstanceStatic().getClassifyNew(4, PrefsManager.getCateSex()).subscribe(object : BaseObserver<ClassifyResp>() {
                override fun getClassType(): Class<ClassifyResp> =
                        ClassifyResp::class.java

                override fun onFail(reason: String) {
                    super.onFail(reason)
                }

                override fun onJsonData(reason: String) {
                    super.onJsonData(reason)
                    MLog.e("rank7 = ", reason)
                }

                override fun onFinish(success: Boolean, resp: ClassifyResp?, reason: Throwable?) {
                    super.onFinish(success, resp, reason)
                }

                override fun onSuccess(resp: ClassifyResp) {
                    super.onSuccess(resp)
                    MLog.e("rank7 = ", resp)
                    // Stores the response under the current sex and slot 2 before reading it back
                    // through getClassifyCache to display it.
                    PrefsManager.setClassifyCache(resp, PrefsManager.getCateSex(), 2)
                    loadData(PrefsManager.getClassifyCache(PrefsManager.getCateSex(), 2))
                }
            })
        }

    }


    override fun initData() {
        // The title image works as a back button and closes the host activity.
        view!!.findViewById<ImageView>(R.id.titleView).setOnClickListener {
            activity?.finish()
        }

        apiClassifyData()

        // Reload the ranking when the selected category sex has changed
        mSexSubscription = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : Consumer<SexUpdateView> {
                    @Throws(Exception::class)
                    override fun accept(update: SexUpdateView?) {
                        // Events that leave the stored sex unchanged do nothing. A changed sex
                        // reloads, and that reload also updates mSexIndex.
                        if (PrefsManager.getCateSex() == mSexIndex) {

                        } else {
                            apiClassifyData()
                        }
                    }
                }
        )


    }

    override fun initParam() {
        super.initParam()

        // Resets earlier immersion bar settings before applying this screen's status bar color and
        // light font.
        ImmersionBar.with(this).reset()
                .navigationBarEnable(false)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(false)
                .init()
    }


    /**
     * Each call replaces the adapter and adds another tab listener. The order matters: the adapter
     * must exist before setupWithViewPager creates tabs from its count, and updateData then
     * replaces those tabs' views.
     */
    fun loadData(resp: ClassifyResp) {
        mRespData = resp
        pagerAdp = PagerAdp(childFragmentManager, mRespData!!)
        binding.viewPager.adapter = pagerAdp
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                val title = view?.findViewById<TextView>(R.id.text_child)
                val select_bg = view?.findViewById<LinearLayout>(R.id.select_bg)

                // Applies the same highlight colors that getTabView gives tab 0, with the colors
                // inverted in onTabUnselected.
                select_bg?.setBackgroundColor(getResourceColor(R.color.colorPrimary))
                title?.setTextColor(getResourceColor(R.color.white))
                // Throws if the tab is null. Otherwise the tab's position selects the matching
                // pager page.
                binding.viewPager.setCurrentItem(tab?.position!!)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                val title = view?.findViewById<TextView>(R.id.text_child)
                val select_bg = view?.findViewById<LinearLayout>(R.id.select_bg)

                select_bg?.setBackgroundColor(getResourceColor(R.color.white))
                title?.setTextColor(getResourceColor(R.color.colorPrimary))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Must follow setupWithViewPager, because getTabAt only returns the tabs that call
        // created.
        pagerAdp!!.updateData()
    }

    override fun onDestroyView() {
        // Disposing before the view is torn down stops bus events from reloading into a destroyed
        // binding.
        mSexSubscription?.dispose()
        super.onDestroyView()
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_rank_7
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    inner class PagerAdp(fm: FragmentManager, resp: ClassifyResp) : FragmentStatePagerAdapter(fm) {
        /**
         * Requires a non-null result list, or construction throws.
         */
        var channelList: List<BlockBean> = resp.result!!


        /**
         * Builds a new FreshRecyclerViewFg for every page, passing the block's id, its index and
         * the source tag "Rank7Fg" as arguments.
         */
        override fun getItem(i: Int): Fragment {
            val fg = FreshRecyclerViewFg()
            val bundle = Bundle()
            bundle.putInt("block_id", channelList[i].block_id)
            bundle.putInt("position", i)
            bundle.putString("resource_from", "Rank7Fg")
            fg.arguments = bundle
            return fg
        }

        override fun getCount(): Int {
            return channelList.size
        }

        fun updateData() {
            notifyDataSetChanged()
            // Gives each tab its own inflated view. With 3 blocks, tabs 0, 1 and 2 each get a view
            // titled with their block_name.
            for (i in 0 until count) {
                val tab = binding.tabLayout.getTabAt(i)
                val view = getTabView(i)
                tab!!.customView = view
            }
            // ViewPager keeps this many pages on each side of the current one, so setting it to
            // the block count keeps every page alive once created. With 5 blocks the limit is 5.
            binding.viewPager.offscreenPageLimit = channelList.size
        }

        private fun getTabView(position: Int): View {
            val view = View.inflate(context, R.layout.rank_7_child_text_item, null)

            val title = view!!.findViewById<CheckedTextView>(R.id.text_child)
            title.text = channelList.get(position).block_name

            MLog.e("title.text == ", title.text)

            val select_bg = view.findViewById<LinearLayout>(R.id.select_bg)

            // Only position 0 starts highlighted and checked, matching the pager's initial page.
            // The other tabs get the inverted colors.
            if (position==0) {
                select_bg!!.setBackgroundColor(getResourceColor(R.color.colorPrimary))
                title.setTextColor(getResourceColor(R.color.white))
                title.setChecked(true)
            } else {
                select_bg!!.setBackgroundColor(getResourceColor(R.color.white))
                title.setTextColor(getResourceColor(R.color.colorPrimary))
            }

            return view
        }

    }
}
