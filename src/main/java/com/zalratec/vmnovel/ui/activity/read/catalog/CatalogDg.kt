/*
 * Shows a book's chapter catalog as a full-screen dialog: a vertical RecyclerView filled by
 * CatalogAdapter, with a fast scroller and a background picked from night mode and dark theme. One
 * LinearLayoutManager is shared by the sort toggle, setScrollChapter and show, so reversing it
 * changes what every later scroll position means. show(title) runs the dialog's onCreate on first
 * display, then sets the title, jumps to the adapter's current position and refreshes the list.
 */
package com.zalratec.vmnovel.ui.activity.read.catalog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.RvFastScroller
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

class CatalogDg(context: Context) : Dialog(context) {
    /***************************************全局变量******************************************/
    private var myBackView: View? = null
    private var myTitleTv: TextView? = null
    private var myCatalogRv: RecyclerView? = null
    ///目录排序布局//
    private var myCatalogSortLl: View? = null
    private var myCatalogSortTv: TextView? = null
    private var myCatalogSortIv: ImageView? = null
    /**
     * The adapter is handed this dialog and lives as long as it, so its current position survives
     * each dismiss and show.
     */
    var adapter = CatalogAdapter(context, this)
    /**
     * Starts unreversed, which is the state the sort toggle's first branch expects.
     */
    val myLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    /***************************************系统回调******************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView adds content, so this comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_read_catalog)
        // Stretched to full width and height, and together with the transparent background the
        // layout alone decides what is drawn.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        /***************************************初始化布局***********************************************/
        myBackView = findViewById(R.id.iv_back)
        myTitleTv = findViewById(com.tool.xiaoshugexs.R.id.tv_book_title)
        myCatalogRv = findViewById(com.tool.xiaoshugexs.R.id.rv_catalog)
        myCatalogSortLl = findViewById(R.id.ll_catalog_sort)
        myCatalogSortTv = findViewById(R.id.tv_catalog_sort)
        myCatalogSortIv = findViewById(R.id.iv_catalog_sort)
        myCatalogRv?.layoutManager = myLayoutManager
        myCatalogRv?.adapter = adapter
        RvFastScroller.initFastScroller(myCatalogRv)//快速滚动
        /***************************************初始化布局***********************************************/
        /***************************************初始化数据***********************************************/
        if (FunUtils.isDarkTheme()) {
            // Dark-theme color is set first, and setTheme at the end of onCreate may still replace
            // it with the night color.
            myCatalogRv?.setBackgroundResource(R.color._21272E)
        }
        /***************************************初始化数据***********************************************/
        /***************************************初始化回调***********************************************/
        myBackView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(views: View) {
                this@CatalogDg.dismiss()
            }
        })
        //目录排序的点击事件
        myCatalogSortLl?.setOnClickListener(object : View.OnClickListener { //目录排序的点击事件
            override fun onClick(v: View) {
                // The label and arrow name the order a tap will switch to, not the order now
                // shown.
                if (myLayoutManager.getReverseLayout()) {
                    myLayoutManager.setReverseLayout(false)
                    myCatalogSortTv?.setText("倒序")
                    myCatalogSortIv?.setRotation(0.toFloat())
                    myLayoutManager.scrollToPosition(0)
                } else {
                    myLayoutManager.setReverseLayout(true)
                    myCatalogSortTv?.setText("正序")
                    myCatalogSortIv?.setRotation(180.toFloat())
                    // With 100 chapters the list jumps to position 99, which reversed layout puts
                    // at the top; an empty list skips this so no index of -1 is used.
                    if (adapter.itemCount > 0)
                        myLayoutManager.scrollToPosition(adapter.itemCount - 1)
                }
            }
        })
        /***************************************初始化回调***********************************************/
        setTheme()
    }

    /***************************************Public方法****************************************/
    fun setScrollChapter(currentChapter: Int) {
        // Leaves five chapters of context above the target: chapter 12 scrolls to position 7,
        // while 5 or less gives 0 or below and no scroll happens.
        if (adapter.itemCount > 0) {
            if (currentChapter - 5 > 0) {
                myLayoutManager.scrollToPosition(currentChapter - 5)
            }
        }
    }

    fun setTheme() {
        // Night mode takes precedence; in dark theme without night mode the dark color from
        // onCreate is kept.
        if (PrefsManager.isNightModel()) {
            myCatalogRv?.setBackgroundResource(R.color.bgNight)
        } else if (!FunUtils.isDarkTheme()) {
            myCatalogRv?.setBackgroundResource(R.color.white)
        }
    }

    fun show(title : String?) {
        // The first show runs onCreate, which finds the views, so the title and scroll calls below
        // must follow it or they would hit null views.
        super.show()

        myTitleTv?.setText(title)

        val currentPostion = adapter.currentPostion

        // Position 0 is skipped, since a fresh list already starts there.
        if (currentPostion > 0) {
            myCatalogRv?.layoutManager?.scrollToPosition(currentPostion)
        }

        adapter.notifyDataSetChanged()
    }

    fun setStatus(text: String) {
    }
}
