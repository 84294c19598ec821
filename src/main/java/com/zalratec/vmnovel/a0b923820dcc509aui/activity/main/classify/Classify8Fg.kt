/*
 * Shows a two-column grid of classify blocks for the saved sex setting. The blocks come from a
 * preference cache, or from the network when that cache is empty; the network result is cached
 * first. initViewObservable reads the saved sex and calls apiClassifyData, which always ends in
 * loadData building the grid from the cache. initData shows a random cached hot word as the search
 * hint and subscribes to RxBus sex-change events. That subscription is kept in sexDisposable and
 * released in onDestroy.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyRankAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.databinding.FgClassifyrank8Binding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

class Classify8Fg : BaseFg<FgClassifyrank8Binding, ClassifyViewModel>() {
    var fragments: MutableList<Fragment> = ArrayList()
    /**
     * The sex whose blocks were last requested. Each SexUpdateView event compares it with the
     * saved setting, so repeated events with an unchanged setting cause no reload.
     */
    var mSexIndex = 0
    var hotWords: List<WordsResp.WordBean>? = null
    private var sexDisposable: Disposable? = null


    /**
     * On success the response is stored under the same (sex, 1) key that loadData reads, so
     * loadData finds it. On failure nothing is cached and the grid keeps its previous contents.
     */
    fun apiClassifyData(sex: Int) {
        if (PrefsManager.getNewClassifyCache(sex,1) != null) {
            loadData(sex)
        } else {
            BookApi.getInstanceStatic().getClassifyNew(5, sex).subscribe(object : BaseObserver<ClassifyResp>() {
                override fun onFail(reason: String) {
                    super.onFail(reason)
                }

                override fun onJsonData(reason: String) {
                    super.onJsonData(reason)
                    MLog.e("getClassify = ", reason)
                }

                override fun getClassType(): Class<ClassifyResp> {
                    return ClassifyResp::class.java
                }

                override fun onFinish(success: Boolean, result: ClassifyResp?, reason: Throwable?) {
                    super.onFinish(success, result, reason)
                }

                override fun onSuccess(resp: ClassifyResp) {
                    super.onSuccess(resp)
                    MLog.e("getClassify = ", resp)
                    PrefsManager.setClassifyCache(resp,sex,1)
                    loadData(sex)
                }
            })
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()
        mSexIndex = PrefsManager.getCateSex()
        apiClassifyData(mSexIndex)
    }

    fun loadData(sex: Int) {
        // Throws if the fragment is no longer attached when this runs, for example when a network
        // response arrives late.
        val at = activity!!
        val isClassify = at is ClassifyRankAt
        val data = PrefsManager.getNewClassifyCache(sex,1)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recy_view)
        // Each call builds a fresh layout manager and adapter, so switching sex replaces the whole
        // grid instead of appending to it.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        val adapter = CommonAdapter()
        adapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recy_view))
        adapter.setOnItemClickListener(LoadDataItemClickListener(data));
        // Throws if the cache entry or its result list is null. Callers reach this only after the
        // cache was found or just written.
        adapter.replaceData(data!!.result!!.toMutableList())
        showRecommendWord()
    }

    /**
     * Binds each BlockBean's cover, name and intro into one grid cell. Null items leave the cell
     * unbound.
     */
    class CommonAdapter : BaseQuickAdapter<BlockBean, BaseViewHolder>(R.layout.it_classfy_8) {
        override fun convert(helper: BaseViewHolder, t: BlockBean?) {
            t?.let {
                ImgLoader.loadBookCover(helper.getView<ImageView>(com.tool.xiaoshugexs.R.id.ivImg), it.block_cover, 3);
                helper.setText(R.id.tvName, it.block_name)
                helper.setText(R.id.tvDes, it.block_intro)
            }
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    fun showRecommendWord() {
        hotWords?.takeIf { it.isNotEmpty() }?.let {
            // Picks one random hot word for the search box each time this runs. An empty hot list
            // leaves the box as it is.
            binding.tvWordDetail.setText(it.get(FunUtils.randomIndex(it.size)).book_name)
        }
        // The listener is reset on every call. A non-empty hint searches that text directly, and
        // an empty one opens search with no query.
        binding.tvWordDetail.setOnClickListener {
            if (!TextUtils.isEmpty(binding.tvWordDetail.text.toString())) {
                SearchAt.invoke(it.context, binding.tvWordDetail.text.toString(), 0, true)
            } else {
                SearchAt.invoke(it.context)
            }
        }
    }


    override fun initData() {
        loadHotWords()
        // The subscription is disposed in onDestroy, so events stop reaching this fragment once it
        // is destroyed.
        sexDisposable = RxBus.getDefault().toObservable(SexUpdateView::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { view: SexUpdateView ->
                    if (PrefsManager.getCateSex() != mSexIndex) {
                        // Example: the saved sex changes from 0 to 1. mSexIndex becomes 1, and
                        // blocks for 1 are loaded from the cache or fetched.
                        mSexIndex = PrefsManager.getCateSex()
                        apiClassifyData(mSexIndex)
                    }
                })
    }

    override fun onDestroy() {
        sexDisposable?.dispose()
        super.onDestroy()
    }

    private fun loadHotWords() {
        // Hot words come only from the stored search-hot cache. If nothing is stored, hotWords
        // stays null and no hint is set here.
        PrefsManager.getSearchHots()?.result?.let {
            hotWords = it
            showRecommendWord()
        }
    }

    /**
     * Layout inflated for this fragment. The recy_view and tvWordDetail views used above must
     * exist in it.
     */
    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_classifyrank_8
    }

    /**
     * Binding variable id under which the ClassifyViewModel is attached to the layout.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }
}
