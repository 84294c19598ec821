package com.zalratec.vmnovel.a0b923820dcc509aui.activity.history

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.History
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils

/**
 * Rows of HistoryAt, one per History: the book's name; a tap opens the book in the reader.
 */
class HistoryAdapter(private val context: Context) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    private val data = ArrayList<History>()

    fun setData(list: List<History>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.it_history, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val book = data[position].book ?: return
        holder.itemView.findViewById<TextView>(R.id.tvBookName).text = book.book_name
        holder.itemView.setOnClickListener { ReadAt.invoke(context, book, LogUpUtils.LOG_HISTORY) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
