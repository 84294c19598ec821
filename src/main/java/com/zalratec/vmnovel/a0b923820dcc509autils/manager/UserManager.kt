/*
 * Reads and updates the signed-in user on top of PrefsManager. The login lives under
 * PrefsManager's own key, the user record under user_info and the push alias under user_alias, all
 * in the same preferences file. userLogin() stores a login and refreshes XsApp's logged-in flag.
 * addCoinWithPay() changes the coin count in the stored record and answers through a callback.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.text.TextUtils
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.LoginResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserInfoResp
import java.util.UUID

/**
 * The signed-in user: the login (token and kind) and the user's data, both kept by PrefsManager.
 * login_type 1 is the device's own (guest) login that the app gets at start; any other kind is
 * a login with an account.
 */
object UserManager {

    private const val KEY_USER_INFO = "user_info"
    private const val KEY_USER_ALIAS = "user_alias"

    /** Stores the login the server answered with; XsApp.isLoggedIn follows it. */
    fun userLogin(loginInfo: LoginResp.LoginInfo?) {
        // A null login keeps the stored one, yet XsApp's flag is still recomputed from whatever is
        // stored.
        if (loginInfo != null) PrefsManager.setLoginInfo(loginInfo)
        XsApp.getInstance().isLoggedIn = isLogin()
    }

    fun saveUserInfo(userInfo: UserInfoResp.UserInfo?) {
        if (userInfo != null) PrefsManager.putObject(KEY_USER_INFO, userInfo)
    }

    /** The stored user, or an empty one before the server has sent any. */
    fun getUserInfo(): UserInfoResp.UserInfo =
        PrefsManager.getObject<UserInfoResp.UserInfo>(KEY_USER_INFO) ?: UserInfoResp.UserInfo()

    /** getUserInfo() as a property. */
    val userInfo: UserInfoResp.UserInfo
        @JvmName("userInfoProperty") get() = getUserInfo()

    fun getUid() = getUserInfo().user_id

    /** Whether the user is signed in with an account (not only the device's guest login). */
    fun isLogin(): Boolean {
        if (!PrefsManager.hasLoginInfo()) return false
        val info = PrefsManager.getLoginInfo()
        // Both tests are needed. A guest login of type 1 with a token and an account login without
        // a token both count as signed out.
        return !TextUtils.isEmpty(info.token) && info.login_type != 1
    }

    /** Whether the user has signed in with an account and its password, which the web pages ask. */
    fun isPsdLogin(): Boolean = isLogin()

    /** This install's alias for push messages: made once, then kept. */
    fun getUserAlias(): String {
        var alias: String? = PrefsManager.getObject<String>(KEY_USER_ALIAS)
        if (TextUtils.isEmpty(alias)) {
            // A UUID without its dashes is 32 hex characters. It is saved at once, so later calls
            // return the same value until clearAll().
            alias = UUID.randomUUID().toString().replace("-", "")
            PrefsManager.putObject(KEY_USER_ALIAS, alias)
        }
        return alias!!
    }

    /**
     * Adds coins to the stored user (isPay: takes them off instead) and hands back the user, or
     * null when a payment is more than the user has.
     */
    fun addCoinWithPay(coin: Int, isPay: Boolean, callback: (UserInfoResp.UserInfo?) -> Unit) {
        val info = getUserInfo()
        // For example, with 50 coins a payment of 80 gives -30, so callback gets null and nothing
        // is saved; a payment of 30 stores 20.
        val total = if (isPay) info.coin - coin else info.coin + coin
        if (total < 0) {
            callback(null)
            return
        }
        // The record is changed and saved before callback runs, so the callback sees the stored
        // value.
        info.coin = total
        saveUserInfo(info)
        callback(info)
    }
}
