/*
 * Shows a book-city page with two sex tabs, each backed by a BookCityItemFg, plus a hot-word bar
 * that opens search or book detail. Once the activity exists, initView observes channelBeanList:
 * each non-null value builds the two list fragments, adds them to flContainer and selects the tab
 * matching PrefsManager.getCateSex(). onClick swaps the visible fragment by list index, and
 * __index keeps one sex tab from being re-applied. An RxBus subscription re-selects the tab when a
 * SexUpdateView arrives and is disposed in onDestroyView. onHiddenChanged refreshes wordBean,
 * which the two word views read on click.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.FragmentUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt6
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.vw_book_city_6.*
import me.goldze.mvvmhabit.bus.RxBus

class BookCity6Fg : BookCityBaseFg(), View.OnClickListener {

    /**
     * Selected sex tab: 0 before any selection, 1 after the man tab, 2 after the woman tab;
     * onClick skips a tab that is already selected.
     */
    var __index = 0
    /**
     * Current hot word, assigned only in onHiddenChanged; while null, both word views fall back to
     * plain search.
     */
    var wordBean: WordsResp.WordBean? = null
    /**
     * Subscription to SexUpdateView events; it is kept so that onDestroyView can dispose it.
     */
    var rxBus: Disposable? = null
    private val fragments = mutableListOf<BookCityItemFg>()

    /**
     * Wraps position and sex in the arguments bundle under the keys "position" and "sex"; sex
     * defaults to 0 when omitted.
     */
    private fun createFragment(position: Int, sex: Int = 0): BookCityItemFg {
        val bundle = Bundle()
        val fg = BookCityItemFg()
        bundle.putInt("position", position)
        bundle.putInt("sex", sex)
        fg.arguments = bundle
        return fg
    }

    private fun initView() {
        if (FunUtils.isDarkTheme()) {
            // In dark theme, only the root background is recolored; otherwise the layout's own
            // background stays.
            rlBookCity.setBackgroundColor(ContextCompat.getColor(this!!.context!!, R.color._21272E))
        }
        // Each non-null emission appends two more fragments to the list. A null value means the
        // load failed and shows the no-network layout instead.
        channelBeanList.observe(viewLifecycleOwner) {
            if (it != null) {
                tvTitleList.visibility = View.GONE

                tvTitle_man.text = "男生"
                tvTitle_woman.text = "女生"
                // Index 0 holds the sex-1 list and index 1 the sex-2 list; the index passed to FragmentUtils.showHide
                // in onClick relies on this order.
                fragments.add(createFragment(0, 1))
                fragments.add(createFragment(0, 2))
                // Adds both fragments to the container in one call and shows index 0 (the sex-1
                // list) while hiding the other, before the stored sex picks the real tab.
                FragmentUtils.add(fragmentManager!!, fragments, flContainer.id, 0)

                // Because __index starts at 0, this first onClick always applies the styling and
                // the fragment switch.
                if (PrefsManager.getCateSex() == 1)
                    onClick(tvTitle_man)
                else
                    onClick(tvTitle_woman)
            }
            // Runs for every emission, so a later successful load hides the no-network layout
            // again.
            noNetLayout.visibility = if (it == null) View.VISIBLE else View.GONE
        }

        tvbutton.setOnClickListener(this)
        tvWordDetail.setOnClickListener(this)
        tvWordSearch.setOnClickListener(this)
        tvTitle2.setOnClickListener(this)
        tvTitle3.setOnClickListener(this)
        tvTitle_man.setOnClickListener(this)
        tvTitle_woman.setOnClickListener(this)

        // Re-select the tab matching the stored category sex whenever it changes
        rxBus = RxBus.getDefault().toObservable(SexUpdateView::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<SexUpdateView> {
                    override fun accept(update: SexUpdateView) {
                        if (PrefsManager.getCateSex() == 1)
                            onClick(tvTitle_man)
                        else
                            onClick(tvTitle_woman)
                    }
                })

    }


    /**
     * Selected style is bold at 18sp; unselected is regular at 16sp in common_h2. The selected
     * color is colorPrimary when AppID is "aiquxs" and common_h0 for any other app.
     */
    private fun tabSwitch(view: TextView, state: Boolean) {
        if (state) {
            view.paint.isFakeBoldText = true
            view.textSize = 18f
            if (FunUtils.AppID == "aiquxs") {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
            } else {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.common_h0))
            }
        } else {
            view.paint.isFakeBoldText = false
            view.textSize = 16f
            view.setTextColor(ContextCompat.getColor(view.context, R.color.common_h2))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView reads the synthetic view properties, so it can only run after onCreateView has
        // inflated vw_book_city_6.
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vw_book_city_6, container, false)
    }

    override fun onDestroyView() {
        // Disposing here stops SexUpdateView events from reaching onClick after the views are
        // gone.
        rxBus?.dispose()
        rxBus = null
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        view?.let {
            when (it) {
                tvTitle_man -> {
                    // Returning from let skips the restyle and the fragment switch when the man
                    // tab is already active, e.g. on a SexUpdateView that keeps sex 1.
                    if (__index == 1)
                        return@let
                    __index = 1
                    tvTitle_man.setTextColor(tvTitle_woman.resources.getColor(R.color.white))
                    tvTitle_man.textSize = 20f
                    tvTitle_woman.textSize = 15f
                    tvTitle_woman.setTextColor(tvTitle_woman.resources.getColor(R.color.black))
                    FragmentUtils.showHide(0, fragments)
                }
                tvTitle_woman -> {
                    if (__index == 2)
                        return@let
                    __index = 2
                    tvTitle_woman.textSize = 20f
                    tvTitle_man.textSize = 15f
                    tvTitle_woman.setTextColor(tvTitle_woman.resources.getColor(R.color.white))
                    tvTitle_man.setTextColor(tvTitle_woman.resources.getColor(R.color.black))
                    FragmentUtils.showHide(1, fragments)
                }
                // These two tabs restyle through tabSwitch and do not touch __index, so a later
                // sex-tab click still compares against the last sex selection.
                tvTitle2 -> {
                    tabSwitch(tvTitle2, true)
                    tabSwitch(tvTitle, false)
                    tabSwitch(tvTitle3, false)
                    FragmentUtils.showHide(1, fragments)
                }
                tvTitle3 -> {
                    tabSwitch(tvTitle3, true)
                    tabSwitch(tvTitle, false)
                    tabSwitch(tvTitle2, false)
                    FragmentUtils.showHide(2, fragments)
                }

                tvbutton -> loadData()
                // With a non-empty book_name, the search screen opens with that name passed as a
                // hint; otherwise it opens with no arguments. SearchAt6 is chosen only when
                // tmp_home_tab equals "6".
                tvWordDetail ->
                    if (wordBean != null && !TextUtils.isEmpty(wordBean?.book_name) ) {
                        if(FunUtils.tmp_home_tab=="6") {
                            SearchAt6(it.context, wordBean?.book_name, isHint = true)
                        }else {
                            SearchAt(it.context, wordBean?.book_name, isHint = true)
                        }
                    } else {
                        if(FunUtils.tmp_home_tab=="6") {
                            SearchAt6(it.context)
                        }else {
                            SearchAt(it.context)
                        }
                    }
                // With a hot word present, this opens that book's detail page, tagged with the
                // LOG_SEARCH_HOT source; without one, it opens the same search screen variant as
                // above.
                tvWordSearch -> {
                    if (wordBean != null) {
                        DetailAt(it.context, wordBean!!.book_id, LogUpUtils.Factory.LOG_SEARCH_HOT)
                    } else {
                        if(FunUtils.tmp_home_tab=="6") {
                            SearchAt6.invoke(it.context)
                        }else {
                            SearchAt.invoke(it.context)
                        }
                    }
                }

            }
        }
    }


    /**
     * Each time the page becomes visible, a random cached hot word is picked. If there is no
     * cached word, the previous word and its text stay as they were.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            PrefsManager.getSearchHots()?.result?.takeIf { it.isNotEmpty() }?.let {
                // The index comes from FunUtils.randomIndex called with the list size; the list is
                // known to be non-empty at this point because of takeIf.
                wordBean = it[FunUtils.randomIndex(it.size)]
                tvWordDetail.text = wordBean?.book_name ?: ""
            }

    }
}
