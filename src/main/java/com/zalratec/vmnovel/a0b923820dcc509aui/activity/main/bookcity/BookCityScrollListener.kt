/*
 * Shows or hides the floating controls of a BookCityItemFg as its grid scrolls, reaching the
 * fragment through the fg of the InitViewPostRunnable it was built with.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils

import kotlinx.android.synthetic.main.fg_book_city_item.*

class BookCityScrollListener(val postRunnable: InitViewPostRunnable) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        (rv.layoutManager as GridLayoutManager).let {
            // The cast needs the GridLayoutManager that initView installs.
            val findFirstVisibleItemPosition =
                it.findFirstVisibleItemPosition()
            // The back-to-top button appears once the first visible row is index 2 or later; at 0
            // or 1 it is hidden.
            if (findFirstVisibleItemPosition > 1) {
                postRunnable.fg.mTop.visibility = View.VISIBLE
            } else {
                postRunnable.fg.mTop.visibility = View.GONE
            }

            if (FunUtils.tmp_book_city == "3") {
                // With book-city template "3", the pinned search bar shows once row 0, the header
                // that setData adds, is off screen.
                postRunnable.fg.flSc3Search.visibility = if (findFirstVisibleItemPosition <= 0) View.GONE else View.VISIBLE
            }

        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }
}
