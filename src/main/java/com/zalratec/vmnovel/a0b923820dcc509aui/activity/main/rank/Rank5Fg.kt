/*
 * Shows a ranking screen that holds two Rank5ChildFg pages, one created with gender 1 and one with
 * gender 2. Both pages are added to the same container at once, with the first shown. Two checked
 * text views then switch between them by index. initData styles the screen, adds the pages, wires
 * the two click listeners and finally applies the saved gender preference by replaying a click.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.BarUtils
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyRankAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgClassifyrank5Binding
import me.goldze.mvvmhabit.base.BaseFg

class Rank5Fg : BaseFg<FgClassifyrank5Binding, ClassifyViewModel>() {

    /**
     * The order of this list is the index that showHide uses: 0 is the gender 1 page and 1 is the
     * gender 2 page.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_classifyrank_5
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        if (FunUtils.isDarkTheme()) {
            binding.rootLayout.setBackgroundResource(R.color._21272E)
        }

        if (activity!! is ClassifyRankAt) binding.ivBack.visibility = View.VISIBLE
        // Without "isAct" the bar gets a top padding of the status bar height, and the children are attached
        // through the child manager.
        val isAct = arguments!!.getBoolean("isAct")
        if (!isAct) {
            var bar = view!!.findViewById<View>(R.id.view_layout) as LinearLayout
            bar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }

        val male = Rank5ChildFg()
        male.arguments = Bundle().apply {
            putInt("gender", 1)
        }
        val female = Rank5ChildFg()
        female.arguments = Bundle().apply {
            putInt("gender", 2)
        }

        fragments.add(male)
        fragments.add(female)

        // The same manager is used to add the two pages, so they live either beside this fragment
        // or inside it.
        val fm = if (isAct) fragmentManager!! else childFragmentManager
        // Index 0 is the shown page, so the gender 1 list is the one that starts visible.
        FragmentUtils.add(fm, fragments, binding.flFragment.id, 0)

        binding.tvBoy.setOnClickListener{
            binding.tvBoy.apply {
                isChecked=true
                textSize=20f
            }
            binding.tvGirl.apply {
                isChecked= false
                textSize=16f
            }
            // Switching only shows or hides the pages that were already added, so each page keeps
            // its state.
            FragmentUtils.showHide(0,fragments)
        }

        binding.tvGirl.setOnClickListener{
            binding.tvBoy.apply {
                isChecked=false
                textSize=16f
            }
            binding.tvGirl.apply {
                isChecked= true
                textSize=20f
            }
            FragmentUtils.showHide(1,fragments)
        }

        // This must run after both listeners are set, because performClick only replays the gender
        // 2 listener. Any other saved value leaves the first page shown.
        if (PrefsManager.getCateSex() == 2){
            binding.tvGirl.performClick()
        }
    }


}
