package com.zalratec.vmnovel.a0b923820dcc509aui.activity.fontsettings

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FontData
import com.zalratec.vmnovel.a0b923820dcc509aui.service.DownloadFontService
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.FontManager

/**
 * The fonts of FontSettingsAt, each name drawn in its own typeface. A tap on a font that is there
 * (or the system font) makes it the reading font; on one not downloaded yet it queues the download.
 */
class FontAdapter(val mContext: Activity) : RecyclerView.Adapter<FontAdapter.VH>() {

    private val mDatas = ArrayList<FontData>()

    fun setData(list: List<FontData>) {
        mDatas.clear()
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mDatas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(mContext).inflate(R.layout.it_font, parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindData(mDatas[position])
    }

    private fun isReady(font: FontData): Boolean = font.url.isNullOrEmpty() || FontManager.getFontFile(font).isFile

    private fun isCurrent(font: FontData): Boolean {
        val current = FontManager.getCurrentFont()
        return if (current == null) font.url.isNullOrEmpty() else current.url == font.url
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val tvName: TextView = itemView.findViewById(R.id.tvFontName)
        private val tvState: TextView = itemView.findViewById(R.id.tvFontState)
        private var mItemData: FontData? = null

        init {
            itemView.setOnClickListener(this)
        }

        fun bindData(font: FontData) {
            mItemData = font
            tvName.text = FontManager.getName(font)
            FontManager.loadFont(font) { tvName.typeface = it }
            tvState.text = when {
                isCurrent(font) -> "使用中"
                isReady(font) -> "使用"
                else -> "下载"
            }
            tvState.setTextColor(ContextCompat.getColor(mContext, if (isCurrent(font)) R.color.colorPrimary else R.color.common_h1))
        }

        override fun onClick(v: View?) {
            val font = mItemData ?: return
            if (isReady(font)) {
                FontManager.setCurrentFont(font)
                notifyDataSetChanged()
            } else {
                ToastUtils.showToast("开始下载" + FontManager.getName(font))
                DownloadFontService(mContext, font)
            }
        }
    }
}
