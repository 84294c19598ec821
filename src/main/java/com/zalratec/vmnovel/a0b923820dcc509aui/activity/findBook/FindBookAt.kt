/*
 * Screen where a user submits a book request by name and/or keywords and sees the total number of
 * requests so far. initData first wires the title's back button and the submit button, then
 * loadData fetches the total and writes it to total_find. sendMsg posts the two fields through
 * BookApi.FindBook and closes the screen on any response item. The screen inflates at_find_book
 * and declares FeedbackViewModel as its view model, but all network work here goes directly
 * through BookApi.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.findBook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FindBookResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback.FeedbackViewModel
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.databinding.AtFeedbacklistBinding
import me.goldze.mvvmhabit.base.BaseAt
import rx.Subscriber

class FindBookAt : BaseAt<AtFeedbacklistBinding, FeedbackViewModel>(){
    companion object Factory {
        /**
         * Makes FindBookAt(context) launch the activity; it returns nothing and passes no extras.
         */
        operator fun invoke(context: Context) {
            val intent = Intent(context, FindBookAt::class.java)
            context.startActivity(intent)
        }
    }

    fun buildViews() {
        findViewById<TitleView>(R.id.titleView)
                .setOnClickLeftListener(object : TitleView.OnClickLeftListener {
                    override fun onClick() {
                        finish()
                    }
                })
        findViewById<TextView>(R.id.btn_tijiao).setOnClickListener {
            sendMsg()
        }
    }

    override fun getPageName(): String {
        return "我想找书"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.at_find_book
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * super.initData runs before the views are looked up and the total is requested.
     */
    override fun initData() {
        super.initData()
        buildViews()
        loadData()
    }

    /**
     * In dark theme, light status-bar icons sit on a dark color; otherwise dark icons sit on
     * white, content fits the system windows, and the navigation bar is left out of ImmersionBar.
     */
    override fun initParam() {
        if (FunUtils.isDarkTheme()) {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color._2A313A)
                    .init()
        } else {
            ImmersionBar.with(this)
                    .reset()
                    .navigationBarEnable(false)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init()
        }

    }
    /**
     * Failures and raw JSON are only logged, so total_find keeps its layout text when the request
     * fails.
     */
    public fun loadData(){
            BookApi.getInstance().getFindTolal()
                    .subscribe(object : BaseObserver<FindBookResp>() {
                        override fun getClassType(): Class<FindBookResp> =
                                FindBookResp::class.java

                        override fun onFail(reason: String) {
                            MLog.e("提交 onFail ", reason)
                        }

                        override fun onJsonData(reason: String) {
                            MLog.e("总共提交数量",reason)
                        }

                        override fun onFinish(isSuccess: Boolean, resp: FindBookResp?, throwable: Throwable?) {
                            super.onFinish(isSuccess, resp, throwable)
                            dismissDialog()
                        }

                        override fun onSuccess(resp: FindBookResp) {
                            super.onSuccess(resp)
                            // Shows the count as plain text from result.total_find.
                            findViewById<TextView>(R.id.total_find).text = resp.result!!.total_find.toString()
                        }
                    })
    }
    /**
     * Submits when at least one field has text, and sends both values. For example, a name of "X"
     * with empty keywords sends "X" and "".
     */
    public fun sendMsg() {
        val ed_book_name = findViewById<EditText>(R.id.ed_book_name)
        val ed_book_key = findViewById<EditText>(R.id.ed_book_key)
        if(ed_book_name.text.length>0|| ed_book_key.text.length>0) {
            // The map only carries the two strings into the FindBook call.
            var params: HashMap<String, String> = HashMap<String, String>()
            params.put("name", ed_book_name.text.toString())
            params.put("keywords", ed_book_key.text.toString())

            BookApi.getInstance().FindBook(params.get("name"), params.get("keywords"))
                    .subscribe(object : Subscriber<BaseBean>() {
                        override fun onCompleted() {}

                        // An error does nothing, so the screen stays open with no message.
                        override fun onError(e: Throwable?) {

                        }

                        // Any response item, whatever its content, shows the success toast and
                        // closes the screen.
                        override fun onNext(baseResp: BaseBean?) {
                            ToastUtils.showLongToast("提交成功!")
                            finish()
                        }
                    })
        }
    }
}
