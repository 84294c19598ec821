/*
 * Displays the user's invite page. initDatas fetches an invite-code response and stores its result
 * in resultBean, then loadData fills the code, a base64 image, up to five rule lines, the invite
 * count and the VIP days. The copy and share buttons read the URL from that stored result, so they
 * do nothing until a fetch has succeeded with a non-null result and url. The right title button
 * opens an invite-code dialog, and a loading dialog covers the request.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.invitecode

import android.content.Context
import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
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
import kotlinx.android.synthetic.main.at_invite_code.*

class InviteCodeAt : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.at_invite_code
    }

    override fun getPageName(): String {
        return "邀请页面"
    }

    // Stays null until onSuccess receives a non-null result. loadData and both click handlers
    // check it first, so taps made before the fetch completes have no effect.
    var resultBean: InviteCodeResp.ResultBean? = null

    override fun configViews() {
        titleView.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        titleView.setOnClickRightListener(object : TitleView.OnClickRightListener {
            override fun onClick() {
                DialogUtils.showInviteCode(this@InviteCodeAt)
            }

        })
        tvCopy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Copying happens only when both the result and its url are non-null, and the
                // toast appears only after a copy.
                resultBean?.let {
                    it.url?.let {
                        ClipboardUtils.copyText(it)
                        ToastUtils.showShort("已复制到剪贴板", *arrayOf<Any>())
                    }
                }
            }

        })
        tvShareUrl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resultBean?.let {
                    it.url?.let {
                        // A plain-text ACTION_SEND is wrapped in a chooser so the user picks the
                        // app that receives the link.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.setType("text/plain")
                        intent.putExtra(Intent.EXTRA_TEXT, it)
                        startActivity(Intent.createChooser(intent, "分享"))
                    }
                }
            }
        })
    }

    override fun initDatas() {
        showLoadingDialog()
        BookApi.getInstance().inviteCode.subscribe(object : BaseObserver<InviteCodeResp>() {
            override fun getClassType(): Class<InviteCodeResp> {
                return InviteCodeResp::class.java
            }

            // onFinish receives a success flag and an error, but dismisses the loading dialog
            // without checking either.
            override fun onFinish(isSuccess: Boolean, res: InviteCodeResp?, err: Throwable?) {
                super.onFinish(isSuccess, res, err)
                dismissLoadingDialog()
            }

            override fun onSuccess(resp: InviteCodeResp) {
                super.onSuccess(resp)
                resp.result?.let {
                    // The field must be set before loadData runs, because loadData reads
                    // resultBean rather than taking a parameter.
                    resultBean = it
                    loadData()

                    // The invited code is saved under the key "inviteCode" only when it is
                    // non-null; otherwise any earlier saved value is kept.
                    it.invited_code?.let {
                        SPUtils.getInstance().put("inviteCode", it)
                    }
                }
            }
        })
    }

    fun loadData() {
        resultBean?.let {
            ivMineCode.text = it.code
            it.img_base64?.let {
                var bitmap = ImgLoader.stringToBitmap(it)
                // The image is applied only if decoding returns a bitmap; otherwise ivCode keeps
                // whatever it showed before.
                bitmap?.let {
                    ivCode.setImageBitmap(bitmap)
                }
            }
            it.rule?.let {
                // Each index is guarded by a size check. For example, a 3-entry list fills tvRule1
                // to tvRule3 and leaves tvRule4 and tvRule5 with their layout text. Entries past
                // the fifth are ignored.
                if (it.size > 0) {
                    tvRule1.text = it[0]
                }
                if (it.size > 1) {
                    tvRule2.text = it[1]
                }
                if (it.size > 2) {
                    tvRule3.text = it[2]

                }
                if (it.size > 3) {
                    tvRule4.text = it[3]
                }
                if (it.size > 4) {
                    tvRule5.text = it[4]
                }
            }
            tvInvite.text = it.invite_num.toString()
            // A get_vip_day of -1 shows the permanent label; any other value, such as 30, is shown
            // as its number, "30".
            tvVipDay.text = if (it.get_vip_day == -1) "永久" else it.get_vip_day.toString()
        }
    }

    companion object {
        // Picks the invite page layout variant configured by the template resource
        fun invoke(context: Context) {
            // The string is compared with "1"; any other value opens InviteCode2At instead.
            if (FunUtils.getResourceString(R.string.template_code) == "1") {
                context.startActivity(Intent(context, InviteCodeAt::class.java))
            } else {
                context.startActivity(Intent(context, InviteCode2At::class.java))
            }
        }
    }

}
