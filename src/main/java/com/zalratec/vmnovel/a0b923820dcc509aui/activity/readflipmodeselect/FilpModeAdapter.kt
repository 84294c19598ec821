/*
 * Lists flip styles in a RecyclerView and keeps the tick in step with the style stored in
 * PrefsManager. setData copies the given list into the adapter's own. Each bind reads the saved
 * style again, so a tap that saves a new style and redraws every row moves the tick to it.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.readflipmodeselect

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FIlpModeBean
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

/**
 * The flip styles of FlipModeActivity; the style saved is ticked, and a tap saves the one tapped.
 */
class FilpModeAdapter(val mContext: Activity) : RecyclerView.Adapter<FilpModeAdapter.VH>() {

    private val mDatas = ArrayList<FIlpModeBean>()

    fun setData(list: MutableList<FIlpModeBean>) {
        mDatas.clear()
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mDatas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(mContext).inflate(R.layout.it_flip_mode, parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = mDatas[position]
        holder.tvName.text = bean.name
        // INVISIBLE keeps the tick's space, so rows line up whether ticked or not.
        holder.ivCheck.visibility = if (PrefsManager.getFlipStyle() == bean.type) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            PrefsManager.setFlipStyle(bean.type)
            // Every row is rebound, because the previously ticked row must lose its tick too.
            notifyDataSetChanged()
        }
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvFlipName)
        val ivCheck: ImageView = itemView.findViewById(R.id.ivFlipCheck)
    }
}
