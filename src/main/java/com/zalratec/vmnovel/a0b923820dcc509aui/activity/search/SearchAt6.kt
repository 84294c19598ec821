/*
 * Drives a book search screen where one text field both requests autocomplete suggestions on each
 * edit and starts paged book searches, with both kinds of entry shown in the same list. That list
 * is resultList, shared with SearchResultAdp: type 0 entries hold suggested words and type 1
 * entries hold books, so suggestions and results replace each other. Searches go through toSearch,
 * which saves the query to history in PrefsManager, bumps searchSeq so late autocomplete replies
 * are ignored, and hands the reply to SearchResultObserver. initDatas fills hot words, the hint
 * and the history tags, then acts on the launch extras. The tmp_search value and the dark theme
 * decide whether hot words appear in SearchHistoryAdp or in two hotTag columns.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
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

import kotlinx.android.synthetic.main.at_search6.*

class SearchAt6 : BaseActivity(), View.OnClickListener, OnSearchEventListener {

    companion object {
        /**
         * Starts the screen. A null or empty searchWord adds no extra, so initDatas treats the
         * launch as a plain open and shows the keyboard. FLAG_ACTIVITY_NEW_TASK lets the call work
         * from a non-activity Context such as the application.
         */
        operator fun invoke(context: Context, searchWord: String? = "", fromWhere: Int = -1,  isHint: Boolean = false) {
            val intent = Intent(context, SearchAt6::class.java)
            if (!TextUtils.isEmpty(searchWord)) {
                intent.putExtra(SEARCH_WORD, searchWord)
            }
            intent.putExtra("fromWhere", fromWhere)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("isHint", isHint)
            context.startActivity(intent)
        }


        private const val SEARCH_WORD = "search_word"
    }
    override fun getPageName(): String=Statistics.SEARCH
    override fun getLayoutId(): Int = R.layout.at_search6
    // Saved queries as last read from PrefsManager; it is lateinit, so setHistory must not run
    // before initDatas or joinHistory has assigned it.
    lateinit var historySearchWords: List<String>

    // Stores the query, then rereads the whole list from PrefsManager instead of adding to the
    // local copy, so the tags always match the stored history before they are redrawn. A null
    // query is ignored.
    fun joinHistory(s: String?) {
        if (s != null) {
            PrefsManager.appendSearchHistory(s)
            historySearchWords = PrefsManager.getSearchHistory()
            setHistory()
        }
    }

    // Puts content in the field and runs a page 1 search. beforeSearchWatcher is detached around
    // setText so the new text does not start an autocomplete request whose reply would replace the
    // results with suggestions. fromWhere is not used here.
    override fun onSearch(content: String, fromWhere: Int) {
        mSearchContentEt.removeTextChangedListener(beforeSearchWatcher)
        mSearchContentEt.setText(content)
        mSearchContentEt.setSelection(content.length)
        toSearch(1)
        mSearchContentEt.addTextChangedListener(beforeSearchWatcher)

    }

    // Unlike onSearch, only the text is set and beforeSearchWatcher stays attached, so this starts
    // an autocomplete request rather than a search.
    override fun onFastSearch(s: String?) {
        /**
         * 快速搜索
         */
        if (s != null) {
            mSearchContentEt.setText(s)
            mSearchContentEt.setSelection(s.length)
        }

    }

    override fun onRefreshHotSearch() {
    }

    // Runs a search for the field's text at the given page. Refresh and load-more are turned back
    // on because getCompletes turns them off while suggestions are shown. A blank query only shows
    // a toast and ends any running refresh or load-more animation.
    private fun toSearch(page: Int) {
        mRefresh.setEnableRefresh(true)
        mRefresh.setEnableLoadMore(true)
        val key = mSearchContentEt.text.toString()
        if (key.isBlank()) {
            ToastUtils.showToast("请输入内容")
            mRefresh.finishRefresh()
            mRefresh.finishLoadMore()
        } else {
            XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_INPUT, mSearchContentEt.text.toString())
            // Hides the keyboard and drops focus but keeps the text.
            clear(false, true)
            joinHistory(key)
            // Makes any autocomplete reply still in flight fail its check in getCompletes.
            searchSeq++
            showLoadingDialog()
            BookApi.getInstance()
                .search(key, page)
                .subscribe(SearchResultObserver(this, key, page))

        }

    }

    // Replaces the list with a first page of books, each wrapped as a type 1 entry, while
    // resultBookList keeps the plain books in the same order. mNoDataView is hidden first and
    // shown again only for an empty result.
    internal fun setSearchRst(resp: SearchResultResp?, searchKey: String?) {
        mRefresh.setVisibility(View.VISIBLE)
        layout_find_book.setVisibility(View.VISIBLE)
        val result=resp?.result
        mNoDataView.setVisibility(View.GONE)
        // An empty or missing result clears the previous list and shows the no-data view.
        if (result == null || result.isEmpty()) {
            resultList.clear()
            resultBookList.clear()
            searchResultAdp.replaceData(resultList)
            mNoDataView.setVisibility(View.VISIBLE)
        } else {
            resultList.clear()
            resultBookList.clear()
            resultBookList.addAll(result!!)
            for (i in result.indices) {
                // 1: book entry
                val entity = SearchResultEntity(1)
                entity.book = result[i]
                resultList.add(entity)
            }
            searchResultAdp.replaceData(resultList)
        }

        // The search log is sent whenever a response object exists, even with an empty result; its
        // last argument is always the string 0.
        if(resp!=null) {
            LogUpUtils.getSearchLog(
                    resp.is_hit().toString() + "",
                    searchKey,
                    resp.hit_books,
                    0.toString() + ""
            )
        }
    }

    // Page number used by load-more, which asks toSearch for indexPage + 1.
    internal var indexPage = 1
    // Appends a further page to both lists and redraws the whole list with replaceData. Unlike
    // setSearchRst it never shows mNoDataView, so an empty page leaves the list as it was.
    internal fun addSearchRst(list: List<Books.Book>) {

        for (i in list.indices) {
            val entity = SearchResultEntity(1)
            entity.book = list[i]
            resultList.add(entity)
        }
        resultBookList.addAll(list)
        searchResultAdp.replaceData(resultList)
    }

    // Plays the slide-out animation on every exit, including the back button, cancel and btn_back,
    // since all of them end in finish.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.am_stay_300, R.anim.am_out_to_right)
    }

    // text empties the field, which fires both text watchers; focus removes focus and hides the
    // keyboard through the decor view's window token, a step skipped when the window has no decor
    // view yet.
    private fun clear(text: Boolean, focus: Boolean) {
        if (text) {
            mSearchContentEt.setText("")
        }
        if (focus) {
            mSearchContentEt.clearFocus()
            val view = window.peekDecorView()
            if (view != null) {
                val inputmanger = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    // In dark theme the status bar gets light icons on the dark _2A313A color; otherwise
    // BaseActivity's setup is used.
    override fun initStatusBar() {
        if (FunUtils.isDarkTheme()){
            ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color._2A313A).init()
        }else{
            super.initStatusBar()
        }
    }
    override fun onClick(v: View) {
        when (v.id) {
            // Empties the field and hides the result area, leaving history and hot words on
            // screen.
            com.tool.xiaoshugexs.R.id.mClearInputView -> {
                clear(true, false)
                layout_find_book.setVisibility(View.GONE)
                mRefresh.setVisibility(View.GONE)
            }
            // The first watcher in initSet labels this button 取消 when the field is empty and 搜索
            // otherwise, so a tap either closes the screen or searches page 1.
            com.tool.xiaoshugexs.R.id.tv_cancelTv -> {
                val text = mSearchContentEt?.text?.toString()?:""
                if (text.isNullOrEmpty()) {
                    KeyboardUtils.hideSoftInput(this@SearchAt6)
                    clear(false, true)
                    finish()
                } else {
                    XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_BUTTON, text)
                    toSearch(1)
                }
            }
            com.tool.xiaoshugexs.R.id.btn_back->{
                KeyboardUtils.hideSoftInput(this@SearchAt6)
                clear(false, true)
                finish()
            }


        }
    }

    lateinit var beforeSearchWatcher: TextWatcher
    // Wires the buttons and the field. Two watchers are attached: the first keeps the clear icon
    // and the button label in step with the text, passes the text to SearchResultAdp and shows
    // mRstRv. The second is kept in beforeSearchWatcher so onSearch can detach it.
    private fun initSet() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        layout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        mClearInputView.setOnClickListener(this)
        tv_cancelTv.setOnClickListener(this)
        btn_back.setOnClickListener(this)
        mSearchContentEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)

                val text = editable?.toString()
                mClearInputView?.visibility = if (TextUtils.isEmpty(
                                text
                        )
                ) View.GONE else View.VISIBLE
                tv_cancelTv.text = if (TextUtils.isEmpty(
                                text
                        )
                ) "取消" else "搜索"

                searchResultAdp.setSearchWord(mSearchContentEt.text.toString())
                mRstRv.setVisibility(View.VISIBLE)
            }
        })
        // The keyboard's search action on an empty field searches for hintWord through onSearch,
        // which also puts it in the field. The event label is read after that call, so it records
        // the query that was actually sent. Returning true consumes the action.
        mSearchContentEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mSearchContentEt.text.toString().isNullOrEmpty()){
                        onSearch(hintWord,fromWhere)
                    }else{
                        toSearch(1)
                    }
                    XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_BUTTON, mSearchContentEt.text.toString())
                    return true
                }
                return false
            }
        })
        // An emptied field calls setCompletes(null), which leaves the list as it is; any other
        // text starts an autocomplete request.
        beforeSearchWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(editable.toString())) {
                    setCompletes(null)
                } else {
                    getCompletes(editable.toString())
                }
            }
        }
        mSearchContentEt.addTextChangedListener(beforeSearchWatcher)

    }

    // Counts searches started by toSearch; getCompletes compares it to a copy taken at request
    // time so suggestions that arrive after a search are dropped.
    private var searchSeq = 0

    // Requests suggestions for key. Refresh and load-more are turned off so pulling the list
    // cannot start a book search while suggestions are shown; toSearch turns them on again.
    private fun getCompletes(key: String) {
        mRefresh.setEnableRefresh(false)
        mRefresh.setEnableLoadMore(false)
        if (TextUtils.isEmpty(key)) {
            setCompletes(null)
            return
        }
        // If the user types ab while seq is 3 and then presses search, searchSeq becomes 4; when
        // the ab reply arrives, 3 != 4 fails the check and the book results stay.
        val seq = searchSeq
        BookApi.getInstance()
            .getAutocompletes(key)
            .subscribe(object : BaseObserver<WordsResp>() {
                override fun getClassType(): Class<WordsResp> = WordsResp::class.java
                override fun onError(e: Throwable?) {
                    super.onError(e)
                }
                override fun onSuccess(t: WordsResp) {
                    if (FunUtils.isSuccess(t.code)&&t.result!=null&&seq == searchSeq) {
                        var result = t.result
                        if (result != null && result.isNotEmpty()) {
                            // The field may have been emptied while the request ran; then
                            // setCompletes(null) only hides the no-data view.
                            if (!TextUtils.isEmpty(mSearchContentEt.text.toString())) {
                                setCompletes(t.result)
                            }else{
                                setCompletes(null)
                            }
                        }
                    }
                }
            })
    }

    // Reports the ids of at most the first 8 hot words as one comma-separated string, sent once
    // the last of them is reached. For three words with ids 11, 12 and 13 it sends 11,12,13 after
    // dropping the trailing comma; for ten words only the first 8 ids are sent. An empty list
    // sends nothing.
    private fun upLog(result: List<WordsResp.WordBean>) {
        val list = ArrayList<WordsResp.WordBean>()
        var s: StringBuilder = StringBuilder()
        val i1 = if (result.size > 8) 8 else result.size
        for (i in result.indices) {
            if (i < i1) {
                list.add(result[i])
                s.append(result[i].book_id)
                s.append(",")
                if (i == i1 - 1 && list.isNotEmpty()) {
                    LogUpUtils.collectBookAction(
                            3,
                            LogScrollUtils.LOG_SEARCH_HOT,
                            s.toString().substring(0, s.toString().length - 1)
                    )
                }
            }
        }
    }

    // Shows suggestions as type 0 entries, replacing whatever the list held, book results
    // included. A null or empty list only hides mNoDataView, so earlier entries stay on screen.
    // resultBookList is not touched here.
    private fun setCompletes(completes: List<WordsResp.WordBean>?) {
        mNoDataView.setVisibility(View.GONE)
        if (completes == null || completes.isEmpty()) {

        } else {
            resultList.clear()
            mRefresh.setVisibility(View.VISIBLE)
            layout_find_book.setVisibility(View.VISIBLE)
            for (i in completes.indices) {
                // 0: autocomplete word entry
                val entity = SearchResultEntity(0)
                entity.autoWords = completes[i]
                resultList.add(entity)
            }
            searchResultAdp.replaceData(resultList)
        }
    }

    // Backing list shared with SearchResultAdp; every change to it is followed by replaceData so
    // the adapter redraws.
    private val resultList = ArrayList<SearchResultEntity>()
    // Plain books of the current search, filled only by setSearchRst and addSearchRst.
    private val resultBookList = ArrayList<Books.Book>()
    lateinit var searchResultAdp: SearchResultAdp
    lateinit var searchHistoryAdp: SearchHistoryAdp
    // initSearchHistory creates searchHistoryAdp only for tmp_search 1 or 5 or the dark theme, and
    // initDatas uses it under the same condition, so the two checks must stay alike.
    override fun configViews() {
        if (FunUtils.isDarkTheme()){
            layout.setBackgroundColor(getResourceColor(R.color._21272E))
            llLayout.setBackgroundColor(getResourceColor(R.color._2A313A))
        }
        initSet()
        initSearchHistory()
        initSearchResult()
        initFindBook()
    }

    private fun initFindBook() {
        btn_jump_find_book.setOnClickListener{
            FunUtils.jumpFindAt(this@SearchAt6)
        }
    }

    /**
     * 热词
     */

    override fun initDatas() {
        // Hot words come from the copy cached in PrefsManager. With none cached, no hint is picked
        // and no hot list is filled.
        val searchHots = PrefsManager.getSearchHots()
        if (searchHots != null && searchHots.result != null) {
            val result = searchHots.result
            // Variants 1 and 5 and the dark theme show hot words inside SearchHistoryAdp and hide
            // layoutHot. Variant 2 fills the two hotTag columns, and other values fill neither.
            if (FunUtils.tmp_search == "1"||FunUtils.tmp_search == "5"||FunUtils.isDarkTheme()) {
                searchHistoryAdp.setHotData(result)
                layoutHot.setVisibility(View.GONE)
            } else if (FunUtils.tmp_search == "2") {
                setTagHot(result)
            }
            // A random hot word becomes the hint, which the keyboard search action searches for
            // when the field is empty.
            if (result.isNotEmpty()) hintWord = result[FunUtils.randomIndex(result.size)].book_name ?: ""
            mSearchContentEt.hint = hintWord
            upLog(result)
        }
        historySearchWords = PrefsManager.getSearchHistory()
        setHistory()

        fromWhere = getIntent().getIntExtra("fromWhere", -1)
        // A missing extra counts as hint mode here, although invoke always writes it and defaults
        // it to false.
        isHint = getIntent().getBooleanExtra("isHint", true)

        // With isHint the passed word only replaces the hint; without it the word is searched at
        // once.
        if (!getIntent().getStringExtra(SEARCH_WORD).isNullOrEmpty()) {
            if (isHint){
                hintWord = getIntent().getStringExtra(SEARCH_WORD)
                mSearchContentEt.hint = hintWord
            }else{
                onSearch(getIntent().getStringExtra(SEARCH_WORD),fromWhere)
            }
        }
        // The keyboard opens 300 ms later unless the screen was started to show results for a
        // given word.
        if (isHint || TextUtils.isEmpty(getIntent().getStringExtra(SEARCH_WORD))) {
            mSearchContentEt.postDelayed({
                KeyboardUtils.showSoftInput(this@SearchAt6)
            },       300)
        }
    }

    var isHint: Boolean=false

    // Rebuilds the history tags from historySearchWords. An empty list hides the history block and
    // its title and returns before any listener is set. A tap on a tag searches its word with
    // fromWhere 7, and a long press goes to HistoryTagLongClickListener with the word and its
    // view.
    private fun setHistory() {
        if (historySearchWords == null || historySearchWords.isEmpty()) {
            history_layout.setVisibility(View.GONE)
            it_search_title.setVisibility(View.GONE)
            return
        }
        if (FunUtils.tmp_search=="2"){
            tv_search_item_title.setTextColor(getResourceColor(R.color.common_h0))
        }
        history_layout.setVisibility(View.VISIBLE)
        it_search_title.setVisibility(View.VISIBLE)
        // The title icon clears the history through HistoryClearClickListener.
        iv_search_item_title.setOnClickListener(HistoryClearClickListener(this))
        mTags.removeAllViews()
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        for (word in historySearchWords!!) {
            val tag = TextView(this)
            tag.text = word
            tag.setTextColor(getResourceColor(R.color.chapter_title_night))
            tag.setBackgroundResource(R.drawable.sp_corner5_divider)
            (tag.background as GradientDrawable).setColor( Color.parseColor("#f2f3f7"))
            // Padding is given in raw pixels, not dp.
            tag.setPadding(30, 10, 30, 10)
            mTags.addView(tag, params)
            tag.setOnClickListener { onSearch(word, 7) }
            tag.setOnLongClickListener(HistoryTagLongClickListener(this, word, tag))
        }
    }

    private var fromWhere=-1
    private var sMap = HashMap<Int, Int>()
    // Splits hot words by index parity into two columns: for five words, indices 0, 2 and 4 go to
    // hotTag and 1 and 3 to hotTag1. Each column ranks its own items, so both columns color their
    // first three rows red, yellow and orange and the rest gray.
    private fun setTagHot(result: List<WordsResp.WordBean>) {
        val list1 = ArrayList<WordsResp.WordBean>()
        val list2 = ArrayList<WordsResp.WordBean>()
        for (i in result.indices) {
            if (i % 2 == 0) {
                list1.add(result[i])
            } else {
                list2.add(result[i])
            }
        }

        // A tap on a hot word logs it, closes the keyboard, opens that book's detail page and
        // stores its name in history, without running a search.
        hotTag.setOnItemClickListener { parent, view, position, id ->
            XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_HOT, list1[position].book_name)
            KeyboardUtils.hideSoftInput(this@SearchAt6)
            DetailAt(this@SearchAt6, list1[position].book_id, LogUpUtils.LOG_SEARCH_HOT)
            //加入历史记录
            joinHistory(list1[position].book_name)
        }
        hotTag.adapter = object : BaseAdapter() {

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                var convertView = convertView
                if (convertView == null) {
                    convertView = View.inflate(this@SearchAt6, R.layout.searchat6_item_hot, null)
                }
                val lab = convertView!!.findViewById<TextView>(R.id.lab_name)
                lab.text = list1[position].book_name
                // Every position sets a color, so a recycled convertView never keeps the color of
                // its earlier row.
                when (position) {
                    0 -> lab.setTextColor(getResourceColor(R.color._ff0000))
                    1 -> lab.setTextColor(getResourceColor(R.color._f5b300))
                    2 -> lab.setTextColor(getResourceColor(R.color._ed9452))
                }
                if (position > 2) {
                    lab.setTextColor(getResourceColor(R.color._595a69))
                }
                return convertView
            }

            override fun getCount(): Int {
                return list1.size
            }

            override fun getItem(position: Int): Any {
                return list1[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }
        }
        // Same flow as hotTag, for the odd-index words in list2.
        hotTag1.setOnItemClickListener { parent, view, position, id ->
            XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_HOT, list2[position].book_name)
            KeyboardUtils.hideSoftInput(this@SearchAt6)
            DetailAt(this@SearchAt6, list2[position].book_id, LogUpUtils.LOG_SEARCH_HOT)

            joinHistory(list2[position].book_name)
        }
        hotTag1.adapter = object : BaseAdapter() {

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                var convertView = convertView
                if (convertView == null) {
                    convertView = View.inflate(this@SearchAt6, R.layout.searchat6_item_hot, null)
                }
                val lab = convertView!!.findViewById<TextView>(R.id.lab_name)
                lab.text = list2[position].book_name
                when (position) {
                    0 -> lab.setTextColor(getResourceColor(R.color._ff0000))
                    1 -> lab.setTextColor(getResourceColor(R.color._f5b300))
                    2 -> lab.setTextColor(getResourceColor(R.color._ed9452))
                }

                if (position > 2) {
                    lab.setTextColor(getResourceColor(R.color._595a69))
                }

                return convertView!!
            }

            override fun getCount(): Int {
                return list2.size
            }

            override fun getItem(position: Int): Any {
                return list2[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }
        }
    }

    var hintWord: String = ""
    // Results use a one-column grid. Pull-to-refresh reloads page 1, and load-more asks for the
    // page after indexPage.
    private fun initSearchResult() {
        searchResultAdp = SearchResultAdp(this@SearchAt6, resultList)
        mRstRv.layoutManager = GridLayoutManager(this@SearchAt6, 1)
        mRstRv.adapter = searchResultAdp
        mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                sMap.clear()
                toSearch(1)

            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                toSearch(indexPage + 1)
            }

        })
    }

    // Only for tmp_search 1 or 5 or the dark theme is searchHistoryAdp created and bound to
    // mHitRv, with this activity as its search listener. Otherwise the lateinit field stays unset
    // and the search box just gets the rounded background.
    private fun initSearchHistory() {
        if (FunUtils.tmp_search=="1"||FunUtils.tmp_search=="5"||FunUtils.isDarkTheme()){
            searchHistoryAdp = SearchHistoryAdp(this@SearchAt6, mHitRv)
            searchHistoryAdp.setOnSearchEventListener(this)
            mHitRv.adapter = searchHistoryAdp
        }else{
            layoutSearch.setBackgroundResource(R.drawable.sp_corner5_divider)
        }
    }
}
