/*
 * Runs the book search screen, where hot words, history tags and live autocomplete feed one search
 * box whose submissions page through server results. Typing fires beforeSearchWatcher, which fills
 * resultList with autocomplete entries; a submit via the keyboard, the cancel/search button, a
 * history tag or onSearch goes through toSearch, which records the word in history and hands the
 * response to SearchObserver. SearchObserver is expected to call back into setSearchRst for a
 * first page or addSearchRst for later pages. resultList is shared with searchResultAdp and is
 * rebuilt before each replaceData, so both entry kinds never sit in the adapter from separate
 * sources. Hot-word and history layouts switch on FunUtils.tmp_search and the dark theme.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SearchResultResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.ui.commonViews.NoDataView
import com.zalratec.vmnovel.ui.commonViews.TagsLayout
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogScrollUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.SimpleTextWatcher
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SearchAt : BaseActivity(), View.OnClickListener, OnSearchEventListener {

    /**
     * Autocomplete watcher kept as a field so onSearch can detach it while it writes the box, then
     * attach it again.
     */
    lateinit var beforeSearchWatcher: TextWatcher
    lateinit var searchHistoryAdp: SearchHistoryAdp
    lateinit var searchResultAdp: SearchResultAdp
    /**
     * Backing list handed to searchResultAdp; entries built with 0 carry autocomplete words and
     * entries built with 1 carry books.
     */
    private val resultList = ArrayList<SearchResultEntity>()
    /**
     * Books of the current result set alone, without the autocomplete entries mixed into
     * resultList.
     */
    private val resultBookList = ArrayList<Books.Book>()
    /**
     * Page counter; load-more requests indexPage + 1.
     */
    var indexPage = 1
    private var fromWhere = -1
    /**
     * Cleared on pull-to-refresh before page 1 is requested again.
     */
    private var sMap = hashMapOf<Int, Int>()
    var isHint = false

    override fun onRefreshHotSearch() {
    }

    /**
     * Fills the box and puts the cursor at the end without detaching beforeSearchWatcher, so
     * autocomplete runs for the word.
     */
    override fun onFastSearch(sWord: String?) {
        if (sWord != null) {
            findViewById<EditText>(R.id.mSearchContentEt).setText(sWord)
            findViewById<EditText>(R.id.mSearchContentEt).setSelection(sWord.length)
        }
    }

    /**
     * Programmatic search entry used by history tags, the hint fallback and intent extras; the
     * cursor goes to the end of the word.
     */
    override fun onSearch(sWord: String, fromWhere: Int) {
        // Detach the autocomplete watcher so setting the text does not query completions
        findViewById<EditText>(R.id.mSearchContentEt).removeTextChangedListener(beforeSearchWatcher)
        findViewById<EditText>(R.id.mSearchContentEt).setText(sWord)
        findViewById<EditText>(R.id.mSearchContentEt).setSelection(sWord.length)
        toSearch(1)
        // The watcher added in initSet stays attached throughout, so the clear icon and button
        // label still update for the new text.
        findViewById<EditText>(R.id.mSearchContentEt).addTextChangedListener(beforeSearchWatcher)
    }

    companion object {
        private val SEARCH_WORD: String = "search_word"

        // Opens the search screen variant that matches the current home tab template
        operator fun invoke(context: Context, searchWord: String? = "", fromWhere: Int = -1, isHint: Boolean = false) {
            val intent: Intent
            if (FunUtils.tmp_home_tab == "6") {
                intent = Intent(context, SearchAt6::class.java)
            } else if (FunUtils.tmp_home_tab == "7") {
                intent = Intent(context, SearchAt7::class.java)
            }else if (FunUtils.tmp_home_tab == "8") {
                intent = Intent(context, SearchAt8::class.java)
            }else {
                intent = Intent(context, SearchAt::class.java)
            }
            if (!TextUtils.isEmpty(searchWord)) {
                intent.putExtra(SEARCH_WORD, searchWord)
            }
            intent.putExtra("fromWhere", fromWhere)
            // Needed because the context may not be an Activity, and Android requires a new task
            // for starts from such contexts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("isHint", isHint)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.at_search
    }

    override fun getPageName(): String {
        return Statistics.SEARCH
    }

    lateinit var historySearchWords: MutableList<String>

    /**
     * Uses searchHistoryAdp, which initSearchHistory only creates under the same
     * tmp_search/dark-theme condition checked here, so the two conditions must stay in step.
     */
    override fun initDatas() {
        var hots = PrefsManager.getSearchHots()
        if(null!=hots) {
            if(hots.result!=null){
                // Hot words go to the list adapter when tmp_search is 1 or 5 or the theme is dark,
                // to coloured tags when it is 2, and otherwise are not shown, though a hint is
                // still chosen.
                if ((FunUtils.tmp_search==("1"))
                        || (FunUtils.tmp_search==("5"))
                        || (FunUtils.isDarkTheme())) {
                    searchHistoryAdp.setHotData(hots.result!!)
                    findViewById<LinearLayout>(R.id.layoutHot).visibility = View.GONE
                }else if((FunUtils.tmp_search==("2"))){
                    setTagHot(hots.result!!)
                }
                if (hots.result!!.isNotEmpty()) {
                    // A random hot word becomes the hint, which an empty keyboard submit later
                    // searches.
                    var index = FunUtils.randomIndex(hots.result!!.size)
                    hintWord = hots.result!!.get(index).book_name?:""
                    findViewById<EditText>(R.id.mSearchContentEt).hint = hintWord
                }

                upLog(hots.result!!)
            }
        }

        historySearchWords = PrefsManager.getSearchHistory()
        setHistory()

        fromWhere = intent.getIntExtra("fromWhere", -1)
        // Defaults to true when the extra is absent, so a word without the flag only becomes a
        // hint.
        isHint = intent.getBooleanExtra("isHint", true)
        if (!TextUtils.isEmpty(intent.getStringExtra(SEARCH_WORD))){
            if (isHint){
                hintWord = intent.getStringExtra(SEARCH_WORD)
                findViewById<EditText>(R.id.mSearchContentEt).hint = hintWord
            }else{
                onSearch(intent.getStringExtra(SEARCH_WORD), fromWhere)
            }
        }
        // The keyboard is shown after 300 ms whenever no search runs at once, that is with a
        // hint-only word or no word.
        if (isHint || TextUtils.isEmpty(intent.getStringExtra(SEARCH_WORD))){
            findViewById<EditText>(R.id.mSearchContentEt).postDelayed(object : Runnable {
                override fun run() {
                    KeyboardUtils.showSoftInput(this@SearchAt)
                }
            }, 300)
        }
    }

    // Reports the ids of at most the first 8 hot search books
    private fun upLog(list: MutableList<WordsResp.WordBean>) {
        var size = if (list.size > 8) 8 else list.size
        var cbList = arrayListOf<WordsResp.WordBean>()
        var sb = StringBuilder()
        for (i in 0..size -1) {
            cbList.add(list[i])
            sb.append("${list[i].book_id}").append(",")
            // The log call happens once, on the last loop pass, after all ids are appended.
            if(i==size-1){
                if(!cbList.isEmpty()){
                    var b = sb.toString().substring(0, sb.toString().length - 1)
                    LogUpUtils.collectBookAction(3, LogScrollUtils.LOG_SEARCH_HOT, b)
                }
            }
        }
    }

    override fun configViews() {
        if (FunUtils.isDarkTheme()) {
            findViewById<LinearLayout>(R.id.layout).setBackgroundColor(getResourceColor(R.color._21272E))
            findViewById<LinearLayout>(R.id.llLayout).setBackgroundColor(getResourceColor(R.color._2A313A))
        }

        // initSearchResult must run before any text change, since both text watchers touch
        // searchResultAdp.
        initSet()
        initSearchHistory()
        initSearchResult()
        initFindBook()
    }

    private fun initFindBook() {
        findViewById<TextView>(R.id.btn_jump_find_book).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                FunUtils.jumpFindAt(this@SearchAt)
            }
        })
    }

    var hintWord = ""

    override fun onClick(v: View) {
        when (v.id) {
            // Clearing the text also hides the result area and the find-book link, leaving the hot
            // and history views.
            com.tool.xiaoshugexs.R.id.mClearInputView -> {
                clear(true, false)
                findViewById<SmartRefreshLayout>(R.id.mRefresh).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layout_find_book).visibility = View.GONE
            }
            // This button's label is switched by the text watcher; with an empty box it closes the
            // screen, otherwise it searches page 1.
            com.tool.xiaoshugexs.R.id.tv_cancelTv -> {
                val content = findViewById<EditText>(R.id.mSearchContentEt)?.text?.toString()
                if (TextUtils.isEmpty(content)) {
                    KeyboardUtils.hideSoftInput(this)
                    clear(false, true)
                    finish()
                } else {
                    XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_ACTION, content!!)
                    toSearch(1)
                }
            }
        }
    }

    private fun clear(clearInput: Boolean, clearFocus: Boolean) {
        if (clearInput) {
            findViewById<EditText>(R.id.mSearchContentEt).setText("")
        }
        if (clearFocus) {
            findViewById<EditText>(R.id.mSearchContentEt).clearFocus()

            // peekDecorView returns null instead of building a decor view, so the keyboard is only
            // hidden once a window exists.
            val view = window.peekDecorView()
            if (view != null) {
                val inputmanger = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    private fun initSearchHistory() {
        if ((FunUtils.tmp_search==("1"))
                || (FunUtils.isDarkTheme())
                || (FunUtils.tmp_search==("5"))) {
            searchHistoryAdp = SearchHistoryAdp(this, findViewById<RecyclerView>(R.id.mHitRv))
            searchHistoryAdp.setOnSearchEventListener(this)
            findViewById<RecyclerView>(R.id.mHitRv).adapter = searchHistoryAdp
        }else{
            findViewById<LinearLayout>(R.id.layoutSearch).setBackgroundResource(R.drawable.sp_corner5_divider)
        }
    }

    private fun initSearchResult() {
        searchResultAdp = SearchResultAdp(this, resultList)

        findViewById<RecyclerView>(R.id.mRstRv).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.mRstRv).adapter = searchResultAdp

        // Load-more asks for the next page; refresh clears sMap and asks for page 1.
        findViewById<SmartRefreshLayout>(R.id.mRefresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                toSearch(indexPage + 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                sMap.clear()
                toSearch(1)
            }
        })
    }

    /**
     * Pull and load-more are turned off while autocomplete owns the list, and toSearch turns them
     * back on.
     */
    private fun getCompletes(word: String) {
        findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableLoadMore(false)
        if (TextUtils.isEmpty(word)) {
            setCompletes(null)
            return
        }
        BookApi.getInstance().getAutocompletes(word)
                .subscribe(object : BaseObserver<WordsResp>() {
                    override fun getClassType(): Class<WordsResp> {
                        return WordsResp::class.java
                    }

                    // Failures only go to BaseObserver, so the list keeps whatever it showed
                    // before.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                    }

                    override fun onSuccess(autoCompleteResp: WordsResp) {
                        if (FunUtils.isSuccess(autoCompleteResp.code) && autoCompleteResp.result != null) {
                            if (autoCompleteResp.result?.size!! > 0) {
                                // The reply arrives later, so the box is checked again; if the
                                // user cleared it meanwhile no completions are shown.
                                if (TextUtils.isEmpty(findViewById<EditText>(R.id.mSearchContentEt).text.toString())) {
                                    setCompletes(null)
                                } else {
                                    setCompletes(autoCompleteResp.result)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * A null or empty list only hides the no-data view and leaves the current list and visibility
     * untouched.
     */
    private fun setCompletes(list: MutableList<WordsResp.WordBean>?) {
        findViewById<NoDataView>(R.id.mNoDataView).visibility = View.GONE
        if (list == null || list.isEmpty()) {
            return
        }
        resultList.clear()

        findViewById<SmartRefreshLayout>(R.id.mRefresh).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layout_find_book).visibility = View.VISIBLE

        for (i in 0 until list.size) {
            val entity = SearchResultEntity(0)
            entity.autoWords = list[i]
            resultList.add(entity)
        }
        searchResultAdp.replaceData(resultList)
    }

    private fun setTagHot(words: MutableList<WordsResp.WordBean>){
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        for (n in 0 until words.size) {
            val tv = TextView(this)
            tv.text = words[n].book_name
            tv.setTextColor(getResourceColor(R.color._252525))
            tv.setBackgroundResource(R.drawable.sp_corner5_gradient)
            val background = tv.background as GradientDrawable
            // Background colours cycle every three tags: indices 0, 3, 6 take the first colour, 1,
            // 4, 7 the second, 2, 5, 8 the third.
            when (n % 3) {
                0 -> background.setColor(Color.parseColor("#FBF6DF"))
                1 -> background.setColor(Color.parseColor("#FCE9EB"))
                2 -> background.setColor(Color.parseColor("#E8F4ED"))
            }
            tv.setPadding(30, 10, 30, 10)
            findViewById<TagsLayout>(R.id.hotTag).addView(tv, lp)
            // A tap logs the word, hides the keyboard, opens the book detail by id and adds the
            // name to history, all without running a search.
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_HOT_BOOK, words[n].book_name)
                    KeyboardUtils.hideSoftInput(this@SearchAt)
                    DetailAt(this@SearchAt, words[n].book_id, LogUpUtils.LOG_SEARCH_HOT)
                    joinHistory(words[n].book_name)
                }
            })
        }
    }

    private fun setHistory() {
        // With no history the section is hidden and its old tags are left in place.
        if (historySearchWords.isEmpty()) {
            findViewById<LinearLayout>(R.id.history_layout).visibility = View.GONE
            return
        }
        if (FunUtils.tmp_search== ("2")){
            findViewById<TextView>(R.id.tv_search_item_title).setTextColor(getResourceColor(R.color.common_h0))
        }
        findViewById<LinearLayout>(R.id.history_layout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_search_item_title).setOnClickListener(HistoryClickListener(this))
        // Tags are rebuilt from scratch each time, so repeated joinHistory calls do not duplicate
        // them.
        findViewById<TagsLayout>(R.id.mTags).removeAllViews()
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (bookName in historySearchWords) {
            val tv = TextView(this)
            tv.text = bookName
            tv.setTextColor(getResourceColor(R.color._252525))
            if ((FunUtils.tmp_search==("1"))
                    || (FunUtils.isDarkTheme())) {
                tv.setBackgroundResource(R.drawable.sp_prefs_check_radius20)
            }else{
                tv.setBackgroundResource(R.drawable.sp_corner5_divider)
                (tv.background as GradientDrawable).setColor(Color.parseColor("#F6F7FA"))
            }
            tv.setPadding(30, 10, 30, 10)
            findViewById<TagsLayout>(R.id.mTags).addView(tv, lp)
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // History taps go through onSearch with fromWhere 7, so the autocomplete
                    // watcher stays silent.
                    onSearch(bookName, 7)
                }
            })
            tv.setOnLongClickListener(HistoryLongClickListener(this, bookName, tv))
        }
    }

    /**
     * Appends a further page: book entries are added after the current entries and the adapter
     * gets the whole list again; a null list throws.
     */
    fun addSearchRst(list: MutableList<Books.Book>?) {
        for (i in 0 until list!!.size) {
            val entity = SearchResultEntity(1)
            entity.book = list!![i]
            resultList.add(entity)
        }
        resultBookList.addAll(list!!)
        searchResultAdp.replaceData(resultList)
    }

    /**
     * Replaces the list only when the result has books; an empty or null result keeps the previous
     * entries visible, and the search log is still sent whenever rst is not null.
     */
    fun setSearchRst(rst: SearchResultResp?, word: String?) {
        findViewById<SmartRefreshLayout>(R.id.mRefresh).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layout_find_book).visibility = View.VISIBLE
        var fd = rst?.result
        findViewById<NoDataView>(R.id.mNoDataView).visibility = View.GONE
        if (fd != null && !fd.isEmpty()) {
            resultList.clear()
            resultBookList.clear()
            resultBookList.addAll(fd)
            for (i in 0 until fd.size) {
                val entity = SearchResultEntity(1)
                entity.book = fd[i]
                resultList.add(entity)
            }
            searchResultAdp.replaceData(resultList)
        }
        rst?.let { LogUpUtils.getSearchLog("${it.is_hit}", word, it.hit_books, "0") }

    }

    /**
     * Any page index runs this path, so each load-more also logs the word, hides the keyboard,
     * writes history and shows the loading dialog.
     */
    fun toSearch(index: Int) {
        findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableLoadMore(true)
        val word = findViewById<EditText>(R.id.mSearchContentEt).text.toString()
        // Blank or whitespace-only input shows a toast and sends nothing.
        if (word.isBlank()) {
            ToastUtils.showToast("请输入内容")
            return
        }
        XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_SUBMIT, findViewById<EditText>(R.id.mSearchContentEt).text.toString())
        clear(false, true)
        joinHistory(word)
        showLoadingDialog()
        // SearchObserver receives the word and page so it can choose between setSearchRst and
        // addSearchRst.
        BookApi.getInstance().search(word, index).subscribe(SearchObserver(this, word, index))
    }

    /**
     * A null name is ignored; otherwise history is written through PrefsManager and read back, so
     * the tags show exactly what is stored.
     */
    fun joinHistory(bname: String?){
        if (null == bname) return
        PrefsManager.appendSearchHistory(bname)
        historySearchWords = PrefsManager.getSearchHistory()
        setHistory()
    }

    override fun initStatusBar() {
        if (FunUtils.isDarkTheme()) {
            ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color._2A313A).init()
        } else {
            super.initStatusBar()
        }
    }

    private fun initSet() {
        findViewById<LinearLayout>(R.id.layout).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        findViewById<ImageView>(R.id.mClearInputView).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancelTv).setOnClickListener(this)
        // Always attached: toggles the clear icon and the cancel/search label, and passes the
        // current word to the result adapter.
        findViewById<EditText>(R.id.mSearchContentEt).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val content = s?.toString()
                findViewById<ImageView>(R.id.mClearInputView)?.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_cancelTv).text = if (TextUtils.isEmpty(content)) "取消" else "搜索"

                searchResultAdp.setSearchWord(findViewById<EditText>(R.id.mSearchContentEt).text.toString())
                findViewById<RecyclerView>(R.id.mRstRv).visibility = View.VISIBLE
            }
        })
        findViewById<EditText>(R.id.mSearchContentEt).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // An empty box searches the hint word through onSearch, which first writes it into
                // the box, so the event below records the hint.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.mSearchContentEt).text.toString())) {
                        onSearch(hintWord, fromWhere)
                    } else {
                        toSearch(1)
                    }
                    XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_ACTION, findViewById<EditText>(R.id.mSearchContentEt).text.toString())
                    return true
                }
                return false
            }
        })

        // Queries autocomplete words while the user is typing
        beforeSearchWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Emptying the box clears nothing from the list because setCompletes(null) returns
                // early, while other text asks the server for completions.
                if (TextUtils.isEmpty(s.toString())) {
                    setCompletes(null)
                } else {
                    getCompletes(s.toString())
                }
            }
        }

        findViewById<EditText>(R.id.mSearchContentEt).addTextChangedListener(beforeSearchWatcher)
    }

    override fun finish() {
        super.finish()
        // Replaces the default exit animation with a slide out to the right.
        overridePendingTransition(R.anim.am_stay_300, R.anim.am_out_to_right)
    }
}
