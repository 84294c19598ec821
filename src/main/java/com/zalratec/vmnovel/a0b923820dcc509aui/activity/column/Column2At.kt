/*
 * Shows one BlockBean as a tabbed screen, with one FreshRecyclerViewFg page per sub-block and a
 * MagicIndicator tab strip bound to the ViewPager. The factory invoke passes the bean as a
 * serializable extra. configViews reads it back, splits its "|"-separated sub-block names and ids,
 * and only then calls initMagicIndicator. The pager adapter counts pages by subBlockIds while the
 * tab adapter counts titles by subBlockNames, so the two lists are expected to match index by
 * index. In dark theme the background, back icon and status bar colour are swapped.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.column

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.ColorFlipPagerTitleView
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewFg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import kotlinx.android.synthetic.main.at_coumn_2.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class Column2At : BaseActivity() {

    lateinit var blockBean: BlockBean
    /**
     * Assigned only when both sub_block_names and sub_block_ids are non-empty. Only in that case
     * are the adapters that read these lists created.
     */
    lateinit var subBlockIds: List<String>
    lateinit var subBlockNames: List<String>
    /**
     * Builds a new fragment whenever the pager asks for a page, passing the sub-block id and page
     * index as arguments.
     */
    inner class PagerAdp(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            val fm = FreshRecyclerViewFg()
            // Integer.parseInt throws NumberFormatException for a non-numeric id. For example, ids
            // "12|34" give page 1 a block_id of 34.
            bundle.putInt("block_id", Integer.parseInt(subBlockIds[position]))
            bundle.putInt("position", position)
            bundle.putString("resource_from", "ClassifyFg5Child")
            fm.arguments = bundle
            return fm
        }

        override fun getCount(): Int {
            return subBlockIds.size
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.at_coumn_2
    }

    override fun initDatas() {

    }

    override fun configViews() {
        if (FunUtils.isDarkTheme()) {
            findViewById<RelativeLayout>(R.id.layout).setBackgroundResource(R.color._2A313A)
            findViewById<TitleView>(R.id.mTitleBar).setLeftSrc(R.drawable.ic_login_back)
        }
        mTitleBar.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        // Pads the root by the status bar height so content starts below the status bar.
        layout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // The cast throws if the extra is missing or not a BlockBean, so this screen should be
        // opened through the Factory invoke.
        blockBean = intent.getSerializableExtra("blockBean") as BlockBean

        mTitleBar.setTitle(blockBean.block_name)
        // Sub-block names and ids are "|"-separated lists
        if (!TextUtils.isEmpty(blockBean.sub_block_names)) {
            // Kotlin's split with a String delimiter matches "|" literally rather than as a regex.
            // "A|B|C" gives [A, B, C], and a trailing "|" adds an empty last entry.
            subBlockNames = blockBean.sub_block_names.split("|")
            if (!TextUtils.isEmpty(blockBean.sub_block_ids)) {
                subBlockIds = blockBean.sub_block_ids.split("|")
                initMagicIndicator()
            }
        }
    }

    private fun initMagicIndicator() {
        (viewPager as ViewPager).adapter = PagerAdp(supportFragmentManager)
        // A limit equal to the page count keeps every page's fragment alive once created.
        viewPager.offscreenPageLimit = subBlockNames.size

        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorFlipPagerTitleView(context)
                simplePagerTitleView.text = subBlockNames[index]
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.normalColor = getResourceColor(R.color.common_h2)
                simplePagerTitleView.selectedColor = getResourceColor(R.color.colorPrimary)
                // Tapping a title selects its page. The bind call at the end of this method keeps
                // the tabs following swipes in return.
                simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                return subBlockNames.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 10dp lineWidth instead of the title's
                // width, with a 3dp corner radius on a 6dp height.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(getResourceColor(R.color.colorPrimary))
                return indicator
            }

        }
        magicIndicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator so the line and title
        // colours follow the current page.
        ViewPagerHelper.bind(magicIndicator as MagicIndicator, viewPager)
    }

    companion object Factory {
        /**
         * As an operator on the companion, this lets callers write Column2At(context, bean).
         * FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity context.
         */
        operator fun invoke(context: Context, blockBean: BlockBean) {
            val intent: Intent = Intent(context, Column2At::class.java)
            intent.putExtra("blockBean", blockBean)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun getPageName(): String {
        return "书城各栏目查看更多页面"
    }

    /**
     * In dark theme, ImmersionBar is reset and given light status bar icons on the dark
     * background. Otherwise the base styling applies.
     */
    override fun initStatusBar() {
        if (FunUtils.isDarkTheme()) {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color._2A313A)
                    .init()
        } else {
            super.initStatusBar()
        }
    }
}
