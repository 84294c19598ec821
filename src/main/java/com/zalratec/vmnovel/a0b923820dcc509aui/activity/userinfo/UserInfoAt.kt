/*
 * The page is drawn from UserManager's stored info without a request. A nickname edit goes to
 * UpDateUserInfoAt, comes back through onActivityResult, is shown at once and then sent with
 * updateUserInfo. A good reply is stored, announced to other screens with the avatar and redrawn.
 * A refusal or failure redraws the stored info, undoing the shown edit.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.userinfo

import android.content.Context
import android.content.Intent
import android.view.View

import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserInfoResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import kotlinx.android.synthetic.main.at_user_info.*

/*用户信息：头像、ID、账号，昵称点进 UpDateUserInfoAt 修改*/
class UserInfoAt : BaseActivity() {

    companion object Factory {
        // Called with the application context from MineViewModel, so the page starts in a new task.
        operator fun invoke(context: Context) {
            val intent = Intent(context, UserInfoAt::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.at_user_info

    override fun getPageName(): String = "个人信息页"

    override fun configViews() {
        titleView.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        mNickNameTv.setTitle("昵称")
        // 11 is the nickname type UpDateUserInfoAt edits; it hands the text back with that code.
        mNickNameTv.setOnClickListener(View.OnClickListener {
            // The current nickname is passed in as the text to edit.
            UpDateUserInfoAt(this, 11, mNickNameTv.getDesc())
        })
    }

    override fun initDatas() {
        showUserInfo(UserManager.getUserInfo())
    }

    private fun showUserInfo(info: UserInfoResp.UserInfo) {
        tvUserId.text = "ID: " + info.user_id
        // A null account leaves the label with nothing after it.
        tvAccount.text = "账号:" + (info.account ?: "")
        mNickNameTv.setDesc(info.nickname)
        ImgLoader.loadAvatar(ivAvatar, info.pic)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 11; anything else changes nothing.
        if (requestCode == 11 && resultCode == 11) {
            // Without a content extra, nothing is shown or sent.
            val nickname = data?.getStringExtra("content") ?: return
            // Shown before the request, so a failed update must put the stored nickname back.
            mNickNameTv.setDesc(nickname)
            apiUpdateNickname(nickname)
        }
    }

    private fun apiUpdateNickname(nickname: String) {
        val map = HashMap<String, String>()
        map["nickname"] = nickname
        // Hidden again in onFinish below.
        showLoadingDialog()
        BookApi.getInstance().updateUserInfo(map).subscribe(object : BaseObserver<UserInfoResp>() {
            override fun getClassType(): Class<UserInfoResp> = UserInfoResp::class.java

            override fun onSuccess(resp: UserInfoResp) {
                super.onSuccess(resp)
                // The reply counts only with a success code and a user record.
                if (FunUtils.isSuccess(resp.code) && resp.result != null) {
                    UserManager.saveUserInfo(resp.result)
                    // Other screens get the avatar through the account-change event.
                    EventManager.postAccChangeEvent(resp.result.pic)
                    showUserInfo(resp.result)
                } else {
                    ToastUtils.showSingleToast(resp.message)
                    // Redrawing from the store drops the nickname shown before the request.
                    showUserInfo(UserManager.getUserInfo())
                }
            }

            override fun onFail(reason: String) {
                super.onFail(reason)
                ToastUtils.showSingleToast("修改失败")
                // The same undo as a refused reply, with a fixed message.
                showUserInfo(UserManager.getUserInfo())
            }

            override fun onFinish(isSuccess: Boolean, resp: UserInfoResp?, e: Throwable?) {
                super.onFinish(isSuccess, resp, e)
                dismissLoadingDialog()
            }
        })
    }
}
