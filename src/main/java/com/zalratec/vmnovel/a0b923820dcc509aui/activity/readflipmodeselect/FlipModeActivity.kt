/*
 * Shows the available page-flip modes as a vertical list and closes with a slide-out animation
 * when the title's left button is pressed. The screen is opened through the companion's invoke
 * operator, which starts it with a slide-in transition that matches the exit in finish. The
 * adapter is built in configViews and filled in initDatas.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.readflipmodeselect

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FIlpModeBean
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView

class FlipModeActivity : BaseActivity() {
    private var mFilpTv: RecyclerView? = null

    private var mFontAdapter: FilpModeAdapter? = null

    private var mTitleView : TitleView?= null

    override fun configViews() {
        mTitleView = findViewById(R.id.view_title)
        mFilpTv = findViewById(R.id.rv_flip)
        // initDatas reaches this adapter through a safe call, so configViews must run first;
        // otherwise the list data is silently dropped.
        this?.mFontAdapter = FilpModeAdapter(this)
        mFilpTv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mFilpTv?.adapter = mFontAdapter
        mTitleView?.setOnClickLeftListener( {
            finish()
        })
    }

    override fun finish() {
        // Placing the override after super.finish pairs the exit animation with the entry set in
        // invoke, including for the title's back click.
        super.finish()
        overridePendingTransition(R.anim.am_stay_300, R.anim.am_out_to_right)
    }


    override fun initDatas() {
        // Each entry pairs a display label with a numeric mode id, 1 through 5, in the order the
        // list shows them.
        mFontAdapter?.setData(mutableListOf<FIlpModeBean>(
                FIlpModeBean("报纸翻页", 1),
                FIlpModeBean("仿真翻页", 2),
                FIlpModeBean("上下滚动", 3),
                FIlpModeBean("上下翻页", 4),
                FIlpModeBean("无动画", 5)
        ))
    }

    override fun getLayoutId(): Int = R.layout.at_flip_settings

    override fun getPageName(): String = "翻页方式页面"

    companion object Launcher {
        /**
         * This lets callers write FlipModeActivity(activity) to open the screen; a null context
         * starts nothing.
         */
        operator fun invoke(context: Activity?) {
            context?.run {
                startActivity(Intent(context, FlipModeActivity::class.java))
                overridePendingTransition(R.anim.am_in_from_right, R.anim.am_stay_300)
            }
        }
    }
}
