/*
 * Lets the user edit one text value, either a nickname or a signature, and hands it back to the
 * caller as an activity result. The launcher passes a type and the starting text. That type serves
 * as both the request code and the result code. A text watcher caps the length and keeps a
 * remaining-character counter up to date. The left title button discards the edit, and the right
 * one returns any non-blank text.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.userinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import kotlinx.android.synthetic.main.at_up_date_user_info.*

/*修改用户信息*/
class UpDateUserInfoAt : BaseActivity() {
    /* 字数最大限制 */
    private var charMaxNum = 11
    /* 输入的内容 */
    private var charSequence: CharSequence? = null
    /* 光标所在的开始位置 */
    private var cursorStart: Int = 0
    /* 光标所在的结束位置 */
    private var cursorEnd: Int = 0
    /* 上个页面传过来的标识 */
    private var type = 0

    companion object {
        operator fun invoke(context: Activity?, type: Int, content: String) {
            context?.let {
                val intent = Intent(it, UpDateUserInfoAt::class.java)
                intent.putExtra("tpl_id", type)
                intent.putExtra("content", content)
                // The type doubles as the request code, and configViews returns the same value as
                // the result code, so the caller can match the reply by it.
                it.startActivityForResult(intent, type)
                it.overridePendingTransition(R.anim.am_in_from_right, R.anim.am_stay_300)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.at_up_date_user_info
    }

    override fun initDatas() {}

    override fun configViews() {

        layout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        //页面来源
        type = intent.getIntExtra("tpl_id", 0)

        //传递过来要展示的数据
        updateContentEt.setText(intent.getStringExtra("content"))
        //光标位置置后
        updateContentEt.setSelection(updateContentEt.text.length)

        //修改类型 11 为昵称，其余为签名
        if (type == 11) {
            contentLengthNum.text = "11/11"
            vw_title.contentView.text = "修改昵称"
        } else {
            vw_title.contentView.text = "修改签名"
            // Any type other than 11 uses a 50-character cap, including the default 0 when no
            // extra was passed.
            charMaxNum = 50
            contentLengthNum.text = "50/50"
        }

        vw_title.setOnClickLeftListener(object :TitleView.OnClickLeftListener{
            override fun onClick() {
                clearKey()
                finish()
            }
        })
        vw_title.setOnClickRightListener(object :TitleView.OnClickRightListener{
            override fun onClick() {
                val content = updateContentEt.text.toString()
                // Whitespace-only input counts as empty, but the text returned below is not
                // trimmed.
                if (content.trim() == "") {
                    ToastUtils.showSingleToast("输入内容为空")
                    return
                }

                //关闭键盘，并退出页面
                clearKey()

                val intent = Intent()

                intent.putExtra("content", updateContentEt.text.toString())
                // type is sent back as the result code in place of a standard result constant.
                setResult(type, intent)
                finish()
            }
        })

        updateContentEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                cursorStart = updateContentEt.selectionStart
                cursorEnd = updateContentEt.selectionEnd
                //如果输入超过了字数限制，则直接提示，并删除多出的输入后替换输入框的内容
                val len = charSequence!!
                if (len.length > charMaxNum) {
                    ToastUtils.showSingleToast("你输入的字数已经超过了限制！")
                    // Deletes from one position before the cursor through the selection end, which
                    // removes the character just typed. For example, with a cap of 11, a 12th
                    // character typed at the end leaves the cursor at 12, and deleting 11 to 12
                    // brings the text back to 11 characters.
                    s.delete(cursorStart - 1, cursorEnd)
                    val tempSelection = cursorStart
                    updateContentEt.setText(s)
                    // The cursor is clamped because the text just got shorter, so the old position
                    // could lie past the end.
                    updateContentEt.setSelection(minOf(tempSelection, updateContentEt.text.length))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                charSequence = s
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter shows the remaining count over the cap. For example, cap 50 with 8
                // characters typed gives "42/50". The span colours everything before the last
                // three characters, which for these two-digit caps is exactly the remaining count,
                // minus sign included.
                val num = charMaxNum - s.length
                val str = SpannableString("$num/$charMaxNum")
                str.setSpan(ForegroundColorSpan(Color.parseColor("#fd5858")), 0, str.length - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                contentLengthNum.text = str
            }
        })
    }

    //关闭键盘
    private fun clearKey() {
        updateContentEt.clearFocus()
        val view = window.peekDecorView()
        // The keyboard is hidden only when the window already has a decor view, because the input
        // manager needs that view's window token.
        if (view != null) {
            val inputmanger = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun finish() {
        super.finish()
        // Putting the exit animation here covers every way out of the page, including both title
        // buttons.
        overridePendingTransition(R.anim.am_stay_300, R.anim.am_out_to_right)
    }

    override fun getPageName(): String {
        return "修改个人信息页"
    }
}
