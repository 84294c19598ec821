/*
 * Runs the listen-aloud screen for one book: a catalog list that follows the current chapter, play
 * and pause, previous and next chapter, a countdown timer and dialogs. It drives speech only
 * through EventBus, posting SpeakEvent commands and reacting to ReadEvent updates for play state,
 * chapter changes, load completion and lock-screen text. The book arrives through the companion
 * field that invoke sets before starting the activity. onCreate must run initParam, then initData,
 * which registers on the bus, starts LockService, wires the views with configViews and only then
 * calls initDatas. This order matters because setChapter needs the adapter that configViews
 * creates.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.listen

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CloseListenBookAt
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReadEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SpeakEvent
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.lock.LockService
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt7
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt8
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.loading.CustomDg
import com.zalratec.vmnovel.a0b923820dcc509autils.BDSpeakUtil
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.CacheManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.SettingManager

import me.goldze.mvvmhabit.utils.SPUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListenAt : AppCompatActivity() {

    /**
     * Both fields live in the companion, so they are shared across instances. book is lateinit:
     * starting through getIntent before invoke has ever set it makes configViews throw.
     */
    companion object {
        lateinit var book: Books.Book
        var mIsScreenLocked = false

        fun getIntent(context: Activity): Intent {
            return Intent(context, ListenAt::class.java)
        }

        /**
         * Sets book before startActivity so that the new instance's configViews reads this book.
         */
        operator fun invoke(context: Activity, b: Books.Book) {
            book = b
            context.startActivity(Intent(context, ListenAt::class.java))
            context.overridePendingTransition(R.anim.am_in_from_right, R.anim.am_stay_300)
        }
    }


    /**
     * currentChapter is 1-based. It changes only through setChapter, so onNext and onUp do not
     * move it until a ReadEvent of type 1 arrives.
     */
    var currentChapter = 1
    var chapterSize = 1
    lateinit var listenBookAdapter: ListenBookAdapter
    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    var isPlaying = true
    /**
     * leftSec holds the seconds left on the timer; runnable decrements it once per tick.
     */
    var leftSec = 0
    internal var handler = Handler()
    val runnable = Runnable { setTimerText() }
    lateinit var dialog: CustomDg

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(Build.VERSION_CODES.N)
    fun doRecreate(event: ReadEvent) {
        // Types 3 and 4 only mirror the play state in the icon and post nothing, unlike
        // updatePlayStatus. Type 2 closes the loading dialog that onNext or onUp opened.
        when (event.type) {
            4 -> {
                isPlaying = false
                findViewById<ImageView>(R.id.iv_play).setImageResource(R.drawable.ic_play)
            }
            3 -> {
                isPlaying = true
                findViewById<ImageView>(R.id.iv_play).setImageResource(R.drawable.ic_play_pause)
            }
            2 -> {
                dismissLoadingDialog()
                EventBus.getDefault().post(SpeakEvent(100))
            }
            1 -> setChapter(event.num)
            999 -> LockService.updateInfo(BDSpeakUtil.getCurSpeakText())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun CloseListenBookAt(event: CloseListenBookAt) {
        EventBus.getDefault().post(SpeakEvent(1))
        finish()
    }

    //判断是否锁屏
    fun checkLock() {
        val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val flag = km.inKeyguardRestrictedInputMode()//锁屏状态为true，解锁状态为false
        // Re-posts itself every second for as long as the list view exists, so one call starts an
        // endless poll.
        findViewById<RecyclerView>(R.id.rv_catalog).postDelayed({ checkLock() }, 1000)

        // The flag keeps LockService.start to once per lock. onRestart clears it so that the next
        // lock starts it again.
        if (flag && !mIsScreenLocked) {
            mIsScreenLocked = true
            LockService.start(this,null,this)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(SpeakEvent(1))
    }


    override fun onRestart() {
        super.onRestart()
        mIsScreenLocked = false
    }

    fun configViews() {
        XsApp.getInstance().showBlocked = true
        findViewById<TextView>(R.id.tv_title).text = book.book_name
        // The first element of the saved progress is taken as the chapter number to resume from.
        currentChapter = SettingManager.getInstance().getReadProgress(book.book_id)[0]

        val cs = CacheManager.getInstance().getCatalogs(book.book_id)
        // chapterSize is the last valid chapter number, which onNext and setChapter use as their
        // upper bound.
        chapterSize = cs.size

        val rv = findViewById<RecyclerView>(R.id.rv_catalog)
        listenBookAdapter = ListenBookAdapter(this)
        rv.layoutManager = layoutManager
        rv.adapter = listenBookAdapter
        listenBookAdapter.setData(book.book_id, currentChapter, cs)

        findViewById<ImageView>(R.id.iv_playPrevious).setOnClickListener { onUp() }

        // On SDK levels below N the click does nothing, because updatePlayStatus requires API N.
        findViewById<ImageView>(R.id.iv_play).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                updatePlayStatus()
            }
        }

        findViewById<ImageView>(R.id.iv_play_next).setOnClickListener { onNext() }
        // The value of FunUtils.tmp_home_tab selects which reader screen opens; anything other
        // than "7" or "8" falls back to ReadAt.
        findViewById<TextView>(R.id.tvLook).setOnClickListener {
            if (FunUtils.tmp_home_tab == "7"){
                ReadAt7(this)
            }else if (FunUtils.tmp_home_tab == "8") {
                ReadAt8(this)
            } else {
                ReadAt(this)
            }
        }
        findViewById<TextView>(R.id.tv_exit).setOnClickListener {
            EventBus.getDefault().post(SpeakEvent(1))
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_timer).setOnClickListener {
            EventBus.getDefault().post(SpeakEvent(0))
            TimerCloseDg(this).show()
        }
        findViewById<LinearLayout>(R.id.ll_setting).setOnClickListener {
            ListenSettingsDg(this).show()
        }
    }

    fun initParam() {
        ImmersionBar.with(this).reset().navigationBarEnable(false).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init()
    }

    fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        LockService.start(this,null,this)
        configViews()
        initDatas()

    }

    fun initDatas() {
        // Posted before setChapter, so the speech side is asked to start at the same moment the
        // list jumps to the saved chapter.
        EventBus.getDefault().post(SpeakEvent(100))
        setChapter(currentChapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.at_listen_book)
        initParam()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        XsApp.getInstance().showBlocked = false
        handler.removeCallbacks(runnable)
        // Resets the stored "speakTime" value to 0 each time the screen is destroyed.
        SPUtils.getInstance().put("speakTime", 0)
        EventBus.getDefault().unregister(this)
        LockService.stop(this)
    }

    fun getPageName(): String {
        return "礼包码"
    }


    /**
     * Any exception is swallowed, including the lateinit access error when no dialog has ever been
     * shown.
     */
    fun dismissLoadingDialog() {
        try {
            if (dialog.isShowing) dialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Flips isPlaying, swaps the icon, posts 0 to pause or 5 to resume, and then has LockService
     * refresh its own display.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun updatePlayStatus() {
        if (isPlaying) {
            isPlaying = false
            findViewById<ImageView>(R.id.iv_play).setImageResource(R.drawable.ic_play)
            EventBus.getDefault().post(SpeakEvent(0))
        } else {
            isPlaying = true
            findViewById<ImageView>(R.id.iv_play).setImageResource(R.drawable.ic_play_pause)
            EventBus.getDefault().post(SpeakEvent(5))
        }
        LockService.updatePlayStatus()
    }

    fun onNext() {
        if (currentChapter == chapterSize) {
            ToastUtils.showToast("没有下一章")
            return
        }
        // Only requests the neighbouring chapter and shows a dialog that outside touches cannot
        // cancel. A ReadEvent of type 2 dismisses it and type 1 applies the chapter.
        EventBus.getDefault().post(SpeakEvent(101, currentChapter + 1))
        showLoadingDialog(this, false)
    }

    fun onUp() {
        if (currentChapter == 1) {
            ToastUtils.showToast("没有上一章")
            return
        }
        EventBus.getDefault().post(SpeakEvent(101, currentChapter - 1))
        showLoadingDialog(this, false)
    }

    fun setChapter(chapter: Int) {
        currentChapter = chapter
        listenBookAdapter.setCurrentChapter(currentChapter)
        // The adapter learns the chapter before this guard, so an empty list or an out-of-range
        // number still updates it.
        if (listenBookAdapter.itemCount <= 0 || currentChapter > chapterSize) return
        if (currentChapter == chapterSize)
            layoutManager.scrollToPosition(currentChapter - 1)
        else {
            // Delayed by 300 ms so that the list has a measured height. Position currentChapter is
            // the 0-based index of the following chapter, so for chapter 3 of 10, the item at
            // position 3 (chapter 4) is placed half the list height from the top.
            findViewById<RecyclerView>(R.id.rv_catalog).postDelayed({
                layoutManager.scrollToPositionWithOffset(currentChapter, findViewById<RecyclerView>(R.id.rv_catalog).height / 2)
            }, 300)
        }
    }

    fun setTimerText() {
        if (leftSec > 0) {
            // Decrements before display, so 5400 seconds first shows "1 : 29 : 59" and 3601 first
            // shows "60 : 00".
            leftSec--
            // 超过一小时时按 1 : mm : ss 显示
            if (leftSec <= 3600) {
                findViewById<TextView>(R.id.tv_clock).text = String.format("%02d", leftSec / 60) + " : " + String.format("%02d", leftSec % 60)
            } else {
                findViewById<TextView>(R.id.tv_clock).text = "1 : " + String.format("%02d", (leftSec - 3600) / 60) + " : " +
                        String.format("%02d", (leftSec - 3600) % 60)
            }
            // When the count reaches zero, posts SpeakEvent(0), the same event the pause button
            // sends, and restores the idle label.
            if (leftSec > 0) {
                handler.postDelayed(runnable, 1000)
            } else {
                EventBus.getDefault().post(SpeakEvent(0))
                findViewById<TextView>(R.id.tv_clock).text = "定时关闭"
            }
        } else {
            findViewById<TextView>(R.id.tv_clock).text = "定时关闭"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doRecreate(event: SpeakEvent) {
        when (event.type) {
            4 -> {
                leftSec = event.num * 60
                // Removing before posting ensures that restarting the timer never leaves two
                // countdown chains running.
                handler.removeCallbacks(runnable)
                handler.post(runnable)
            }
        }
    }

    fun showLoadingDialog(activity: ListenAt, closeStatus: Boolean) {
        try {
            // The dialog is created once and reused; closeStatus is applied again on every call.
            if (!::dialog.isInitialized) {
                dialog = CustomDg.instance(activity)
            }
            dialog.setCanceledOnTouchOutside(closeStatus)
            if (!dialog.isShowing) dialog.show()
        } catch (ignored: Exception) {
        }
    }



}
