/*
 * Hosts two ClassifyFg2Child pages in flFragment, one with gender 1 and one with gender 2, and
 * switches between them with the tvBoy and tvGirl tabs. Both children are added at once with the
 * first one shown. After that, each tab click only changes which one is visible, through
 * FragmentUtils.showHide on the shared fragments list.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.FragmentUtils
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyRankAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyVM
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgClassifyrank2Binding
import me.goldze.mvvmhabit.base.BaseFg

class Classify2Fg : BaseFg<FgClassifyrank2Binding, ClassifyVM>() {
    /**
     * Index order matters: 0 is the gender-1 child and 1 the gender-2 child, matching the indices
     * passed to add and showHide below.
     */
    var fragments = mutableListOf<Fragment>()

    override fun initData() {
        // The back icon is made visible only when the host is ClassifyRankAt; otherwise it keeps
        // the layout's visibility.
        if (activity!! is ClassifyRankAt) {
            binding.ivBack.visibility = View.VISIBLE
        }
        var male=ClassifyFg2Child()
        var maleBd=Bundle()
        // The child reads its page's gender from the "gender" argument: 1 here, and 2 for the
        // second child.
        maleBd.putInt("gender",1)
        male.arguments=maleBd
        var maleFg=male

        var femaleFg = ClassifyFg2Child()
        var femaleBd=Bundle()
        femaleBd.putInt("gender",2)
        femaleFg.arguments=femaleBd

        fragments.apply {
            add(maleFg)
            add(femaleFg)
        }
        // Adds both children to the container and shows index 0, so the gender-1 page is visible
        // first.
        FragmentUtils.add(childFragmentManager, fragments, binding.flFragment.id, 0)

        // The checked tab gets 20f text and the unchecked one 16f; the two listeners mirror each
        // other.
        binding.tvBoy.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                binding.tvBoy.let {
                    it.isChecked=true
                    it.textSize=20f
                }
                binding.tvGirl.let {
                    it.isChecked=false
                    it.textSize=16f
                }
                FragmentUtils.showHide(0,fragments)
            }

        })
        binding.tvGirl.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                binding.tvBoy.let {
                    it.isChecked=false
                    it.textSize=16f
                }
                binding.tvGirl.let {
                    it.isChecked=true
                    it.textSize=20f
                }
                FragmentUtils.showHide(1,fragments)
            }

        })
        // When the stored category sex is 2, clicking tvGirl runs the same listener, which checks
        // that tab and shows index 1.
        if(PrefsManager.getCateSex()==2){
            binding.tvGirl.performClick()
        }


    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) = R.layout.fg_classifyrank_2

    override fun initVariableId() = BR.viewModel

}
