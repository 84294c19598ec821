/*
 * Runs a book search screen where typing in mSearchContentEt drives two flows that share
 * resultList and searchResultAdp. Each text change requests suggestions through getCompletes,
 * which fills the list with type-0 entries. A confirmed search through toSearch loads paged
 * results as type-1 entries, using setSearchRst for page 1 and addSearchRst for later pages.
 * searchSeq is bumped by every search so that suggestion answers started earlier are dropped.
 * Search history is stored through PrefsManager and drawn as tags, and hot words come from stored
 * data and appear either in SearchHistoryAdp or as tag views, depending on tmp_search and the
 * theme.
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
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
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
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils.isDarkTheme
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils.isSuccess
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils.randomIndex
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils.tmp_search
import com.zalratec.vmnovel.a0b923820dcc509autils.LogScrollUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.SimpleTextWatcher
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.HashMap

import kotlinx.android.synthetic.main.at_search7.*

class SearchAt7 : BaseActivity(), View.OnClickListener, OnSearchEventListener {
    override fun onRefreshHotSearch() {
        
    }

    override fun getLayoutId(): Int = R.layout.at_search7

    /**
     * 搜索框中提示的热搜词
     */
    var hintWord = ""
    // Only assigned when tmp_search is "1" or "5" or the dark theme is on, so reading it in any
    // other case throws UninitializedPropertyAccessException; initDatas guards its use with the
    // same condition.
    lateinit var searchHistoryAdp: SearchHistoryAdp
    lateinit var searchResultAdp: SearchResultAdp
    // Kept as a field so onSearch can detach it while it sets the text itself, which keeps a
    // programmatic fill from also firing a suggestion request.
    lateinit var beforeSearchWatcher: TextWatcher
    lateinit var historySearchWords: MutableList<String>
    // 查询数据源
    private val resultList: MutableList<SearchResultEntity> = mutableListOf()

    companion object {
        private const val SEARCH_WORD = "search_word"

        // Lets callers launch the screen as SearchAt7(context, ...). A null or empty searchWord
        // adds no extra, so initDatas then neither sets a hint nor searches.
        // FLAG_ACTIVITY_NEW_TASK lets the context be a non-Activity one.
        operator fun invoke(
            context: Context,
            searchWord: String? = "",
            fromWhere:Int = -1,
            isHint: Boolean = false
        ) {
            Intent(context, SearchAt7::class.java).apply {
                if (!searchWord.isNullOrEmpty()) {
                    putExtra(SEARCH_WORD, searchWord)
                }
                putExtra("fromWhere", fromWhere)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("isHint", isHint)
            }.also {
                context.startActivity(it)
            }
        }
    }

    // Builds the adapters before initDatas reads searchHistoryAdp and before any text change
    // reaches the watchers that call searchResultAdp.
    override fun configViews() {
        if (isDarkTheme()){
            layout .setBackgroundColor(getResourceColor(R.color._21272E))
            llLayout .setBackgroundColor(getResourceColor(R.color._2A313A))
        }
        initSet()
        initSearchHistory()
        initSearchResult()
        initFindBook()
    }

    override fun initStatusBar() {
        if (isDarkTheme()) {
            ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color._2A313A).init()
        } else {
            super.initStatusBar()
        }
    }

    // Plays the slide-out animation on every close path, including the cancel button.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.am_stay_300, R.anim.am_out_to_right)
    }

    override fun getPageName(): String {
        return Statistics.SEARCH
    }

    // The last page that loaded successfully. It changes only in onSuccess, so a failed load-more
    // retries the same next page.
    var indexPage = 1

    // Holds the Book objects behind the type-1 entries of resultList. It is replaced on page 1 and
    // extended on later pages.
    private val resultBookList: MutableList<Books.Book> = mutableListOf()

    // Hot words go to the adapter (hiding layoutHot) for tmp_search "1", "5" or dark theme, become
    // tags for "2", and are shown by neither path for other values. A launch word is either only
    // shown as the hint (isHint) or searched at once.
    override fun initDatas() {
        PrefsManager.getSearchHots()?.result?.also { data ->
            if (tmp_search == "1" || tmp_search == "5"|| isDarkTheme()) {
                searchHistoryAdp.setHotData(data)
                layoutHot .setVisibility(View.GONE)
            } else if (tmp_search == "2") {
                setTagHot(data)
            }
            // With an empty list hintWord keeps its current value, but setHint still runs.
            if (data.isNotEmpty()) hintWord = data[randomIndex(data.size)].book_name ?: ""
            mSearchContentEt .setHint(hintWord)
            upLog(data)
        }

        historySearchWords = PrefsManager.getSearchHistory()
        setHistory()

        fromWhere = intent.getIntExtra("fromWhere", -1)
        // The default true applies only when the extra is missing; invoke always puts it, with
        // false as its own default.
        isHint = intent.getBooleanExtra("isHint", true)

        if (!TextUtils.isEmpty(intent.getStringExtra(SEARCH_WORD))) {
            if (isHint) {
                hintWord = intent.getStringExtra(SEARCH_WORD)
                mSearchContentEt .setHint(hintWord)
            } else {
                val data = intent.getStringExtra(SEARCH_WORD)
                onSearch(data,fromWhere)
            }
        }

        // The keyboard is raised only when no search was started here; the 300 ms delay lets the
        // window settle before showSoftInput.
        if (isHint || TextUtils.isEmpty(intent.getStringExtra(SEARCH_WORD))){
            mSearchContentEt .postDelayed(object : Runnable{
                override fun run() {
                    KeyboardUtils.showSoftInput(this@SearchAt7)
                }
            },300)
        }

    }

    private var fromWhere = -1
    var isHint = false

    private fun initSearchHistory() {
        if (tmp_search == "1" || tmp_search == "5" || isDarkTheme()) {
            searchHistoryAdp = SearchHistoryAdp(this,mHitRv)
            searchHistoryAdp.setOnSearchEventListener(this)
            mHitRv.setAdapter(searchHistoryAdp)
        } else {
            layoutSearch.setBackgroundResource(R.drawable.sp_corner5_divider)
        }

    }

    private var sMap = HashMap<Int, Int>()

    // One column, so the grid acts as a plain list. Pull-to-refresh reloads page 1; load-more asks
    // for indexPage+1, for example page 3 after page 2 has loaded.
    private fun initSearchResult() {
        searchResultAdp = SearchResultAdp(this,resultList)
        mRstRv.setLayoutManager(GridLayoutManager(this, 1))
        mRstRv.setAdapter(searchResultAdp)

        mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                sMap.clear()
                toSearch(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                toSearch(indexPage+1)
            }
        })
    }

    // Top padding equal to the status bar height keeps the content below the bar that
    // initStatusBar colours.
    private fun initSet() {
        layout .setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        mClearInputView.setOnClickListener(this)
        tv_cancelTv.setOnClickListener(this)

        mSearchContentEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val str = s?.toString()
                val isEmpty = TextUtils.isEmpty(str)
                mClearInputView?.visibility = if (isEmpty) View.GONE else View.VISIBLE

                // The label switches between cancel and search; onClick makes the same button
                // close the screen when the field is empty and search otherwise.
                tv_cancelTv.text = if (isEmpty) "取消" else "搜索"
                searchResultAdp.setSearchWord(mSearchContentEt.text.toString())
                mRstRv .setVisibility(View.VISIBLE)
            }
        })
        mSearchContentEt.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // With an empty field onSearch first writes hintWord into the field, so the event
                // below is labelled with the hint word; otherwise page 1 of the typed text is
                // loaded.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mSearchContentEt.text.toString())) {
                        onSearch(hintWord,fromWhere)
                    } else {
                        toSearch(1) //默认点击搜索按钮不用跳转
                    }
                    XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_CLICK,mSearchContentEt.text.toString())
                    return true
                }
                return false
            }

        })

        //联想搜索
        beforeSearchWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // For empty text setCompletes(null) only hides mNoDataView and leaves the current
                // list on screen.
                if (TextUtils.isEmpty(s.toString())) {
                    setCompletes(null)
                } else {
                    getCompletes(s.toString())
                }
            }
        }
        mSearchContentEt.addTextChangedListener(beforeSearchWatcher)
    }

    // Page 1 replaces the list and any later page appends to it. Refresh and load-more are turned
    // back on here because getCompletes turns them off while suggestions are shown.
    private fun toSearch(pageIndex: Int){
        mRefresh.setEnableRefresh(true)
        mRefresh.setEnableLoadMore(true)

        val word= mSearchContentEt.text?.toString()
        // A blank query shows a toast asking for input and ends both spinners, since this can be
        // reached from a pull or load-more gesture that would otherwise keep spinning.
        if (word.isNullOrBlank()) {
            ToastUtils.showToast("请输入内容")
            mRefresh.finishRefresh()
            mRefresh.finishLoadMore()
            return
        }
        XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_KEYWORD,mSearchContentEt.text.toString())
        // Hides the keyboard and records the word in history on every call, including load-more
        // pages.
        clear(false,true)
        joinHistory(word)
        // Any suggestion request still in flight captured the old value and will be ignored when
        // it answers.
        searchSeq++
        showLoadingDialog()

        BookApi.getInstance().search(word, pageIndex).subscribe(object : BaseObserver<SearchResultResp>() {
            override fun getClassType(): Class<SearchResultResp> = SearchResultResp::class.java

            override fun onSuccess(resp: SearchResultResp) {
                dismissLoadingDialog()
                mRefresh.finishRefresh()
                mRefresh.finishLoadMore()
                if (pageIndex == 1) {
                    setSearchRst(resp, word)
                } else {
                    resp.result?.let { addSearchRst(it) }
                }
                indexPage = pageIndex
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                dismissLoadingDialog()
                mRefresh.finishRefresh()
                mRefresh.finishLoadMore()
            }
        })
    }

    // A null word is ignored. The list is read back from PrefsManager rather than edited locally,
    // so the tags follow the stored order.
    fun joinHistory(keyWord:String?){
        keyWord?.also {
            PrefsManager.appendSearchHistory(it)
            historySearchWords = PrefsManager.getSearchHistory()
            setHistory()
        }
    }

    private fun clear(clearInput: Boolean, clearFocus: Boolean) {
        if (clearInput) {
            mSearchContentEt.setText("")
        }
        if (clearFocus) {
            mSearchContentEt.clearFocus()
            // 隐藏软键盘
            val view = window.peekDecorView()
            if (view != null) {
                val inputmanger = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // An empty field hides the keyboard and closes; any text is searched from page 1
            // instead.
            R.id.btn_back, R.id.tv_cancelTv -> {
                val word = mSearchContentEt?.text?.toString()
                if (TextUtils.isEmpty(word)) {
                    KeyboardUtils.hideSoftInput(this);
                    clear(false, true)
                    finish()
                } else {
                    XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_CLICK,word)
                    toSearch(1)
                }
            }
            R.id.mClearInputView -> {
                // Emptying the text fires both watchers, which hide the clear button, restore the
                // cancel label and call setCompletes(null); the result area is then hidden here.
                clear(true, false)
                mRefresh.visibility = View.GONE
                layout_find_book7.visibility = View.GONE
            }
        }
    }

    // Rebuilds every history tag from historySearchWords on each call and re-installs the
    // clear-all listener; an empty list hides the whole section instead.
    private fun setHistory() {
        if (historySearchWords.isEmpty()) {
            history_layout.visibility = View.GONE
            return
        }

        if (tmp_search == "2"){
            tv_search_item_title .setTextColor(getResourceColor(R.color.common_h0))
        }

        history_layout.visibility = View.VISIBLE
        iv_search_item_title.setOnClickListener {
            // Clearing and long-press removal change the stored history as well as this list.
            PrefsManager.clearSearchHistory()
            historySearchWords.clear()
            setHistory()
        }

        mTags.removeAllViews()
        val params = android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        for (bookName in historySearchWords) {
            val textView = TextView(this)
            textView.text = bookName
            textView.setTextColor(Color.parseColor("#666666"))
            textView.setBackgroundColor(Color.parseColor("#f2f2f2"))
            textView.setPadding(30, 10, 30, 10)
            mTags.addView(textView, params)

            // Searching a tag fills the field through onSearch, so no suggestion request is made.
            textView.setOnClickListener { onSearch(bookName,7) }
            // Long press removes just this tag from the list, the stored history and the layout,
            // without a full rebuild.
            textView.setOnLongClickListener {
                historySearchWords.remove(bookName)
                PrefsManager.removeSearchHistory(bookName)
                mTags.removeView(textView)
                true
            }
        }

    }

    // Sends one hot-word log with the ids of at most the first 8 words joined by commas. For ids
    // 11, 12 and 13 the builder holds "11,12,13," and the trailing comma is cut to give
    // "11,12,13". Empty data skips the loop and sends nothing.
    private fun upLog(data:List<WordsResp.WordBean>){
        val size = if (data.size > 8) 8 else data.size
        val booksInfo: MutableList<WordsResp.WordBean> = arrayListOf()
        val sbLog = StringBuilder()
        for (index in 0 until size) {
            booksInfo.add(data[index])
            sbLog.append(data[index].book_id.toString()).append(",")
            if (index == size - 1 && booksInfo.isNotEmpty()) {
                LogUpUtils.collectBookAction(
                    3,
                    LogScrollUtils.LOG_SEARCH_HOT,
                    sbLog.toString().substring(0, sbLog.toString().length - 1)
                )
            }
        }
    }

    // Adds one tag per hot word to hotTag without clearing it first; it is called once from
    // initDatas.
    private fun setTagHot(data:List<WordsResp.WordBean>){
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (index in data.indices) {
            val textView = TextView(this)
            textView.text = data[index].book_name
            textView.setTextColor(Color.parseColor("#446366"))
            textView.setPadding(30, 10, 30, 10)
            hotTag.addView(textView, params)

            // Tapping a hot tag logs the click, hides the keyboard, opens DetailAt with the book
            // id and adds the name to history without running a search.
            textView.setOnClickListener {
                XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_HOT_CLICK, data[index].book_name)
                KeyboardUtils.hideSoftInput(this@SearchAt7)
                DetailAt(this, data[index].book_id,LogUpUtils.LOG_SEARCH_HOT)
                joinHistory(data[index].book_name)
            }
        }
    }

    // Appends later pages as type-1 entries and hands the adapter the whole list again.
    fun addSearchRst(list: List<Books.Book>) {
        for (index in list.indices) {
            val searchResultEntity = SearchResultEntity(1)
            searchResultEntity.book = list[index]
            resultList.add(searchResultEntity)
        }
        resultBookList.addAll(list)
        searchResultAdp .replaceData(resultList)
    }

    // Also shows the result area and layout_find_book7, which mClearInputView hides.
    fun setSearchRst(resp: SearchResultResp?, word: String) {
        mRefresh.visibility = View.VISIBLE
        layout_find_book7.visibility = View.VISIBLE
        val result = resp?.result
        mNoDataView.setVisibility(View.GONE)
        // An empty or null result clears the previous list and shows mNoDataView. The search log
        // below is still sent whenever resp is non-null.
        if (!result.isNullOrEmpty()) {
            resultList.clear()
            resultBookList.clear()
            resultBookList.addAll(result)
            for (index in result.indices) {
                val searchResultEntity = SearchResultEntity(1)
                searchResultEntity.book = result[index]
                resultList.add(searchResultEntity)
            }
            searchResultAdp .replaceData(resultList)
        } else {
            resultList.clear()
            resultBookList.clear()
            searchResultAdp .replaceData(resultList)
            mNoDataView.setVisibility(View.VISIBLE)
        }

        resp?.let { LogUpUtils.getSearchLog(it.is_hit.toString(),word,it.hit_books,0.toString())}
    }

    // Null or empty input returns after hiding mNoDataView and keeps the current list. Otherwise
    // the list, including any search results, is replaced by type-0 suggestion entries.
    private fun setCompletes(arrs: List<WordsResp.WordBean>?) {
        mNoDataView.setVisibility(View.GONE)
        if (arrs.isNullOrEmpty()) {
            return
        }
        resultList.clear()
        mRefresh .setVisibility(View.VISIBLE)
        layout_find_book7 .setVisibility(View.VISIBLE)
        for (index in arrs.indices) {
            val searchResultEntity = SearchResultEntity(0)
            searchResultEntity.autoWords = arrs[index]
            resultList.add(searchResultEntity)
        }
        searchResultAdp .replaceData(resultList)

    }

    // Counts searches started by toSearch; getCompletes compares it to drop suggestion answers
    // that arrive after a search.
    private var searchSeq = 0

    //联想搜索
    private fun getCompletes(word: String) {
        // Suggestions are not paged, so pull and load-more stay off until toSearch turns them on
        // again.
        mRefresh.setEnableRefresh(false)
        mRefresh.setEnableLoadMore(false)
        if (TextUtils.isEmpty(word)) {
            setCompletes(null)
            return
        }
        val seq = searchSeq
        BookApi.getInstance().getAutocompletes(word).subscribe(object : BaseObserver<WordsResp>() {
            override fun getClassType(): Class<WordsResp> = WordsResp::class.java
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onSuccess(autoCompleteResp: WordsResp) {
                val result = autoCompleteResp.result
                // Failed codes, null results and answers overtaken by a search are ignored, and so
                // is an empty list (checked below). The current list is kept in all these cases.
                if (!isSuccess(autoCompleteResp.code) || result == null || seq != searchSeq) {
                    return
                }
                if (result.size > 0) {
                    // The field may have been emptied while the request ran; setCompletes(null)
                    // then leaves the list as it is.
                    if (TextUtils.isEmpty(mSearchContentEt.text.toString())) {
                        setCompletes(null)
                    } else {
                        setCompletes(autoCompleteResp.result)
                    }
                }
            }
        })
    }

    // The suggestion watcher is off only while the text is set and the search runs. The other
    // watcher in initSet still updates the clear button and the label.
    override fun onSearch(content: String, otchId: Int) {
        mSearchContentEt .removeTextChangedListener(beforeSearchWatcher)
        mSearchContentEt .setText(content)
        mSearchContentEt .setSelection(content.length)
        toSearch(1)
        mSearchContentEt .addTextChangedListener(beforeSearchWatcher)
    }

    // Fills the field with the watchers attached, so this triggers a suggestion request instead of
    // a search; null is ignored.
    override fun onFastSearch(s: String?) {
        if (s == null) {
            return
        }
        mSearchContentEt .setText(s)
        mSearchContentEt .setSelection(s.length)
    }

    // The find-book button hands off to FunUtils.jumpFindAt with this activity.
    private fun initFindBook(){
        btn_jump_find_book7.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                FunUtils.jumpFindAt(this@SearchAt7)
            }
        })
    }
}
