/*
 * Opens a screen that hosts one fragment, picked when it starts, inside the layout's flContainer.
 * Callers start it through the companion's invoke, which passes a template id as the "tpl_id"
 * extra. initData reads that extra. Ids 1, 3 and 4 choose the classify, wanjie or xinshu fragment.
 * Any other id falls through to a rank fragment picked by FunUtils.tmp_rank. Each chosen fragment
 * gets an "isAct" true argument before it is added.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.blankj.utilcode.util.FragmentUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.Classify2Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.Classify3Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.Classify4Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.Classify5Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.Classify7Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.Classify9Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyFg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank2Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank3Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank4Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank5Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank7Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank9Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankFg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.wanjie7Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.xinshu7Fg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.databinding.AtClassifyRankBinding

import me.goldze.mvvmhabit.base.BaseAt

class ClassifyRankAt : BaseAt<AtClassifyRankBinding, ClassifyVM>() {

    companion object Factory {
        /**
         * Because invoke is an operator on the companion, callers can write
         * ClassifyRankAt(context, type). The type value is sent only as the "tpl_id" extra.
         */
        operator fun invoke(context: Context,type:Int) {
            val i = Intent(context, ClassifyRankAt::class.java)
            i.putExtra("tpl_id",type)
            context.startActivity(i)
        }
    }

    override fun initData() {
        // A missing extra reads as 1, so this classify branch is the default when no type was
        // sent.
        if (intent.getIntExtra("tpl_id",1)==1){
            // FunUtils.tmp_classify picks the variant. Any value other than the listed strings
            // gets ClassifyFg.
            val fg: Fragment =  when(FunUtils.tmp_classify){
                "1"-> ClassifyFg()
                "2"->    Classify2Fg()
                "3"-> Classify3Fg()
                "4"-> Classify4Fg()
                "5"-> Classify5Fg()
                "7"-> Classify7Fg()
                "9"-> Classify9Fg()
                else -> ClassifyFg()
            }
            val bundle=Bundle()
            bundle.putBoolean("isAct", true)
            // The arguments are set before FragmentUtils.add, so the fragment can read "isAct"
            // once it is attached.
            fg.arguments=bundle
            FragmentUtils.add(supportFragmentManager, fg, binding.flContainer.id)
            // The early return stops the rank fragment below from also being added to the same
            // container.
            return
        }

        // Both arms of the when below give wanjie7Fg, so tmp_classify does not change the result
        // for tpl_id 3.
        if (intent.getIntExtra("tpl_id",1)==3){
            val fg: Fragment =  when(FunUtils.tmp_classify){
                "7"-> wanjie7Fg()
                else -> wanjie7Fg()
            }
            val bundle=Bundle()
            bundle.putBoolean("isAct", true)
            fg.arguments=bundle
            FragmentUtils.add(supportFragmentManager, fg, binding.flContainer.id)

            return
        }

        if (intent.getIntExtra("tpl_id",1)==4){
            val fg: Fragment =  when(FunUtils.tmp_classify){
                "7"-> xinshu7Fg()
                else -> xinshu7Fg()
            }
            val bundle=Bundle()
            bundle.putBoolean("isAct", true)
            fg.arguments=bundle
            FragmentUtils.add(supportFragmentManager, fg, binding.flContainer.id)

            return
        }




        // Reached for any tpl_id other than 1, 3 or 4. For example, tpl_id 2 with tmp_rank "5"
        // adds Rank5Fg, and an unlisted tmp_rank adds RankFg.
        val fg: Fragment=  when(FunUtils.tmp_rank){
            "1"-> RankFg()
            "2"-> Rank2Fg()
            "3"-> Rank3Fg()
            "4"-> Rank4Fg()
            "5"-> Rank5Fg()
            "7"-> Rank7Fg()
            "9"-> Rank9Fg()
            else -> RankFg()
        }


        val bundle=Bundle()
        bundle.putBoolean("isAct", true)
        fg.arguments=bundle


        FragmentUtils.add(supportFragmentManager, fg, binding.flContainer.id)
    }

    override fun initParam() {
        // In dark theme the status bar is reset to light font on a fixed colour. The return then
        // skips super.initParam, so the base class's own setup there does not run.
        if (FunUtils.isDarkTheme()){
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color._2A313A)
                    .init()
            return
        }
        super.initParam()
    }

    override fun getPageName(): String {
        return "分类排行页面"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.at_classify_rank
    }

    /**
     * BR.viewModel is the binding variable that BaseAt fills with ClassifyVM.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

}
