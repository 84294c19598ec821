/*
 * Builds a book-city screen that holds two child pages, shows a random cached hot word as a search
 * hint, and routes header taps to search or detail screens. When the fragment's activity has been
 * created, it first fills the hint from stored hot words and then wires the views. The two pages
 * are added once channelBeanList emits a non-null list. The bus subscription later swaps between
 * them whenever a SexUpdateView event arrives. The fragments list, randomWord and wordBean are the
 * state shared across these callbacks.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.FragmentUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ChannelBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt6
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class BookCity9Fg : BookCityBaseFg(), View.OnClickListener {

    /**
     * Kept so onDestroyView can dispose the bus subscription; otherwise events would reach a
     * fragment whose view is gone.
     */
    var rxBus: Disposable? = null
    /**
     * Each page receives its position and sex through arguments; every page here is created with
     * position 0 and a sex of 1 or 2.
     */
    private fun createFragment(position: Int, sex: Int = 0) =
        BookCityItemFg().apply {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putInt("sex", sex)
            arguments = bundle
        }

    private fun initView() {
        if (FunUtils.isDarkTheme()) {
            view!!.findViewById<RelativeLayout>(R.id.rlBookCity)
                .setBackgroundColor(ContextCompat.getColor(context!!, R.color._21272E))
        }

        view!!.findViewById<ImageButton>(R.id.btn_classify).setOnClickListener(View.OnClickListener { })
        view!!.findViewById<ImageButton>(R.id.btn_rank).setOnClickListener(View.OnClickListener { })

        // Each emission of a non-null list adds two more pages to the container.
        channelBeanList.observe(viewLifecycleOwner, object : Observer<List<ChannelBean>?> {
            override fun onChanged(list: List<ChannelBean>?) {
                if (list != null) {
                    fragments.add(createFragment(0, 1))
                    fragments.add(createFragment(0, 2))
                    // Stored sex 2 opens the second page (index 1); any other value, such as 1 or
                    // 0, opens the first.
                    val defaultPos = if (PrefsManager.getCateSex() == 2) 1 else 0
                    FragmentUtils.add(fragmentManager!!, fragments, view!!.findViewById<FrameLayout>(R.id.flContainer).id, defaultPos)
                }
                // A null emission shows the no-network layout; a retry tap on tvbutton goes
                // through onClick to loadData.
                view!!.findViewById<View>(R.id.noNetLayout).visibility = if (list != null) View.GONE else View.VISIBLE
            }
        })
        view!!.findViewById<TextView>(R.id.tvbutton).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.tvWordSearch).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tvWordDetail).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // randomWord stays null when no hot words were cached, so the tap opens a plain
                // search instead of a prefilled one.
                if (!TextUtils.isEmpty(randomWord)) {
                    SearchAt.invoke(v!!.context, randomWord, 0, true)
                } else {
                    SearchAt.invoke(v!!.context)
                }
            }
        })
        rxBus = me.goldze.mvvmhabit.bus.RxBus.getDefault().toObservable(SexUpdateView::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<SexUpdateView> {
                override fun accept(data: SexUpdateView?) {
                    // Until the observer has added both pages there is nothing to switch.
                    // Afterwards, sex 1 shows index 0 and anything else shows index 1, matching
                    // the order the pages were added in.
                    if (fragments.size < 2) return
                    // 切换fragment
                    FragmentUtils.showHide(if (PrefsManager.getCateSex() == 1) 0 else 1, fragments)
                }
            })

    }

    /**
     * loadHotWords runs before initView, and both use view!!, so neither can move ahead of
     * onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadHotWords()
        initView()
    }

    override fun onDestroyView() {
        rxBus?.dispose()
        rxBus = null
        super.onDestroyView()
    }

    var hotWords: List<WordsResp.WordBean>? = null
    var wordBean: WordsResp.WordBean? = null
    var randomWord: String? = null
    override fun onClick(v: View?) {
        if (v == null) return
        // The clicked view is matched by looking each candidate up again by id, rather than by a
        // stored reference.
        if (v == view!!.findViewById<TextView>(R.id.tvbutton)) {
            loadData()
            return
        }
        if (v == view!!.findViewById<ImageView>(R.id.tvWordSearch)) {
            // A held wordBean jumps straight to that book's detail page. Otherwise the search
            // screen variant depends on FunUtils.tmp_home_tab being "6".
            if (wordBean != null) {
                DetailAt.invoke(v.context, wordBean!!.book_id, LogUpUtils.LOG_SEARCH_HOT)
            } else {
                if (FunUtils.tmp_home_tab == "6") {
                    SearchAt6.invoke(v.context)
                } else {
                    SearchAt.invoke(v.context)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vw_book_city_9, container, false)
    }

    /**
     * Index 0 holds the sex 1 page and index 1 the sex 2 page; showHide relies on this order.
     */
    private val fragments = arrayListOf<BookCityItemFg>()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    private fun loadHotWords() {
        // If nothing usable is cached, it returns early and leaves the hint text and randomWord
        // unchanged.
        val r = PrefsManager.getSearchHots()
        if (r != null && r.`result` != null) {
            hotWords = r.`result`
        } else {
            return
        }

        if (!hotWords.isNullOrEmpty()) {
            // The hint is the book_name of one entry, picked by FunUtils.randomIndex over the list
            // size.
            randomWord = hotWords!![FunUtils.randomIndex(hotWords!!.size)].book_name
            view!!.findViewById<TextView>(R.id.tvWordDetail).text = randomWord
        }
    }


}
