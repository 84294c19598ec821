/*
 * Every observable field is bound by a row layout. The list's owner configures each row after
 * construction through the setters: jump target, author and grade visibility, rank or index
 * number, and edit mode. The click command reads that state on each tap. Selection is held twice,
 * as the Int isEditSelectState and as the observable isSelected, and updateSelectState sets both
 * together.
 */
package com.zalratec.vmnovel.ui.commonvm

import android.databinding.ObservableField
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.MultiItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer

/**
 * One book row of the book lists (rank, classify, author's books, shelf). logHeader is the source
 * tag handed to the detail page. A tap opens the detail page when jumpAct is "detail" and the
 * reader otherwise; while the shelf is being edited a tap selects or deselects the row instead.
 */
class BookItemVM(viewModel: BaseViewModel<*>, book: Books.Book, private val logHeader: String = "") : MultiItemViewModel<BaseViewModel<*>>(viewModel) {
    var book = ObservableField<Books.Book>()
    var selfView = ObservableField<String>("view")
    var ranknum = ObservableField<String>()
    var rankColor = ObservableField<Int>()
    var rankLineColor = ObservableField<Int>()
    var isShowAuthor = ObservableField<Boolean>(false)
    var isShowGrade = ObservableField<Boolean>(false)
    var isShowEdit = ObservableField<Boolean>(false)
    var isSelected = ObservableField<Boolean>(false)

    /** 1 while the row is selected in the shelf's edit mode, 0 otherwise. */
    var isEditSelectState = 0

    /**
     * Empty by default, so a row nobody configured opens the reader on tap.
     */
    private var act = ""

    init {
        this.book.set(book)
        rankColor.set(ContextCompat.getColor(viewModel.application, R.color._595a69))
        rankLineColor.set(ContextCompat.getColor(viewModel.application, R.color._595a69))
    }

    var itemClickCommand = BindingCommand<View>(BindingConsumer { view ->
        if (isShowEdit.get() == true) {
            // In edit mode a tap toggles the selection: state 0 becomes selected, 1 becomes
            // unselected, and nothing is opened.
            updateSelectState(isEditSelectState != 1)
            return@BindingConsumer
        }
        // A row whose book is null does nothing when tapped.
        val book = this.book.get() ?: return@BindingConsumer
        if (act == "detail") {
            DetailAt(view.context, book.book_id, logHeader)
        } else {
            // The reader gets the whole book, serialized under "bookCityBaseFg", together with
            // index -100.
            val bundle = Bundle()
            bundle.putSerializable("bookCityBaseFg", book)
            bundle.putInt("index", -100)
            viewModel.startActivity(ReadAt::class.java, bundle)
        }
    })

    /** Where a tap goes: "detail" for the detail page. */
    fun jumpAct(act: String) {
        this.act = act
    }

    fun setJumpAct(act: String) {
        jumpAct(act)
    }

    fun showAuthor(show: Boolean) {
        isShowAuthor.set(show)
    }

    fun showGrade(show: Boolean) {
        isShowGrade.set(show)
    }

    /** index counts from 0; the first three places get their own colours. */
    fun setRankNum(index: Int) {
        // Index 2 shows "3" in _ed9452 for both rank and line. Index 3 and beyond fall back to
        // _595a69, the colour set in init.
        ranknum.set((index + 1).toString())
        val color = ContextCompat.getColor(viewModel.application, rankColorRes(index))
        rankColor.set(color)
        rankLineColor.set(color)
    }

    fun setRankNumber(index: Int) {
        setRankNum(index)
    }

    /** Shows number as it is, for lists whose first places are shown elsewhere. */
    fun setIndexNum(number: Int) {
        // Unlike setRankNum, the number is not shifted by one and the colours are left unchanged.
        ranknum.set(number.toString())
    }

    /**
     * Turning edit mode off does not clear the selection; updateSelectState(false) has to be
     * called separately for that.
     */
    fun ShowEdit(show: Boolean) {
        isShowEdit.set(show)
    }

    fun updateSelectState(selected: Boolean) {
        isEditSelectState = if (selected) 1 else 0
        isSelected.set(selected)
    }

    private fun rankColorRes(index: Int): Int {
        return when (index) {
            0 -> R.color._ff0000
            1 -> R.color._f5b300
            2 -> R.color._ed9452
            else -> R.color._595a69
        }
    }
}
