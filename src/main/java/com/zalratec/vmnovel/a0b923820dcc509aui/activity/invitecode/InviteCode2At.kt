/*
 * Invite screen that fetches the user's invite details from BookApi and shows the code, a QR-style
 * image, the invite count and the VIP days earned. initDatas applies dark-theme colours, shows a
 * loading dialog and subscribes. A successful response stores its result in resultBean, fills the
 * views through loadData and saves invited_code to SPUtils under "inviteCode". The copy and share
 * buttons read resultBean, so they do nothing until a response with a non-null url has arrived.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.invitecode

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.InviteCodeResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.ClipboardUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import kotlinx.android.synthetic.main.at_invite_code_2.*

class InviteCode2At : BaseActivity() {

    // Stays null until the invite request returns a non-null result; every click handler and
    // loadData check it first.
    var resultBean: InviteCodeResp.ResultBean? = null

    override fun getLayoutId(): Int {
        return R.layout.at_invite_code_2
    }

    override fun configViews() {
        titleView.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        titleView.setOnClickRightListener(object : TitleView.OnClickRightListener {
            override fun onClick() {
                DialogUtils.showInviteCode(this@InviteCode2At)
            }
        })
        // Inside the nested run blocks, this is the url string, so only the link is copied.
        tvCopy.setOnClickListener(View.OnClickListener {
            resultBean?.run {
                url?.run {
                    ClipboardUtils.copyText(this)
                    ToastUtils.showShort("已复制到剪贴板")
                }
            }
        })

        tvShareUrl.setOnClickListener(View.OnClickListener {
            resultBean?.run {
                url?.run {
                    // Sends the url as plain text through ACTION_SEND, wrapped in a chooser so the
                    // user picks the target app each time.
                    var shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, this)
                    startActivity(Intent.createChooser(shareIntent, "分享"))
                }
            }
        })
    }

    override fun initDatas() {
        if (FunUtils.isDarkTheme()) {
            llShare.setBackgroundResource(com.zalratec.vmnovel.R.color._2A313A)
            titleView.setLeftSrc(R.drawable.ic_login_back)
            titleView.setRightTextColor(getResourceColor(com.zalratec.vmnovel.R.color.common_h3))
            titleView.setTitleTextColor(getResourceColor(com.zalratec.vmnovel.R.color.common_h4))
        }
        // Opened before the request and closed in onFinish, so the dialog spans the whole network
        // call.
        showLoadingDialog()
        BookApi.getInstance().inviteCode.subscribe(object : BaseObserver<InviteCodeResp>() {
            override fun onSuccess(t: InviteCodeResp) {
                super.onSuccess(t)
                t.run {
                    // A response with a null result leaves resultBean and the views unchanged.
                    result?.run {
                        resultBean = this
                        // resultBean must be assigned before this call, because loadData reads the
                        // field rather than taking a parameter.
                        loadData()
                        invited_code?.let {
                            SPUtils.getInstance().put("inviteCode", it)
                        }
                    }
                }

            }

            override fun getClassType(): Class<InviteCodeResp> {
                return InviteCodeResp::class.java
            }

            // onFinish receives both a response and an error, so dismissing the dialog here rather
            // than in onSuccess also covers requests that do not succeed.
            override fun onFinish(success: Boolean, response: InviteCodeResp?, err: Throwable?) {
                super.onFinish(success, response, err)
                dismissLoadingDialog()
            }
        })
    }

    fun loadData() {
        resultBean?.run {
            ivMineCode.text = code
            // The image arrives as a base64 string; if decoding yields null, the previous image is
            // kept.
            img_base64?.run {
                var bitmap = ImgLoader.stringToBitmap(this)
                if (bitmap != null) {
                    ivCode.setImageBitmap(bitmap)
                }
            }
            tvInvite.text = "${invite_num}人"
            // day is typed Any so it can hold either the text "永久" or the integer count.
            var day: Any
            // -1 is treated as a permanent grant, giving "永久天"; any other value, for example 30,
            // gives "30天".
            if (get_vip_day == -1) {
                day = "永久"
            } else {
                day = get_vip_day
            }
            tvVipDay.text = "${day}天"
        }
    }

    override fun getPageName(): String {
        return "邀请页面"
    }

    companion object {
        /**
         * As an operator invoke, this lets callers write InviteCode2At(context); unlike the font
         * screen, no custom transition is applied.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, InviteCode2At::class.java))
        }
    }

}
