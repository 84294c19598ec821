/*
 * Shows a ranking screen whose tabs and pages come from a classify response for the stored
 * category sex, taken from PrefsManager's cache or fetched through BookApi and then cached.
 * initViewObservable starts the first load through apiClassifyData, and both the cached and
 * fetched paths end in loadData(ClassifyResp). That call builds a PagerAdp, binds it to the
 * ViewPager and TabLayout, and lets updateData install custom tab views. initData fills the search
 * hint from cached hot words and listens for SexUpdateView events on RxBus, which reload the tabs
 * when the sex changes; that subscription is disposed in onDestroyView.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewFg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgRank8Binding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

/**
 * 主排行
 */
@SuppressLint("ValidFragment")
class Rank8Fg : BaseFg<FgRank8Binding, RankViewModel>() {
    /**
     * Holds the response most recently passed to loadData; the current PagerAdp is built from it.
     */
    var mRespData: ClassifyResp? = null
    var fragments: MutableList<Fragment> = ArrayList()

    var pagerAdp: PagerAdp? = null

    var gender = 0
    /**
     * Category sex of the tabs currently loaded; each SexUpdateView event compares the stored
     * value against it, so repeated events with an unchanged sex cause no reload.
     */
    var mSexIndex = 0
    var hotWords: List<WordsResp.WordBean>? = null
    /**
     * Created in initData and disposed in onDestroyView, so events stop reaching this fragment
     * once its view is gone.
     */
    private var sexDisposable: Disposable? = null

    /**
     * Loads the tab data for a gender. A cache hit goes straight to loadData(gender); otherwise
     * the response is fetched, stored under the same gender key, and then loaded. On failure
     * nothing is loaded and the pager keeps whatever it showed before.
     */
    fun apiClassifyData(gender: Int) {
        MLog.e("============>>>> apiClassifyData8 = " )

        if (PrefsManager.getNewClassifyCache(gender, 2) != null) {
            loadData(gender)
        }else{
            BookApi.getInstanceStatic().getClassifyNew(4, gender).subscribe(object : BaseObserver<ClassifyResp>() {
                override fun getClassType(): Class<ClassifyResp> {
                    return ClassifyResp::class.java
                }

                override fun onSuccess(resp: ClassifyResp) {
                    super.onSuccess(resp)
                    MLog.e("rank8 = ",  resp)
                    // The cache must be written before the next line, because loadData(gender)
                    // reads the response back from the cache rather than using resp.
                    PrefsManager.setClassifyCache(resp, gender, 2)
                    loadData(gender)
                }

                override fun onFail(reason: String) {
                    super.onFail(reason)
                }

                override fun onJsonData(reason: String) {
                    super.onJsonData(reason)
                    MLog.e("rank6 = ", reason)
                }

                override fun onFinish(success: Boolean, resp: ClassifyResp?, e: Throwable?) {
                    super.onFinish(success, resp, e)
                }
            })
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
    return R.layout.fg_rank_8
}

    override fun initVariableId(): Int {
    return BR.viewModel
}

    override fun initData() {
        super.initData()
        loadSearchHots()
        showRecommendWord()
        // Events are handled on the main thread because a reload replaces the pager adapter and
        // tab views.
        sexDisposable = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<SexUpdateView> {
            override fun accept(t: SexUpdateView?) {
                if (PrefsManager.getCateSex()!= mSexIndex){
                    mSexIndex = PrefsManager.getCateSex()
                    apiClassifyData(mSexIndex)
                }
            }
        })
    }

    override fun initViewObservable() {
        viewModel.noData.observeForever(Observer { })

        // Records the sex before loading, so a later SexUpdateView event carrying the same value
        // is ignored.
        mSexIndex = PrefsManager.getCateSex()
        apiClassifyData(mSexIndex)
    }
    /**
     * Requires a cached response for this gender; the !! throws if none is stored.
     */
    fun loadData(gender: Int) {
    var respCache = PrefsManager.getNewClassifyCache( gender,2)
    loadData(respCache!!)
}

    /**
     * Each call replaces the adapter with a fresh PagerAdp, so a sex change rebuilds every page
     * and tab.
     */
    fun loadData(resp: ClassifyResp) {
        mRespData = resp
        pagerAdp = PagerAdp(childFragmentManager, mRespData!!)
        binding.viewPager.adapter = pagerAdp
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<LinearLayout>(R.id.select_bg)?.setBackgroundResource(R.drawable.select_rank_tab_8)
                tab?.customView?.findViewById<TextView>(R.id.text_child)?.setTextColor(getResourceColor(R.color._232427))
                // Keeps the pager in step when a tab is tapped; the styling above mirrors the
                // selected look that getTabView gives position 0.
                binding.viewPager.currentItem = tab!!.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<LinearLayout>(R.id.select_bg)?.setBackgroundResource(R.drawable.rank_6_null_item_select)
                tab?.customView?.findViewById<TextView>(R.id.text_child)?.setTextColor(getResourceColor(R.color._ffe201))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        pagerAdp!!.updateData()

        MLog.e("============>>>> gender = " + gender)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        sexDisposable?.dispose()
        sexDisposable = null
        super.onDestroyView()
    }

    /**
     * Can run twice during initData, once through loadSearchHots and once directly; the second run
     * picks a new random word and sets the same click listener again.
     */
    fun showRecommendWord() {
        if (!hotWords.isNullOrEmpty()) {
            // Picks one hot word at random to fill the search hint; nothing is shown while the
            // list is still null or empty.
            val randomIndex = FunUtils.randomIndex(hotWords!!.size)
            binding.tvWordDetail.text = hotWords!!.get(randomIndex).book_name
        }

        binding.tvWordDetail.setOnClickListener {
            // Non-empty text opens search with that word passed as a hint; empty text opens a
            // plain search.
            if (!TextUtils.isEmpty(binding.tvWordDetail.text.toString())) {
                SearchAt.invoke(it.context, binding.tvWordDetail.text.toString(), isHint = true)
            } else {
                SearchAt.invoke(it.context)
            }
        }
    }

    /**
     * 加载搜索热词
     */
    private fun loadSearchHots() {
        //缓存
        var searchHots = PrefsManager.getSearchHots()
        // Leaves hotWords null when nothing is cached, so showRecommendWord keeps the hint empty.
        if (null != searchHots && null != searchHots!!.result) {
            hotWords = searchHots!!.result!!
            showRecommendWord()
        }
    }

    /**
     * Inner class, because it reads the fragment's binding, context and colours to build tab
     * views.
     */
    inner class PagerAdp(fm: FragmentManager, resp: ClassifyResp) : FragmentStatePagerAdapter(fm) {

        /**
         * Taken once at construction; a response whose result is null throws here.
         */
        var channelList: List<BlockBean> = resp.result!!

        override fun getCount(): Int {
            return channelList.size
        }

        /**
         * Each page is a new FreshRecyclerViewFg told which block to show, its position and that
         * it was opened from Rank8Fg.
         */
        override fun getItem(position: Int): Fragment {
            var fg = FreshRecyclerViewFg()
            val bd = Bundle()
            bd.putInt("block_id", channelList.get(position).block_id)
            bd.putInt("position", position)
            bd.putString("resource_from", "Rank8Fg")
            fg.arguments = bd
            return fg
        }

        /**
         * Position 0 is styled as selected because it is the tab shown first; all others get the
         * unselected background and colour.
         */
        private fun getTabView(position: Int): View {
            val item = channelList[position]
            val v = View.inflate(context, R.layout.rank_8_child_text_item, null)
            val title = v.findViewById<CheckedTextView>(R.id.text_child)
            title.setText(item.block_name)
            MLog.e("title.text == " , title.text)

            if (position == 0) {
                v.findViewById<LinearLayout>(R.id.select_bg).setBackgroundResource(R.drawable.select_rank_tab_8)
                title.setTextColor(getResourceColor(R.color._232427))
                title.setChecked(true)
            } else {
                v.findViewById<LinearLayout>(R.id.select_bg).setBackgroundResource(R.drawable.rank_6_null_item_select)
                title.setTextColor(getResourceColor(R.color._ffe201))
            }
            return v
        }

        /**
         * 刷新数据
         */
        fun updateData() {
            // Notifying first lets the TabLayout rebuild its tabs from the adapter, so the custom
            // views set in the loop below are not overwritten. With an empty list the loop does
            // not run.
            notifyDataSetChanged()
            for (i in 0..(channelList.size - 1)) {
                binding.tabLayout.getTabAt(i)!!.customView = getTabView(i)
            }
            // Keeps every page alive off screen; with 5 channels the limit is 5, so switching tabs
            // never recreates a page.
            binding.viewPager.offscreenPageLimit = channelList.size
        }
    }
}
