/*
 * Builds the reader's "more" popup menu, which drops down from the anchor view. While the menu is
 * open, the host activity is dimmed to 40% opacity. The menu offers feedback, book intro and an
 * auto-subscribe toggle. The first two call back through Listener and close the popup. The toggle
 * flips PrefsManager.isAutoBuy, refreshes its icon and label, and posts AutoBuyChapterEvent.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.moremenu

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AutoBuyChapterEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OpenStatus
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import org.greenrobot.eventbus.EventBus

/**
 * 阅读界面---更多 弹出框
 */
class MoreMenuWindow(var context: Activity, var anchorView: View?) {

    private var mPopupWindow: PopupWindow? = null
    private var mListener: Listener? = null
    private var mIvisAuto: ImageView? = null
    private var mTvisAuto: TextView? = null

    interface Listener {
        fun onFeedBack()
        fun onShareListener()
        fun onBookIntro()
    }

    /**
     * Returns this so the listener can be attached in a chain after construction. The click
     * handlers read mListener only when they fire, so a listener set late still takes effect.
     */
    fun addListener(l: Listener?): MoreMenuWindow {
        mListener = l
        return this
    }

    init {
        // The layout depends on FunUtils.tmp_home_tab. Because a layout may lack some of the rows,
        // every findViewById result below is handled as nullable.
        val layout = if (FunUtils.tmp_home_tab == "7") R.layout.read_more_menu7 else R.layout.read_more_menu
        val contentView = LayoutInflater.from(context).inflate(layout, null, false)
        val llFeedBack = contentView.findViewById<View>(R.id.llFeedBack)
        val llBookIntro = contentView.findViewById<View>(R.id.llBookIntro)
        val llAutoPay = contentView.findViewById<View>(R.id.ll_isAutoPay)

        val divider2 = contentView.findViewById<View>(R.id.divider2)
        mIvisAuto = contentView.findViewById(R.id.mIvisAuto)
        mTvisAuto = contentView.findViewById(R.id.mTvisAuto)

        llFeedBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.onFeedBack()
                mPopupWindow?.dismiss()
            }
        })
        llBookIntro?.setOnClickListener {
            mListener?.onBookIntro()
            mPopupWindow?.dismiss()
        }
        // The auto-pay row and divider2 are shown only while the MINE_COIN feature is open. When
        // it is closed, both are hidden.
        val checkStatus = FunUtils.checkOpenStatus(OpenStatus.MINE_COIN)
        if (llAutoPay != null) {
            llAutoPay.visibility = if (checkStatus) View.VISIBLE else View.GONE
        }
        if (checkStatus == false && divider2 != null) {
            divider2.visibility = View.GONE
        }
        llAutoPay?.setOnClickListener {
            // The toggle writes straight to preferences and stays open, so the user sees the new
            // state at once.
            PrefsManager.isAutoBuy = !PrefsManager.isAutoBuy
            setAutoStutes()
        }

        // The final true makes the popup focusable, so it takes key and touch focus away from the
        // activity while it is shown.
        mPopupWindow = PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)

        mPopupWindow?.setBackgroundDrawable(ColorDrawable(0))

        mPopupWindow?.setTouchable(true)
        // restore the activity's full opacity once the popup closes
        mPopupWindow?.setOnDismissListener {
            val win = context.window
            val layoutParams = context.window.attributes
            layoutParams.alpha = 1.0f
            win.attributes = layoutParams
        }
        // This runs during construction, so an AutoBuyChapterEvent is posted each time the menu is
        // built, even if the user never presses the toggle.
        setAutoStutes()
    }

    /**
     * Syncs the icon and label with PrefsManager.isAutoBuy and posts AutoBuyChapterEvent each time
     * it is called.
     */
    fun setAutoStutes() {
        if (PrefsManager.isAutoBuy) {
            mIvisAuto?.setImageResource(R.drawable.ic_isauto_pay)
            mTvisAuto?.setText("取消自动订阅")
        } else {
            mIvisAuto?.setImageResource(R.drawable.ic_no_auto_pay)
            mTvisAuto?.setText("自动订阅")
        }
        EventBus.getDefault().post(AutoBuyChapterEvent())
    }

    fun show() {

        mPopupWindow?.showAsDropDown(anchorView)
        val win = context.window
        val layoutParams = context.window.attributes
        // Dims the whole activity window. The popup's dismiss listener sets alpha back to 1.0.
        layoutParams.alpha = 0.4f
        win.attributes = layoutParams

    }

}
