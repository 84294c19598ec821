/*
 * VipAt holds no state. Its companion's invoke lets callers write VipAt(context) like a
 * constructor and passes the context to the chosen page's own invoke.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip

import android.content.Context

import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils

/**
 * Entry to the VIP page: VipAt(context) opens the VIP screen of the skin set by
 * R.string.template_vip, as InviteCodeAt.invoke picks its page by R.string.template_code.
 */
class VipAt {

    companion object {
        // "2" and "3" open their own pages; every other value opens Vip4At.
        operator fun invoke(context: Context?) {
            // A null context opens nothing.
            if (context == null) return
            when (FunUtils.tmp_vip) {
                "2" -> Vip2At(context)
                "3" -> Vip3At(context)
                else -> Vip4At(context)
            }
        }
    }
}
