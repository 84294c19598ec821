/*
 * Shows a ranking page with a boy list and a girl list, each made of three highlighted book covers
 * above a child list fragment. It asks the view model for both rank lists, and the two observers
 * store the first block's id and books from each. loadData waits until both ids are set, then
 * fills the covers, adds one FreshRecyclerViewFg per block, and wires the tvBoy and tvGirl
 * toggles. Those toggles decide which list the covers, cover taps and visible child fragment use.
 * onDestroyView resets all of this state so the wait starts over with the next view.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.FragmentUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyRankAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewFg
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgRank3Binding

import kotlinx.android.synthetic.main.fg_rank_3.*

import me.goldze.mvvmhabit.base.BaseFg

class Rank3Fg : BaseFg<FgRank3Binding, RankViewModel>() {
    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_rank_3
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Holds the boy child at index 0 and the girl child at index 1; the indexes passed to
     * FragmentUtils.showHide rely on this order.
     */
    var fragments = mutableListOf<Fragment>()

    /**
     * -1 means that list has not arrived yet; loadData stays idle until both ids differ from -1.
     */
    var boyTypeId = -1
    var girlTypeId = -1

    /**
     * i is the cover slot from 0 to 2, and the list is chosen by whether tvBoy is checked. An
     * index past the list's end does nothing; for example, with two girl books, tapping the third
     * slot (i = 2) opens nothing.
     */
    private fun coverClick(i: Int) {
        if (tvBoy.isChecked){
            if (boyBooks.size>i){
                DetailAt.invoke(context!!,boyBooks[i].book_id,LogUpUtils.LOG_RANK+"-0-0")
            }
        }else{
            if (girlBooks.size>i){
                DetailAt.invoke(context!!,girlBooks[i].book_id,LogUpUtils.LOG_RANK+"-0-0")
            }
        }
    }

    /**
     * Appended by the observers in initData and read by coverClick and loadCovers.
     */
    var boyBooks = mutableListOf<Books.Book>()
    var girlBooks = mutableListOf<Books.Book>()

    override fun initData() {
        // Keeps the title's left button only when hosted in ClassifyRankAt; anywhere else it is
        // hidden.
        if (activity!! is ClassifyRankAt) {
        } else {
            binding.titleView.setLeftSrcVisiable(false)
        }
        titleView.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                activity?.finish()
            }
        })

        titleView.setOnClickRightListener(object : TitleView.OnClickRightListener {
            override fun onClick() {
                SearchAt.invoke(context!!)
            }
        })

        llBook1.setOnClickListener { coverClick(0) }
        llBook2.setOnClickListener { coverClick(1) }
        llBook3.setOnClickListener { coverClick(2) }


        viewModel.apiRankData(1)
        viewModel.apiRankData(2)

        viewModel.boyRankData.observe(viewLifecycleOwner, Observer {
            // Only the first block of each result is used, and its book_list is asserted non-null.
            if (it == null) return@Observer

            boyTypeId = it[0].block_id
            boyBooks.addAll(it[0].book_list!!)
            loadData()
        })

        viewModel.girlRankData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer

            girlTypeId = it[0].block_id
            girlBooks.addAll(it[0].book_list!!)
            loadData()
        })
    }

    /**
     * Resetting the ids to -1 makes the next view wait for both lists again before loadData builds
     * covers and child fragments.
     */
    override fun onDestroyView() {
        boyBooks.clear()
        girlBooks.clear()
        fragments.clear()
        boyTypeId = -1
        girlTypeId = -1
        super.onDestroyView()
    }

    override fun initParam() {
        super.initParam()
        ImmersionBar.with(this)
                .reset()
                .navigationBarEnable(false)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(false)
                .init()
    }

    fun loadData() {

        // Wait until both the boy and the girl rank lists have arrived
        if (boyTypeId == -1 || girlTypeId == -1) return
        // Reads indexes 0 to 2, filling only the slots the arrived list has books for.
        loadCovers(1)

        // Each child is told which block to list through block_id and is tagged with
        // resource_from.
        var f1 = FreshRecyclerViewFg()
        var bd1 = Bundle()
        bd1.putInt("block_id", boyTypeId)
        bd1.putString("resource_from","Rank3Fg")
        f1.arguments = bd1

        var f2 = FreshRecyclerViewFg()
        var bd2 = Bundle()
        bd2.putInt("block_id", girlTypeId)
        bd2.putString("resource_from","Rank3Fg")
        f2.arguments = bd2

        fragments.add(f1)
        fragments.add(f2)
        // Index 0 makes the boy child the visible one at first, matching the boy covers loaded
        // just above.
        FragmentUtils.add(fragmentManager!!, fragments, binding.flFragment.id, 0)

        // The toggles are wired only here, so they change nothing before both lists have arrived;
        // their checked state is what coverClick reads.
        tvBoy.setOnClickListener {
            tvBoy.isChecked = true
            tvGirl.isChecked = false
            loadCovers(1)
            FragmentUtils.showHide(0, fragments)
        }

        tvGirl.setOnClickListener {
            tvBoy.isChecked = false
            tvGirl.isChecked = true
            loadCovers(0)
            FragmentUtils.showHide(1, fragments)
        }

        // When the saved category is 2, a simulated girl tap swaps the covers and shows child 1.
        if(PrefsManager.getCateSex()==2) binding.tvGirl.performClick()
    }

    // 1 shows the top three boy books, anything else the top three girl books
    private fun loadCovers(i: Int) {
        if (i == 1) {
            if (boyBooks.size > 0) {
            ImgLoader.loadImg(book1, boyBooks[0].book_cover)
            tvName1.setText(boyBooks[0].book_name)
            tvAuthor1.setText(boyBooks[0].author_name)
            }

            if (boyBooks.size > 1) {
            ImgLoader.loadImg(book2, boyBooks[1].book_cover)
            tvName2.setText(boyBooks[1].book_name)
            tvAuthor2.setText(boyBooks[1].author_name)
            }

            if (boyBooks.size > 2) {
            ImgLoader.loadImg(book3, boyBooks[2].book_cover)
            tvName3.setText(boyBooks[2].book_name)
            tvAuthor3.setText(boyBooks[2].author_name)
            }

        } else {
            if (girlBooks.size > 0) {
            ImgLoader.loadImg(book1, girlBooks[0].book_cover)
            tvName1.setText(girlBooks[0].book_name)
            tvAuthor1.setText(girlBooks[0].author_name)
            }

            if (girlBooks.size > 1) {
            ImgLoader.loadImg(book2, girlBooks[1].book_cover)
            tvName2.setText(girlBooks[1].book_name)
            tvAuthor2.setText(girlBooks[1].author_name)
            }

            if (girlBooks.size > 2) {
            ImgLoader.loadImg(book3, girlBooks[2].book_cover)
            tvName3.setText(girlBooks[2].book_name)
            tvAuthor3.setText(girlBooks[2].author_name)
            }
        }
    }
}
