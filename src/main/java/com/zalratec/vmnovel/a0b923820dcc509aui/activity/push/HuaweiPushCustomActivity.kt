/*
 * Handles a push-notification link: it shows a loading animation, reads jump parameters from the
 * launching Intent's data URI and passes them to PushUtils. configViews runs openAction on first
 * launch, and onNewIntent stores the new Intent before running it again.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.push

import android.content.Intent
import android.widget.ImageView

import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader

class HuaweiPushCustomActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.vw_loading
    }

    override fun initDatas() {


    }

    /**
     * Returns the named query parameter only when "key=" occurs in the URI text. A null URI turns
     * into the string "null", so every lookup then returns an empty string, as does a missing
     * parameter.
     */
    private fun getContent(key: String): String {
        var value = ""
        val data = intent.data.toString()
        if (data.contains(key + "=")) {
            value = intent.data!!.getQueryParameter(key) ?: ""
        }
        return value
    }

    private fun openAction() {
        val data = intent.data
        MLog.e("----华为收到data------->" + data.toString())
        val type = getContent("jump_id")
        val id = getContent("book_id")
        val chapterName = getContent("chapter_name")
        val jumpUrl = getContent("jump_url")
        PushUtils.updateShuJia(type, id, chapterName)
        PushUtils.openNotification(this@HuaweiPushCustomActivity, type, id, jumpUrl, chapterName)
        MLog.e("华为自定义动作type=" + type + "  id=" + id + "  chapter_name=" + chapterName + "  jump_url=" + jumpUrl)
    }

    override fun configViews() {
        ImgLoader.loadResImg(findViewById<ImageView>(R.id.mGifImg)!!, R.mipmap.gif_loading)
        openAction()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Without this, getIntent would still return the first Intent, and openAction would
            // reread the old URI.
            setIntent(intent)
        }
        openAction()
    }

    override fun getPageName(): String {
        return "华为推送自定义动作"
    }
}
