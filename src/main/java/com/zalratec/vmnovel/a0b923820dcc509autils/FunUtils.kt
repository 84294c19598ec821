/*
 * Collects app-wide helpers for a book-reading app in one singleton: navigation by numeric jump
 * codes, bookshelf sync, paid-chapter bookkeeping, ad-position and ad-SDK selection, text
 * formatting and system intents. Most members read shared state on XsApp (adBeans, books,
 * sysInitBean, isVip) and keep counters and caches in SPUtils key/value stores, so readers and
 * writers here must agree on the same keys. Ad selection starts from adBeans per position id:
 * getCurAdMerchant rotates through a position's sdk_list with a stored index and per-merchant
 * counters, getAdMerchant turns each sdk_id into a merchant name, and getAdMerchantCodeId looks
 * that merchant's code ids up in sdkConfigResultBean. costChaptersMap has to be loaded through
 * apiGetCostChapters before isBuyThisChapter and catalogTipStatus give useful answers. Several
 * vals are read from string resources when the object is first touched, so XsApp must already be
 * set up before any member is used.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v4.content.PermissionChecker
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.SPKey
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdInfoResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.HomeTabEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MustShowEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OpenStatus
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.TGBook
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.check_integrity_class
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyRankAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.column.Column2At
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.column.ColumnAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.findBook.FindBookAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.invitecode.InviteCodeAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.upgrade.UpMustDg
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.userinfo.UserInfoAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.website.WebsiteAt
import com.zalratec.vmnovel.a0b923820dcc509aui.service.UpgradeService
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.SPUtils as HabitSPUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.DecimalFormat
import java.util.Random

object FunUtils {

    /**
     * Result of getStringForZh. Arguments are passed by position, so mPathStrt/mPathEnd receive
     * the '(' and ')' indexes and mPath the text between the parentheses. mtextStrt/mtextEnd and
     * mStr come from the square brackets. mOther_f holds the text before '[' and mOther_a holds
     * the whole input when it has no markup.
     */
    class Point(
        PathStrt: Int,
        PathEnd: Int,
        textStrt: Int,
        textEnd: Int,
        path: String,
        str: String,
        other_f: String,
        other_a: String
    ) {
        var mPathStrt: Int = PathStrt
        var mPathEnd: Int = PathEnd
        var mtextStrt: Int = textStrt
        var mtextEnd: Int = textEnd

        var mPath: String = path
        var mStr: String = str

        var mOther_f: String = other_f
        var mOther_a: String = other_a
    }

    /**
     * Callback for joinShuJia; joinShuJia passes 0 itself when there is no network connection.
     */
    interface SJCallBack {
        fun callBack(code: Int)
    }


    /**
     * Routes a numeric jump code to a screen. Codes 1–3 and 10 first pop the back stack down to
     * HomeAt, which stays open, and then post a HomeTabEvent on EventBus so the home screen
     * changes tab. Codes 4 and 6–9 cast context to Activity and throw ClassCastException for any
     * other Context. Unknown codes do nothing.
     */
    fun jsJumpTo(where: Int, context: Context) {
        MLog.e("========>>> jumpTo = $where")
        when (where) {
            1 -> {
                ActivityUtils.finishToActivity(HomeAt::class.java, false)
                EventBus.getDefault().post(HomeTabEvent(HomeTabEvent.TAB_SHUJIA))
            }
            2 -> {
                ActivityUtils.finishToActivity(HomeAt::class.java, false)
                EventBus.getDefault().post(HomeTabEvent(HomeTabEvent.TAB_SHUCHENG))
            }
            3 -> {
                ActivityUtils.finishToActivity(HomeAt::class.java, false)
                EventBus.getDefault().post(HomeTabEvent(HomeTabEvent.TAB_MINE))
            }
            4 -> UserInfoAt.invoke(context as Activity)
            5 -> {
                // Opens this app's store page. setPackage limits the intent to the store that
                // getDestMarget picks from the channel name, and startActivity throws
                // ActivityNotFoundException when that store is not installed.
                val uri = Uri.parse("market://details?id=" + context.getPackageName())
                val it = Intent(Intent.ACTION_VIEW, uri)
                it.setPackage(FunUtils.getDestMarget())
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(it)
            }
            6 ->{
                val intent = Intent(Intent.ACTION_MAIN)
                // Starts a fixed external app's launcher activity by explicit component, in its
                // own task because of FLAG_ACTIVITY_NEW_TASK.
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setComponent(cmp)
                (context as Activity).startActivity(intent)
            }
            // Codes 7–9 open the in-app web page with a URL from string resources and a fixed
            // title.
            7 -> WebsiteAt.invoke(context as Activity,
                FunUtils.getResourceString(R.string.USER_SIGN_URL), "签到")
            8 -> WebsiteAt.invoke(context as Activity,
                    FunUtils.getResourceString(R.string.SHOP_URL),"积分商城")
            9 -> WebsiteAt.invoke(context as Activity,
                    FunUtils.getResourceString(R.string.WANT_WITHDRAW),"我要提现")
            10 ->{

                ActivityUtils.finishToActivity(HomeAt::class.java, false)
                EventBus.getDefault().post(HomeTabEvent(HomeTabEvent.TAB_FULI))

            }

        }
    }

    /**
     * Dispatches a banner or block click by jump_id. from_source carries different things: the
     * source label for details (1), the block name for multi-column blocks (2) and the URL for
     * codes 3–5, which do nothing when it is empty. data_id defaults to 0 and only codes 1 and 2
     * read it. Ids not listed, such as 9, are ignored.
     */
    fun bannerIntent(
        activity: Context,
        jump_id: Int,
        data_id: Int = 0,
        from_source: String = "",
        sub_block_ids: String = "",
        sub_block_names: String = ""
    ) {
        when (jump_id) {
            1 -> DetailAt.invoke(activity, data_id, from_source)
            2 -> {
                // Both sub-block fields must be non-empty to open the multi-column screen;
                // otherwise it falls back to the single column for data_id.
                if (!TextUtils.isEmpty(sub_block_ids) && !TextUtils.isEmpty(sub_block_names)) {
                    val blockBean = BlockBean()
                    blockBean.block_name = from_source
                    blockBean.sub_block_ids = sub_block_ids
                    blockBean.sub_block_names = sub_block_names
                    Column2At.invoke(activity, blockBean)
                } else {
                    ColumnAt.invoke(activity, data_id)
                }
            }
            3 -> {
                if (!TextUtils.isEmpty(from_source)) {
                    // Logs the visit as action 10 before opening the page; the URL also serves as
                    // the page title.
                    LogUpUtils.collectBookAction(10, from_source, url = from_source)
                    WebsiteAt.invoke(activity, from_source, from_source)
                }
            }
            4 -> {
                if (!TextUtils.isEmpty(from_source)) {
                    UpgradeService.invoke(activity, from_source)
                }
            }
            5 -> {
                if (!TextUtils.isEmpty(from_source)) {
                    // No FLAG_ACTIVITY_NEW_TASK is added, so activity has to be an Activity
                    // context for this start to work.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(from_source)))
                }
            }
            6 -> {
                // When the home template value is "1", classify is a home tab, so a tab event is
                // posted instead of opening the standalone rank screen. Tab events here go through
                // RxBus, unlike jsJumpTo, which uses EventBus.
                if (tmp_home_tab == "1") {
                    RxBus.getDefault().post(HomeTabEvent(HomeTabEvent.TAB_FENLEI))
                } else {
                    ClassifyRankAt.invoke(activity, 1)
                }
            }
            7 -> ClassifyRankAt.invoke(activity, 2)
            8 -> RxBus.getDefault().post(HomeTabEvent(HomeTabEvent.TAB_SHUCHENG))
            10 -> RxBus.getDefault().post(HomeTabEvent(HomeTabEvent.TAB_SHUJIA))
            11 -> InviteCodeAt.invoke(activity)
        }
    }

    /**
     * Has an empty body, so calling it leaves the system UI unchanged.
     */
    fun hideBottomUIMenu(activity: Activity) {
    }


    /**
     * Labels a book as finished when book_is_action is 1 and as ongoing for any other value, each
     * with its own badge background.
     */
    fun setCQBookType(
        textView: TextView,
        book_is_action: Int
    ) {
        if (book_is_action == 1) {
            textView.text = "完结"
            textView.setBackgroundResource(R.drawable.red_bound_color)
        } else {
            textView.text = "连载"
            textView.setBackgroundResource(R.drawable.gree_bound_color)
        }
    }


    /**
     * Purchased chapters per book. The key is the book id as a string and the value lists chapter
     * ids as strings. It is filled from the "costChapters" JSON in SPUtils and extended by
     * saveBuyChapters, and isBuyThisChapter reads it.
     */
    var costChaptersMap: HashMap<String, List<String>> = HashMap()


    fun getImageIsAddShuJia(isAdd: Int): Int {
        if (isAdd == 1) {
            return R.drawable.des_yijia
        } else {
            return R.drawable.des_jia

        }

    }


    /**
     * Always returns false, so code gated on it never takes the true branch.
     */
    fun isBpackage(): Boolean {
        return false
    }

    //true 可以展示广告
    //false 不展示广告
    fun isCanShowAds(): Boolean {
        return true
    }


    /**
     * Per-position list of merchant names, built lazily by getCurAdMerchant in sdk_list order.
     * Nothing in this object clears it, so a position keeps the first list it was built with.
     */
    var sdkMap = HashMap<String, List<String>>()


    /**
     * isAdPosExist and hasPositonAd do the same check. Each is true only when adBeans is loaded
     * and has an entry for pos_id, whether or not that entry lists any sdk.
     */
    fun isAdPosExist(pos_id: String): Boolean {


        if (XsApp.getInstance().adBeans != null) {
            return XsApp.getInstance().adBeans.containsKey(pos_id)
        } else {
            return false
        }
    }

    fun hasPositonAd(pos_id: String): Boolean {
        if (XsApp.getInstance().adBeans != null) {
            return XsApp.getInstance().adBeans.containsKey(pos_id)
        } else {
            return false
        }
    }

    /**
     * alpha动画
     */
    fun alphaViewAnim(view :View?) {
        // A null view is ignored; otherwise the view fades from transparent to opaque over 500 ms
        // and is left at alpha 1.
        if (view != null) {
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            alpha.setDuration(500).start()
        }
    }


    /**
     * 换一换动画
     */
    fun changeDataAnim(img :View?) {
        // Turns the view one full turn, 0 to 360 degrees, in 800 ms. The end angle looks the same
        // as the start, so repeated calls each restart from 0.
        if (img != null) {
            val IvName = "rotation"
            val variFrom = 0f
            val variTo: Float = 360f
            val oa = ObjectAnimator.ofFloat(img, IvName, variFrom, variTo)
            oa.setDuration(800).start()
        }
    }

    /**
     * Toggles the stored isADSokWork flag: "no" becomes "ok", and anything else becomes "no",
     * including the "null" default for a missing key. From an empty store, two calls give "no" and
     * then "ok".
     */
    fun adsRight() {
        if (TextUtils.equals(SPUtils.getInstance().getString("isADSokWork", "null"), "no")) {
            SPUtils.getInstance().put("isADSokWork", "ok")
        } else {
            SPUtils.getInstance().put("isADSokWork", "no")
        }
    }

    /**
     * The exposure and fetch counters are plain ints in the default SPUtils store; the getters
     * return 0 until a setter has run.
     */
    fun set_ads_expose_count(count: Int) {
        SPUtils.getInstance().put("ads_expose_count", count)
    }

    fun set_ads_get_count(count: Int) {
        SPUtils.getInstance().put( "ads_get_count", count)
    }


    fun get_ads_expose_count():Int {
        return SPUtils.getInstance().getInt( "ads_expose_count", 0)!!
    }

    fun get_ads_get_count():Int {
        return SPUtils.getInstance().getInt( "ads_get_count", 0)!!
    }

    /**
     * Adds a book to the server-side shelf. With no network it shows a toast, reports 0 to
     * callBack and returns before any logging. The statistics event is sent before the null check,
     * so a null book still logs "null-null"; after that nothing else happens and callBack is not
     * called.
     */
    fun joinShuJia(act: Activity?, mBook: Books.Book?, from_source: String, callBack: SJCallBack? = null) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showToast("请检查你的网络")
            callBack?.callBack(0)
            return
        }
        XsApp.getInstance().onEventWithLabel(Statistics.JOIN_SHUJIA, "${mBook?.book_name}-${mBook?.book_id}")
        if (mBook == null) {
            return
        }

        // Only BaseActivity hosts get the loading dialog; the request result goes to
        // JoinShuJiaSubscriber along with act, the book, from_source and callBack.
        if (act is BaseActivity) {
            act.showLoadingDialog()
        }
        BookApi.getInstance().joinShuJia(mBook.book_id).subscribe(JoinShuJiaSubscriber(act, mBook, from_source, callBack))
    }

    /**
     * Saves the in-memory shelf (XsApp books) to prefs first, then uploads its ids as an array
     * string. For books 12 and 34 the builder holds "[12,34," and the last comma is replaced by
     * "]", giving "[12,34]"; an empty shelf sends "[]". A subscriber passed by the caller replaces
     * SyncShuJiaSubscriber or SyncShuJiaEmptySubscriber.
     */
    fun syncShuJia(subscriber: EasySubscriber<BaseBean>?) {
        PrefsManager.setShuJiaList(XsApp.getInstance().books)
        if (XsApp.getInstance().books.size > 0) {
            val sb = StringBuilder()
            sb.append("[")
            for (i in 0 until XsApp.getInstance().books.size) {
                sb.append(XsApp.getInstance().books[i].book_id)
                sb.append(",")
            }

            // A non-empty loop always leaves a comma last, so replacing from it to the end closes
            // the array.
            val lastDouHao = sb.lastIndexOf(",")
            sb.replace(lastDouHao, sb.length, "]")

            if (subscriber != null) {
                BookApi.getInstance().syncShuJia(sb.toString()).subscribe(subscriber)
            } else {
                BookApi.getInstance().syncShuJia(sb.toString()).subscribe(SyncShuJiaSubscriber())
            }

        } else {
            if (subscriber != null) {
                BookApi.getInstance().syncShuJia("[]").subscribe(subscriber)
            } else {
                BookApi.getInstance().syncShuJia("[]").subscribe(SyncShuJiaEmptySubscriber())
            }
        }
    }

    /**
     * The API method is called twice, once for the null check and once to subscribe, so two
     * observables are built; a null result skips the request.
     */
    fun userInitTdChannel() {
        if (BookApi.getInstance().userInitTdChannel() == null) {
            return
        }

        BookApi.getInstance().userInitTdChannel().subscribe(userInitTdChannelSubscriber())

    }

    fun updateUserInfo() {
        BookApi.getInstance().getUserInfo().subscribe(updateUserInfoSubscriber())
    }

    /**
     * Loads the saved purchase map first, so lookups have the last stored data while the request
     * is in flight, then requests fresh data through apiGetCostChaptersSubscriber.
     */
    fun apiGetCostChapters() {
        getCostChaptersCache()
        BookApi.getInstance().costChapters().subscribe(apiGetCostChaptersSubscriber())
    }

    /**
     * Reads the JSON that saveBuyChapters writes. An empty value, a parse exception or a null
     * result leaves the current map as it was. costChaptersTypeToken supplies the generic map type
     * Gson needs.
     */
    private fun getCostChaptersCache() {
        val json = SPUtils.getInstance().getString("costChapters")
        if (!TextUtils.isEmpty(json)) {
            try {
                val tmpCostChaptersMap: HashMap<String, List<String>>? = GsonUtils.fromJson(json, costChaptersTypeToken().type)
                if (tmpCostChaptersMap != null) {
                    costChaptersMap = tmpCostChaptersMap
                }
            } catch (e: Exception) {
                MLog.e("")
            }

        }
    }

    /**
     * Builds the price label for a catalog entry, tested in this order: a free chapter or pay type
     * 1 gives the free label, pay type 2 gives VIP, a bought chapter or a VIP user gives the
     * subscribed label, and anything else gives the coin price. For example, 2500 words at
     * word_coin 4 is 2.5 × 4 = 10, shown as "10书币". getAppPayType defaults to 2, so before init
     * data arrives every non-free chapter shows VIP.
     */
    fun catalogTipStatus(bookId: Int, word_coin: Int, catalog: BookCatalogs.BookCatalog): String {
        var str = ""
        if (catalog.is_free == 1 || getAppPayType() == 1) {
            str = "免费"
        } else if (getAppPayType() == 2) {
            str = "VIP"
        } else if (isBuyThisChapter(bookId, catalog._id) || XsApp.isVip) {
            str = "已订阅"
        } else {
            str = calcCoin(catalog.words_count, word_coin).toString() + "书币"
        }
        return str
    }

    /**
     * Coins = words / 1000 × word_coin, truncated toward zero. For example, 1999 words at 3 coins
     * is 5.997, which gives 5, and any chapter under 1000 words at rate 1 costs 0.
     */
    fun calcCoin(words_count: Int, word_coin: Int): Int {
        return (words_count / 1000f * word_coin).toInt()
    }

    /**
     * Ids are compared as strings, the form in which costChaptersMap stores them.
     */
    fun isBuyThisChapter(bookId: Int, chapterId: Int): Boolean {
        if (costChaptersMap.containsKey(bookId.toString())) {
            costChaptersMap[bookId.toString()]?.let { return it.contains(chapterId.toString()) }
        }
        return false
    }

    /**
     * Appends to an existing book's list by casting it to MutableList; a list parsed by Gson is an
     * ArrayList. Duplicates are kept. The whole map is then saved again as JSON so
     * getCostChaptersCache can restore it.
     */
    fun saveBuyChapters(bookId: Int, chapters: List<String>) {
        if (costChaptersMap.containsKey(bookId.toString())) {
            costChaptersMap[bookId.toString()]?.let { (it as MutableList).addAll(chapters) }
        } else {
            costChaptersMap.put(bookId.toString(), chapters)
        }
        SPUtils.getInstance().put("costChapters", GsonUtils.toJson(costChaptersMap))

    }

    /**
     * Reads the first clipboard item as text and only logs it; nothing is returned or stored.
     * primaryClip is asserted non-null once hasPrimaryClip reports true.
     */
    private fun getNewText(context: Context) {
        val cbm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val is2 = cbm.hasPrimaryClip()
        Log.e("TAG", "is =" + is2)
        if (is2) {
            val abc = cbm.primaryClip // 取原始数据的第一条
            if (abc!!.itemCount > 0) {
                val item = abc.getItemAt(0)
                val text = item.coerceToText(context)
                if (text != null) {
                    Log.e("TAG", "text is =" + text)
                }
            }
        }
    }

    /**
     * Requests details for the promoted book unless its id equals the "TGBookId" stored in the
     * mvvmhabit prefs, which defaults to 0. book_id must be non-null or the !! throws. The details
     * go to showTGBookSubscriber together with context.
     */
    fun showTGBook(context: Context, bookData: TGBook) {
        val fromBookId = HabitSPUtils.getInstance().getInt("TGBookId", 0)
        if (fromBookId != bookData.book_id!!) {
            BookApi.getInstanceStatic().getNovelDetail(bookData.book_id!!)
                .subscribe(showTGBookSubscriber(bookData, context))
        }
    }

    fun showMustUp(t: check_integrity_class) {
        val activity = XsApp.curContext
        // Only intro and url come from t; every other UpgradeBean field is fixed, and the dialog
        // opens on XsApp.curContext.
        val upgradeBean = UpgradeBean("", 1, t.intro, t.url, 1, 1, "")
        UpMustDg(activity, upgradeBean).show()
    }


    /**
     * Checks the clipboard for a share code. The text must contain the marker phrase and split on
     * '#' into exactly 5 parts. A part 1 other than "0" is sent through postCode. Otherwise parts
     * 2 and 3 choose between a book detail request (both non-zero) and opening DetailAt directly
     * (only part 2 non-zero). For example, marker#0#123#0#x opens book 123. Non-numeric parts 2 or
     * 3 make toInt throw NumberFormatException.
     */
    fun openPassCode(context: Context): Boolean {
        // show stays false, so every early return reports that nothing was handled.
        val show = false

        val text = ClipboardUtils.getText()
        MLog.e("==========>>> 口令弹窗 $text")

        if (TextUtils.isEmpty(text)) {
            return show
        }

        if (!text.contains("vm小说口令")){
            return show
        }

        val split = text.split("#")
        if (split.size != 5) {
            return show
        }

        if (split[1] != "0") {
            BookApi.getInstance().postCode(split[1]).subscribe(openPassCodeSubscriber(context, split))
        } else {
            if (split[2].toInt() != 0 && split[3].toInt() != 0) { //书籍
                BookApi.getInstanceStatic().getNovelDetail(split[2].toInt())
                    .subscribe(openPassCodeDetailSubscriber(context, split))
            } else if (split[2].toInt() != 0 && split[3].toInt() == 0) {
                DetailAt.invoke(context, split[2].toInt(), LogUpUtils.LOG_DOWNLOAD_PAGE)
            }
        }

        // Once the format matches, the clipboard is cleared and true is returned even if neither
        // book branch ran; clearing keeps the same code from being handled again.
        ClipboardUtils.copyText("")
        return true
    }


    /**
     * These vals are read from string resources once, when FunUtils is first loaded. tmp_home_tab
     * is compared with "1" in bannerIntent and with "4" in isDarkTheme.
     */
    val PushAlias = FunUtils.getResourceString(R.string.push_alias)
    val AppID = FunUtils.getResourceString(R.string.mine_app_id)

    val tmp_home_tab = FunUtils.getResourceString(R.string.template_home_tab)
    val tmp_book_rack = FunUtils.getResourceString(R.string.template_book_rack)
    val tmp_book_city = FunUtils.getResourceString(R.string.template_book_city)
    val tmp_classify = FunUtils.getResourceString(R.string.template_classify)
    val tmp_rank = FunUtils.getResourceString(R.string.template_rank)
    val tmp_mine = FunUtils.getResourceString(R.string.template_mine_view)
    val tmp_detail = FunUtils.getResourceString(R.string.template_detail)
    val tmp_vip = FunUtils.getResourceString(R.string.template_vip)
    val tmp_search = FunUtils.getResourceString(R.string.template_search)

    /**
     * True only when the home template value is exactly "4".
     */
    fun isDarkTheme() = tmp_home_tab == "4"

    /** isDarkTheme() as a property, as some callers read it. */
    @get:JvmName("isDarkThemeValue")
    val isDarkTheme: Boolean
        get() = isDarkTheme()


    /**
     * Uses the application's resources, so no Activity is needed, only an initialised XsApp.
     */
    fun getResourceString(resourceId: Int): String {
        return XsApp.getInstance().getResources().getString(resourceId)
    }

    /**
     * Builds a page URL as host/AppID/channel/resource string. For example, host h, id 7, channel
     * c and resource p give "h/7/c/p". With no stored "HOST_AGREE" the result starts with "/".
     */
    fun getHtml(resourceId: Int): String {
        return (HabitSPUtils.getInstance().getString("HOST_AGREE", "") + "/" + AppID + "/" + XsApp.getInstance().getChannelName() + "/" + XsApp.getInstance().getResources().getString(resourceId))

    }

    /**
     * Returns SPKey.today, not a millisecond count.
     */
    fun getTimeMillis(): String {
        return SPKey.today
    }


    /**
     * 文+链接
     */
    class tdClickableSpan(private val url: String, private val title: String) : ClickableSpan() {
        /**
         * Opens url through FileUtils.openBrowser with XsApp.curContext rather than the clicked
         * widget's context.
         */
        override fun onClick(widget: View) {
            MLog.e("点我？？？", url)
            FileUtils.openBrowser(XsApp.curContext, url)

        }

        /**
         * super is not called, so the link colour ClickableSpan would normally apply is not set
         * either; the text keeps the TextView's own colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            //设置下划线
            ds.isUnderlineText = false
        }
    }

    /**
     * Parses markup such as "ab[cd](ef)". The text inside the first [ ] is the label and the text
     * inside the first ( ) is the URL. Text before '[' is the prefix. The whole input is the link
     * part only when it has no '[', ']' or '('. The example gives label "cd", URL "ef", prefix
     * "ab" and an empty link part.
     */
    fun getStringForZh(str: String): Point {
        val left = str
        val path_s = left.indexOf("[")
        val path_e = left.indexOf("]")

        val mPath = if (path_s == -1 || path_e == -1) "" else left.substring(path_s + 1, path_e)
        val url_s = left.indexOf("(")
        val url_e = left.indexOf(")")

        val mUrl = if (url_s == -1 || url_e == -1) "" else left.substring(url_s + 1, url_e)
        // A '[' at index 0 also gives an empty prefix.
        val mOther = if (path_s <= 0 || path_s == -1) "" else left.substring(0, path_s)
        val mLink = if (url_s == -1 && path_s == -1 && path_e == -1) left else ""

        return Point(url_s, url_e, path_s, path_e, mUrl, mPath, mOther, mLink)
    }


    /**
     * Snapshot of the ad SDK config, read from prefs when FunUtils loads. Call
     * setSdkConfigResultBeanConfig after the stored config changes, or getAdMerchantCodeId keeps
     * using the old snapshot.
     */
    var sdkConfigResultBean = PrefsManager.getSdkConfig()

    fun setSdkConfigResultBeanConfig() {
        sdkConfigResultBean = PrefsManager.getSdkConfig()
    }

    /**
     * Looks up the code id a merchant's SDK uses for an ad position. Each merchant branch sends
     * its listed position ids to its value map, "app_id" (and for some "key") to top-level fields,
     * and anything else to "1". "1" is also the result for a missing config or entry. The lists
     * differ by merchant: this first branch has no "15". For some merchants "app_id" returns the
     * key field, for others a separate app_id field.
     */
    fun getAdMerchantCodeId(pos_id: String, adMerchant: String = AdMerchant.CHUANSHANJIA): String {
        if (AdMerchant.CHUANSHANJIA == adMerchant) {
            sdkConfigResultBean?.chuanshanjia_v2?.let {
                return when (pos_id) {
                    "1", "2", "3", "4", "9", "10",
                    "12", "13", "14", "16", "17", "18", "19", "20", "22",
                    "13_1", "13_2", "14_1", "14_2", "19_1", "19_2", "21_1", "21_2" -> it.value?.get(pos_id) ?: "1"

                    "app_id" -> it.key?: "1"

                    else -> {
                        "1"
                    }
                }

            } ?: return "1"
        } else if (AdMerchant.JUMENG == adMerchant) {
            sdkConfigResultBean?.jumeng?.let {
                return when (pos_id) {
                    "1", "2", "3", "4", "9", "10",
                    "12", "13", "14", "15", "16", "17", "18", "19", "20", "22",
                    "13_1", "13_2", "14_1", "14_2", "19_1", "19_2", "21_1", "21_2" -> it.value?.get(pos_id) ?: "1"

                    "key" -> it.key?: "1"

                    "app_id" -> it.app_id?: "1"

                    else -> {
                        "1"
                    }
                }

            } ?: return "1"
        } else if (AdMerchant.GROMORE == adMerchant) {
            sdkConfigResultBean?.gromore?.let {
                return when (pos_id) {
                    "1", "2", "3", "4", "9", "10",
                    "12", "13", "14", "15", "16", "17", "18", "19", "20", "22",
                    "13_1", "13_2", "14_1", "14_2", "19_1", "19_2", "21_1", "21_2" -> it.value?.get(pos_id) ?: "1"

                    "app_id" -> it.key?: "1"

                    else -> {
                        "1"
                    }
                }

            } ?: return "1"
        } else if (AdMerchant.ARMOR_GROMORE == adMerchant) {
            sdkConfigResultBean?.armor_gromore?.let {
                return when (pos_id) {
                    "1", "2", "3", "4", "9", "10",
                    "12", "13", "14", "15", "16", "17", "18", "19", "20", "22",
                    "13_1", "13_2", "14_1", "14_2", "19_1", "19_2", "21_1", "21_2" -> it.value?.get(pos_id) ?: "1"

                    "app_id" -> it.app_id?: "1"

                    else -> {
                        "1"
                    }
                }

            } ?: return "1"
        } else if (AdMerchant.YOULIANGHUI == adMerchant) {
            sdkConfigResultBean?.youlianghui?.let {
                return when (pos_id) {
                    "1", "2", "3", "4", "9", "10",
                    "12", "13", "14", "15", "16", "17", "18", "19", "20", "22",
                    "13_1", "13_2", "14_1", "14_2", "19_1", "19_2", "21_1", "21_2" -> it.value?.get(pos_id) ?: "1"

                    "app_id" -> it.key?: "1"

                    else -> {
                        "1"
                    }
                }

            } ?: return "1"
        } else if (AdMerchant.TAODOU == adMerchant) {
            sdkConfigResultBean?.taodou?.let {
                return when (pos_id) {
                    "1", "2", "3", "4", "9", "10",
                    "12", "13", "14", "15", "16", "17", "18", "19", "20", "22",
                    "13_1", "13_2", "14_1", "14_2", "19_1", "19_2", "21_1", "21_2" -> it.value?.get(pos_id) ?: "1"

                    "key" -> it.key?: "1"

                    "app_id" -> it.app_id?: "1"

                    else -> {
                        "1"
                    }
                }

            } ?: return "1"
        } else if (AdMerchant.TTSDK == adMerchant) {
            // navUnderAd is true when "new_version_fl" is unset or empty. In that case TTSDK ids
            // always come from string resources and the downloaded config is ignored.
            val navUnderAd = TextUtils.isEmpty(SPUtils.getInstance().getString("new_version_fl"))

            sdkConfigResultBean?.ttsdk?.let {
                // Config values win here, falling back to resources for each field. Positions
                // outside this list, such as "20" or "21_1", give "1".
                if (!navUnderAd) {
                    return when (pos_id) {
                        "app_id" -> it.app_id ?: getResourceString(R.string.TT_APP_ID)
                        "12" -> it.value?.get("12") ?: getResourceString(R.string.TT_SJ_ADS)
                        "19" -> it.value?.get("19") ?: getResourceString(R.string.TT_FULL_ADS)
                        "key" -> it.key ?: getResourceString(R.string.TT_ADS_KEY)

                        "1", "2", "3", "4", "9", "10",
                        "13", "14", "18", "22",
                       "13_1", "13_2", "14_1", "14_2", "19_1", "19_2" -> it.value?.get(pos_id) ?: "1"

                        else -> {
                            "1"
                        }
                    }
                } else {
                    return when (pos_id) {
                        "app_id" -> getResourceString(R.string.TT_APP_ID)
                        "12" -> getResourceString(R.string.TT_SJ_ADS)
                        "19" -> getResourceString(R.string.TT_FULL_ADS)
                        "key" -> getResourceString(R.string.TT_ADS_KEY)


                        else -> {
                            "1"
                        }
                    }
                }
            }
            // Reached only when the ttsdk config is null; it uses the same resource defaults as
            // the branch above.
            return when (pos_id) {
                "app_id" -> getResourceString(R.string.TT_APP_ID)
                "12" -> getResourceString(R.string.TT_SJ_ADS)
                "19" -> getResourceString(R.string.TT_FULL_ADS)
                "key" -> getResourceString(R.string.TT_ADS_KEY)

                else -> "1"
            }
        }
        // Merchant names not handled above also get "1".
        return "1"
    }

    /**
     * Only the API merchant has a list of tag ids, taken from the first AdBean in the position
     * whose merchant matches. Any other merchant, or no match, gives null.
     */
    fun getAdMerchantCodeIdList(pos_id: String, adMerchant: String = AdMerchant.CHUANSHANJIA): List<String>? {
        if (adMerchant == AdMerchant.API) {
            getAdBean(pos_id, adMerchant)?.let {
                return it.tag_id_list
            } ?: return null
        } else {
            return null
        }
    }

    /**
     * df keeps one decimal, for example 1.2345 → "1.2", and numberToString uses it; readPercent
     * keeps two.
     */
    internal var df = DecimalFormat("0.0")
    internal var readPercent = DecimalFormat("0.00")


    /**
     * Same 1-versus-other rule as setCQBookType, but it also sets the text colour and uses
     * different backgrounds.
     */
    fun setBookType(textView: TextView, book_is_action: Int) {
        if (book_is_action == 1) {
            textView.text = "完结"
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color._FE5D5D))
            textView.setBackgroundResource(R.drawable.sp_red_line3)
        } else {
            textView.text = "连载"
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color._FC9647))
            textView.setBackgroundResource(R.drawable.sp_orange_line3)
        }
    }


    /**
     * Records a chapter by storing the MD5 of the key "bookId-chapterId-name" under that same key
     * in the "bookChapterMd5" store. A null name is written as empty, so (5, 7, null) uses key
     * "5-7-".
     */
    fun saveChapterMd5(bookId: Int, chapterId: Int, chapterName: String?) {
        val key = "$bookId-$chapterId-${chapterName ?: ""}"
        SPUtils.getInstance("bookChapterMd5").put(key, EncryptUtils.encryptMD5ToString(key))
    }

    /**
     * Returns the stored hash, or the store's default for a missing key. Unlike the other two
     * methods it takes a non-null name.
     */
    fun getChapterMd5(bookId: Int, chapterId: Int, chapterName: String): String {
        val key = "$bookId-$chapterId-$chapterName"
        return SPUtils.getInstance("bookChapterMd5").getString(key)
    }

    /**
     * True when saveChapterMd5 has not recorded this exact key, meaning the stored hash is missing
     * or different. The hash is recomputed from the key, so a changed id or name counts as not
     * recorded.
     */
    fun compareChapterMd5(bookId: Int, chapterId: Int, chapterName: String?): Boolean {
        val key = "$bookId-$chapterId-${chapterName ?: ""}"
        val localMd5 = SPUtils.getInstance("bookChapterMd5").getString(key)
        val md51 = EncryptUtils.encryptMD5ToString(key)
        if (md51 != localMd5) {
            return true
        }
        return false
    }


    /**
     * 权限
     */
    fun selfPermissionGranted(context: Context, permission: String): Boolean {
        var result = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            } else {
                result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED
            }
        }
        return result
    }

    /**
     * True when some sdk of the position still has quota: its counter, stored under
     * "pos_id=merchant", is below num, or num is negative and so unlimited. For example, num 3
     * with counter 3 is used up, while num -1 is always available. A position with no entry gives
     * false.
     */
    fun isHaveAdsByAdPos(pos_id: String): Boolean {
        if (XsApp.getInstance().adBeans.get(pos_id) != null) {
            XsApp.getInstance().adBeans.get(pos_id)?.sdk_list!!.forEach {
                if (SPUtils.getInstance().getInt(pos_id + "=" + getAdMerchant(it.sdk_id), 0)!! < it.num || it.num < 0) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Chooses the merchant for the next ad at a position, round-robin over sdk_list, and stores
     * the next index under "pos_id=index". When the position's md5 differs from the stored
     * "pos_idMD5", counters and index are reset to 0. If every sdk has a non-negative num and all
     * counters have reached it, "" is returned. A missing position also gives "".
     */
    fun getCurAdMerchant(pos_id: String): String {
        var md5 = SPUtils.getInstance().getString(pos_id + "MD5", "")
        val ad_sdk = XsApp.getInstance().adBeans.get(pos_id)?.md5
        val pos = SPUtils.getInstance().getInt(pos_id + "=index", 0)



        if (ad_sdk == null) {
            return ""
        } else if (!ad_sdk.equals(md5)) {
            //需要重新设置数组

            SPUtils.getInstance().put(pos_id + "MD5", ad_sdk)

            // The reset walks every position's sdk_list but writes keys prefixed with this pos_id,
            // so every merchant name found anywhere gets a zero counter for this position.
            XsApp.getInstance().adBeans.entries?.forEach {
                val ad_pos = it.key
                it.value.sdk_list!!.forEach {
                    SPUtils.getInstance().put(pos_id + "=" + getAdMerchant(it.sdk_id), 0)
                }
            }
            SPUtils.getInstance().put(pos_id + "=index", 0)
        }

        // Built once per position in sdk_list order; this method only fills it and does not read
        // it afterwards.
        if (sdkMap.get(pos_id) == null) {
            sdkMap.put(pos_id, mutableListOf<String>())
            XsApp.getInstance().adBeans.get(pos_id)?.sdk_list!!.forEach {
                (sdkMap.get(pos_id)!! as MutableList<String>).add(getAdMerchant(it.sdk_id))
            }
        }

        // true when no sdk of this position has an unlimited (negative) count
        var all_limited = true
        XsApp.getInstance().adBeans.get(pos_id)?.sdk_list!!.forEach {
            if (it.num < 0) {
                all_limited = false
            }
        }

        // With all counts finite, the position is used up when the number of sdks at or over their
        // count equals the list size. For example, nums [2,3] with counters [2,3] returns "",
        // while counters [2,1] carry on.
        if (all_limited) {
            //有广告数量超出的排除
            if (XsApp.getInstance().adBeans.get(pos_id)?.sdk_list?.filter {
                        SPUtils.getInstance().getInt(pos_id + "=" + getAdMerchant(it.sdk_id), 0)!! >= it.num
                    }?.size!! >= XsApp.getInstance().adBeans.get(pos_id)?.sdk_list?.size!!) {
                return ""
            }
        }


        // A stored index that is negative or past the end, because the list shrank, falls back to
        // 0.
        val pos_ad = if (pos >= 0) {
            if (pos >= XsApp.getInstance().adBeans.get(pos_id)?.sdk_list?.size!!)
                0
            else
                pos
        } else
            0


        XsApp.getInstance().adBeans.get(pos_id)?.sdk_list?.size!!
        val bean = XsApp.getInstance().adBeans.get(pos_id)?.sdk_list?.get(pos_ad)
        if (bean == null) {
            return ""
        }

        val ad_num = SPUtils.getInstance().getInt(pos_id + "=" + getAdMerchant(bean.sdk_id), 0)

        // The stored index moves forward before the quota check and wraps to 0 after the last sdk;
        // with 3 sdks, index 2 writes 0 for the next call.
        var write_index = pos_ad + 1
        if (write_index >= XsApp.getInstance().adBeans.get(pos_id)?.sdk_list?.size!!) {
            write_index = 0
        }

        SPUtils.getInstance().put(pos_id + "=index", write_index)


        // A negative num means unlimited. A full counter moves on by recursion, which reads the
        // index just written. The recursion always ends because the check above guarantees an
        // unlimited or not-yet-full sdk.
        if (bean.num >= 0 && ad_num >= bean.num) {
            return getCurAdMerchant(pos_id)
        }



        // Counters are only read here; this method never increases them.
        return getAdMerchant(bean.sdk_id)
    }

    /**
     * Maps the server sdk_id to a merchant name; 1 and any unknown id give DEFAULT. The other ad
     * methods compare against these names, and the counter keys are built from them.
     */
    fun getAdMerchant(sdk_id: Int): String {
        var merchant = AdMerchant.DEFAULT
        when (sdk_id) {
            //穿山甲
            4 -> {
                merchant = AdMerchant.CHUANSHANJIA
            }
            1 -> {
                merchant = AdMerchant.DEFAULT
            }
            //优量汇
            2 -> {
                merchant = AdMerchant.YOULIANGHUI
            }
            6 -> {
                merchant = AdMerchant.API
            }
            //淘豆
            13 -> {
                merchant = AdMerchant.TAODOU
            }
            14 -> {
                merchant = AdMerchant.TTSDK
            }
            15 -> {
                merchant = AdMerchant.GROMORE
            }
            //聚盟
            17 -> {
                merchant = AdMerchant.JUMENG
            }
            18 -> {
                merchant = AdMerchant.ARMOR_GROMORE
            }
        }
        return merchant
    }



    /**
     * For positions 3, 4, 9 and 16 it returns false once today's rest flag is set (see
     * uReadCountTip). Otherwise it is true when the position's sdk_list has an sdk whose sdk_id
     * maps to adName. Unlike getAdBean(pos_id) it ignores adStartTime and does not cover position
     * 10.
     */
    fun isAdMerchantExist(pos_id: String, adName: String): Boolean {
        if(pos_id == "3" || pos_id == "9" ||  pos_id == "4"||  pos_id == "16") {
            var readDailyRestDialog = "readDailyRestDialog" + SPKey.today
            val b = SPUtils.getInstance().getBoolean(readDailyRestDialog, false)
            if (b) {
                return false
            }
        }

        if (XsApp.getInstance().adBeans != null) {
            MLog.e("pos_id", pos_id)
            if (XsApp.getInstance().adBeans.get(pos_id) != null) {
                MLog.e("pos_id", "it[pos_id] !=null")
                var isFind = false
                for (it in XsApp.getInstance().adBeans.get(pos_id)?.sdk_list!!) {
                    MLog.e("isFindadName", it.sdk_id)
                    if (getAdMerchant(it.sdk_id) == adName) {
                        isFind = true
                        break
                    }
                }

                MLog.e("isFind", isFind)
                MLog.e("adName", adName)

                return isFind
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Returns the first AdBean in the position's sdk_list whose merchant equals adMerchant, or
     * null. No start-time or daily-rest checks apply here.
     */
    fun getAdBean(pos_id: String, adMerchant: String): AdBean? {

        if (XsApp.getInstance().adBeans != null) {
            if (XsApp.getInstance().adBeans.get(pos_id) != null) {
                XsApp.getInstance().adBeans.get(pos_id)?.sdk_list?.forEach {
                    if (getAdMerchant(it.sdk_id) == adMerchant) {
                        return it
                    }
                }
                return null
            } else {
                return null
            }
        } else {
            return null
        }
    }

    /**
     * Returns the first sdk entry of a position. For positions 3, 4, 9, 10 and 16 it returns null
     * when adStartTime is -1, when that epoch-seconds time is still in the future, or when today's
     * rest flag is set. For example, adStartTime 1000 with now at 999 s gives null.
     */
    fun getAdBean(pos_id: String): AdBean? {
        if (XsApp.getInstance().adBeans == null) {
            MLog.e("getAdBean", "XsApp.getInstance().adBeans == null)")
            return null
        }
        var adBean: AdBean? = null
        if (XsApp.getInstance().adBeans.containsKey(pos_id)) {
            if (pos_id == "3" || pos_id == "9" || pos_id == "4" || pos_id == "16" || pos_id == "10") {
                if (XsApp.getInstance().adStartTime == -1L) {
                    return adBean
                }
                if (System.currentTimeMillis() / 1000 < XsApp.getInstance().adStartTime) {
                    return adBean
                }
                val readDailyRestDialog = "readDailyRestDialog" + SPKey.today
                if (SPUtils.getInstance().getBoolean(readDailyRestDialog, false)) {
                    return null
                }
            }
            XsApp.getInstance().adBeans.get(pos_id)?.sdk_list?.let {
                adBean = it.get(0)
            }
        }
        return adBean
    }

    fun getAdInfoRespByPosId(pos_id: String): AdInfoResp.ads_user_data? {

        // Returns the position's ads_user data, or null when adBeans or the position is missing.
        if (XsApp.getInstance().adBeans != null) {
            MLog.e("pos_id", pos_id)
            if (XsApp.getInstance().adBeans.get(pos_id) != null) {

                return XsApp.getInstance().adBeans.get(pos_id)!!.ads_user!!

            } else {
                return null
            }
        } else {
            return null
        }
    }

    /**
     * Cycles through position 3's sdk_list with the shared feedIndex, skipping non-API entries.
     * For example, [API, X, API] with feedIndex 1 checks X at index 1, then returns the API entry
     * at index 2 and leaves feedIndex at 3. The loop ends because isAdMerchantExist has already
     * found an API entry; that check also returns null once today's rest flag is set.
     */
    fun getReadFeedApiAd(): AdBean? {
        if (isAdMerchantExist("3", AdMerchant.API)) {
            XsApp.getInstance().adBeans.get("3")?.sdk_list?.let {
                if (it.isEmpty()) {
                    return null
                } else {
                    var adBean: AdBean
                    do {
                        adBean = it.get((feedIndex) % it!!.size)
                        feedIndex = feedIndex + 1
                    } while (getAdMerchant(adBean.sdk_id) != AdMerchant.API)
                    return adBean
                }
            } ?: return null
        } else {
            return null
        }
    }

    /**
     * Same rotation for position 9, using its own cursor feedEndIndex.
     */
    fun getReadFeedApiEndAd(): AdBean? {
        if (isAdMerchantExist("9", AdMerchant.API)) {
            XsApp.getInstance().adBeans.get("9")?.sdk_list?.let {
                if (it.isEmpty()) {
                    return null
                } else {
                    var adBean: AdBean
                    do {
                        adBean = it.get((feedEndIndex) % it!!.size)
                        feedEndIndex = feedEndIndex + 1
                    } while (getAdMerchant(adBean.sdk_id) != AdMerchant.API)
                    return adBean
                }
            } ?: return null
        } else {
            return null
        }
    }

    /**
     * Rotation cursors for the two methods above, held only in memory. They only grow, and the
     * modulo keeps each lookup in range.
     */
    var feedIndex = 0
    var feedEndIndex = 0

    /**
     * Writes each sdk's count to the "adConfig" store under "pos-id-num". The id is the tag_id
     * when the sdk_id string equals AdMerchant.API, and the sdk_id otherwise. The position's index
     * is then reset to 0. A position with a null sdk_list is skipped completely, index included.
     */
    fun saveAdConfig(newDict: HashMap<String, AdInfoResp.InfoBean>) {
        newDict.keys.forEach {
            val pos_id = it
            newDict[it]?.let {

                it.sdk_list?.let {
                    it.forEach {
                        if (it.sdk_id.toString() == AdMerchant.API) {
                            SPUtils.getInstance("adConfig").put("$pos_id-${it.tag_id}-num", it.num)
                        } else {
                            SPUtils.getInstance("adConfig").put("$pos_id-${it.sdk_id}-num", it.num)
                        }
                    }
                    SPUtils.getInstance("adConfig").put("$pos_id-index", 0)
                }
            }
        }
    }

    //判断是否需要重置广告频率
    fun adConfigMd5Compare(oldDict: HashMap<String, AdInfoResp.InfoBean>, newDict: HashMap<String, AdInfoResp.InfoBean>) {
        // Same writes as saveAdConfig, but only for positions that are new or whose md5 differs
        // from oldDict. Unchanged positions keep their counts and index, and positions found only
        // in oldDict are not touched.
        newDict.keys.forEach {
            // The double negation means: skip when oldDict has the key and both md5 values match.
            if (!(!oldDict.containsKey(it) || newDict[it]?.md5 != oldDict[it]?.md5)) {
                return@forEach
            }
            val pos_id = it
            newDict[it]?.let {

                it.sdk_list?.let {
                    it.forEach {
                        if (it.sdk_id.toString() == AdMerchant.API) {
                            SPUtils.getInstance("adConfig").put("$pos_id-${it.tag_id}-num", it.num)
                        } else {
                            SPUtils.getInstance("adConfig").put("$pos_id-${it.sdk_id}-num", it.num)
                        }
                    }
                    SPUtils.getInstance("adConfig").put("$pos_id-index", 0)
                }
            }
        }
    }

    /**
     * Passes the download URL in the "URL" extra. From Android O a start from the background has
     * to use startForegroundService, and the service must then call startForeground quickly.
     */
    fun downLoadApk(context: Context, android_download_url: String) {
        val intent2 = Intent(context, UpgradeService::class.java)
        intent2.putExtra("URL", android_download_url)
        intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent2)
        } else {
            context.startService(intent2)
        }
    }

    fun installAPK(context: Context, it: String) {
        val intent1 = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //兼容7.0
            intent1.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val uri2 = FileProvider.getUriForFile(XsApp.getInstance(), "com.tool.xiaoshugexs.vmFileProvider", File(it))
            intent1.setDataAndType(uri2,
                    "application/vnd.android.package-archive")
        } else {//Android7.0以下版本 install参数一样
            intent1.setDataAndType(Uri.fromFile(File(it)),
                    "application/vnd.android.package-archive")
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context!!.startActivity(intent1)
    }


    /**
     * Compares the top activity's ComponentName string, in the form ComponentInfo{package/class},
     * with activityName, so callers must pass exactly that format. Since Android L getRunningTasks
     * may report only the caller's own tasks.
     */
    fun isTopActivity(context: Context, activityName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfos = manager.getRunningTasks(1)
        var result = ""
        if (runningTaskInfos != null) {
            result = runningTaskInfos[0].topActivity.toString()
        }
        return result == activityName
    }

    /**
     * Formats a count with Chinese units. At 100,000,000 or more it divides by 1e8, keeps one
     * decimal and adds 亿. From 100,000 it shows whole 万, truncated. From 10,000 it shows 万 with
     * one decimal, and smaller numbers are left as they are. For example, 250000000 → "2.5亿",
     * 123456 → "12万", 12000 → "1.2万" and 999 → "999". Null gives "".
     */
    fun numberToString(num: String?): String {
        val num_show = if (num != null) {
            if (num.toFloat() / 100000000 >= 1) {
                df.format(num.toFloat() / 100000000) + "亿"
            } else if (num.toFloat() / 10000 >= 10) {
                (num.toLong() / 10000).toString() + "万"
            } else if (num.toFloat() / 10000 >= 1) {
                df.format(num.toFloat() / 10000) + "万"
            } else {
                "$num"
            }
        } else {
            ""
        }
        return num_show
    }

    /**
     * Rotates the list left in place by moving the first element to the end loopSize times. For
     * example, [a,b,c,d] with 3 becomes [d,a,b,c]. A one-element list stays the same, and null or
     * empty returns at once.
     */
    fun loopList(loopList: MutableList<Books.Book>?, loopSize: Int = 3) {
        if (loopList == null || loopList.size == 0) {
            return
        }

        for (i1 in 0 until loopSize) {
            loopList.add(loopList.removeAt(0))
        }
    }


    /**
     * Set to true by gotoSet after the settings screen is started; nothing in this object sets it
     * back.
     */
    var OPEN_PUSH_SET = false

    val SUCCESS_CODE = 10000

    /**
     * Only server code 10000 counts as success; null counts as failure.
     */
    fun isSuccess(code: Int?): Boolean {
        return code != null && code == SUCCESS_CODE
    }

    /**
     * 检测是否开启通知权限
     */
    fun isNotificationEnabled(context: Context): Boolean {

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * Opens notification settings. From O it uses the official package extra; from L it adds
     * "app_package" and "app_uid" extras; before L it opens the generic app details page. NEW_TASK
     * lets a non-Activity context start it.
     */
    fun gotoSet(context: Context) {
        val localIntent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            localIntent.putExtra("app_package", context.packageName)
            localIntent.putExtra("app_uid", context.applicationInfo.uid)
        } else {
            localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            localIntent.data = Uri.fromParts("package", context.packageName, null)
        }
        localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(localIntent)
        OPEN_PUSH_SET = true
    }


    fun jumpFindAt(context: Context) {
        FindBookAt.Factory.invoke(context)
    }

    fun logoff() {

        // Sends the logoff request; the response is handled by logoffSubscriber.
        BookApi.getInstance().user_logoff().subscribe(logoffSubscriber())
    }

    /**
     * Wipes local state in order: PrefsManager data, the login flag, then the whole default
     * SPUtils store. clear(true) commits synchronously, so the restart that follows sees empty
     * prefs.
     */
    fun clearData() {
        PrefsManager.clearAll()
        XsApp.getInstance().isLoggedIn = false
        SPUtils.getInstance().clear(true)
        val activity = XsApp.getHomeContext()

        restart(activity)
    }


    /**
     * Relaunches the app's launcher activity after 100 ms with NEW_TASK|CLEAR_TASK, which removes
     * every activity already in the task. Handler() binds to the calling thread's Looper, so this
     * must be called from a thread that has one, normally the main thread.
     */
    fun restart(context: Context) {
        val runnable = Runnable {
            val app = XsApp.getInstance()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                app.startActivity(intent)
            }
        }
        Handler().postDelayed(runnable, 100)
    }


    /**
     * Request signature: the MD5 of AppID, version code, channel, package name and t, joined in
     * that order with no separators. Changing any part or the order changes the result.
     */
    fun h_sign(t: String): String {
        return StringUtils.md5(AppID + AppUtils.getAppVersionCode() + XsApp.getInstance().channelName + XsApp.getInstance().packageName + t)
    }

    /**
     * MD5 in utf-8 of the signing certificate's SHA1 string, as FileUtils returns it.
     */
    fun SHA1_MD5(context: Context): String {
        return StringUtils.md5(FileUtils.getSHA1Signature(context), "utf-8")
    }


    /**
     * Chooses the store package for the market intent in jsJumpTo from the channel name. Unknown
     * channels get the same package as "s360". Each sg variant is listed separately, so a new sg
     * channel needs its own entry here.
     */
    fun getDestMarget(): String {
        var destPackage = "com.qihoo.appstore"

        when (XsApp.getInstance().channelName) {
            "s360" -> {
                destPackage = "com.qihoo.appstore"
            }
            "huawei" -> {
                destPackage = "com.huawei.appmarket"
            }
            "lenovo" -> {
                destPackage = "com.lenovo.leos.appstore"
            }
            "xiaomi" -> {
                destPackage = "com.xiaomi.market"
            }
            "bd" -> {
                destPackage = "com.baidu.appsearch"
            }
            "sg",
            "sg1_",
            "sg2_",
            "sg3_",
            "sg4_",
            "sg5_",
            "sg6_",
            "sg7_",
            "sg8_",
            "sg9_",
            "sg10_"
            -> {
                destPackage = "com.sogou.androidtool"
            }
            "sx" -> {
                destPackage = "com.sec.android.app.samsungapps"
            }
            "yyb" -> {
                destPackage = "com.yingyonghui.market"
            }
            "oppo" -> {
                destPackage = "com.oppo.market"
            }
            "vivo" -> {
                destPackage = "com.bbk.appstore"
            }
            "anzhi" -> {
                destPackage = "com.hiapk.marketpho"
            }
            "meizu" -> {
                destPackage = "com.meizu.mstore"
            }
        }
        return destPackage
    }

    /**
     * Requests a recommendation when apkInfo is non-empty and the "openBook" flag is false. An
     * empty apkInfo becomes "local_1" on the "local" channel. True means the request was sent;
     * this method does not set the flag.
     */
    fun openBook(context: Context): Boolean {
        var apkInfo = XsApp.getInstance().apkInfo
        if (apkInfo == null || apkInfo.isEmpty()) {
            if (XsApp.getInstance().channelName == "local") {
                apkInfo = "local_1"
            }
        }

        MLog.e("openBook", apkInfo)
        val openBook = HabitSPUtils.getInstance().getBoolean("openBook", false)
        if (apkInfo != null && apkInfo.isNotEmpty() && !openBook) {
            BookApi.getInstance().recommend(apkInfo).subscribe(openBookSubscriber(context))
            return true
        }
        return false
    }

    /**
     * Pay type from system init data, 2 when that data is missing. catalogTipStatus treats 1 as
     * all free and 2 as VIP.
     */
    fun getAppPayType(): Int {
        return XsApp.getInstance().sysInitBean?.sys_conf?.app_pay_type ?: 2
    }

    /**
     * Maps each OpenStatus to server module ids 1–9. The result is true only when that module is
     * in open_status with is_open 1; missing init data or a missing module gives false. The when
     * is exhaustive, so a new enum value will not compile until it is mapped here.
     */
    fun checkOpenStatus(openstatus: OpenStatus): Boolean {
        if (XsApp.getInstance().sysInitBean?.open_status != null) {
            XsApp.getInstance().sysInitBean?.open_status?.let {
                val moduleId = when (openstatus) {
                    OpenStatus.VIP -> 1
                    OpenStatus.ORDER -> 2
                    OpenStatus.LISTEN -> 3
                    OpenStatus.CACHE -> 4
                    OpenStatus.SUSPEND -> 5
                    OpenStatus.SHARE -> 6
                    OpenStatus.INVITE -> 7
                    OpenStatus.SHARE_BOOK -> 8
                    OpenStatus.MINE_COIN -> 9
                }
                val statusBean = it.firstOrNull { it.module_id == moduleId }
                return statusBean != null && statusBean.is_open == 1
            }
        }
        return false
    }

    /**
     * Counts chapter reads in prefs. On counts divisible by chapterAdInterval, including the very
     * first count 0, it posts the chapter video event when getAdBean("16") returns an ad. With
     * interval 3, reads 0, 3 and 6 trigger it. The counter goes up afterwards in every case.
     */
    fun showChapterAd(book_id: Int, mCurChapterId: Int) {
        var count = SPUtils.getInstance().getInt(SPKey.readChapterCount, 0)
        MLog.e("加载章节激励视频广告:$count")
        if (count % XsApp.getInstance().chapterAdInterval == 0 && getAdBean("16") != null) {
            EventManager.postShowChapterAdEvent("ad_video_msg")
        }
        count++
        SPUtils.getInstance().put(SPKey.readChapterCount, count)
    }

    fun showMustChapterAd(book_id: Int, mCurChapterId: Int) {
        // Reads the same counter as showChapterAd without changing it, with the interval parsed
        // from the "ads_gift_chapter_video" string, which must hold an integer. MustShowEvent goes
        // out on EventBus, not through EventManager.
        if (SPUtils.getInstance().getInt(SPKey.readChapterCount, 0) % SPUtils.getInstance().getString("ads_gift_chapter_video").toInt() == 0) {
            EventBus.getDefault().post(MustShowEvent())
        }
    }

    /**
     * Turns an epoch-seconds time into a relative label using whole-unit division: more than a
     * week gives '1周前', then days, hours and minutes, and 1–60 seconds gives '刚刚'. For example,
     * 7200 s ago gives 7200/3600 = 2 hours. Each test is strict, so exactly 60 s is 刚刚 and exactly
     * 3600 s is 60 minutes. Zero, negative, null or future times give "".
     */
    fun timeStampToString(originTime: Int?): String {
        if ((originTime ?: 0) <= 0) {
            return ""
        }
        try {
            val time = System.currentTimeMillis() / 1000 - (originTime ?: 0)
            if (time > 604800) {
                return "1周前"
            }
            if (time > 86400) {
                return "${time / 86400}天前"
            }
            if (time > 3600) {
                return "${time / 3600}小时前"
            }
            if (time > 60) {
                return "${time / 60}分钟前"
            }
            if (time > 0) {
                return "刚刚"
            }
        } catch (e: Exception) {
        }
        return ""
    }

    fun hwbadge(context: Context, badgeNum: Int) {
        // Only when the manufacturer string is exactly "HUAWEI" does it set the launcher badge
        // count through that launcher's content provider call. The class and package values are
        // fixed strings, and any exception is swallowed.
        if (DeviceUtils.getManufacturer() == "HUAWEI") {
            try {
                val bundle = Bundle()
                bundle.putString("class", "com.zalratec.vmnovel.page.splash.LaunchAt")
                bundle.putInt("badgenumber", badgeNum)
                bundle.putString("package", "com.tool.xiaoshugexs")
                context.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle
                )
            } catch (e: Exception) {
            }
        }
    }

    fun randomIndex(size: Int): Int {
        // Uniform index in [0, size); size must be positive or nextInt throws
        // IllegalArgumentException.
        return Random().nextInt(size)
    }

    fun retrofit_post_json(maptwo: HashMap<String, String?>): RequestBody {
        // Gson's default settings leave out null map values, so keys with null values are missing
        // from the JSON body.
        val json = GsonUtils.toJson(maptwo)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return body
    }

    fun LongToInt(l: Long): Int {
        // Narrowing keeps only the low 32 bits, so 4294967297L becomes 1.
        return l.toInt()
    }

    /** AppID under the name Kotlin callers use; Java keeps getAppID() from AppID. */
    @get:JvmName("appIdValue")
    val appID: String
        get() = AppID

    /**
     * appIdOf, tmpHomeTabOf and tmpSearchOf rename the JVM methods so they do not clash with the
     * getters Kotlin already generates for the vals of the same names.
     */
    @JvmName("appIdOf")
    fun getAppID(): String = AppID

    @JvmName("tmpHomeTabOf")
    fun getTmp_home_tab(): String = tmp_home_tab

    @JvmName("tmpSearchOf")
    fun getTmp_search(): String = tmp_search

    @get:JvmName("appPayTypeValue")
    val appPayType: Int
        get() = getAppPayType()

    fun getAndroidID(): String = DeviceUtils.getAndroidID()

    /** Seconds since the epoch, as the ad tracking strings carry it. */
    fun getTimes(): String = (System.currentTimeMillis() / 1000).toString()

    /**
     * The daily read-count tip was shown: marks today so that the reading ads (positions 3, 4, 9,
     * 10, 16) stay off for the rest of the day (getAdBean, isAdMerchantExist).
     */
    fun uReadCountTip() {
        SPUtils.getInstance().put("readDailyRestDialog" + SPKey.today, true)
    }

    /** A VIP has bought the reading without ads. */
    fun isBuyed(): Boolean = XsApp.isVip

    /** Whether the position may still show an ad: some sdk of it is under its count. */
    fun EnableOfferID(pos_id: String): Boolean = isHaveAdsByAdPos(pos_id)
}
