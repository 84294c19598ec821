package com.zalratec.vmnovel.a0b923820dcc509autils

import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserInfoResp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager

/**
 * Reply to reloading the user's account (FunUtils.updateUserInfo): the account is stored, the VIP
 * flag follows it, and the screens showing the coins are told to refresh.
 */
class updateUserInfoSubscriber : EasySubscriber<UserInfoResp>() {

    override fun getClassType(): Class<UserInfoResp> {
        return UserInfoResp::class.java
    }

    override fun onSuccess(t: UserInfoResp) {
        super.onSuccess(t)
        t.result?.let {
            UserManager.saveUserInfo(it)
            XsApp.isVip = it.is_vip == 1
            EventManager.postRefreshCoinEvent()
        }
    }
}
