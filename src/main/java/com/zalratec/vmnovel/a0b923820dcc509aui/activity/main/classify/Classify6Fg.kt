/*
 * Builds a category screen with two pages, one for gender 1 and one for gender 2, and switches
 * between them. `initViewObservable` starts `apiClassifyData(1)`, whose success caches the
 * response and chains to `apiClassifyData(2)`. The second success calls `loadData`, which builds
 * both child pages from the `PrefsManager` cache and wires the tabs. The selected page follows
 * `PrefsManager.getCateSex()`, both at start and whenever a `SexUpdateView` event arrives on
 * `RxBus`. That subscription lives until `onDestroyView`.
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
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyRankAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgClassifyrank6Binding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

class Classify6Fg : BaseFg<FgClassifyrank6Binding, ClassifyViewModel>() {


    /**
     * Search hot words from `PrefsManager`; stays null when no cache or no result exists, and then
     * no recommendation text is set.
     */
    var hotWords: List<WordsResp.WordBean>? = null

    /**
     * Order is the index contract: index 0 holds the gender 1 page and index 1 the gender 2 page,
     * which both the initial show index and `selectBorG` rely on.
     */
    var fragments: MutableList<Fragment> = arrayListOf()

    private var sexSubscription: Disposable? = null

    /**
     * Requests are sequential, not parallel: gender 2 is only requested after gender 1 succeeds,
     * so a failure on either request means `loadData` never runs and no pages are added.
     */
    fun apiClassifyData(gender: Int) {
        BookApi.getInstanceStatic().getClassify(1, gender)
            .subscribe(object : BaseObserver<ClassifyResp>() {
                override fun getClassType(): Class<ClassifyResp> {
                    return ClassifyResp::class.java
                }

                override fun onFail(reason: String) {
                    super.onFail(reason)
                }

                override fun onJsonData(reason: String) {
                    super.onJsonData(reason)
                    MLog.e("getClassify = ", reason)
                }

                override fun onFinish(success: Boolean, resp: ClassifyResp?, throwable: Throwable?) {
                    super.onFinish(success, resp, throwable)
                }

                override fun onSuccess(resp: ClassifyResp) {
                    super.onSuccess(resp)
                    MLog.e("getClassify = ", resp)
                    // Stored under key (gender, 1), the same pair `loadData` reads back with
                    // `getClassifyCache(gender, 1)`.
                    PrefsManager.setClassifyCache(resp, gender, 1)
                    // load the girls' categories after the boys', then build the pages
                    if(gender==1){
                        apiClassifyData(2)
                    }else{
                        loadData()
                    }
                }
            })
    }

    override fun initVariableId(): Int = BR.viewModel


    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fg_classifyrank_6


    override fun initData() {
        loadHotWords()

    }

    override fun initViewObservable() {
        super.initViewObservable()
        apiClassifyData(1)
    }



    fun loadData(){
        // Requires the fragment to be attached, since `activity` is force-unwrapped; inside
        // `ClassifyRankAt` the back button is shown.
        if(activity!! is ClassifyRankAt){
            binding.ivBack.visibility=View.VISIBLE
        }
        val fgBoy=Classify6ChildFg()
        val bdBoy=Bundle()
        bdBoy.putInt("gender",1)
        // Passes the cached response as the child's argument; the child receives whatever the
        // cache returns for (1, 1).
        bdBoy.putSerializable("data", PrefsManager.getClassifyCache(1,1))
        fgBoy.arguments=bdBoy

        val fgGirl=Classify6ChildFg()
        val bdGirl=Bundle()
        bdGirl.putInt("gender",2)
        bdGirl.putSerializable("data", PrefsManager.getClassifyCache(2,1))
        fgGirl.arguments=bdGirl
        fragments.add(fgBoy)
        fragments.add(fgGirl)

        val lastSex = PrefsManager.getCateSex()
        // Maps the stored gender to a list index: 1 gives 0, and any other value, for example 2,
        // gives 1.
        val sex = if(lastSex == 1) 0 else  1
        // The visible back button doubles as the host flag: in `ClassifyRankAt` the pages go into
        // the parent `fragmentManager`, otherwise into `childFragmentManager`.
        FragmentUtils.add(if(binding.ivBack.visibility==View.VISIBLE) fragmentManager!! else childFragmentManager,fragments,binding.flFragment.id,sex)

        binding.tvBoy.setOnClickListener { selectBorG(1) }
        binding.tvGirl.setOnClickListener { selectBorG(2) }
        binding.tvRecommend.setOnClickListener { }


        selectBorG(PrefsManager.getCateSex())
        showRecommendWord()

        // Re-syncs the tabs whenever another screen posts `SexUpdateView`, reading the gender
        // fresh from `PrefsManager` rather than from the event.
        sexSubscription = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<SexUpdateView> {
            override fun accept(it: SexUpdateView) {
                selectBorG(PrefsManager.getCateSex())
            }
        })



    }


    override fun onDestroyView() {
        // Disposing here stops `selectBorG` from touching `binding` after the view is gone.
        sexSubscription?.dispose()
        sexSubscription = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    /**
     * Only 1 selects the first page; any other value selects the second. The checked tab gets 20sp
     * text and the other 16sp.
     */
    fun selectBorG(sex:Int){
        if(sex==1){
            binding.tvBoy.isChecked=true
            binding.tvBoy.textSize = 20F

            binding.tvGirl.isChecked=false
            binding.tvGirl.textSize = 16F
            FragmentUtils.showHide(0,fragments)
        }else{

            binding.tvBoy.isChecked=false
            binding.tvBoy.textSize = 16F

            binding.tvGirl.isChecked=true
            binding.tvGirl.textSize = 20F
            FragmentUtils.showHide(1,fragments)

        }
    }

    fun showRecommendWord() {
        // Does nothing on a null or empty list, so earlier text stays.
        if (!hotWords.isNullOrEmpty()) {
            val rd = FunUtils.randomIndex(hotWords!!.size)
            binding.tvRecommend.text = hotWords!![rd].book_name
        }
    }

    private fun loadHotWords() {
        var hots = PrefsManager.getSearchHots()
        // The `return` exits `loadHotWords` as soon as a non-null result is stored.
        hots?.result?.run {
            hotWords = this
            showRecommendWord()
            return
        }

    }
}
