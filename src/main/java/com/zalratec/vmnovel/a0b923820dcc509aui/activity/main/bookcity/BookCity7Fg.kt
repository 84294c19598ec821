/*
 * Builds a book-city screen that hosts two child item fragments, with sex values 1 and 2, in one
 * container and shows the one that matches the stored preference. onActivityCreated first loads
 * cached hot search words and picks one at random as a hint, then initView wires the channel
 * observer, the click handlers and an RxBus subscription. That subscription switches the visible
 * child when a SexUpdateView event arrives. It is held in rxBus and disposed in onDestroyView.
 * Clicks lead to a reload, a book detail screen or a search screen.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import kotlinx.android.synthetic.main.vw_book_city_7.view.*
import me.goldze.mvvmhabit.bus.RxBus

class BookCity7Fg : BookCityBaseFg(), View.OnClickListener {

    var wordBean: WordsResp.WordBean? = null
    var randomWord: String? = null
    var hotWords: List<WordsResp.WordBean>? = null

    var rxBus: Disposable? = null

    private val fragments: MutableList<BookCityItemFg> = mutableListOf()

    /**
     * Each child gets position and sex in its arguments bundle, and sex is 0 when not given.
     */
    private fun createFragment(position: Int, sex: Int = 0): BookCityItemFg {
        return BookCityItemFg().apply {
            this.arguments = Bundle().apply {
                putInt("position", position)
                putInt("sex", sex)
            }
        }
    }

    private fun initView() {
        if (FunUtils.isDarkTheme()) {
            view!!.rlBookCity.setBackgroundColor(ContextCompat.getColor(context!!, R.color._21272E))
        }
        channelBeanList.observe(viewLifecycleOwner, object : Observer<List<ChannelBean>?> {
            override fun onChanged(list: List<ChannelBean>?) {
                list?.run {
                   fragments.add(createFragment(0,1))
                    fragments.add(createFragment(0,2))//两个fragment ， 分男性和女性。
                    // Index 1 is the sex-2 fragment added just above, so a stored value of 2 shows
                    // it and any other value shows index 0, the sex-1 fragment.
                    val position=if(PrefsManager.getCateSex()==2) 1 else 0
                    FragmentUtils.add(fragmentManager!!, fragments, view!!.flContainer.id,position)
                }
                // A null list is treated as a failed load and reveals noNetLayout, while any
                // non-null list hides it.
                view!!.noNetLayout.visibility = if (list != null) View.GONE else View.VISIBLE
            }
        })

        view!!.tvbutton.setOnClickListener(this)
        view!!.tvWordSearch.setOnClickListener(this)
        view!!.tvWordDetail.setOnClickListener {
            // TextUtils.isEmpty catches both null and "", so the search opens prefilled only when
            // loadSearchHots found a word.
            if (!TextUtils.isEmpty(randomWord))
                SearchAt.invoke(it.context, randomWord, 0, true)
            else
                SearchAt.invoke(it.context)
        }
        // Events are handled on the main thread because the handler changes fragment visibility.
        rxBus = RxBus.getDefault().toObservable(SexUpdateView::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Keeps the same mapping used at creation: sex 1 shows index 0, and any other
                    // value shows index 1.
                    if (PrefsManager.getCateSex() == 1)
                        FragmentUtils.showHide( 0, fragments)
                    else
                        FragmentUtils.showHide( 1, fragments)
                }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run after the view exists, since it writes the tvWordDetail text.
        loadSearchHots()
        initView()
    }


    override fun onClick(v: View?) {

        if (v != null) when (v) {
            view!!.tvbutton -> {
                loadData()
            }

            view!!.tvWordSearch -> {
                // When wordBean is set, this opens that book's detail tagged LOG_SEARCH_HOT.
                // Otherwise it opens SearchAt6 when tmp_home_tab is "6" and SearchAt for any other
                // value.
                wordBean?.let {
                    DetailAt.invoke(v.context,
                            it.book_id, LogUpUtils.LOG_SEARCH_HOT)
                } ?: let {
                    if (FunUtils.tmp_home_tab == "6") {
                        SearchAt6.invoke( v.context)
                    } else {
                        SearchAt.invoke( v.context)

                    }


                }
            }

        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.vw_book_city_7, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        // Disposing here stops SexUpdateView events from reaching fragments after the view is
        // gone, and clearing the field lets a later initView store a fresh subscription.
        rxBus?.dispose()
        rxBus = null
        super.onDestroyView()
    }

    /**
     * 加载热门关键字
     */
    private fun loadSearchHots() {
        // A null at any level ends the load, and an empty result list leaves randomWord and the
        // label unchanged. For example, with 5 hot words randomIndex gets 5 and the entry at the
        // returned index supplies the hint's book_name.
        PrefsManager.getSearchHots()?.let {
            it.result?.let {
                hotWords = it
                hotWords?.takeIf { it.isNotEmpty() }?.let {
                    randomWord = it[FunUtils.randomIndex(it.size)].book_name
                    view!!.tvWordDetail.text = randomWord
                }
            }
        }
    }

}
