/*
 * Base activity shared by the reader skins. onCreate takes the book from the intent, or else the
 * last cached book, and closes at once when there is none. configViews wires the menu buttons and
 * builds the page widget for the saved flip style. initDatas shows a saved catalog straight away,
 * always asks the server for a fresh one, and opens the book once a catalog exists through
 * openAtStart. onPause stores the position, and onResume rebuilds the widget when the flip style
 * changed in the settings. Subclasses supply the read listener and the banner timer task. Other
 * screens steer the reader through EventBus: reloading pages, recreating the screen, showing
 * loading and reading aloud.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AutoBuyChapterEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BuyChaptersResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MsgEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReLoadChapterEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RecreateReadEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ShowReadLoadingDialogEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SpeakEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.BookMarkBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.BookReadScheduleBean
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback.FeedbackAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.listen.ListenAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.moremenu.MoreMenuWindow
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.readmore.ReadMoreDg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.readsettings.ReadSettingsAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipAt
import com.zalratec.vmnovel.a0b923820dcc509autils.Extras
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.BookMarkManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.BookReadScheduleManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.CacheManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.FontManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.HistoryManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.SettingManager
import com.zalratec.vmnovel.ui.activity.read.catalog.CatalogAdapter
import com.zalratec.vmnovel.ui.activity.read.catalog.CatalogDg
import com.zalratec.vmnovel.ui.activity.read.view.ReadStateListener
import com.zalratec.vmnovel.ui.activity.read.view.readview.BaseReadView
import com.zalratec.vmnovel.ui.activity.read.view.readview.FlowReadView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Timer
import java.util.TimerTask

/**
 * What the three reader screens (ReadAt, ReadAt7, ReadAt8: one a skin, FunUtils.tmp_home_tab)
 * share: the book and its catalog, the page widget (by flip style), the menus, the catalog and
 * buy dialogs, reading aloud, the banner timer, and where the reader is (saved when leaving).
 * Chapters count from 1.
 */
abstract class BaseReadAt : BaseActivity() {

    companion object {
        /**
         * Carries a serializable Books.Book; onCreate reads it back with getSerializableExtra and
         * a safe cast.
         */
        const val EXTRA_BOOK = "bookCityBaseFg"
        /** The chapter's index (from 0) to open at; -100 (or none) resumes where the book was left. */
        const val EXTRA_INDEX = "index"
        /**
         * Read into logTag in onCreate.
         */
        const val EXTRA_LOG = "logTag"
        /** The chapter's _id (or, when no chapter has it, its number) to open at. */
        const val EXTRA_CHAPTER_ID = "chapterId"

        /**
         * Opens the book in the reader of the app's skin. Without a book the reader comes back to
         * the front as it was (or opens the last book read).
         */
        fun start(context: Context, book: Books.Book?, logTag: String?, chapterId: String?) {
            // Any other value of tmp_home_tab, null included, opens the plain ReadAt.
            val cls = when (FunUtils.tmp_home_tab) {
                "7" -> ReadAt7::class.java
                "8" -> ReadAt8::class.java
                else -> ReadAt::class.java
            }
            val intent = Intent(context, cls)
            if (book != null) {
                intent.putExtra(EXTRA_BOOK, book)
                // start always sends -100, so openAtStart uses the chapter id when one is given
                // and the saved progress otherwise.
                intent.putExtra(EXTRA_INDEX, -100)
                intent.putExtra(EXTRA_LOG, logTag)
                intent.putExtra(EXTRA_CHAPTER_ID, chapterId)
            } else {
                // Without a book the intent carries no extras, so an existing reader is brought
                // forward; a new instance would fall back to the cached last book in onCreate.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            // Starting an activity from a context that is not an Activity needs NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Set in onCreate only when a book was found; on a closing screen it is never set, which is
     * why every later hook that reads it first checks closing.
     */
    lateinit var mBook: Books.Book
    /**
     * showCatalogs replaces this with a fresh copy, and the same instance is then given to the
     * page widget and the catalog dialog.
     */
    var catalogs: MutableList<BookCatalogs.BookCatalog> = ArrayList()
    /**
     * Counted from 1, so the chapter's entry is catalogs[currentChapter - 1]. The buttons, seek
     * bar, bookmark and buying all work from it.
     */
    var currentChapter = 1
    /**
     * Null until initPageWidget runs, and replaced whenever the flip style changes.
     */
    var pageWidget: BaseReadView? = null
    var catalogDg: CatalogDg? = null
    var readMoreDialog: ReadMoreDg? = null
    /** The menus are hidden. */
    var hideReadBar = true
    /** A reward video is on screen (the cache dialog's), so the screen must not react to it. */
    var m_isShowRewardAds = false
    /** Seconds counted towards the next banner, and how many make one. */
    var tmpTime = 0
    var bannerInterval = 180
    var logTag: String? = null

    /** The screen closes as it opens (no book, or another skin's reader takes over). */
    protected var closing = false
    /**
     * The style the current widget was built for; onResume compares it with the saved preference.
     */
    private var flipStyle = 0
    /**
     * Created in initDatas and cancelled in onDestroy; java.util.Timer runs its tasks on its own
     * thread, not the main thread.
     */
    private var timer: Timer? = null
    /**
     * Assigned in configViews before initPageWidget hands it to the widget; it stays unset on a
     * closing screen.
     */
    protected lateinit var readListener: ReadStateListener

    /** The skin's listener of the page widget. */
    abstract fun createReadListener(): ReadStateListener

    /** The skin's banner timer, run every minute. */
    abstract fun createTimerTask(): TimerTask

    override fun getLayoutId(): Int = R.layout.at_read

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra, or one that is not a Books.Book, falls back to the book last cached by
        // onResume.
        val book = intent.getSerializableExtra(EXTRA_BOOK) as? Books.Book ?: PrefsManager.getCacheLastBook()
        if (book == null) {
            // Set before super.onCreate, so every later hook here that checks closing returns
            // early for a screen that finishes right away.
            closing = true
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        // mBook and logTag are assigned before super.onCreate, so they are already set for
        // anything that super.onCreate leads to.
        mBook = book
        logTag = intent.getStringExtra(EXTRA_LOG)
        super.onCreate(savedInstanceState)
    }

    override fun initStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun configViews() {
        if (closing) return
        // Keep-screen-on and the rotation lock are read once here, so a change in the settings
        // takes effect on the next creation.
        if (PrefsManager.isKeepScreenOn()) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = if (PrefsManager.isScreenRotationLock()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Must come before initPageWidget, which passes readListener to the new widget.
        readListener = createReadListener()
        catalogDg = CatalogDg(this)
        // The adapter's chapter value goes straight to jumpToChapter without a range check here.
        catalogDg!!.adapter.setOnChapterClickListener { chapter -> pageWidget?.jumpToChapter(chapter) }
        findViewById<TextView>(R.id.tvTitle).text = mBook.book_name
        initPageWidget()

        findViewById<View>(R.id.ivReadBack).setOnClickListener { finish() }
        findViewById<View>(R.id.ivReadMore).setOnClickListener { showMoreMenu(it) }
        findViewById<View>(R.id.ivReadCache).setOnClickListener {
            // The cache dialog is given the catalog and chapter as they are at the moment of the
            // click.
            CacheChaptersDg(this, mBook, catalogs, currentChapter).show()
        }
        findViewById<View>(R.id.ivBookMark).setOnClickListener { addBookMark() }
        findViewById<View>(R.id.tvReadCatalog).setOnClickListener {
            hideReadBar()
            catalogDg!!.show(mBook.book_name)
        }
        findViewById<View>(R.id.tvReadNightMode).setOnClickListener { toggleNightMode() }
        findViewById<TextView>(R.id.tvReadNightMode).text = if (PrefsManager.isNightModel()) "日间" else "夜间"
        findViewById<View>(R.id.tvReadSettings).setOnClickListener { ReadSettingsAt.invoke(this) }
        findViewById<View>(R.id.tvReadListen).setOnClickListener {
            hideReadBar()
            ListenAt(this, mBook)
        }
        findViewById<View>(R.id.tvReadAuto).setOnClickListener { startAutoRead() }
        findViewById<View>(R.id.tvReadPreChapter).setOnClickListener {
            // At chapter 1 only the toast shows; at chapter 5 the widget jumps to chapter 4.
            if (currentChapter > 1) pageWidget?.jumpToChapter(currentChapter - 1) else ToastUtils.showSingleToast("没有上一章了")
        }
        findViewById<View>(R.id.tvReadNextChapter).setOnClickListener {
            // With 10 chapters, chapter 10 shows the toast and chapter 9 jumps to 10.
            if (currentChapter < catalogs.size) pageWidget?.jumpToChapter(currentChapter + 1) else ToastUtils.showSingleToast("没有下一章了")
        }
        findViewById<SeekBar>(R.id.sbReadChapter).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Progress counts from 0 and its max is size - 1 (see showCatalogs), so progress 0
                // opens chapter 1 and progress 119 opens chapter 120 of 120.
                pageWidget?.jumpToChapter(seekBar.progress + 1)
            }
        })
        findViewById<View>(R.id.tvRefresh).setOnClickListener {
            // Shows the chapter progress bar and rebuilds the current page.
            findViewById<View>(R.id.progressBar_chapter).visibility = View.VISIBLE
            pageWidget?.reInitPage()
        }
        findViewById<View>(R.id.tvContinueRead).setOnClickListener {
            findViewById<FrameLayout>(R.id.flViewContainer).visibility = View.GONE
            it.visibility = View.GONE
        }
        findViewById<View>(R.id.iv_full_screen_menu).setOnClickListener {
            it.visibility = View.GONE
            showReadBar()
        }
        findViewById<View>(R.id.tvAutoStop).setOnClickListener { stopAutoRead() }
        // Menus start hidden, matching the initial hideReadBar = true; this also shows the
        // full-screen menu button when full screen is on.
        hideReadBar()
    }

    /** The page widget of the flip style: scrolling (3), or pages turned by taps and swipes. */
    open fun createPageWidget(style: Int): BaseReadView = if (style == 3) FlowReadView(this) else BaseReadView(this)

    private fun initPageWidget() {
        flipStyle = PrefsManager.getFlipStyle()
        val container = findViewById<FrameLayout>(R.id.flReadWidget)
        // The old widget is released before it is removed, so a rebuild does not leave two widgets
        // holding resources.
        pageWidget?.release()
        container.removeAllViews()
        val widget = createPageWidget(flipStyle)
        widget.setReadStateListener(readListener)
        // The typeface is applied in the font loader's callback rather than returned.
        FontManager.loadFont(FontManager.getCurrentFont()) { widget.setTypeface(it) }
        // -1 for both sizes is MATCH_PARENT, so the widget fills the container.
        container.addView(widget, FrameLayout.LayoutParams(-1, -1))
        pageWidget = widget
    }

    override fun initDatas() {
        if (closing) return
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Each time the book is opened it is added to the history.
        HistoryManager.add(mBook)
        val cached = CacheManager.getInstance().getCatalogs(mBook.book_id)
        // With a saved catalog the book opens without waiting; without one a loading dialog covers
        // the screen until the request finishes.
        if (cached.isNotEmpty()) {
            showCatalogs(cached)
            openAtStart()
        } else {
            showLoadingDialog()
        }
        // The server's catalog replaces the saved one (new chapters, prices); the book opens
        // with it when none was saved.
        BookApi.getInstance().getCatalog(mBook.book_id).subscribe(object : BaseObserver<BookCatalogs>() {
            override fun getClassType(): Class<BookCatalogs> = BookCatalogs::class.java

            override fun onSuccess(t: BookCatalogs) {
                super.onSuccess(t)
                // A null or empty reply is ignored, so whatever catalog is already shown stays.
                val list = t.result ?: return
                if (list.isEmpty()) return
                CacheManager.getInstance().saveCatalogs(mBook.book_id, list)
                // Read before showCatalogs replaces the list: when a saved catalog already opened
                // the book, the new list is only handed over and the book is not reopened at its
                // start point.
                val first = catalogs.isEmpty()
                showCatalogs(list)
                if (first) openAtStart()
            }

            // onFinish runs after success and failure alike. When there is still no catalog
            // (nothing saved and nothing usable from the server), the listener is told chapter 1
            // failed to load.
            override fun onFinish(success: Boolean, result: BookCatalogs?, throwable: Throwable?) {
                super.onFinish(success, result, throwable)
                dismissLoadingDialog()
                if (catalogs.isEmpty()) readListener.onLoadChapterFail(1)
            }
        })
        timer = Timer()
        // The first run comes one minute after opening, then one every minute, until onDestroy
        // cancels the timer.
        timer!!.schedule(createTimerTask(), 60 * 1000L, 60 * 1000L)
    }

    private fun showCatalogs(list: List<BookCatalogs.BookCatalog>) {
        catalogs = ArrayList(list)
        pageWidget?.setCatalogs(catalogs)
        catalogDg!!.adapter.setData(mBook.book_id, catalogs)
        // 120 chapters give a seek range of 0 to 119; an empty list gives 0 rather than -1.
        findViewById<SeekBar>(R.id.sbReadChapter).max = Math.max(catalogs.size - 1, 0)
    }

    /** Opens the chapter the screen was asked for, or where the book was left. */
    private fun openAtStart() {
        // Precedence: a digits-only chapter id, then a non-negative index, then the saved
        // progress. Example: id "5023" found at catalogs[7] opens chapter 8; id "3" found nowhere
        // opens chapter 3; index 4 opens chapter 5.
        var chapter: Int
        var start = 0
        val index = intent.getIntExtra(EXTRA_INDEX, -100)
        val chapterId = intent.getStringExtra(EXTRA_CHAPTER_ID)
        val progress = SettingManager.getInstance().getReadProgress(mBook.book_id)
        // The emptiness test runs first, so a null or empty id skips this branch, and ids with
        // signs or other characters do too.
        if (!TextUtils.isEmpty(chapterId) && TextUtils.isDigitsOnly(chapterId)) {
            val id = chapterId!!.toInt()
            val position = catalogs.indexOfFirst { it._id == id }
            chapter = if (position >= 0) position + 1 else id
        } else if (index >= 0) {
            chapter = index + 1
        } else {
            // The saved progress is read as [chapter, start]; only these two are reused here, out
            // of the three values that saveReadProgress stores.
            chapter = progress[0]
            start = progress[1]
        }
        // Any chapter outside 1..size restarts from the top of chapter 1. For example, an
        // unmatched id "9999" in a 120-chapter book opens chapter 1 at 0.
        if (chapter < 1 || chapter > catalogs.size) {
            chapter = 1
            start = 0
        }
        // Set before openBook so the menus already see the opening chapter.
        currentChapter = chapter
        pageWidget?.openBook(mBook.book_id, mBook.word_coin, catalogs, chapter, start)
    }

    /** Saves where the reader is: the chapter and the page's text range. */
    fun saveReadProgress() {
        // Nothing is saved before a widget exists or while the catalog is empty, so an empty
        // position never overwrites a real one.
        val widget = pageWidget ?: return
        if (catalogs.isEmpty()) return
        val pos = widget.getReadPos()
        // getReadPos returns three values, and all three are stored for the book.
        SettingManager.getInstance().saveReadProgress(mBook.book_id, pos[0], pos[1], pos[2])
        BookReadScheduleManager.saveReadProgress(BookReadScheduleBean(mBook.book_id))
    }

    override fun onResume() {
        super.onResume()
        if (closing) return
        // While the reader is in front, "lastAct" reads "ReadAt"; finish clears it again.
        SPUtils.getInstance().put("lastAct", "ReadAt")
        // A later start with no book reopens this one through onCreate's fallback.
        PrefsManager.setCacheLastBook(mBook)
        // Coming back from the settings: a new flip style needs a new widget, a new font a new page.
        if (pageWidget != null && flipStyle != PrefsManager.getFlipStyle() && catalogs.isNotEmpty()) {
            val pos = pageWidget!!.getReadPos()
            initPageWidget()
            pageWidget!!.openBook(mBook.book_id, mBook.word_coin, catalogs, pos[0], pos[1])
        } else {
            // Without a style change only the font is applied again.
            pageWidget?.let { w -> FontManager.loadFont(FontManager.getCurrentFont()) { w.setTypeface(it) } }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause also covers leaving through the home button or another screen.
        saveReadProgress()
    }

    override fun finish() {
        // A closing screen never set "lastAct" in onResume, so it leaves the value written by
        // another reader alone.
        if (!closing) SPUtils.getInstance().put("lastAct", "")
        super.finish()
    }

    override fun onDestroy() {
        // The timer, the widget and the EventBus registration are all released here, and none of
        // them needs the closing check.
        timer?.cancel()
        pageWidget?.release()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getPageName(): String = "阅读页面"

    // ---- menus ----

    fun toggleReadBar() {
        if (hideReadBar) showReadBar() else hideReadBar()
    }

    open fun showReadBar() {
        hideReadBar = false
        findViewById<View>(R.id.llBookReadTop).visibility = View.VISIBLE
        findViewById<View>(R.id.llBookReadBottom).visibility = View.VISIBLE
        // The seek bar is synced to the current chapter each time the menus open, because it is
        // not updated while reading.
        findViewById<SeekBar>(R.id.sbReadChapter).progress = currentChapter - 1
        findViewById<TextView>(R.id.pageChangeLineTxt).visibility = View.VISIBLE
        // The full-screen button is hidden while the menus show and comes back in hideReadBar.
        findViewById<View>(R.id.iv_full_screen_menu).visibility = View.GONE
    }

    open fun hideReadBar() {
        hideReadBar = true
        findViewById<View>(R.id.llBookReadTop).visibility = View.GONE
        findViewById<View>(R.id.llBookReadBottom).visibility = View.GONE
        // In full screen a tap turns the page, so the menus come back through this button.
        if (SettingManager.getInstance().isFullScreenEnable()) findViewById<View>(R.id.iv_full_screen_menu).visibility = View.VISIBLE
    }

    private fun showMoreMenu(anchor: View) {
        MoreMenuWindow(this, anchor).addListener(object : MoreMenuWindow.Listener {
            override fun onFeedBack() {
                // When the current chapter is outside the catalog, the feedback is sent with
                // chapter id 0.
                val id = if (currentChapter - 1 in catalogs.indices) catalogs[currentChapter - 1]._id else 0
                FeedbackAt(this@BaseReadAt, mBook.book_id, id)
            }

            override fun onShareListener() {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The shared text is the title in book-title marks followed by the brief, or by
                // nothing when the brief is null.
                intent.putExtra(Intent.EXTRA_TEXT, "《" + mBook.book_name + "》 " + (mBook.book_brief ?: ""))
                startActivity(Intent.createChooser(intent, "分享"))
            }

            override fun onBookIntro() {
                DetailAt.invoke(this@BaseReadAt, mBook.book_id)
            }
        }).show()
    }

    private fun addBookMark() {
        // A chapter outside the catalog, or no widget yet, adds no bookmark.
        if (currentChapter - 1 !in catalogs.indices) return
        val pos = pageWidget?.getReadPos() ?: return
        // The key is the chapter name plus the first two position values, e.g. "Chapter 3#3#1200".
        // Two marks at the same position are therefore duplicates, while a new page makes a new
        // mark.
        val desc = catalogs[currentChapter - 1].chapter_name + "#" + pos[0] + "#" + pos[1]
        if (BookMarkManager.hasBookMark(mBook.book_id, desc)) {
            ToastUtils.showSingleToast("书签已存在")
            return
        }
        BookMarkManager.saveBookMark(BookMarkBean(mBook.book_id, desc))
        ToastUtils.showSingleToast("添加书签成功")
    }

    open fun toggleNightMode() {
        // The preference flips first so the widget and the dialog read the new mode; the label
        // then names the mode a next tap switches to.
        PrefsManager.setNightModel(!PrefsManager.isNightModel())
        pageWidget?.setColors()
        catalogDg?.setTheme()
        findViewById<TextView>(R.id.tvReadNightMode).text = if (PrefsManager.isNightModel()) "日间" else "夜间"
    }

    // ---- scrolling by itself (flip style 3) ----

    open fun startAutoRead() {
        // Checks the saved preference, not the style the widget was built with; the two only
        // differ until onResume rebuilds the widget.
        if (PrefsManager.getFlipStyle() != 3) {
            ToastUtils.showSingleToast("请先在阅读设置中选择上下滚动翻页")
            return
        }
        // The menus are hidden before scrolling starts; the safe cast leaves a non-flow widget as
        // it is.
        hideReadBar()
        (pageWidget as? FlowReadView)?.setAutoStatus(true)
    }

    open fun stopAutoRead() {
        (pageWidget as? FlowReadView)?.setAutoStatus(false)
        // Hides the auto-read bar even when the widget was not scrolling.
        findViewById<LinearLayout>(R.id.autoBookReadBottom).visibility = View.GONE
    }

    // ---- buying ----

    fun showBuyChapterDialog() {
        // With no catalog there is nothing to buy, so no dialog opens.
        if (catalogs.isEmpty()) return
        BuyChaptersDg(this, mBook, catalogs, currentChapter).show()
    }

    /**
     * Buys one chapter with the user's coins: the one read (isCurrent) or the next one (auto-buy
     * while reading). type 2 is asked for with auto-buy on, 1 without.
     */
    fun calcCoin(isCurrent: Boolean, type: Int) {
        // With isCurrent false at the last chapter, chapter is size + 1 and the range check below
        // returns.
        val chapter = if (isCurrent) currentChapter else currentChapter + 1
        if (chapter - 1 !in catalogs.indices) return
        val catalog = catalogs[chapter - 1]
        // A chapter already recorded as bought is not bought again.
        if (FunUtils.isBuyThisChapter(mBook.book_id, catalog._id)) return
        // The price comes from the chapter's word count and the book's word_coin.
        val coin = FunUtils.calcCoin(catalog.words_count, mBook.word_coin)
        // Only a purchase of the current chapter tells the user and opens VipAt; an automatic
        // purchase of the next chapter stops silently.
        if (XsApp.getInstance().unlockCount < coin) {
            if (isCurrent) {
                ToastUtils.showSingleToast("书币不足")
                VipAt.invoke(this)
            }
            return
        }
        // The server takes the chapter id as a string.
        BookApi.getInstance().buyChapters(mBook.book_id, catalog._id.toString()).subscribe(object : BaseObserver<BuyChaptersResp>() {
            override fun getClassType(): Class<BuyChaptersResp> = BuyChaptersResp::class.java

            override fun onSuccess(resp: BuyChaptersResp) {
                super.onSuccess(resp)
                if (FunUtils.isSuccess(resp.code)) {
                    // The balance is replaced by the coin value in the reply, when the reply has a
                    // result.
                    resp.result?.let { XsApp.getInstance().setUnlockCount(it.coin) }
                    // Recorded as bought locally, so isBuyThisChapter now skips this chapter.
                    FunUtils.saveBuyChapters(mBook.book_id, mutableListOf(catalog._id.toString()))
                    if (type == 2 && !isCurrent) ToastUtils.showSingleToast("已自动购买下一章")
                    // The page reloads only if the bought chapter is the one on screen by now. For
                    // example, buying chapter 6 while reading 5 reloads only if the reader has
                    // already turned to 6.
                    if (chapter == currentChapter) pageWidget?.reInitPage()
                } else if (isCurrent) {
                    ToastUtils.showSingleToast(resp.message)
                }
            }
        })
    }

    // ---- events ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReLoadChapter(event: ReLoadChapterEvent) {
        // The buy dialog notes the chapters bought after it posts this: the page waits for that.
        pageWidget?.post { pageWidget?.reInitPage() }
    }

    /**
     * Reloads at once, unlike onReLoadChapter, which waits for the next frame.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoBuyChapter(event: AutoBuyChapterEvent) {
        pageWidget?.reInitPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLoading(event: ShowReadLoadingDialogEvent) {
        if (event.isShow) showLoadingDialog() else dismissLoadingDialog()
    }

    /**
     * Progress is saved first so a new instance opened without a chapter id or index resumes here.
     * The recreated screen gets the same intent, so a chapter id in it still wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecreate(event: RecreateReadEvent) {
        saveReadProgress()
        recreate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(event: MsgEvent<Any>) {
        // Any other message is ignored.
        if (event.msg == Extras.closeStartReadAtAndMainAct) finish()
    }

    /** The listen screen's commands, carried out by the page widget. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpeakEvent(event: SpeakEvent) {
        val widget = pageWidget ?: return
        // Other type values do nothing. For type 4 the num is multiplied by 60, so 15 becomes 900.
        when (event.type) {
            0 -> widget.pauseSpeaking()
            1 -> widget.stopSpeaking()
            2, 3 -> {
                widget.reInitVoice()
                widget.resumeSpeaking()
            }
            4 -> widget.stepSpeakingTiming(event.num * 60)
            5 -> widget.resumeSpeaking()
            100 -> widget.startSpeaking()
            101 -> {
                // Type 101 jumps to chapter num before speaking, so speech starts in that chapter.
                widget.jumpToChapter(event.num)
                widget.startSpeaking()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys turn pages only when the setting is on and the menus are hidden. Returning
        // true consumes the key so the volume stays unchanged; in every other case the default
        // handling runs.
        if (SettingManager.getInstance().isVolumeFlipEnable() && hideReadBar) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                pageWidget?.nextPage()
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                pageWidget?.prePage()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
