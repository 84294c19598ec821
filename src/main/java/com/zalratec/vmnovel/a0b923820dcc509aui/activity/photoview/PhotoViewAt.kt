/*
 * Full-screen image viewer. The companion's invoke puts the url into the "url" extra and starts
 * the screen, initDatas passes that url to ImgLoader to draw it into ivPhoto, and a tap on the
 * image finishes the activity.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.photoview

import android.content.Context
import android.content.Intent

import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import kotlinx.android.synthetic.main.at_photo_view.*

/*查看大图：反馈列表里点开的图片，点一下关闭*/
class PhotoViewAt : BaseActivity() {

    companion object {
        /**
         * Because this is operator invoke, callers write PhotoViewAt(context, url); the intent
         * gets no flags.
         */
        operator fun invoke(context: Context, url: String) {
            val intent = Intent(context, PhotoViewAt::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.at_photo_view

    override fun getPageName(): String = "查看图片"

    override fun configViews() {
        ivPhoto.setOnClickListener { finish() }
    }

    override fun initDatas() {
        // The url comes only from the extra set by invoke above.
        ImgLoader.loadImg(ivPhoto, intent.getStringExtra("url"))
    }
}
