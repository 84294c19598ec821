/*
 * Copies a freshly loaded account into the app's shared state: the stored user info, the global
 * VIP flag and the coin count.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserInfoResp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager

/**
 * Reply to reloading the user's account (FunUtils.updateUserInfo): the account is stored, and the
 * VIP flag and the coins the reader spends (unlockCount) follow it. It posts no
 * RefreshCoinEvent, since that event asks for this reload.
 */
class updateUserInfoSubscriber : EasySubscriber<UserInfoResp>() {

    override fun getClassType(): Class<UserInfoResp> {
        return UserInfoResp::class.java
    }

    override fun onSuccess(t: UserInfoResp) {
        super.onSuccess(t)
        // A null result leaves all three values as they were, so this reply never updates only
        // some of them.
        t.result?.let {
            UserManager.saveUserInfo(it)
            // Only is_vip equal to 1 makes the user VIP; 0 or any other value clears the flag.
            XsApp.isVip = it.is_vip == 1
            XsApp.getInstance().unlockCount = it.coin
        }
    }
}
