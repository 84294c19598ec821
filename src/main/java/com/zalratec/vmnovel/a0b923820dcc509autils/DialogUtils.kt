/*
 * Shows the app's dialogs through one object of functions. Most functions build one dialog class
 * and call show. Some first pick a dialog: by dark theme, by the stored invite code, or by the
 * promotion data held on the app instance. showCommonDialog builds a plain AlertDialog, and
 * showReLifeDialog and showLogin reuse it. showReplaceAccountDialog inflates its own layout into
 * an AlertDialog and stores the callback it is given in replaceCallBack. showShareDialog opens the
 * system share chooser instead of a dialog.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.zalratec.vmnovel.AppConfig2
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback.BookFeedbackDg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback.FeedbackDg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.login.LoginAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.PraiseDg
import com.zalratec.vmnovel.ui.activity.read.changesource.ReadChangeSourceDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.BookCommentDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.ExitDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.FreeadVipInviteDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.InviteCodeBind2Dg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.InviteCodeBindDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.InviteCodeInput2Dg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.InviteCodeInputDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LogoffDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.NotificationOpenDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.PasswordDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.PrivacyDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.RestDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.ShuJiaActiveDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.ShuJiaCommendDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.VipDg
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.VipOpenSureDg
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

object DialogUtils {
    private var removeBindCallBack: RemoveBindCallBack? = null
    /**
     * Written only by showReplaceAccountDialog, which overwrites it on each call; that dialog's
     * confirm button calls its own callBack parameter, not this field.
     */
    private var replaceCallBack: ReplaceCallBack? = null

    //移除绑定回调
    interface RemoveBindCallBack {
        fun success()
    }

    //更换账号回调
    interface ReplaceCallBack {
        fun replace()
    }

    /**
     * Both branches set the same title, message and positive button; showCancel only adds a cancel
     * button that just dismisses. AlertDialog buttons close the dialog after their listener runs,
     * so a null postOnClick leaves "确定" as a plain close button.
     */
    fun showCommonDialog(
        activity: Context,
        title: String = "提示",
        content: String = "确认移除书架？",
        postOnClick: DialogInterface.OnClickListener?,
        showCancel: Boolean = true
    ) {
        if (showCancel) {
            AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setPositiveButton("确定", postOnClick)
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .create().show()
        } else {
            AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setPositiveButton("确定", postOnClick)
                .create().show()
        }
    }

    //确认提交VIP推广邀请码
    fun showCDK(context: Context) {
        InviteCodeInputDg(context).show()
    }

    //显示换源界面
    fun showChangeSourceDialog(activity: Activity, bookName: String) {
        ReadChangeSourceDg(activity, bookName).show()
    }

    //书籍免费开通VIP 填写邀请码
    fun showFreeadVipInviteDialog(context: Context, bookId: Int) {
        FreeadVipInviteDg(context, bookId).show()
    }

    //填写VIP推广码
    fun showInviteCode(context: Context) {
        // SPUtils returns an empty string when the key is missing, so both "never stored" and
        // "stored empty" open the input dialog; any other value, for example "AB12", goes straight
        // to the bound-code dialog with that code.
        val inviteCode = SPUtils.getInstance().getString("inviteCode")
        if (TextUtils.isEmpty(inviteCode)) {
            // A dark theme picks the dialog class with the 2 suffix, the same split as in
            // showInviteSuccess below.
            if (FunUtils.isDarkTheme()) {
                InviteCodeInput2Dg(context).show()
            } else {
                InviteCodeInputDg(context).show()
            }
        } else {
            showInviteSuccess(context, inviteCode)
        }
    }

    //VIP推广邀请码绑定成功
    fun showInviteSuccess(context: Context, code: String) {
        if (FunUtils.isDarkTheme()) {
            InviteCodeBind2Dg(context, code).show()
        } else {
            InviteCodeBindDg(context, code).show()
        }
    }

    //注销账号弹窗
    fun showLogoffDialog(activity: Activity) {
        LogoffDg(activity).show()
    }

    //显示隐藏密码
    fun showPasswordDialog(activity: Context, mBook: Books.Book, chapterId: String) {
        PasswordDg(activity, mBook, chapterId).show()
    }

    //应用市场好评弹窗
    fun showPraiseDialog(activity: Context) {
        var destMarget = FunUtils.getDestMarget()
        // An empty market name skips the dialog before the market app's installation is checked.
        if (!TextUtils.isEmpty(destMarget) && AppUtils.isAppInstalled(destMarget)) {
            PraiseDg(activity, destMarget).show()
        }
    }

    // 隐私协议
    fun showPrivacyDialog(activity: Activity, method: () -> Int) {
        // This dialog is opened through StatusShow rather than show, and the method lambda is
        // handed over without being called here.
        PrivacyDg(activity, method).StatusShow()
    }

    //重启弹窗
    fun showReLifeDialog(activity: Activity) {
        // The listener only dismisses, and showCancel is false, so the user sees a single "确定"
        // button that closes the notice.
        val cb = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        showCommonDialog(activity, "书籍更新", "部分书籍修复，重启即可。", cb, false)
    }

    //更换绑定账号
    fun showReplaceAccountDialog(
        activity: Activity,
        callBack: ReplaceCallBack
    ) {
        // Stored before the dialog is built, so the field is replaced even if building the dialog
        // later throws.
        replaceCallBack = callBack
        val mDialog = AlertDialog.Builder(activity)
        val mDialogView =
            LayoutInflater.from(activity).inflate(R.layout.dg_chang_account, null)
        val dialog = mDialog.create()
        // The dialog must be shown before setContentView on its window, because AlertDialog
        // installs its own content when it is first shown and would replace a view set earlier.
        dialog.show()
        dialog.window!!.setContentView(mDialogView)
        // The transparent window background lets the inflated layout draw its own shape without
        // the default dialog frame behind it.
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        // The size 315 by 327 is in dp, converted to pixels before use. The width, height and gravity only
        // take effect when the attributes are assigned back to the window below.
        val params = dialog.window!!.attributes
        params.width = SizeUtils.dp2px(315f)
        params.height = SizeUtils.dp2px(327f)
        params.gravity = Gravity.CENTER
        dialog.window!!.attributes = params
        val lastLoginInfo = PrefsManager.getLastLoginInfo()
        val mHeadIv: ImageView = mDialogView.findViewById(R.id.mHeadIv)
        ImgLoader.loadAvatar(mHeadIv, lastLoginInfo.userAvater)
        // The when runs on the stored platform name. "QQ" asks about a QQ number, "WeChat" about a
        // WeChat account, and any other value, null included, falls to the phone-number text.
        val mBindType = when (lastLoginInfo.platName) {
            "QQ" -> {
                "QQ号？"
            }
            "WeChat" -> {
                "微信号？"
            }
            else -> {
                "手机号？"
            }
        }
        val mContentTv: TextView = mDialogView.findViewById(R.id.mContentTv)
        mContentTv.setText("是否要更换绑定的" + mBindType)
        val mNameTv: TextView = mDialogView.findViewById(R.id.mNameTv)
        mNameTv.setText(lastLoginInfo.userName)
        // Cancel and the close button both come from the other R class and only dismiss; neither
        // calls the callback.
        mDialogView.findViewById<TextView>(com.tool.xiaoshugexs.R.id.tv_cancelTv)
            .setOnClickListener { dialog.dismiss() }
        mDialogView.findViewById<RelativeLayout>(com.tool.xiaoshugexs.R.id.rl_closeBtn)
            .setOnClickListener { dialog.dismiss() }
        mDialogView.findViewById<TextView>(R.id.mSureTv)
            .setOnClickListener {
                // The callback runs before dismiss, so it still runs while the dialog is open.
                callBack.replace()
                dialog.dismiss()
            }
    }

    //防沉迷
    fun showRestDialog(activity: Activity, bookId: Int) {
        RestDg(activity, bookId).show()
    }

    //首页推广弹窗
    fun showShuJiaCommendDialog(activity: Activity) {
        val sysInitBean = XsApp.getInstance().sysInitBean
        // The promotion entry is keyed by the string "5" in pos_info. The app's init data, the map
        // and that key must all be present, or nothing is shown.
        if (sysInitBean != null && sysInitBean.pos_info != null && sysInitBean.pos_info!!.containsKey(
                "5"
            )
        ) {
            // The entry is read again from the app instance rather than from the local
            // sysInitBean, and the map may still hold null for the key.
            val adBean = XsApp.getInstance().sysInitBean!!.pos_info!!["5"]
            if (adBean != null) {
                // jump_id equal to 1 shows a book recommendation. A null jump_id fails the first
                // check and takes the else branch.
                if (adBean.jump_id != null && adBean.jump_id == 1) {
                    val key = "mainRecommendDialog" + AppConfig2.Companion.keySegment() + adBean.book_id
                    // Shows once per key. The default true lets the first call through, and false
                    // is stored before the dialog opens. A second call for the same book_id then
                    // reads false and shows nothing.
                    if (SPUtils.getInstance().getBoolean(key, true)) {
                        SPUtils.getInstance().put(key, false)
                        ShuJiaCommendDg(
                            activity,
                            adBean.book_id!!,
                            adBean.content!!,
                            adBean.img_url!!
                        ).show()
                    }
                } else {
                    // This key is built from jump_url instead of a book id, so a null jump_url
                    // still gives a key. The !! on jump_url and img_url below then throws; a
                    // null jump_id shows nothing.
                    val key = "mainRecommendDialog" + AppConfig2.Companion.keySegment() + adBean.jump_url
                    // The key is only read here: this branch shows ShuJiaActiveDg when jump_id is
                    // non-null and the key is not stored as false.
                    if (adBean.jump_id != null && SPUtils.getInstance().getBoolean(key, true)) {
                        ShuJiaActiveDg(
                            activity,
                            adBean.img_url!!,
                            adBean.jump_url!!,
                            adBean.jump_id!!
                        ).show()
                    }
                }
            }
        }
    }

    //登录提示
    fun showLogin(context: Context) {
        // Confirming opens the login screen; cancel only closes the prompt.
        showCommonDialog(context, "提示", "请先登录", DialogInterface.OnClickListener { _, _ -> LoginAt(context) })
    }

    //开通VIP
    fun showVipDialog(activity: Activity) {
        VipDg(activity).show()
    }

    //确认开通
    fun showVipOpenSureDialog(context: Context) {
        VipOpenSureDg(context).show()
    }

    // 开启通知权限引导
    fun showNotificationOpenDialog(activity: Activity, clickListener: UIUtils.OnBackClickListener) {
        NotificationOpenDg(activity, clickListener).show()
    }
    // 显示评论对话框
    fun showCommentDialog(activity: Context, bookId: Int, score: Int = 10) {
        // score defaults to 10 when the caller gives none.
        BookCommentDg(activity, bookId, score).show()
    }

    //意见反馈
    fun showFeedbackDialog(activity: Activity, book_id: Int = 0, chapters_id: Int = 0) {
        // book_id and chapters_id default to 0 and are passed on unchanged.
        FeedbackDg(activity, book_id, chapters_id).show()
    }

    //分享弹窗
    fun showShareDialog(
        context: Context,
        url: String = "",
        title: String = "",
        des: String = "",
        img_url: String = ""
    ) {
        // Empty parts are dropped before joining. With title "A", des "" and url "u", the text is
        // "A\nu", and with all three empty it is an empty string. The subject is title alone;
        // img_url does not reach the intent.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, listOf(title, des, url).filter { it.isNotEmpty() }.joinToString("\n"))
        // FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity, and Android
        // rejects startActivity from a non-Activity context without it.
        context.startActivity(Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * 书籍意见反馈
     */
    fun showBookFeedbackDialog(activity: Activity, bookMap: HashMap<String, String>) {
        BookFeedbackDg(activity, bookMap).show()
    }

    /**
     * 退出阅读器
     */
    fun showExitDialog(activity: Activity, book: Books.Book) {
        ExitDg(activity, book).show()
    }

}
