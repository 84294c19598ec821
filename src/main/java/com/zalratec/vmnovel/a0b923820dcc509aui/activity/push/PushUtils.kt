/*
 * Routes notification taps to screens, keeps the bookshelf in step with push messages, and cycles
 * through a list of fallback addresses to fetch a replacement host. openNotification stores the
 * push fields in shared object properties. It then calls handlePush directly when HomeAt is
 * already in the activity stack, and otherwise passes only the jump id to LaunchAt. updateShuJia
 * marks a shelf book as having a new chapter, saves the shelf and posts refresh events.
 * startFailed, onFailed and failed form an asynchronous retry loop over httpsList that shares
 * httpIndex and reqCount, and startFailed runs init first so the list is filled before onFailed
 * indexes into it.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SysInitResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpdateBookFlagEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.SimpleEasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback.FeedbackAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch.LaunchAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.website.WebsiteAt
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import java.io.IOException
import java.util.concurrent.Callable
import me.goldze.mvvmhabit.bus.RxBus
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 推送 跳转页面
 */
object PushUtils {
    /**
     * Push type codes, compared as strings against jump_id.
     */
    const val PUSH_TYPE_NEW_BOOK = "1"
    const val PUSH_TYPE_H5 = "3"
    const val PUSH_TYPE_H5_OUT = "5"
    const val PUSH_TYPE_FEEDBACK = "9"
    const val PUSH_TYPE_UPDATE_BOOK = "10"


    /**
     * 根据推送类型跳转
     * 1 书籍详情（book_id）；3 应用内打开 jump_url，chapter_name 为标题；
     * 5 外部打开 jump_url；9 反馈页；10 首页
     */
    fun handlePush(context: Context, jump_id: String?, book_id: String, jump_url: String, chapter_name: String) {
        // A null or unmatched jump_id does nothing.
        when (jump_id) {
            // book_id is parsed with toInt, so it must be numeric text, and an empty id skips
            // navigation.
            PUSH_TYPE_NEW_BOOK -> if (book_id.isNotEmpty()) DetailAt(context, book_id.toInt(), LogUpUtils.LOG_PUSH)
            PUSH_TYPE_H5 -> WebsiteAt.invoke(context, jump_url, chapter_name)
            // The URL is handed to ACTION_VIEW, so another app such as a browser opens it instead
            // of WebsiteAt.
            PUSH_TYPE_H5_OUT -> context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(jump_url)))
            PUSH_TYPE_FEEDBACK -> FeedbackAt(context)
            PUSH_TYPE_UPDATE_BOOK -> HomeAt(context, PUSH_TYPE_UPDATE_BOOK)
        }
    }
    /**
     * Fields of the last opened push; each openNotification call overwrites them, and book_id is
     * "0" until the first call.
     */
    var book_id:String = "0"
    var push_jump_url:String = ""
    var push_title:String = ""

    fun openNotification(context: Context, jump_id: String, book_id: String, jump_url: String, chapter_name: String) {
        this.book_id = book_id
        this.push_jump_url = jump_url
        this.push_title = chapter_name


        // With HomeAt in the stack, the app is already running and can navigate at once; otherwise
        // LaunchAt receives only jump_id, and the other fields stay in the properties above.
        if (ActivityUtils.isActivityExistsInStack(HomeAt::class.java)) {

            handlePush(context, jump_id, book_id, jump_url, chapter_name)
        }
        else
        {
            LaunchAt(context, jump_id)
        }
    }

    /**
     * 更新书架
     * @param book_id String
     * @param chapter_name String
     */
    fun updateShuJia(jump_id:String, book_id: String, chapter_name: String) {

        // Only types 10 and 9 have any effect here.
        if (jump_id == PUSH_TYPE_UPDATE_BOOK) {
            if (book_id.isNotEmpty()) {
                val bean = XsApp.getInstance()
                var books = bean.shuJiaList
                // An empty in-memory shelf is refilled from prefs; if prefs are empty too, the
                // loop finds nothing and no event is posted.
                if (books.isEmpty()) {
                    val list = PrefsManager.getShuJiaList()
                    if (list != null && list.size > 0) {
                        bean.shuJiaList = list
                        books = bean.shuJiaList
                    }
                }
                for (i in books.indices) {
                    // Ids are compared as text, so book_id "123" matches a book whose id is 123;
                    // only the first match is updated, because of the return.
                    if (books[i].book_id.toString() == book_id) {
                        books[i].has_new = 1
                        if (chapter_name.isNotEmpty())
                        {
                            books[i].chapter_new_name = chapter_name

                        }
                        // The whole shelf is saved after the change, then two separate refresh
                        // events are posted.
                        PrefsManager.setShuJiaList(bean.shuJiaList)
                        EventManager.postUpdateShuJiaEvent()
                        RxBus.getDefault().post(UpdateBookFlagEvent())
                        return
                    }
                }
            }
        }
        else if (jump_id == PUSH_TYPE_FEEDBACK) {
            // Type 9 only turns on the feedback red dot.
            EventManager.postRedDotFlagEvent(PUSH_TYPE_FEEDBACK, true)
        }
    }


    /**
     * httpIndex points into httpsList; reqCount counts responses accepted as hosts.
     */
    var httpsList = ArrayList<String>()
    var httpIndex = 0
    var reqCount = 0

    /**
     * Advances the index circularly: with 3 entries, index 2 wraps to 0. It then sleeps one second
     * on the calling callback thread and fetches again.
     */
    fun failed() {
        if (httpIndex >= httpsList.size - 1) {
            httpIndex = 0
        }
        else {
            httpIndex++
        }
        SystemClock.sleep(1000)
        onFailed()
    }

    // 备用域名地址列表
    fun init() {
        // Fills the list only when it is empty, so repeated calls add no duplicates.
        if (httpsList.size <= 0) {
            httpsList.add("https://mirror-one.example/1.txt")
            httpsList.add("https://mirror-two.example/xx.txt")
            httpsList.add("https://mirror-one.example/xx.txt")
        }
    }

    /**
     * Kept so that it can be wrapped in a Callable for sysInit.
     */
    var mMethod: (() -> Int)? = null

    /**
     * Returns 0 at once; the fetch finishes later in the OkHttp callbacks.
     */
    fun startFailed(method: () -> Int): Int {
        mMethod = method
        init()
        onFailed()
        return 0
    }

    /**
     * Builds a new OkHttpClient for each attempt and enqueues the request for
     * httpsList[httpIndex].
     */
    fun onFailed(): Int {

        MLog.e("httpIndex== ", httpIndex.toString() + "," + httpsList.size)
        val request: Request =
                Request.Builder().url(httpsList[httpIndex]).build()
        val okHttpClient =
                OkHttpClient()
        val newCall =
                okHttpClient.newCall(request)
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MLog.e("onFailure::" + httpIndex, e.toString());
                failed()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // reqCount grows only at step 176, so at most four accepted responses are
                    // processed; after that, responses are logged and nothing else happens.
                    if (reqCount <= 3) {
                        BookApi.clearInstance()

                        // The body text becomes the backup host; a null body makes !! throw, which
                        // the catch turns into failed().
                        XsApp.beiyongyuming = response.body()?.string()!!.toString()
                        // 内容以 http 开头时视为可用的备用域名
                        val substring = XsApp.beiyongyuming.substring(0, 4)
                        if (substring == "http") {
                            // The index moves on even after success, so the next fetch reads the
                            // next address.
                            httpIndex = if (httpIndex >= httpsList.size - 1) 0 else httpIndex + 1
                            reqCount++
                            val bean = XsApp.getInstance()
                            // Without sysInit data, HuaweiPushRevicer.sysInit is given the stored
                            // method and onFailed as callables.
                            if (bean.sysInitBean == null)
                            {
                                HuaweiPushRevicer.sysInit(false, mMethod?.let { Callable(it) },
                                        Callable(PushUtils::onFailed))
                            }
                            else
                            {
                                // Clears the stored host_main before sysInit is requested again.
                                SPUtils.getInstance().put("host_main", "")

                                BookApi.getInstance().sysInitThread()
                                        .subscribe(object : SimpleEasySubscriber<SysInitResp>() {
                                            override fun getClassType(): Class<SysInitResp> {
                                                return SysInitResp::class.java
                                            }

                                            override fun onFail(reason: String) {
                                                super.onFail(reason)
                                                MLog.e("PushUtls", reason)
                                                // Retries without calling failed, but step 175 has
                                                // already moved the index.
                                                onFailed()
                                            }

                                            override fun onFinish(suc: Boolean, result: SysInitResp?, throwable: Throwable?) {
                                                super.onFinish(suc, result, throwable)
                                            }

                                            override fun onSuccess(bean: SysInitResp) {
                                                super.onSuccess(bean)
                                                // Only a non-null result is stored and passed on to
                                                // initSysInit.
                                                if (bean?.result != null) {

                                                    XsApp.getInstance().sysInitBean = bean?.result

                                                    HuaweiPushRevicer.initSysInit(bean, bean.result)
                                                }
                                            }
                                        })

                            }

                        }
                        else
                        {
                            // A body that does not start with "http" counts as a failure, so the
                            // next address is tried.
                            failed()
                        }
                    }

                } catch (e: Exception) {
                    MLog.e("onResponse::", e.toString());
                    e.printStackTrace()
                    failed()
                }
                MLog.e("XsApp.beiyongyuming == ", XsApp.beiyongyuming)
            }
        })
        return 0
    }
}
