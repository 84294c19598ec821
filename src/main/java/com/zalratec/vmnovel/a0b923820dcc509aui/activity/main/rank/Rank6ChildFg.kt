/*
 * Turns a ClassifyResp passed in the arguments under "data" into tabs over a pager, with one
 * FreshRecyclerViewFg page for each BlockBean in its result. initViewObservable reads the argument
 * and hands it to loadData. loadData builds PagerAdp on the child manager, links the tab layout to
 * the pager and adds a listener that restyles tabs on selection. It then calls updateData, which
 * puts an inflated custom view on each tab, with tab 0 highlighted first. gender is only read here
 * for logging.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewFg
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.databinding.Rank6ChildViewBinding
import me.goldze.mvvmhabit.base.BaseFg

@SuppressLint("ValidFragment")
class Rank6ChildFg : BaseFg<Rank6ChildViewBinding, RankViewModel>() {
    var mRespData: ClassifyResp ?= null

    var gender: Int = 0
    var pagerAdp: PagerAdp? = null

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.rank_6_child_view
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        // A missing or non-ClassifyResp "data" argument makes this cast throw, so the screen
        // depends on its creator setting it.
        var data = arguments!!.getSerializable("data") as ClassifyResp
        loadData(data)
    }

    override fun initData() {
    }

    fun loadData(resp: ClassifyResp) {
        mRespData = resp
        // The child manager ties the pages to this fragment's lifecycle.
        pagerAdp = PagerAdp(childFragmentManager, mRespData!!)
       binding.viewPager.adapter = pagerAdp
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // This and onTabSelected restyle the custom views set by updateData. This one sets the
            // plain style and getTabView sets the same two looks. Tabs without a custom view are
            // skipped by the safe calls.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<LinearLayout>(R.id.select_bg)?.setBackgroundResource(R.drawable.rank_6_null_item_select)
                tab?.customView?.findViewById<TextView>(R.id.text_child)?.setTextColor(getResourceColor(R.color.black))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<LinearLayout>(R.id.select_bg)?.setBackgroundResource(R.drawable.rank_6_child_text_item)
                tab?.customView?.findViewById<TextView>(R.id.text_child)?.setTextColor(getResourceColor(R.color.select_blue))
                binding.viewPager.currentItem = tab?.position!!
            }

        })

        // This must follow setupWithViewPager, because the tabs it restyles are the ones that call
        // creates from the adapter.
        pagerAdp!!.updateData()

        MLog.e("============>>>> gender = " + gender)
    }


    inner class PagerAdp(fm: FragmentManager, resp: ClassifyResp) : FragmentStatePagerAdapter(fm) {

        /**
         * A null result throws here. The list order gives both the page order and the tab order.
         */
        var channelList: List<BlockBean> = resp.result!!
        /**
         * Each page is new and is told its block_id, its position and a fixed resource_from tag,
         * from which it loads its own list.
         */
        override fun getItem(position: Int): Fragment {
            var fr = FreshRecyclerViewFg()
            fr.arguments = Bundle().apply {
                putInt("block_id", channelList[position].block_id)
                putInt("position", position)
                putString("resource_from", "ClassifyFg2Child")
            }
            return fr
        }

        override fun getCount() : Int {
            return channelList.size
        }

        /**
         * notifyDataSetChanged runs first so the linked tab layout rebuilds one tab per block
         * before getTabAt is called. With fewer tabs, getTabAt would return null and the !! would
         * throw.
         */
        fun updateData() {
            notifyDataSetChanged()
            var size = channelList.size
            for (index in 0 until size) {
                val tab = binding.tabLayout.getTabAt(index)
                val tabView = getTabView(index)
                tab!!.customView = tabView
            }
            // With a limit equal to the block count, every page stays alive. For example, with 4
            // blocks no page is destroyed when swiping.
            binding.viewPager.offscreenPageLimit = channelList.size
        }


        /**
         * Builds the tab view for one block name. Index 0 gets the selected background, the blue
         * text and the checked state, because the pager starts on page 0. Every other index gets
         * the unselected background and black text.
         */
        private fun getTabView(index: Int): View {
            var textStr = channelList[index].block_name
            val v = View.inflate(context, R.layout.rank_6_child_text_item, null)
            var tv_child = v.findViewById<CheckedTextView>(R.id.text_child)
            tv_child.text = textStr
            MLog.e("title.text == ", tv_child.text)
            if (index == 0) {
                v.findViewById<LinearLayout>(R.id.select_bg).setBackgroundResource(R.drawable.rank_6_child_text_item)
                tv_child.setTextColor(getResourceColor(R.color.select_blue))
                tv_child.setChecked(true)
            } else {
                v.findViewById<LinearLayout>(R.id.select_bg).setBackgroundResource(R.drawable.rank_6_null_item_select)
                tv_child.setTextColor(getResourceColor(R.color.black))
            }
            return v
        }
    }
}
