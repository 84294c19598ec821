/*
 * Each row is bound in convert through the layout registered for its type. Each bind builds a new
 * SpannableString from searchWord, and setSearchWord replaces that word before redrawing every
 * row. Taps go to the OnSearchEventListener the context implements, if it implements one.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader

/**
 * The search screen's list: type 0 rows are autocomplete words, type 1 rows books found. The word
 * in the box is shown in colour wherever it occurs in a row's title. A tap on a word searches it
 * (a tap on its arrow only puts it in the box); a tap on a book opens its detail page.
 */
class SearchResultAdp(val context: Context, data: List<SearchResultEntity>) : BaseMultiItemQuickAdapter<SearchResultEntity, BaseViewHolder>(data) {

    private var searchWord = ""

    init {
        addItemType(0, R.layout.it_search_word)
        addItemType(1, R.layout.it_search_book)
    }

    fun setSearchWord(word: String) {
        searchWord = word
        // Every visible row must be rebound, since the colouring is fixed into the text at bind
        // time.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: SearchResultEntity) {
        val listener = context as? OnSearchEventListener
        if (item.itemType == 0) {
            // A row of either type whose data is null is left unbound.
            val word = item.autoWords ?: return
            helper.setText(R.id.tvWord, highlight(word.book_name))
            helper.itemView.setOnClickListener {
                // A word with no book_name is not searched, though its arrow still passes it on as
                // null.
                if (word.book_name != null) listener?.onSearch(word.book_name, 0)
            }
            helper.getView<ImageView>(R.id.ivFill).setOnClickListener {
                listener?.onFastSearch(word.book_name)
            }
        } else {
            val book = item.book ?: return
            helper.setText(R.id.tvName, highlight(book.book_name))
            helper.setText(R.id.tvAuthor, highlight(book.author_name))
            helper.setText(R.id.tvBrief, book.book_brief)
            // book_is_action 1 picks the first label, and any other value picks the second.
            helper.setText(R.id.tvInfo, String.format("%s | %s", book.category_name, if (book.book_is_action == 1) "完结" else "连载"))
            ImgLoader.loadBookCover(helper.getView(R.id.ivCover), book.book_cover, 0)
            helper.itemView.setOnClickListener {
                DetailAt(context, book.book_id, LogUpUtils.LOG_SEARCH_RESULT)
            }
        }
    }

    private fun highlight(text: String?): CharSequence {
        val s = text ?: ""
        val spannable = SpannableString(s)
        // This check is needed because indexOf with an empty string matches at every index, and a
        // zero-length step would never end the loop.
        if (TextUtils.isEmpty(searchWord)) return spannable
        // Matching is case-sensitive and non-overlapping. With word "ab", "abcab" gets spans 0 to
        // 2 and 3 to 5; with "aa", "aaa" gets only 0 to 2.
        var start = s.indexOf(searchWord)
        while (start >= 0) {
            // A new span object is made per match, since setting the same span object again would
            // move it rather than add a second.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FF6B35")), start, start + searchWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = s.indexOf(searchWord, start + searchWord.length)
        }
        return spannable
    }
}
