/*
 * Runs the read-aloud bottom sheet: onCreate shows the time left and the current speed and routes
 * every option button to onClick. When a SpeakListener is set, a choice goes through after, which
 * marks it handled, closes the dialog and then calls the listener; any other way of closing runs
 * the plain listener instead. Both listeners must be set before the dialog is dismissed for their
 * calls to happen.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.readmore

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.SpeakListener
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

/**
 * Bottom sheet shown while the page is read aloud (reading is paused meanwhile): the time left,
 * the voice, the speed and when to stop. Closing it without a choice calls the listener given to
 * setListener, which resumes reading; a choice goes to the SpeakListener instead.
 */
class SpeakDg(var mContext: Activity, var leftSpeakingTime: Int) : Dialog(mContext), View.OnClickListener {

    private var listener: (() -> Unit)? = null
    private var speakListener: SpeakListener? = null
    /** Set once a choice has been passed on, so closing doesn't resume a second time. */
    private var handled = false
    /**
     * Read from PrefsManager once, when the dialog is made; changes here reach the SpeakListener
     * through onVoiceSpeed and are not saved here.
     */
    private var speed = PrefsManager.getSpeakSpeed()

    fun setListener(l: () -> Unit) {
        listener = l
    }

    fun setSpeakListener(l: SpeakListener) {
        speakListener = l
    }

    /** Closes the dialog, then runs the choice. */
    fun after(block: () -> Unit) {
        // handled must be true before dismiss, because the dismiss listener checks it to decide
        // whether to resume reading.
        handled = true
        dismiss()
        block()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_speak)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        val left = findViewById<TextView>(R.id.tvLeftTime)
        // Seconds are shown as mm:ss, so 125 shows 02:05; zero or less means no timer is set.
        left.text = if (leftSpeakingTime > 0) {
            "剩余时间：" + String.format("%02d:%02d", leftSpeakingTime / 60, leftSpeakingTime % 60)
        } else {
            "未设置定时"
        }
        findViewById<TextView>(R.id.tvSpeed).text = speed.toString()

        listOf(R.id.tvVoice0, R.id.tvVoice1, R.id.tvVoice2, R.id.tvSpeedDown, R.id.tvSpeedUp,
                R.id.tvTime15, R.id.tvTime30, R.id.tvTime60, R.id.tvChapter1, R.id.tvChapter3,
                R.id.tvEndChapter, R.id.tvNoLimit, R.id.tvCustomOk).forEach {
            findViewById<View>(it).setOnClickListener(this)
        }
        // Runs for any dismissal, including the back key, unless a choice has already set handled.
        setOnDismissListener {
            if (!handled) listener?.invoke()
        }
    }

    override fun onClick(v: View?) {
        val l = speakListener
        when (v?.id) {
            R.id.tvVoice0 -> voice(0)
            R.id.tvVoice1 -> voice(1)
            R.id.tvVoice2 -> voice(2)
            R.id.tvSpeedDown -> {
                // Speed stays within 1..10: at the limit a toast shows, and the early return skips
                // the closing dismiss, so the dialog stays open.
                if (speed <= 1) {
                    ToastUtils.showSingleToast("已经到了最慢速度了！")
                    return
                }
                speed--
                findViewById<TextView>(R.id.tvSpeed).text = speed.toString()
                if (l != null) after { l.onVoiceSpeed(speed) }
            }
            R.id.tvSpeedUp -> {
                if (speed >= 10) {
                    ToastUtils.showSingleToast("已经到了最快速度了！")
                    return
                }
                speed++
                findViewById<TextView>(R.id.tvSpeed).text = speed.toString()
                if (l != null) after { l.onVoiceSpeed(speed) }
            }
            // Timer choices are passed in seconds, so 15 minutes is 900.
            R.id.tvTime15 -> if (l != null) after { l.onVoiceTimeset(15 * 60) }
            R.id.tvTime30 -> if (l != null) after { l.onVoiceTimeset(30 * 60) }
            R.id.tvTime60 -> if (l != null) after { l.onVoiceTimeset(60 * 60) }
            // Chapter-count choices pass a number of chapters, not a time.
            R.id.tvChapter1 -> if (l != null) after { l.onVoiceTimesetWho(1) }
            R.id.tvChapter3 -> if (l != null) after { l.onVoiceTimesetWho(3) }
            R.id.tvEndChapter -> if (l != null) after { l.onVoiceTimesetEndThisChapter() }
            R.id.tvNoLimit -> if (l != null) after { l.onVoiceTimesetJamesBond() }
            R.id.tvCustomOk -> {
                val text = findViewById<EditText>(R.id.etCustomMins).text.toString().trim()
                // Only a positive whole number of minutes is accepted, for example 20, which
                // becomes 1200 seconds; anything else shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text) || text.toInt() <= 0) {
                    ToastUtils.showSingleToast("请输入分钟数")
                    return
                }
                if (l != null) after { l.onVoiceTimesetCustomMins(text.toInt() * 60) }
            }
        }
        // Without a SpeakListener every choice just closes the dialog, which resumes reading.
        if (l == null) dismiss()
    }

    private fun voice(index: Int) {
        val l = speakListener
        // Voices chosen here are always passed as not cloud voices (false).
        if (l != null) after { l.onVoiceCount(index, false) } else dismiss()
    }
}
