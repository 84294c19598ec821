/*
 * Shows one tab and one list page for each classify block of a gender. initData links a
 * FragmentStatePagerAdapter to the TabLayout and asks the view model for data. initViewObservable
 * reads the gender and observes the view model. Each classifyData emission goes to
 * PagerAdp.updateData, which replaces the block list, refreshes the pager and puts a custom
 * CheckedTextView on every tab. The tab listener keeps the check state and the pager position in
 * step.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewFg
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.databinding.FgClassify2Binding

import me.goldze.mvvmhabit.base.BaseFg

@SuppressLint("ValidFragment")
class ClassifyFg2Child : BaseFg<FgClassify2Binding, ClassifyViewModel>() {

    lateinit var pagerAdp: PagerAdp;
    /**
     * Sent to apiClassifyData. It stays 1 until initViewObservable reads the "gender" argument.
     */
    var gender: Int = 1

    override fun initContentView(inflater: LayoutInflater,
                                container: ViewGroup?,
                                savedInstanceState: Bundle?): Int {
        return R.layout.fg_classify_2;
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        pagerAdp = PagerAdp(childFragmentManager)
        binding.viewPager.adapter = pagerAdp
        // setupWithViewPager rebuilds the tabs from the adapter whenever its data changes, so
        // custom tab views must be set again after each refresh.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.customView != null) {
                    //取出Tab的CheckedTextView控件
                    val ctv = tab!!.customView?.findViewById<View>(R.id.tab_title) as CheckedTextView?
                    if (ctv != null) {
                        ctv.isChecked = false           //Tab未被选中时,CheckedTextView为未选中状态
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.customView != null) {
                    val ctv = tab.customView?.findViewById<View>(R.id.tab_title) as CheckedTextView?
                    if (ctv != null) {
                        ctv.isChecked = true          //Tab被选中时,CheckedTextView为选中状态
                    }
                }
                // Selecting a tab also moves the pager to that page.
                binding.viewPager.currentItem = tab?.position!!
            }
        })
        MLog.e("============>>>> gender = "+gender)
        viewModel.apiClassifyData(gender);
    }

    override fun initViewObservable() {
        gender = arguments!!.getInt("gender")
        viewModel!!.noData.observe(viewLifecycleOwner) {
            // A null value changes nothing. True shows the no-network layout and false hides it.
            if (it == null) return@observe
            binding.noNet?.noNetLayout?.visibility = if (it!!) View.VISIBLE else View.GONE
        }

        binding.noNet?.retryText?.setOnClickListener {
            // Retry sends the same request again with the current gender.
            viewModel.apiClassifyData(gender);
        }

        viewModel!!.classifyData.observe(viewLifecycleOwner) {
            pagerAdp.updateData(it!!);
        }
    }

    inner class PagerAdp(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        var channelList: List<BlockBean> = arrayListOf();

        /**
         * Inflates one tab label showing the block_name. Position 0 starts checked to match the
         * first selected tab.
         */
        private fun getTabView(position: Int): View {
            val mInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = mInflater.inflate(R.layout.fg_classify2_tab_view, null)
            val tv = v.findViewById<CheckedTextView>(R.id.tab_title)
            tv.text = channelList.get(position).block_name
            if(position==0){
                tv.isChecked = true
            }
            return v;
        }

        override fun getCount(): Int {
            return channelList.size;
        }

        /**
         * Each page is a new FreshRecyclerViewFg. Its arguments carry the block's id, its index
         * and a fixed source tag.
         */
        override fun getItem(position: Int): Fragment {
            val fg = FreshRecyclerViewFg()
            val bundle = Bundle()
            bundle.putInt("block_id", channelList.get(position).block_id)
            bundle.putInt("position", position)
            bundle.putString("resource_from", "ClassifyFg2Child")
            fg.arguments = bundle;
            return fg
        }

        fun updateData(list: List<BlockBean>) {
            channelList = list;
            // Notifying first lets TabLayout create one tab per block. getTabAt(i) would otherwise
            // return null for the new indexes.
            notifyDataSetChanged()
            for (i in 0 until list.size) {
                binding.tabLayout.getTabAt(i)!!.customView = getTabView(i)
            }
            // Keeps every page alive. For example, with 5 blocks all 5 pages stay created, so
            // switching tabs does not rebuild them.
            binding.viewPager.offscreenPageLimit = list.size
        }
    }


}
