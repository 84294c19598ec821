/*
 * Shows a ranking screen whose two child lists, for gender values 1 and 2, share one container and
 * are switched by two toggle labels. initData creates both children with a "gender" argument, adds
 * them showing the first, and wires each label to check itself, enlarge its text and show its
 * matching child.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyRankAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyVM
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgClassifyrank2Binding
import me.goldze.mvvmhabit.base.BaseFg
import android.widget.LinearLayout

class Rank2Fg : BaseFg<FgClassifyrank2Binding, ClassifyVM>() {


    /**
     * The order matters: index 0 holds the gender 1 child and index 1 the gender 2 child, and the
     * click handlers show by these indexes.
     */
    private var fragments:MutableList<Fragment> = mutableListOf()

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_classifyrank_2
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        if(activity!! is ClassifyRankAt){
            binding.ivBack.visibility = View.VISIBLE
        }

        // A missing arguments bundle throws here, while a missing "isAct" key reads as false.
        val isAct = arguments!!.getBoolean("isAct")

        if(!isAct){
            // Outside the activity case, the top padding of one status bar height keeps the
            // content below the status bar.
            view!!.findViewById<LinearLayout>(R.id.view_layout).setPadding(0,BarUtils.getStatusBarHeight(),0,0)
        }

        var fg1 = Rank2ChildFg()
        val bundle0 = Bundle()
        bundle0.putInt("gender",1)
        fg1.arguments = bundle0

        var fg2 = Rank2ChildFg()
        val bundle1 = Bundle()
        bundle1.putInt("gender",2)
        fg2.arguments = bundle1

        fragments.add(fg1)
        fragments.add(fg2)

        // The activity case adds the children through the host manager, otherwise they become
        // nested children of this fragment.
        var fm = if(isAct){fragmentManager!!}else{childFragmentManager}

        // The final 0 makes the gender 1 child the visible one at start, with the other added but
        // hidden.
        FragmentUtils.add(fm,fragments, binding.flFragment.id,0)


        binding.tvBoy.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                binding.tvBoy.isChecked = true
                binding.tvBoy.textSize = 20f

                binding.tvGirl.isChecked = false
                binding.tvGirl.textSize= 16f
                // Shows the gender 1 child and hides the other; the girl handler mirrors this with
                // index 1.
                FragmentUtils.showHide(0,fragments)

            }
        })

        binding.tvGirl.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                binding.tvBoy.isChecked = false
                binding.tvBoy.textSize = 16f

                binding.tvGirl.isChecked = true
                binding.tvGirl.textSize= 20f

                FragmentUtils.showHide(1,fragments)
            }
        })

        // Open the girls' tab when that category gender was saved
        if(PrefsManager.getCateSex()==2) binding.tvGirl.performClick()

    }



}
