/*
 * Routes each event to one of two buses. Red dot, login and account changes go through RxBus,
 * while shelf, coin, upgrade, chapter ad and activity code events go through EventBus's default
 * instance. Each method builds the event object, and subscribers must listen on the matching bus
 * to receive it.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AccChangeEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.LoginInOrOutEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MsgEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RedDotFlagEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RefreshCoinEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RefreshCollectionListEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ShowChapterAdEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeDownloadEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeFailEvent
import me.goldze.mvvmhabit.bus.RxBus
import org.greenrobot.eventbus.EventBus

/**
 * Posts the app's events. The ones the pages watch through RxBus (red dots, login, account)
 * go there; the others go on EventBus.
 */
object EventManager {

    /** Asks the settings screen to check for a new version. */
    const val CODE_GET_VERSION = "CODE_GET_VERSION"

    /** The shelf changed: its lists reload. */
    @JvmStatic
    fun postUpdateShuJiaEvent() {
        EventBus.getDefault().post(RefreshCollectionListEvent())
    }

    /** Shows or hides the red dot of an item (e.g. "9" feedback); the state is kept for later. */
    @JvmStatic
    fun postRedDotFlagEvent(type: String, isShow: Boolean) {
        // The flag is stored before the event is posted, so a page that opens later can read it
        // from PrefsManager even though it missed the event.
        PrefsManager.setRedDotNotify(type, isShow)
        RxBus.getDefault().post(RedDotFlagEvent(type, isShow))
    }

    /** Asks the open activity to do the action of this code. */
    @JvmStatic
    fun postActivityEvent(code: String) {
        // The code, such as CODE_GET_VERSION, is wrapped in a MsgEvent. Which activity acts on it
        // depends on which one is subscribed to EventBus.
        EventBus.getDefault().post(MsgEvent<Any>(code))
    }

    @JvmStatic
    fun postLoginEvent(isLogin: Boolean) {
        RxBus.getDefault().post(LoginInOrOutEvent(isLogin))
    }

    /** The user's avatar changed. */
    @JvmStatic
    fun postAccChangeEvent(headUrl: String?) {
        // A null url is sent as empty text, so the event never carries null.
        RxBus.getDefault().post(AccChangeEvent(headUrl ?: ""))
    }

    @JvmStatic
    fun postRefreshCoinEvent() {
        EventBus.getDefault().post(RefreshCoinEvent())
    }

    @JvmStatic
    fun postUpgradeDownloadEvent(event: UpgradeDownloadEvent) {
        // Upgrade events are built by the caller and posted as they are.
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun postUpgradeFailEvent(event: UpgradeFailEvent) {
        EventBus.getDefault().post(event)
    }

    /** Asks the reader to offer the chapter reward video with this message. */
    @JvmStatic
    fun postShowChapterAdEvent(msg: String) {
        EventBus.getDefault().post(ShowChapterAdEvent(msg))
    }
}
