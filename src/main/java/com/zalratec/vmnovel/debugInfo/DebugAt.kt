/*
 * Hosts a debug screen whose ViewPager shows one ChildFragment per entry in listData, using each
 * entry as that page's tab title and feeding the page the string at the same index of
 * listContextData. Both lists must be filled before updateView runs. updateView then sets the
 * adapter, links the tabs and swaps in custom tab views, in that order.
 */
package com.zalratec.vmnovel.debugInfo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.View

import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import kotlinx.android.synthetic.main.at_debug_info.*
import kotlinx.android.synthetic.main.classify_7_child_text_item.view.*

class DebugAt : BaseActivity() {

    companion object {

        /**
         * Launches this screen with a bare Intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, DebugAt::class.java)
            context.startActivity(intent)
        }
    }

    var pagerAdp: PagerAdp?=null


    var mSexIndex =0

    var fragments: MutableList<Fragment> = ArrayList()

    // Per-page content, matched to listData by index. It may be shorter than listData; see
    // getItem.
    var listContextData: ArrayList<String> = ArrayList()

    // Tab titles. Once passed to PagerAdp, its size sets the page count.
    var listData: ArrayList<String> = ArrayList()



    override fun getPageName(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.at_debug_info
    }



    override fun configViews() {


        btn_pw.setOnClickListener {
        }
    }


    override fun initDatas() {

    }


    // The adapter must be set before setupWithViewPager so the tabs exist. updateData runs last
    // because it replaces those tabs' views by index.
    fun updateView() {
        pagerAdp = PagerAdp(supportFragmentManager,  listData)
        viewPager.adapter= pagerAdp
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        pagerAdp!!.updateData()


    }


    inner class PagerAdp(fm: FragmentManager, resp: ArrayList<String>) : FragmentStatePagerAdapter(fm) {
        /**
         * Keeps the same list object that was passed in, so later changes to listData show after
         * the next notifyDataSetChanged.
         */
        var channelList: List<String> = resp


        override fun getCount(): Int {
            return channelList.size
        }

        override fun getItem(i: Int): Fragment {
            val fragment = ChildFragment()

            // With 3 titles but 2 context strings, index 2 throws, the log prints 2, and that page
            // gets a ChildFragment with no context data.
            try {
                fragment.setContextData(listContextData[i])

            } catch (e: Exception) {
                MLog.e("getItem::", listContextData.size)
            }
            return fragment
        }

        // 标签自定义视图，第一个标签默认选中
        private fun getTabView(i: Int): View {
            val view = View.inflate(this@DebugAt, R.layout.classify_7_child_text_item, null)
            val title = view.text_child
            title.text = channelList[i]
            MLog.e("title.text == ",title.text)
            // Only index 0 gets the highlight color and a checked title. Every other tab gets a
            // transparent background.
            if (i == 0) {
                view.select_bg.setBackgroundColor(Color.parseColor("#cdd2d6"))
                title.isChecked = true
            } else {
                view.select_bg.setBackgroundColor(Color.TRANSPARENT)
            }
            return view
        }

        fun updateData() {

            // The pager is refreshed before tabs are looked up. getTabAt returns null for a
            // missing index, and the !! below then throws.
            notifyDataSetChanged()
            val count = channelList.size
            for (i in 0 until count) {
                val tab = tabLayout.getTabAt(i)
                val view = getTabView(i)
                tab!!.customView = view
            }
            // Keeps every page alive off-screen; for example, 5 titles keep all 5 fragments
            // attached.
            viewPager.offscreenPageLimit = channelList.size
        }
    }


}
