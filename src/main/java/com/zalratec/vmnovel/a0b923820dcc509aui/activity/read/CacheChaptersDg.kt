/*
 * Shows a bottom dialog for caching a book's chapters ahead of reading: either the next 50 from
 * the current position or the whole book. A click passes a mode string to getChapters. getChapters
 * checks the network, whether chapters remain and the shared "cacheTask" flag, then records the
 * mode in curChapter. It then shows a loading dialog that may play a rewarded video for ad
 * position "14". The ad result, handled inline or through cb, starts either cachePartChapters,
 * which downloads and decodes chapter JSON on an IO thread, or cacheAllChapters, which gets a
 * download URL from BookApi and hands it to DownloadBookService.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReadCacheResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509aui.service.DownloadBookService
import com.zalratec.vmnovel.a0b923820dcc509autils.ChapterContentUtil
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.OkHttpUtil
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.CacheManager

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * mContext must be the reading activity that matches FunUtils.tmp_home_tab (ReadAt7 for "7",
 * ReadAt8 for "8", ReadAt otherwise), because the reward-ad flag is set through casts and a
 * mismatch throws ClassCastException. currentChapterPos is the catalog index where caching starts,
 * so catalogs[currentChapterPos] is the first chapter fetched.
 */
class CacheChaptersDg(var mContext: BaseActivity, var mBook: Books.Book, var catalogs: List<BookCatalogs.BookCatalog>, var currentChapterPos: Int) : Dialog(mContext), View.OnClickListener {

    /**
     * The clicked view is matched against the two rows looked up again by id. The close text has
     * its own listener in onCreate.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<LinearLayout>(R.id.llCachePart) -> {
                getChapters("chapter50")
            }
            findViewById<LinearLayout>(R.id.llCacheAll) -> {
                getChapters("allChapter")
            }
        }
    }

    /**
     * Holds the mode chosen in getChapters ("chapter50" or "allChapter"). cb reads it later to
     * decide which kind of caching to start once an ad finishes.
     */
    var curChapter = "";

    /**
     * The parameter shadows the field of the same name, which is why the assignment below uses
     * this.curChapter.
     */
    private fun getChapters(curChapter: String) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("没有网络，请检查网络连接状态")
            return
        }
        // A position equal to or past the end means nothing follows. For example, with 100 catalog
        // entries and position 100, the method stops here.
        if (currentChapterPos >= catalogs.size) {
            ToastUtils.showShort("没有后续章节")
            return
        }
        // The flag lives in SharedPreferences through SPUtils. It is set when a caching job starts
        // and cleared when it fails or when partial caching finishes, so only one job runs at a
        // time.
        if (SPUtils.getInstance().getBoolean("cacheTask")) {
            ToastUtils.showShort("正在为您缓存上一本书籍，请稍后再试")
            return
        }
        // The mode must be stored before any ad is shown, because cb branches on curChapter when
        // the ad callback arrives.
        this.curChapter = curChapter
        dismiss()
        when (curChapter) {
            "nextChapters" -> {
                //后面所有章节
                cachePartChapters(catalogs.size - currentChapterPos)
            }
            "chapter50" -> {
                // The reading activity is told a reward ad is in progress. Every ad callback below
                // resets this to false.
                if (FunUtils.tmp_home_tab == "7") {
                    (mContext as ReadAt7).m_isShowRewardAds = true
                } else if (FunUtils.tmp_home_tab == "8") {
                    (mContext as ReadAt8).m_isShowRewardAds = true
                } else
                    (mContext as ReadAt).m_isShowRewardAds = true

                // The variable is declared first and assigned after so that the anonymous
                // subscriber can refer to the dialog it belongs to.
                var loadingDg: LodingDg? = null
                loadingDg = LodingDg(XsApp.curContext, object : Subscriber<Boolean>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable?) {
                        if (loadingDg != null)
                            loadingDg!!.disDg()
                    }

                    // Runs when the loading dialog emits to its subscriber. A configured position
                    // "14" with ad data plays a video of that video_type. If no ad data exists and
                    // the position has no ads, a type-0 video plays. Otherwise caching starts
                    // without a video.
                    override fun onNext(aBoolean: Boolean?) {
                        if (FunUtils.isAdPosExist("14")) {
                            val adMerchant = FunUtils.getCurAdMerchant("14")
                            val adBean = FunUtils.getAdBean("14", adMerchant)
                            if (adBean != null) {
                                AdManager.showVideo(loadingDg!!, adMerchant, adBean.video_type, "14", mContext, object : IAdListener {
                                    override fun call(errCode: Int): Int {
                                        if (FunUtils.tmp_home_tab == "7") (mContext as ReadAt7).m_isShowRewardAds = false
                                        else if (FunUtils.tmp_home_tab == "8") (mContext as ReadAt8).m_isShowRewardAds = false
                                        else (mContext as ReadAt).m_isShowRewardAds = false
                                        // Error code 0 or VIDEO_COMPLETE starts caching of up to
                                        // 50 chapters. -1 caches nothing, and any other code is
                                        // also ignored.
                                        when (errCode) {
                                            0 -> {
                                                chapter50FullVideoCb()
                                            }
                                            -1 -> {
                                            }
                                            AdMerchant.VIDEO_COMPLETE -> {
                                                chapter50FullVideoCb()
                                            }
                                        }
                                        return 0
                                    }

                                })
                            } else {
                                if (!FunUtils.isHaveAdsByAdPos("14")) {
                                    AdManager.showVideo(loadingDg!!, adMerchant, 0, "14", mContext, object : IAdListener {
                                        override fun call(errCode: Int): Int {
                                            if (FunUtils.tmp_home_tab == "7") (mContext as ReadAt7).m_isShowRewardAds = false
                                            else if (FunUtils.tmp_home_tab == "8") (mContext as ReadAt8).m_isShowRewardAds = false
                                            else (mContext as ReadAt).m_isShowRewardAds = false
                                            when (errCode) {
                                                0 -> {
                                                    chapter50FullVideoCb()
                                                }
                                                -1 -> {
                                                }
                                                AdMerchant.VIDEO_COMPLETE -> {
                                                    chapter50FullVideoCb()
                                                }
                                            }
                                            return 0
                                        }

                                    })
                                } else {
                                    // Ads are configured for the position but there is no ad data,
                                    // so the ad is skipped and cb(0) starts caching as if the
                                    // video had succeeded.
                                    loadingDg!!.disDg()
                                    cb(0)
                                }
                            }
                        } else {
                            // If the ad position is not configured at all, the dialog closes and
                            // 50-chapter caching starts directly.
                            if (loadingDg != null)
                                loadingDg!!.disDg()
                            chapter50FullVideoCb()
                        }
                    }

                })
                loadingDg!!.show()
            }
            "allChapter" -> {
                if (FunUtils.tmp_home_tab == "7") {
                    (mContext as ReadAt7).m_isShowRewardAds = true
                } else if (FunUtils.tmp_home_tab == "8") {
                    (mContext as ReadAt8).m_isShowRewardAds = true
                } else
                    (mContext as ReadAt).m_isShowRewardAds = true

                var loadingDg: LodingDg? = null
                // This follows the same ad flow as the 50-chapter case, except that results go
                // through cb, which picks the caching by curChapter. A subscriber error here also
                // calls cb(0), so caching still starts.
                loadingDg = LodingDg(XsApp.curContext, object : Subscriber<Boolean>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable?) {
                        if (loadingDg != null)
                            loadingDg!!.disDg()
                        cb(0)
                    }

                    override fun onNext(aBoolean: Boolean?) {
                        if (FunUtils.isAdPosExist("14")) {
                            val adMerchant = FunUtils.getCurAdMerchant("14")
                            val adBean = FunUtils.getAdBean("14", adMerchant)
                            if (adBean != null) {
                                AdManager.showVideo(loadingDg!!, adMerchant, adBean.video_type, "14", mContext, object : IAdListener {
                                    override fun call(errCode: Int): Int {
                                        if (FunUtils.tmp_home_tab == "7") (mContext as ReadAt7).m_isShowRewardAds = false
                                        else if (FunUtils.tmp_home_tab == "8") (mContext as ReadAt8).m_isShowRewardAds = false
                                        else (mContext as ReadAt).m_isShowRewardAds = false
                                        cb(errCode)
                                        return 0
                                    }

                                })
                            } else {
                                if (!FunUtils.isHaveAdsByAdPos("14")) {
                                    AdManager.showVideo(loadingDg!!, adMerchant, 0, "14", mContext, object : IAdListener {
                                        override fun call(errCode: Int): Int {
                                            if (FunUtils.tmp_home_tab == "7") (mContext as ReadAt7).m_isShowRewardAds = false
                                            else if (FunUtils.tmp_home_tab == "8") (mContext as ReadAt8).m_isShowRewardAds = false
                                            else (mContext as ReadAt).m_isShowRewardAds = false
                                            cb(errCode)
                                            return 0
                                        }

                                    })
                                } else {
                                    loadingDg!!.disDg()
                                    cb(0)
                                }
                            }
                        } else {
                            if (loadingDg != null)
                                loadingDg!!.disDg()
                            allChapterFullVideoCb()
                        }
                    }

                })
                loadingDg!!.show()
            }
        }
    }

    /**
     * Resets the reward-ad flag and turns an ad result into action. 0 and VIDEO_COMPLETE start the
     * caching chosen by curChapter, -1 returns -1 without caching, and other codes return 0 and do
     * nothing.
     */
    fun cb(code: Int): Int {
        if (FunUtils.tmp_home_tab == "7") (mContext as ReadAt7).m_isShowRewardAds = false
        else if (FunUtils.tmp_home_tab == "8") (mContext as ReadAt8).m_isShowRewardAds = false
        else (mContext as ReadAt).m_isShowRewardAds = false
        when (code) {
            0 -> {
                when (curChapter) {
                    "allChapter" -> {
                        allChapterFullVideoCb()
                    }
                    "chapter50" -> {
                        chapter50FullVideoCb()
                    }
                }
            }
            -1 -> {
                return -1
            }
            AdMerchant.VIDEO_COMPLETE -> {
                when (curChapter) {
                    "allChapter" -> {
                        allChapterFullVideoCb()
                    }
                    "chapter50" -> {
                        chapter50FullVideoCb()
                    }
                }
            }
        }
        return 0
    }

    /**
     * requestWindowFeature must be called before setContentView, or Android throws. The
     * transparent background, full-width layout and bottom gravity make the dialog sit along the
     * bottom edge.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_cache_chapters)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        findViewById<LinearLayout>(R.id.llCachePart).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCacheAll).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
    }

    /**
     * The count is capped so that cachePartChapters never indexes past the catalog. With 120
     * entries and position 100, 100 + 50 > 120 gives 20. At position 30 it gives 50.
     */
    fun chapter50FullVideoCb() {
        var chapterNum = if (currentChapterPos + 50 > catalogs.size) {
            catalogs.size - currentChapterPos
        } else {
            50
        }
        cachePartChapters(chapterNum)
    }

    /**
     * 全书缓存
     */
    fun allChapterFullVideoCb() {
        cacheAllChapters()
    }

    /**
     * Asks the server to cache the whole book by book_id. A success code with a URL hands the
     * download to DownloadBookService. A missing URL or a failing code is routed into onFail,
     * which clears "cacheTask" so a new job can start.
     */
    private fun cacheAllChapters() {
        ToastUtils.showShort("开始缓存")
        SPUtils.getInstance().put("cacheTask", true)
        BookApi.getInstance().readCache(mBook.book_id).subscribe(object : BaseObserver<ReadCacheResp>() {
            override fun getClassType(): Class<ReadCacheResp> {
                return ReadCacheResp::class.java
            }

            override fun onSuccess(response: ReadCacheResp) {
                super.onSuccess(response)
                if (FunUtils.isSuccess(response.code)) {
                    val url = response.result?.url
                    if (url != null) {
                        DownloadBookService.invoke(mContext, mBook, url)
                    } else {
                        this.onFail("")
                    }
                } else {
                    this.onFail("")
                }
            }

            override fun onFail(err: String) {
                SPUtils.getInstance().put("cacheTask", false)
                ToastUtils.showShort("缓存失败..")
            }
        })
    }

    /**
     * 部分缓存
     */
    private fun cachePartChapters(take: Int) {
        ToastUtils.showShort("开始缓存")
        SPUtils.getInstance().put("cacheTask", true)
        var chapterUrls = ArrayList<String>()
        for (i in 0 until take) {
            // URLs are grouped by book_id / 1000 using integer division. For example, book 123456
            // maps to ".../123/123456/<chapterId>.json", on the static host the reader reads chapters from.
            chapterUrls.add(SPUtils.getInstance().getString("host_static_a", BookApi.BASE_URL_STATIC) + "/api/book/chapter/" + mBook.book_id / 1000 + "/" + mBook.book_id + "/" + catalogs[currentChapterPos + i]._id + ".json")
        }
        // Downloads run one after another on an IO thread, and the result message is shown on the
        // main thread.
        Observable.just("")
            .map(object : Func1<String, String> {
                override fun call(s: String): String {
                    try {
                        for (i in 0 until chapterUrls.size) {
                            // A null response skips that chapter and moves on to the next. An
                            // exception aborts the remaining downloads, but files already saved
                            // are kept.
                            val str = OkHttpUtil.get(chapterUrls[i])
                            if (str != null) {
                                // The "data" field is decoded with the chapter key, and "content"
                                // is then read from the decoded JSON.
                                var readStr = JsonUtils.getString(ChapterContentUtil.decode(JsonUtils.getString(str, "data"), AdMerchant.CHAPTER_DECODE_KEY), "content")
                                // Chapter files are keyed by chapter number (from 1): catalogs[currentChapterPos + i]
                                // is chapter currentChapterPos + i + 1.
                                CacheManager.getInstance().saveChapterFile(mBook.book_id, currentChapterPos + i + 1, readStr)
                                // The chapter's id and name are recorded through
                                // FunUtils.saveChapterMd5 after its file is saved.
                                FunUtils.saveChapterMd5(mBook.book_id, catalogs[currentChapterPos + i]._id, catalogs[currentChapterPos + i].chapter_name)
                            }

                        }
                    } catch (e: java.lang.Exception) {
                        MLog.e("=========>>>缓存报错..." + e.message)
                        // Returns a failure message instead of throwing, so the subscriber below
                        // still runs and clears "cacheTask".
                        return "缓存失败..."
                    }
                    return "缓存完成";
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s ->
                SPUtils.getInstance().put("cacheTask", false)
                // Shows either the completion message or the failure message returned by the map
                // step.
                ToastUtils.showShort(s)
            }
    }

}
