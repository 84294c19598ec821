/*
 * Shows category tabs for the sex stored in PrefsManager, each tab backed by a FreshRecyclerViewFg
 * page for one block of a ClassifyResp. initData wires the title click, loads data, and subscribes
 * to SexUpdateView events on RxBus. apiClassifyData takes the response from the prefs cache when
 * present and from BookApi otherwise, and hands it to loadData. loadData builds a new PagerAdp,
 * links the TabLayout to the ViewPager and lets the adapter install custom tab views.
 * onDestroyView disposes the RxBus subscription.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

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
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewFg
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgClassify9Binding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

class Classify9Fg : BaseFg<FgClassify9Binding, ClassifyViewModel>() {
    var pagerAdp: PagerAdp? = null
    var mRespData: ClassifyResp? = null
    var mSexIndex = 0
    /**
     * Kept so onDestroyView can dispose the RxBus subscription created in initData.
     */
    private var sexDisposable: Disposable? = null
    override fun initData() {
        requireView().findViewById<TextView>(R.id.titleView).setOnClickListener {
            activity?.finish()
        }
        apiClassifyData()

        // A reload happens only when the stored sex differs from the one last loaded, so repeated
        // events carrying the same value do nothing.
        sexDisposable = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (PrefsManager.getCateSex() != mSexIndex) apiClassifyData()
        }
    }

    override fun onDestroyView() {
        // Disposed before the view goes away, so a late event cannot rebuild tabs on a destroyed
        // binding.
        sexDisposable?.dispose()
        sexDisposable = null
        super.onDestroyView()
    }
    fun apiClassifyData() {  //加载所有分类标签
        mSexIndex = PrefsManager.getCateSex()
        // Captured locally so the network callback checks the sex that was actually requested, not
        // whatever mSexIndex holds when the response arrives.
        val sex = mSexIndex
        // A cached response for this sex and key 1 skips the network call entirely.
        if (PrefsManager.getNewClassifyCache(PrefsManager.getCateSex(), 1) != null) {
            loadData(PrefsManager.getNewClassifyCache(PrefsManager.getCateSex(), 1)!!)
        } else {
            BookApi.getInstanceStatic().getClassifyNew(5, PrefsManager.getCateSex())
                .subscribe(object : BaseObserver<ClassifyResp>() {
                    override fun getClassType(): Class<ClassifyResp> = ClassifyResp::class.java

                    override fun onJsonData(json: String) {
                        super.onJsonData(json)
                        MLog.e("Classify = ", json)
                    }

                    override fun onSuccess(t: ClassifyResp) {
                        super.onSuccess(t)
                        MLog.e("Classify = ", t)
                        // The response is cached under the requested sex even if the preference
                        // changed meanwhile, so a later switch back can use it.
                        PrefsManager.setClassifyCache(t, sex, 1)
                        // Drops the UI update when the preference changed during the request, so
                        // tabs for the old sex do not replace newer ones.
                        if (sex != PrefsManager.getCateSex()) return
                        loadData(PrefsManager.getNewClassifyCache(sex, 1)!!)

                    }

                })
        }

    }
    /**
     * Each call creates a fresh adapter and registers another tab listener on the same TabLayout.
     */
    fun loadData(t: ClassifyResp) {
        mRespData = t
        pagerAdp =
            PagerAdp(childFragmentManager, mRespData!!)
        binding.viewPager.adapter = pagerAdp
        // setupWithViewPager recreates the tabs from the adapter, which is why custom tab views
        // are set afterwards in updateData.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val title = it.findViewById<TextView>(R.id.text_child)
                    title?.setTextColor(getResourceColor(R.color._7e8293))
                }
            }



            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val title = it.findViewById<TextView>(R.id.text_child)
                    title?.setTextColor(getResourceColor(R.color.black))
                }
                // Keeps the pager page in step with the tapped tab.
                binding.viewPager.currentItem = tab!!.position
            }
        })
        // Must run after setupWithViewPager, because updateData looks up tabs by index and assumes
        // one exists for every block.
        pagerAdp!!.updateData()

    }
    override fun initVariableId(): Int = BR.viewModel
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fg_classify_9

    inner class PagerAdp(
        fm: FragmentManager,
        respData: ClassifyResp

    ) :
        FragmentStatePagerAdapter(fm) {
        /**
         * Throws if the response has no result list.
         */
        var channelList = respData.result!!

        override fun getCount(): Int {
            return channelList.size
        }

        /**
         * Builds a new page each time, passing the block's id, its position and a fixed source tag
         * as arguments.
         */
        override fun getItem(position: Int): Fragment {
            val fragment1 = FreshRecyclerViewFg()
            val bundle = Bundle()
            bundle.putInt("block_id", channelList[position].block_id)
            bundle.putInt("position", position)
            bundle.putString("resource_from", "ClassifyFg2Child")
            fragment1.arguments = bundle
            return fragment1
        }

        private fun getTabView(position: Int): View {
            val v = View.inflate(context, R.layout.rank_9_child_text_item, null)
            val tv = v.findViewById<CheckedTextView>(R.id.text_child)
            tv.text = channelList[position].block_name
            MLog.e("title.text == ", tv.text)
            // Tab 0 starts checked and black, and the others grey, using the same colours the
            // selection listener applies.
            if (position == 0) {
                tv.setTextColor(getResourceColor(R.color.black))
                tv.isChecked = true
            } else {
                tv.setTextColor(getResourceColor(R.color._7e8293))
            }

            return v
        }

        fun updateData() {
            notifyDataSetChanged()
            for (i in 0 until channelList.size) {
                val tab = binding.tabLayout.getTabAt(i)
                val tabview = getTabView(i)
                tab!!.customView = tabview
            }
            // Keeps every page alive, e.g. with 6 blocks the limit is 6, so switching tabs does
            // not recreate pages.
            binding.viewPager.offscreenPageLimit = channelList.size
        }
    }

    var fragments: MutableList<Fragment> = ArrayList()


}
