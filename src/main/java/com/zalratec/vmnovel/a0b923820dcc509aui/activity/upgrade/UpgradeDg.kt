/*
 * Shows a dialog that either offers an app update or shows a server notice, both read from the
 * app's init data. The companion check picks the mode and builds the dialog. onCreate registers
 * the dialog with EventBus, sets up a dimmed window with no title and calls initView, which fills
 * the layout for that mode. Clicks either open UpgradeProgressDg or close the dialog, and an
 * UpgradeFailEvent also closes it. Each dismiss unregisters from EventBus, so the registration
 * lasts from onCreate until the dialog closes.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.upgrade

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeFailEvent
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpgradeDg(
    context: Context,
    data: UpgradeBean,
    isNotice: Boolean
) : Dialog(context), View.OnClickListener {

    companion object Upgrade {
        /**
         * Any exception is caught and dropped, so a failure shows no dialog and never reaches the
         * caller. showToast is not read.
         */
        fun check(context: Context, showToast: Boolean) {
            try {
                val upgrade: UpgradeBean? = XsApp.getInstance().sysInitBean?.upgrade_info
                if (null != upgrade) {
                    MLog.e("========>>> Upgrade：" + upgrade.version_code + "," + AppUtils.getAppVersionCode())
                    // An update comes first: the notice is only considered when the server version
                    // is not newer than the installed one.
                    if (upgrade.version_code > AppUtils.getAppVersionCode()) {
                        //包升级更新
                        MLog.e("========>>> 包升级更新：" + upgrade.url)
                        UpgradeDg(context, upgrade, false).show()
                    } else if (!TextUtils.isEmpty(upgrade.notice)) {
                        // the part from "@" on is the notice version
                        val notice = upgrade.notice
                        // The version keeps the "@" itself, so "Closed tonight@7" gives "@7". With
                        // no "@", indexOf returns -1, substring throws, and the catch below ends
                        // the check silently.
                        val noticeVersion = notice!!.substring(upgrade.notice.indexOf("@"), upgrade.notice.length)
                        // A new notice version sets NOTICE_SHOW back to true, which undoes an
                        // earlier "never show again" choice. An unchanged version leaves the
                        // user's choice as it is.
                        if (!TextUtils.equals(SPUtils.getInstance().getString("NOTICE_VERSION", ""), noticeVersion) && !TextUtils.isEmpty(noticeVersion)) {
                            SPUtils.getInstance().put("NOTICE_SHOW", true)
                            SPUtils.getInstance().put("NOTICE_VERSION",noticeVersion)
                        }

                        // Defaults to true, so a notice shows when nothing has been stored yet.
                        if(SPUtils.getInstance().getBoolean("NOTICE_SHOW",true)){
                            UpgradeDg(context, upgrade, true).show()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    var mCancelView: View? = null
    var mConfirmView: View? = null
    var mData: UpgradeBean = data
    var mIsNotice: Boolean = isNotice

    override fun dismiss() {
        EventBus.getDefault().unregister(this)
        super.dismiss()
    }

    fun initView() {

        findViewById<TextView>(R.id.tv_update)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_think)!!.setOnClickListener(this)

        if (mIsNotice) {
            findViewById<ImageView>(R.id.icon)!!.setImageResource(R.drawable.ic_version_update1)
            findViewById<TextView>(R.id.tv_think)!!.setText("不再弹出")
            findViewById<TextView>(R.id.tv_update)!!.setText("关闭")
            findViewById<TextView>(R.id.tv_tip)!!.setText("  ")
            if (!TextUtils.isEmpty(mData.intro)) {
                // Shows only the text before "@", e.g. "Closed tonight" from "Closed tonight@7".
                // This runs only when intro is non-empty.
                findViewById<TextView>(R.id.tv_des)!!.setText(mData.notice.substring(0,mData.notice.indexOf("@")))
            }
        } else {
            // When the installed version is below force_version, the dialog cannot be cancelled
            // and the later button is hidden, so the update button is the only way forward.
            if (mData.force_version > AppUtils.getAppVersionCode()) {
                this.setCancelable(false)
                findViewById<TextView>(R.id.tv_think)!!.setVisibility(View.GONE)
            } else {
                findViewById<TextView>(R.id.tv_think)!!.setVisibility(View.VISIBLE)
                this.setCancelable(true)
            }

            if (!TextUtils.isEmpty(mData.intro)) {
                findViewById<TextView>(R.id.tv_des)!!.setText(mData.intro)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_think)) {
            //取消
            if (mIsNotice) {
                // In notice mode this button reads "never show again". The flag stays false until
                // check sees a different notice version.
                SPUtils.getInstance().put("NOTICE_SHOW", false)
            }
            dismiss()
        } else if (v == findViewById<TextView>(R.id.tv_update)) {
            //确定
            if (!mIsNotice) {
                UpgradeProgressDg(context, mData.url, mData.is_force).show()
                // For a forced update, this dialog stays open behind the progress dialog.
                if (mData.is_force == 0) {
                    dismiss()
                }
            } else {
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with the unregister in dismiss.
        EventBus.getDefault().register(this)
        // Must run before setContentView, because Android rejects window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_promptview)
        val window = this.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window.attributes
        // Dims the content behind the dialog to 40%. The flag below turns the dimming on.
        layoutParams.dimAmount = 0.4f
        window.attributes = layoutParams
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        initView()
    }

    /**
     * Runs on the main thread, because dismiss changes the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveProgress(event: UpgradeFailEvent) {
        dismiss()
    }
}
