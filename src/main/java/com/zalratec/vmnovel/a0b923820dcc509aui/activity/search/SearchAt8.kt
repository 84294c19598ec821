/*
 * Runs a search screen: typing into mSearchContentEt fetches autocomplete words, and submitting
 * the text loads book results, both shown by searchResultAdp from the shared resultList.
 * Autocomplete goes beforeSearchWatcher → getCompletes → setCompletes and fills resultList with
 * type-0 entries. A search (IME action, the 搜索 button, a history tag or onSearch) goes through
 * toSearch, which saves history, bumps searchSeq and subscribes ToSearchObserver; setSearchRst and
 * addSearchRst put type-1 book entries into the same list. searchSeq lets a search cancel stale
 * suggestions. initSet must run before any onSearch call, because onSearch detaches and reattaches
 * beforeSearchWatcher.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SearchResultResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogScrollUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.SimpleTextWatcher
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.at_search8.*

class SearchAt8 : BaseActivity(), View.OnClickListener, OnSearchEventListener {

    // Always reloaded whole from PrefsManager (initDatas, joinHistory) before setHistory reads it.
    lateinit var historySearchWords: List<String>
    // Assigned only when tmp_search is "1" or "5" or the dark theme is on; initDatas uses it only
    // under that same condition.
    lateinit var searchHistoryAdp: SearchHistoryAdp
    // Kept as a field so onSearch can detach it while it sets the text itself, which stops that
    // text from requesting suggestions.
    lateinit var beforeSearchWatcher: TextWatcher
    var isHint: Boolean = false
    // One list for both kinds of rows: type 0 holds autoWords, type 1 holds a book. Suggestions
    // and results replace each other in it.
    private val resultList = ArrayList<SearchResultEntity>()
    // Holds only the books of the current results, in step with the type-1 rows of resultList.
    private val resultBookList = ArrayList<Books.Book>()
    var indexPage: Int = 1
    // Read from the intent in initDatas; -1 when the extra is missing.
    private var fromWhere = -1
    lateinit var searchResultAdp: SearchResultAdp
    // Searched when the IME search action fires on an empty field; initDatas sets it from a random
    // hot word or the intent.
    var hintWord = ""
    // Cleared on pull-to-refresh before page 1 is reloaded.
    private var sMap: HashMap<Int, Int> = HashMap()

    companion object {
        private const val SEARCH_WORD = "search_word"

        // The operator form lets callers start the screen as SearchAt8(context, word). isHint
        // defaults to false here, while initDatas reads it with a default of true, so true applies
        // only to intents that lack the extra.
        operator fun invoke(
            context: Context,
            searchWord: String? = "",
            fromWhere: Int = -1,
            isHint: Boolean = false
        ) {
            // This launcher always adds FLAG_ACTIVITY_NEW_TASK so a non-activity Context can
            // start it. The search word is put only when non-empty, so the receiving side treats
            // null and "" alike.
            Intent(context, SearchAt8::class.java).apply {
                if (!searchWord.isNullOrEmpty()) putExtra(SEARCH_WORD, searchWord)
                putExtra("fromWhere", fromWhere)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("isHint", isHint)
                context.startActivity(this)
            }
        }
    }

    // Appends instead of replacing: with 20 rows present and 10 books given, resultList holds 30
    // rows and the adapter receives all 30.
    fun addSearchRst(binfoList: List<Books.Book>) {
        val size = binfoList.size
        (0 until size).mapTo(resultList) {
            val search = SearchResultEntity(1)
            search.book = binfoList[it]
            search
        }
        resultBookList.addAll(binfoList)
        searchResultAdp?.replaceData(resultList)
    }

    // The two flags act independently: toSearch passes (false, true) to hide the keyboard and keep
    // the text, and the clear button passes (true, false). Setting "" fires both text watchers, so
    // suggestions are also reset.
    private fun clear(clearContent: Boolean, clearFocuse: Boolean) {
        if (clearContent) {
            mSearchContentEt?.setText("")
        }
        if (clearFocuse) {
            mSearchContentEt?.clearFocus()
            // 自动隐藏输入键盘
            val view = window.peekDecorView()
            // peekDecorView returns null before the window's decor exists; hiding the keyboard is
            // then skipped.
            if (view != null) {
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    // Bumped by every toSearch; getCompletes compares it with the value it captured.
    private var searchSeq = 0

    private fun getCompletes(key: String) {
        // Paging is turned off while suggestions are shown; toSearch turns it back on.
        mRefresh?.setEnableRefresh(false)
        mRefresh?.setEnableLoadMore(false)
        if (TextUtils.isEmpty(key)) {
            setCompletes(null)
            return
        }
        // Example: the user types "ab" while searchSeq is 3, then submits, which makes it 4. The
        // "ab" suggestions arrive with seq 3, are dropped at the check below, and do not overwrite
        // the search results.
        val seq = searchSeq
        val observable = BookApi.getInstance().getAutocompletes(key)
        observable.subscribe(object : BaseObserver<WordsResp>() {
            override fun getClassType(): Class<WordsResp> {
                return WordsResp::class.java
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onSuccess(autoCompleteResp: WordsResp) {
                // Failed codes, stale sequences and empty results are all ignored, so the list
                // keeps what it had.
                if (FunUtils.isSuccess(autoCompleteResp.code) && seq == searchSeq) {
                    val newBean = autoCompleteResp.result
                    if (newBean != null && newBean.size > 0) {
                        // Rechecks the live text because the field may have been cleared while the
                        // request was in flight.
                        val beforeContent = mSearchContentEt.text.toString()
                        // 只有在用户没有清除搜索内容的时候才加入
                        if (TextUtils.isEmpty(beforeContent)) {
                            setCompletes(null)
                        } else {
                            setCompletes(autoCompleteResp.result)
                        }
                    }
                }
            }
        })
    }

    private fun initSearchHistory() {
        // Outside tmp_search "1"/"5" and the dark theme, only the search box background changes
        // and no history adapter is created.
        if (FunUtils.tmp_search != "1" &&
            !FunUtils.isDarkTheme() &&
            FunUtils.tmp_search != "5") {
            layoutSearch?.setBackgroundResource(R.drawable.sp_corner5_divider)
        } else {
            searchHistoryAdp = SearchHistoryAdp(this, mHitRv)
            searchHistoryAdp?.setOnSearchEventListener(this)
            mHitRv.adapter = searchHistoryAdp
        }
    }

    private fun initSearchResult() {
        searchResultAdp = SearchResultAdp(this, resultList)
        // A grid with one column, so rows lay out as a plain list.
        mRstRv.layoutManager = GridLayoutManager(this, 1)
        mRstRv.adapter = searchResultAdp
        mRefresh.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests the page after indexPage; any change to indexPage is left to code
                // outside this method.
                toSearch(indexPage + 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (sMap != null) {
                    sMap!!.clear()
                }
                toSearch(1)
            }
        })
    }

    private fun initSet() {
        mClearInputView.setOnClickListener(this)
        tv_cancelTv.setOnClickListener(this)
        btn_back?.setOnClickListener(this)
        // This watcher only updates the UI; suggestions come from beforeSearchWatcher, added later
        // as a second watcher.
        mSearchContentEt?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val search = s?.toString()
                mClearInputView?.visibility = if (TextUtils.isEmpty(search)) View.GONE else View.VISIBLE
                // The label follows emptiness, and onClick checks the same emptiness to choose
                // between closing and searching.
                tv_cancelTv?.text = if (TextUtils.isEmpty(search)) "取消" else "搜索"
                searchResultAdp?.setSearchWord(mSearchContentEt.text.toString())
                mRstRv.visibility = View.VISIBLE
            }
        })

        mSearchContentEt?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returns true to consume the search action; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 如果是空值，那么搜索hint中的内容，编辑框中没有搜索记录
                    if (TextUtils.isEmpty(mSearchContentEt.text.toString())) {
                        // onSearch puts hintWord into the field before searching; if hintWord is
                        // "", toSearch finds blank text and only shows its toast.
                        onSearch(hintWord, fromWhere)
                    } else {
                        toSearch(1)
                    }
                    // The label is read after the search, so on the empty-field path it is the
                    // hint word just placed in the field.
                    XsApp.getInstance()
                            .onEventWithLabel(Statistics.SEARCH_CLICK, mSearchContentEt.text.toString())
                    return true
                }
                return false
            }
        })

        beforeSearchWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    setCompletes(null)
                } else {
                    getCompletes(s.toString())
                }
            }
        }
        mSearchContentEt?.addTextChangedListener(beforeSearchWatcher)
    }

    // With null or an empty list it only hides mNoDataView and keeps the current rows, so a failed
    // lookup does not wipe results.
    private fun setCompletes(newBeanList: List<WordsResp.WordBean>?) {
        mNoDataView.visibility = View.GONE
        if (newBeanList == null || newBeanList.isEmpty()) {
            return
        }
        resultList.clear()
        mRefresh.visibility = View.VISIBLE
        layout_find_book8.visibility = View.VISIBLE
        (0 until newBeanList.size)
                .mapTo(resultList) {
                    val search = SearchResultEntity(0)
                    search.autoWords = newBeanList[it]
                    search
                }
        searchResultAdp?.replaceData(resultList)
    }

    private fun setHistory() {
        // Returns before removeAllViews, so the old tags stay, but inside a hidden layout.
        if (historySearchWords.isEmpty()) {
            history_layout?.visibility = View.GONE
            return
        }
        // Rebuilds every tag on each call, so a tag always matches the current list.
        mTags.removeAllViews()
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        historySearchWords.forEach { bookName ->
            val tv = TextView(this)
            tv.text = bookName
            tv.setTextColor(Color.parseColor("#666666"))
            tv.setBackgroundColor(Color.parseColor("#f2f2f2"))
            // Padding values are pixels, not dp.
            tv.setPadding(30, 10, 30, 10)
            mTags.addView(tv, layoutParams)
            tv.setOnClickListener {
                // Uses 7 as the source code for a history tap; onSearch searches page 1 with the
                // word.
                onSearch(bookName, 7)
            }
            tv.setOnLongClickListener(HistoryLongClickListener(this, bookName, tv))
        }
    }

    // Always replaces the rows instead of appending; cat is only passed on to the search log.
    fun setSearchRst(resp: SearchResultResp?, cat: String) {
        mRefresh.visibility = View.VISIBLE
        layout_find_book8.visibility = View.VISIBLE
        var binfoList = resp?.result
        mNoDataView.visibility = View.GONE
        // An empty or null page clears the previous results and shows mNoDataView; the log below is
        // still sent whenever resp exists.
        if (binfoList != null && binfoList.isNotEmpty()) {
            resultList.clear()
            resultBookList.clear()
            resultBookList.addAll(binfoList)
            (0 until binfoList.size)
                    .mapTo(resultList) {
                        val search = SearchResultEntity(1)
                        search.book = binfoList[it]
                        search
                    }
            searchResultAdp?.replaceData(resultList)
        } else {
            resultList.clear()
            resultBookList.clear()
            searchResultAdp?.replaceData(resultList)
            mNoDataView.visibility = View.VISIBLE
        }
        if (resp != null) {
            // The log's last argument is always the string "0".
            LogUpUtils.getSearchLog(
                resp.is_hit.toString() + "",
                cat,
                resp.hit_books,
                0.toString() + ""
            )
        }
    }


    private fun setTagHot(words: List<WordsResp.WordBean>?) {
        // Clicking a hot tag opens DetailAt by book_id instead of running a search, then still
        // adds the name to history.
        hotTag.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val search = words!![position].book_name
            XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_HOT_CLICK, search)
            KeyboardUtils.hideSoftInput(this@SearchAt8)
            DetailAt(this@SearchAt8, words!![position].book_id, LogUpUtils.LOG_SEARCH_HOT)
            joinHistory(words!![position].book_name)
        }
        // words is dereferenced on every call, so callers must pass a non-null list, as initDatas
        // does inside its let block.
        hotTag.adapter = object : BaseAdapter() {
            override fun getCount(): Int {
                return words!!.size
            }

            override fun getItem(position: Int): Any {
                return words!![position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                var convertView = convertView
                // Reuses convertView when given one and inflates a new item layout only when it is
                // null.
                if (convertView == null) {
                    convertView = View.inflate(this@SearchAt8, R.layout.searchat8_item_hot, null)
                }

                val lab_name = convertView!!.findViewById<TextView>(R.id.lab_name)
                lab_name.text = words!![position].book_name
                lab_name.setTextColor(getResourceColor(R.color._595a69))
                return convertView
            }
        }
    }

    private fun toSearch(page: Int) {
        mRefresh?.setEnableRefresh(true)
        mRefresh?.setEnableLoadMore(true)
        val search = mSearchContentEt.text.toString()
        // isBlank also rejects whitespace-only text such as "  ". Both refresh animations are
        // finished so a pull or load-more does not keep spinning.
        if (search.isBlank()) {
            ToastUtils.showToast("请输入内容")
            mRefresh?.finishRefresh()
            mRefresh?.finishLoadMore()
            return
        }
        XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_KEYWORD, mSearchContentEt.text.toString())
        clear(false, true)
        // History is saved before the request, so a search whose request fails still appears in
        // history.
        joinHistory(search)
        // Incremented before the request so any suggestion response still pending is dropped by
        // getCompletes.
        searchSeq++
        showLoadingDialog()
        val observable = BookApi.getInstance().search(search, page)
        observable.subscribe(ToSearchObserver(this,search, page))
    }

    // Logs the ids of at most the first 8 hot words, comma-joined. Ids 11, 12, 13 give "11,12,13",
    // the trailing comma being cut off at the last index. An empty list skips the loop and logs
    // nothing.
    private fun upLog(hots: List<WordsResp.WordBean>) {
        var size = hots.size
        if (size > 8) {
            size = 8
        } else {
            size = hots.size
        }
        val list = ArrayList<WordsResp.WordBean>()
        val stringBuilder = StringBuilder()
        for (i in 0 until size) {
            list.add(hots!![i])
            stringBuilder.append(hots[i].book_id.toString() + "")
            stringBuilder.append(",")
            if (i == size - 1) {
                if (!list.isEmpty()) {
                    LogUpUtils.collectBookAction(
                            3,
                            LogScrollUtils.LOG_SEARCH_HOT,
                            stringBuilder.toString().substring(0, stringBuilder.toString().length - 1)
                    )
                }
            }
        }
    }

    override fun onRefreshHotSearch(){}

    // initSet assigns beforeSearchWatcher and initSearchResult assigns searchResultAdp, both of
    // which later code depends on.
    override fun configViews() {
        if (FunUtils.isDarkTheme()) {
            layout.setBackgroundColor(getResourceColor(R.color._21272E))
            llLayout.setBackgroundColor(getResourceColor(R.color._2A313A))
        }
        initSet()
        initSearchHistory()
        initSearchResult()
        initFindBook()
    }

    override fun finish() {
        // The exit transition is set after super.finish so it applies to this closing.
        super.finish()
        overridePendingTransition(R.anim.am_stay_300, R.anim.am_out_to_right)
    }

    override fun getLayoutId(): Int {
        return R.layout.at_search8
    }

    override fun getPageName(): String {
        return Statistics.SEARCH
    }

    override fun initDatas() {
        // 更新热门搜索
        val searchHot: WordsResp? = PrefsManager.getSearchHots()
        if (searchHot != null) {
            searchHot.result?.let {
                // Routing of hot words: "1", "5" or the dark theme send them to the history
                // adapter and hide layoutHot; "2" shows the tag grid; any other value shows
                // neither, though the hint and log still update.
                if (FunUtils.tmp_search == "1" || FunUtils.tmp_search == "5" || FunUtils.isDarkTheme()) {
                    searchHistoryAdp?.setHotData(it)
                    layoutHot?.visibility = View.GONE
                } else if (FunUtils.tmp_search == "2") {
                    setTagHot(it)
                }
                // The hint is a random hot word; an empty result list leaves it as it is.
                if (it.isNotEmpty()) {
                    val index = FunUtils.randomIndex(it.size)
                    hintWord = it[index].book_name ?: ""
                }
                mSearchContentEt?.hint = hintWord
                upLog(it)
            }
        }
        // 更新搜索历史数据
        historySearchWords = PrefsManager.getSearchHistory()
        setHistory()
        fromWhere = intent.getIntExtra("fromWhere", -1)
        // Defaults to true here, unlike the launcher's false default.
        isHint = intent.getBooleanExtra("isHint", true)
        // 自动填上搜索的内容
        if (!TextUtils.isEmpty(intent.getStringExtra(SEARCH_WORD))) {
            // With isHint the word only becomes the hint; otherwise the search runs at once.
            if (isHint) {
                hintWord = intent.getStringExtra(SEARCH_WORD)
                mSearchContentEt?.hint = hintWord
            } else {
                val word = intent.getStringExtra(SEARCH_WORD)
                onSearch(word, fromWhere)
            }
        }

        // 弹出软键盘
        if (isHint || TextUtils.isEmpty(intent.getStringExtra(SEARCH_WORD))) {
            mSearchContentEt?.postDelayed(object : Runnable {
                override fun run() {
                    KeyboardUtils.showSoftInput(this@SearchAt8)
                }
            }, 300)
        }

    }

    fun initFindBook() {
        btn_jump_find_book8.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                FunUtils.jumpFindAt(this@SearchAt8)
            }
        })
    }

    override fun initStatusBar() {
        // The dark theme takes priority over tmp_home_tab "8"; any other case keeps the base
        // status bar.
        if (FunUtils.isDarkTheme()) {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color._2A313A)
                    .init()
        } else if (FunUtils.tmp_home_tab == "8") {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color.transparent)
                    .init()
        } else {
            super.initStatusBar()
        }
    }

    // A null word changes nothing. Otherwise the list is reread from PrefsManager after the
    // append, so the tags show exactly what was stored.
    fun joinHistory(t: String?) {
        // 加入新的
        if (t != null) {
            PrefsManager.appendSearchHistory(t)
            historySearchWords = PrefsManager.getSearchHistory()
            setHistory()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.tool.xiaoshugexs.R.id.btn_back -> finish()
            // Also hides the result area and the find-book block, which setCompletes and
            // setSearchRst make visible again.
            com.tool.xiaoshugexs.R.id.mClearInputView -> {
                clear(true, false)
                mRefresh?.visibility = View.GONE
                layout_find_book8?.visibility = View.GONE
            }
            com.tool.xiaoshugexs.R.id.tv_cancelTv -> {
                val search = mSearchContentEt?.text?.toString()
                // An empty field closes the screen; text runs the same page-1 search as the IME
                // action.
                if (TextUtils.isEmpty(search)) {
                    KeyboardUtils.hideSoftInput(this)
                    clear(false, true)
                    finish()
                } else {
                    XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_CLICK, search!!)
                    toSearch(1)
                }
            }
        }
    }

    // Leaves beforeSearchWatcher attached, so unlike onSearch this fills the field and also
    // requests suggestions; the cursor goes to the end.
    override fun onFastSearch(t: String?) {
        if (t != null) {
            mSearchContentEt.setText(t)
            mSearchContentEt.setSelection(t.length)
        }
    }

    override fun onSearch(key: String, fromWhere: Int) {
        // Only the suggestion watcher is detached; the UI watcher still updates the buttons for
        // the new text. It is reattached after toSearch has bumped searchSeq.
        mSearchContentEt?.removeTextChangedListener(beforeSearchWatcher)
        mSearchContentEt.setText(key)
        mSearchContentEt.setSelection(key.length)
        toSearch(1)
        mSearchContentEt?.addTextChangedListener(beforeSearchWatcher)
    }
}
