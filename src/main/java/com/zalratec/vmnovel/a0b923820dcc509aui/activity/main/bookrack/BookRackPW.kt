/*
 * Dropdown menu for the bookshelf screen, with local-book, shelf-mode and shelf-manage entries.
 * Construction inflates the layout and sets it as the content view. It then configures a
 * focusable, outside-touchable window sized to its content, and binds the entry clicks. A mode
 * click is forwarded to a listener registered through setOnShelfMenuonClickListner, while manage
 * opens BookManageAt directly. Every dismissal resets the host activity's window alpha to 1.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookmanage.BookManageAt
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

class BookRackPW(private val context: Activity) : PopupWindow(context) {
    private var conentView: View? = null

    /**
     * Null until set. While it is null, a mode click only closes the menu.
     */
    private var clickListner: OnClickListner? = null


    init {
        initPopupWindow()
    }

    private fun initLister() {

        val llLocalBook = contentView.findViewById<LinearLayout>(R.id.ll_localbook)
        val llShelfMode = contentView.findViewById<LinearLayout>(R.id.ll_shelfmode)
        val ivShelfMode = contentView.findViewById<ImageView>(R.id.iv_shelfmode)
        val tvShelfMode = contentView.findViewById<TextView>(R.id.tv_shelfmode)
        val llShelfManage = contentView.findViewById<LinearLayout>(R.id.ll_shelfmanage)


        // The label names the mode to switch to: any stored value other than "grid" shows the
        // cover-mode text, and "grid" shows the list-mode text. It is set only once, at
        // construction.
        if (PrefsManager.getShelfMode() != "grid") {
            tvShelfMode.text = "封面模式"
        } else {
            tvShelfMode.text = "列表模式"
        }

        // Only closes the menu.
        llLocalBook.setOnClickListener {

            dismiss()
        }



        llShelfManage.setOnClickListener {
            BookManageAt.invoke(context)
            dismiss()
        }

        llShelfMode.setOnClickListener {
            if (clickListner != null) {
                clickListner!!.onModeClick()
            }
            dismiss()
        }

    }

    private fun initPopupWindow() {

        //设置应用在popupWindow的布局
        val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        conentView = mLayoutInflater.inflate(R.layout.pw_bookrack, null);
        // Must come before initLister, which finds its views through contentView.
        contentView = conentView

        //设置popupWindow的窗口的大小
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        //设置popupWindow的背景
        val dw = ColorDrawable(-0x0000)
        setBackgroundDrawable(dw)
        initLister()
        // Restores the activity window to full opacity whenever the popup closes, including when
        // it closes from an outside touch.
        this.setOnDismissListener {
            val lp = context.window.attributes
            lp.alpha = 1f
            context.window.attributes = lp
        }
    }



    fun setOnShelfMenuonClickListner(clickListner: OnClickListner) {
        this.clickListner = clickListner
    }

    interface OnClickListner {

        fun onManageClick()

        fun onModeClick()

    }

    /**
     * Works as a toggle, so a second call while the menu is showing closes it. The x offset is
     * half the anchor's layoutParams width; for example, 200 px gives 100.
     */
    fun showPopupWindow(parent: View) {
        if (!this.isShowing) {
            this.showAsDropDown(parent, parent.layoutParams.width / 2, 0)
        } else {
            dismiss()
        }
    }

}
