/*
 * Builds the app's main screen: a bottom bar of up to five TabView buttons over a fragment
 * container, plus a left drawer. initData reads FunUtils.tmp_home_tab to pick one of nine layouts.
 * Each layout gives titles and icons to tab1 to tab5, hides the unused tabs, fills tabMap from
 * HomeTabEvent keys to tabs, and adds fragments in the same order as the tabs. Direct taps, RxBus
 * HomeTabEvent posts and push intents all reach onClick, which shows the fragment whose index
 * matches the tab and hides the rest. RxBus subscriptions set flags on tabs and open or close the
 * drawer, while EventBus handlers show or hide the tab bar and refresh the user's account.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.View

import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CSJFeedEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.GdtFeedEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.HomeTabEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OpenHomeDrawerEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RedDotFlagEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RefreshCoinEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ShowHomeTab
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.TTSSPFeedEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpdateBookFlagEvent
import com.zalratec.vmnovel.databinding.AtHomeBinding
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCity2Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCity3Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCity6Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCity7Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCity9Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityFg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookLib7Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack2Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack3Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack4Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack5Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack6Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack7Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack8Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack9Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackFg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.Classify6Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.Classify8Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyFg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.Mine2Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.Mine3Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.Mine4Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.Mine5Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.Mine6Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.Mine7Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.Mine8Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.Mine9Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineFg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank2Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank4Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank5Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank6Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.Rank8Fg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankFg
import com.zalratec.vmnovel.ui.activity.main.view.TabView
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerTTSSP
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.at_home.*

import me.goldze.mvvmhabit.base.BaseAt
import me.goldze.mvvmhabit.bus.RxBus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home activity bound to AtHomeBinding and HomeVM; it is its own click listener for all five tabs,
 * so every tab switch goes through onClick.
 */
class HomeAt : BaseAt<AtHomeBinding, HomeVM>(), View.OnClickListener {
    /**
     * Fragments in tab order: index 0 belongs to tab1, index 1 to tab2, and so on. onClick depends
     * on this order when it calls showHide.
     */
    var fragments: MutableList<Fragment> = arrayListOf()
    /**
     * Set to fragments[0] at the end of initData.
     */
    lateinit var currentFg: Fragment
    /**
     * The tab that is drawn as selected. It starts as tab1, and onClick replaces it.
     */
    lateinit var currentTab: TabView
    /**
     * Assigned only in layout "1", where the MineFg is placed in the drawer rather than behind a
     * tab.
     */
    lateinit var mineFg: Fragment
    /**
     * Page name reported through Statistics for this screen.
     */
    override fun getPageName() = Statistics.PAGE_HOME

    /**
     * Binding variable id that receives the HomeVM.
     */
    override fun initVariableId(): Int = BR.viewModel

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.at_home

    /**
     * Lays out the tabs, creates the fragments and wires up clicks; the steps run in the order
     * below.
     */
    override fun initData() {
        super.initData()

        // Subscribing before tabMap is filled is harmless, because each handler is posted to the
        // main thread and runs only after initData returns.
        subscribeEvent()

        // Stores this activity in XsApp's static fields as both the resumed and the launch
        // activity.
        XsApp.resumedActivity = this
        XsApp.launchActivity = this
        // Locked closed, the drawer cannot be opened by a swipe. It is opened only by openDrawer
        // in the OpenHomeDrawerEvent handler.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Each branch must add exactly one fragment per visible tab, in tab order, and map only
        // the tabs it shows.
        when (FunUtils.tmp_home_tab) {
            "1" -> {
                tab1.bindData("书架", R.drawable.ic_home_tab1_shujia, R.drawable.ic_home_tab1_shujia_checked)
                tab2.bindData("书城", R.drawable.ic_home_tab1_sc, R.drawable.ic_home_tab1_sc_checked)
                tab3.bindData("分类", R.drawable.ic_home_tab1_classify, R.drawable.ic_home_tab1_classify_checked)
                tab4.bindData("排行", R.drawable.ic_home_tab1_rank, R.drawable.ic_home_tab1_rank_checked)

                tab5.visibility = View.GONE


                // Layout "1" has no TAB_MINE entry, so RedDotFlagEvent and HomeTabEvent posts for
                // TAB_MINE have no effect in this layout.
                tabMap.put(HomeTabEvent.TAB_SHUJIA, tab1)
                tabMap.put(HomeTabEvent.TAB_SHUCHENG, tab2)
                tabMap.put(HomeTabEvent.TAB_FENLEI, tab3)
                tabMap.put(HomeTabEvent.TAB_RANK, tab4)


                fragments.add(BookRackFg())

                // The second tab's fragment depends on FunUtils.tmp_book_city: BookCityFg for "1",
                // BookCity2Fg for any other value.
                if (FunUtils.tmp_book_city == "1") {
                    fragments.add(BookCityFg())
                } else {
                    fragments.add(BookCity2Fg())
                }

                fragments.add(ClassifyFg())

                // RankFg is used when FunUtils.tmp_rank is "1"; any other value gives Rank2Fg.
                if (FunUtils.tmp_rank == "1") {
                    fragments.add(RankFg())
                } else {
                    fragments.add(Rank2Fg())
                }

                mineFg = MineFg()
                // Added to the drawer container, not to flFragment, so it stays outside the
                // fragments list and the tab switching.
                FragmentUtils.add(supportFragmentManager, mineFg, binding.drawerContainer.id)


            }
            "2" -> {
                // This layout calls bindData with a title only and no icons.
                tab1.bindData("书架")
                tab2.bindData("精选")
                tab3.bindData("我的")

                tab4.visibility = View.GONE
                tab5.visibility = View.GONE

                tabMap.put(HomeTabEvent.TAB_SHUJIA, tab1)
                tabMap.put(HomeTabEvent.TAB_SHUCHENG, tab2)
                tabMap.put(HomeTabEvent.TAB_MINE, tab3)

                fragments.add(BookRack2Fg())
                fragments.add(BookCity2Fg())
                fragments.add(Mine2Fg())
            }

            "3" -> {
                tab1.bindData("首页", R.drawable.ic_home_tab3_sc, R.drawable.ic_home_tab3_sc_checked)
                tab2.bindData("书架", R.drawable.ic_home_tab3_shujia, R.drawable.ic_home_tab3_shujia_checked)
                tab3.bindData("我的", R.drawable.ic_home_tab3_mine, R.drawable.ic_home_tab3_mine_checked)

                // Here the bookshelf is the second tab and the book city is the first, so keys map
                // to tab2 and tab1 respectively.
                tabMap.put(HomeTabEvent.TAB_SHUJIA, tab2)
                tabMap.put(HomeTabEvent.TAB_SHUCHENG, tab1)
                tabMap.put(HomeTabEvent.TAB_MINE, tab3)

                tab4.visibility = View.GONE
                tab5.visibility = View.GONE

                fragments.add(BookCity3Fg())
                fragments.add(BookRack3Fg())
                fragments.add(Mine3Fg())
            }

            "4" -> {
                tab1.bindData("书架", R.drawable.ic_home_tab4_shujia, R.drawable.ic_home_tab4_shujia_checked)
                tab2.bindData("星球", R.drawable.ic_home_tab4_sc, R.drawable.ic_home_tab4_sc_checked)
                tab3.bindData("排行", R.drawable.ic_home_tab4_rank, R.drawable.ic_home_tab4_rank_checked)
                tab4.bindData("我的", R.drawable.ic_home_tab4_mine, R.drawable.ic_home_tab4_mine_checked)

                tab5.visibility = View.GONE

                tabMap.put(HomeTabEvent.TAB_SHUJIA, tab1)
                tabMap.put(HomeTabEvent.TAB_SHUCHENG, tab2)
                tabMap.put(HomeTabEvent.TAB_RANK, tab3)
                tabMap.put(HomeTabEvent.TAB_MINE, tab4)

                // A dark tab bar background without the bottom divider line.
                binding.llTab.setBackgroundColor(getResourceColor(R.color._2A313A))
                binding.viewBottomLine.visibility = View.GONE


                fragments.add(BookRack4Fg())

                // BookCity3Fg is used when tmp_book_city is "3", otherwise BookCity2Fg. Rank5Fg is
                // used when tmp_rank is "5", otherwise Rank4Fg.
                if (FunUtils.tmp_book_city == "3") {
                    fragments.add(BookCity3Fg())
                } else {
                    fragments.add(BookCity2Fg())
                }

                if (FunUtils.tmp_rank == "5") {
                    fragments.add(Rank5Fg())
                } else {
                    fragments.add(Rank4Fg())
                }

                fragments.add(Mine4Fg())
            }
            "5" -> {
                tab1.bindData("书架", R.drawable.ic_home_tab3_shujia, R.drawable.ic_home_tab3_shujia_checked)
                tab2.bindData("书城", R.drawable.ic_home_tab3_sc, R.drawable.ic_home_tab3_sc_checked)
                tab3.bindData("我的", R.drawable.ic_home_tab3_mine, R.drawable.ic_home_tab3_mine_checked)

                tabMap.put(HomeTabEvent.TAB_SHUJIA, tab1)
                tabMap.put(HomeTabEvent.TAB_SHUCHENG, tab2)
                tabMap.put(HomeTabEvent.TAB_MINE, tab3)

                tab4.visibility = View.GONE
                tab5.visibility = View.GONE

                fragments.add(BookRack5Fg())
                fragments.add(BookCity2Fg())
                fragments.add(Mine5Fg())
            }
            "6" -> {
                tab1.bindData("书架", R.drawable.ic_home_tab6_shujia, R.drawable.ic_home_tab6_shujia_checked)
                tab2.bindData("书城", R.drawable.ic_home_tab6_sc, R.drawable.ic_home_tab6_sc_checked)
                tab3.bindData("分类", R.drawable.ic_home_tab6_classify, R.drawable.ic_home_tab6_classify_checked)
                tab4.bindData("排行", R.drawable.ic_home_tab6_rank, R.drawable.ic_home_tab6_rank_checked)
                tab5.bindData("我的", R.drawable.ic_home_tab6_mine, R.drawable.ic_home_tab6_mine_checked)

                tabMap.put(HomeTabEvent.TAB_SHUJIA, tab1)
                tabMap.put(HomeTabEvent.TAB_SHUCHENG, tab2)
                tabMap.put(HomeTabEvent.TAB_FENLEI, tab3)
                tabMap.put(HomeTabEvent.TAB_RANK, tab4)
                tabMap.put(HomeTabEvent.TAB_MINE, tab5)

                fragments.add(BookRack6Fg())
                fragments.add(BookCity6Fg())
                fragments.add(Classify6Fg())
                fragments.add(Rank6Fg())
                fragments.add(Mine6Fg())
            }

            "7" -> {
                tab1.bindData("书架", R.drawable.ic_home_tab7_shujia, R.drawable.ic_home_tab7_shujia_checked)
                tab2.bindData("首页", R.drawable.ic_home_tab7_sc, R.drawable.ic_home_tab7_sc_checked)
                tab3.bindData("书库", R.drawable.ic_home_tab7_sk, R.drawable.ic_home_tab7_sk_checked)
                tab4.bindData("我的", R.drawable.ic_home_tab7_mine, R.drawable.ic_home_tab7_mine_checked)

                // All four visible tabs get the same setScale value of 0.8f.
                tab1.setScale(0.8f)
                tab2.setScale(0.8f)
                tab3.setScale(0.8f)
                tab4.setScale(0.8f)

                tabMap.put(HomeTabEvent.TAB_SHUJIA, tab1)
                tabMap.put(HomeTabEvent.TAB_SHUCHENG, tab2)
                tabMap.put(HomeTabEvent.TAB_SHUKU, tab3)
                tabMap.put(HomeTabEvent.TAB_MINE, tab4)

                tab5.visibility = View.GONE

                fragments.add(BookRack7Fg())
                fragments.add(BookCity7Fg())
                fragments.add(BookLib7Fg())
                fragments.add(Mine7Fg())
            }


            "8" -> {
                tab1.bindData("排行", R.drawable.ic_home_tab8_rank, R.drawable.ic_home_tab8_rank_checked)
                tab2.bindData("分类", R.drawable.ic_home_tab8_classify, R.drawable.ic_home_tab8_classify_checked)
                tab3.bindData("书架", R.drawable.ic_home_tab8_shujia, R.drawable.ic_home_tab8_shujia_checked)
                tab4.bindData("我的", R.drawable.ic_home_tab8_mine, R.drawable.ic_home_tab8_mine_checked)

                tab5.visibility = View.GONE
                binding.viewBottomLine.visibility = View.GONE
                binding.llTab.setBackgroundColor(getResourceColor(R.color._232427))

                // Same pattern as layout "7", with 0.66f for each of the four tabs.
                tab1.setScale(0.66f)
                tab2.setScale(0.66f)
                tab3.setScale(0.66f)
                tab4.setScale(0.66f)

                // Ranking is the first tab in this layout, so TAB_RANK maps to tab1 and the
                // bookshelf moves to tab3.
                tabMap.put(HomeTabEvent.TAB_RANK, tab1)
                tabMap.put(HomeTabEvent.TAB_FENLEI, tab2)
                tabMap.put(HomeTabEvent.TAB_SHUJIA, tab3)
                tabMap.put(HomeTabEvent.TAB_MINE, tab4)

                fragments.add(Rank8Fg())
                fragments.add(Classify8Fg())
                fragments.add(BookRack8Fg())
                fragments.add(Mine8Fg())
            }

            "9" -> {
                tab1.bindData("书架", R.drawable.img_home_shujia_0, R.drawable.img_home_shujia)
                tab2.bindData("书城", R.drawable.img_home_shucheng_0, R.drawable.img_home_shucheng)
                tab3.bindData("我的", R.drawable.img_home_wode_0, R.drawable.img_home_wode)

                tabMap.put(HomeTabEvent.TAB_SHUJIA, tab1)
                tabMap.put(HomeTabEvent.TAB_SHUCHENG, tab2)
                tabMap.put(HomeTabEvent.TAB_MINE, tab3)

                tab4.visibility = View.GONE
                tab5.visibility = View.GONE

                fragments.add(BookRack9Fg())
                fragments.add(BookCity9Fg())
                fragments.add(Mine9Fg())
            }
        }



        // tab1 starts selected to match fragment index 0, which is the one shown by the add call
        // below.
        currentTab = tab1
        currentTab.setonSelected(true)
        currentFg = fragments[0]
        // Adds every fragment to flFragment in one step and shows only the fragment at index 0.
        FragmentUtils.add(supportFragmentManager, fragments, binding.flFragment.id, 0)


        // Listeners are set on all five tabs, hidden ones included. A hidden tab can still be
        // reached through performClick.
        tab1.setOnClickListener(this)
        tab2.setOnClickListener(this)
        tab3.setOnClickListener(this)
        tab4.setOnClickListener(this)
        tab5.setOnClickListener(this)

        // Runs after the tabs, tabMap and fragments exist.
        viewModel.init(this)
    }

    override fun initParam() {
        // Starts with dark status bar font, unless a dark theme forces light font.
        initBar(true)

        // The isRegistered check stops a second register call on the same activity, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Switches tabs for taps and for performClick calls from onNewIntent and the HomeTabEvent
     * subscription.
     */
    override fun onClick(v: View) {
        // Tapping the tab that is already selected returns early. The bar style and the visible
        // fragment stay as they are.
        if (currentTab == v) {
            return
        }

        currentTab.setonSelected(false)
        currentTab = v as TabView

        // Status bar font goes back to dark on every switch. Only tab2 can then change it to
        // light.
        initBar(true)

        // The tab's position picks the fragment index. For example, tab3 shows fragments[2] and
        // hides the others.
        if (v == tab1) FragmentUtils.showHide(0, fragments)
        else if (v == tab2) {
            FragmentUtils.showHide(1, fragments)
            // With tmp_book_city "1", tab2 gets light status bar font. This check uses only
            // tmp_book_city, whatever the tab layout.
            if (FunUtils.tmp_book_city == "1") {
                initBar(false)
            }
        } else if (v == tab3) FragmentUtils.showHide(2, fragments)
        else if (v == tab4) FragmentUtils.showHide(3, fragments)
        else if (v == tab5) FragmentUtils.showHide(4, fragments)

        // The newly selected tab is marked only after its fragment is shown.
        currentTab.setonSelected(true)
    }

    /**
     * Back first closes an open drawer. Otherwise the user must press twice within EXIT_TIME to
     * leave.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    binding.drawerLayout.closeDrawer(Gravity.LEFT)
                } else {
                    val currentTime = System.currentTimeMillis()
                    // Example: backTime 0, press at 5000 ms gives 5000 > 1000, so the time is
                    // stored and the toast shown. The next press at 5600 ms gives 600, which
                    // passes the event to super. A press at 6200 ms instead would give 1200, start
                    // over and toast again.
                    if (currentTime - viewModel.backTime > EXIT_TIME) {
                        viewModel.backTime = currentTime
                        ToastUtils.showShort("再按一次退出")
                    } else {
                        return super.onKeyDown(keyCode, event)
                    }
                }

                // Returning true consumes the press, so a press that only closed the drawer or
                // showed the toast does not also go to super.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * isDark asks for dark status bar font; FunUtils.isDarkTheme() overrides it to light font.
     */
    private fun initBar(isDark: Boolean) {
        var isDarkFont = isDark
        if (FunUtils.isDarkTheme()) {
            isDarkFont = false
        }

        // reset() clears earlier ImmersionBar settings before the navigation bar colour and font
        // are applied.
        ImmersionBar.with(this)
                .reset()
                .navigationBarColor(R.color.colorStatusBar)
                .statusBarDarkFont(isDarkFont)
                .init()
    }

    /**
     * Handles a HomeAt intent that reaches a running instance. HomeAt.invoke sets no flags, so
     * whether that happens depends on how the activity is declared.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null != intent) {
            //设置当前intent
            setIntent(intent)
            // Returns when the intent has no PUSH_EXTRAS string.
            val msg: String? = intent.getStringExtra(PUSH_EXTRAS) ?: return

            // For "10", the code clicks whichever of tab1 or tab2 has the title "书架", which covers
            // layouts where that tab is not first. No other value does anything here.
            when (msg) {
                "10" -> if (tab1.tabTitle == "书架") {
                    // performClick runs onClick, so the bar style and fragment switch the same way
                    // as a tap.
                    tab1.performClick()
                } else if (tab2.tabTitle == "书架") {
                    tab2.performClick()
                }
            }
        }
    }

    /**
     * Subscribes to RxBus events on the main thread; each handler looks up tabs through tabMap, so
     * keys missing from the current layout are ignored.
     */
    private fun subscribeEvent() {
        //监听书籍更新，刷新书架标记
        val updateBookSub = RxBus.getDefault().toObservable(UpdateBookFlagEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event->
                    val hasFlag = XsApp.getInstance().shuJiaList.size > 0 && XsApp.getInstance().shuJiaList.find { it.has_new == 1 } != null
                    // The flag is set only when the cached shelf list has a book with has_new ==
                    // 1. For example, items with has_new 0 and 1 give true, while an empty list
                    // gives false. Every layout maps TAB_SHUJIA.
                    tabMap.get(HomeTabEvent.TAB_SHUJIA)?.setFlag(hasFlag)
        }

        //监听红点事件
        val redDotSub = RxBus.getDefault().toObservable(RedDotFlagEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event->
                    if (event.type == "9") {
                        // Only events of type "9" change the flag, which is read from PrefsManager
                        // rather than from the event.
                        tabMap.get(HomeTabEvent.TAB_MINE)?.setFlag(PrefsManager.getRedDotNotify("9"))
                    }
        }

        //监听切换tab页
        val homeTabSub = RxBus.getDefault().toObservable(HomeTabEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    tabMap.get(event.tab)?.performClick()
        }

        //打开首页侧边栏
        val drawerSub = RxBus.getDefault().toObservable(OpenHomeDrawerEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event->
                    if (event.isOpen) {//打开左侧弹出栏
                        // Opening the drawer also calls apiUserInfo on the drawer's MineFg, so the
                        // drawer shows fresh account data each time.
                        binding.drawerLayout.openDrawer(GravityCompat.START)

                        //每次打开侧边栏，刷新下信息
                        if (mineFg is MineFg) {
                            (mineFg as MineFg).viewModel.apiUserInfo()
                        }
                    } else {
                        // An event with isOpen false closes the drawer; closing an already closed
                        // drawer changes nothing.
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                    }
        }

        //监听广点通原生feed广告事件
        val gdtSJFeedAdSubscription = RxBus.getDefault().toObservable(GdtFeedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }

        //监听穿山甲原生feed广告事件
        val csjSJFeedAdSubscription = RxBus.getDefault().toObservable(CSJFeedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }

        val ttsspSubscription = RxBus.getDefault().toObservable(TTSSPFeedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
            // Preloads a feed ad for the event's adPosition, with this activity passed as the
            // context.
            AdManagerTTSSP.preloadFeed(this, it.adPosition)
        }

        // Each Disposable is handed to viewModel.addSubscribe; none of them is kept in a field of
        // this activity.
        viewModel.addSubscribe(updateBookSub)
        viewModel.addSubscribe(redDotSub)
        viewModel.addSubscribe(homeTabSub)
        viewModel.addSubscribe(drawerSub)
        viewModel.addSubscribe(gdtSJFeedAdSubscription)
        viewModel.addSubscribe(csjSJFeedAdSubscription)
        viewModel.addSubscribe(ttsspSubscription)
    }

    private fun allTabTextColorOrigin(view: TabView) {
        if (FunUtils.tmp_home_tab == "8") {
            tab1.getTabWidget().setTextColor(getResourceColor(R.color._cdd2d6))
            tab2.getTabWidget().setTextColor(getResourceColor(R.color._cdd2d6))
            tab3.getTabWidget().setTextColor(getResourceColor(R.color._cdd2d6))
            tab4.getTabWidget().setTextColor(getResourceColor(R.color._cdd2d6))
            view.getTabWidget().setTextColor(getResourceColor(R.color._ffe201))
        }
    }

    /**
     * Shows or hides the whole bottom tab bar. The fragments and the selected tab are left as they
     * are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showHomeTab(isShow: ShowHomeTab) {
        if (isShow.isShow) {
            llTab.visibility = View.VISIBLE
        } else {
            llTab.visibility = View.GONE
        }
    }

    /** Coins may have changed (a web page closed): the user's account is reloaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCoin(event: RefreshCoinEvent) {
        FunUtils.updateUserInfo()
    }

    /**
     * Maps HomeTabEvent keys to the tabs visible in the chosen layout. It is filled in initData
     * and read by the RxBus handlers.
     */
    var tabMap: SparseArray<TabView> = SparseArray()

    companion object {
        // Intent extra key read in onNewIntent.
        private var PUSH_EXTRAS: String = "PUSH_EXTRAS"
        // Milliseconds allowed between two back presses for the second one to exit.
        private var EXIT_TIME: Long = 1000 //退出时间

        // Lets callers write HomeAt(context, s). A null context starts nothing, and s defaults to
        // "10", which onNewIntent handles by selecting the "书架" tab.
        operator fun invoke(context: Context?, s: String? = "10") {
            context?.startActivity(Intent(context, HomeAt::class.java).putExtra(PUSH_EXTRAS, s))
        }
    }
}
