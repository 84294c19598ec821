/*
 * Lists a book's chapter catalog on the listen screen, highlights the chapter being spoken, and
 * lets a tap request playback of another chapter. The current chapter is held as a 1-based number
 * while rows are 0-based, so setCurrentChapter and bindData treat row as chapter - 1. setData
 * replaces the list and the chapter together, and setCurrentChapter later moves only the
 * highlight. A row tap posts a SpeakEvent on the default EventBus with the chapter number and
 * opens a loading dialog that the adapter keeps in dialog.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.listen

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs.BookCatalog
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SpeakEvent
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.loading.CustomDg

import org.greenrobot.eventbus.EventBus

class ListenBookAdapter(context: Activity) : RecyclerView.Adapter<ListenBookAdapter.VH>() {
    private var mBookId: Int = 0
    private var mCurrentChapter: Int = 0 //当前的章节index

    private val mContext = context
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    private val mDatas = ArrayList<BookCatalog>()

    lateinit var dialog: CustomDg

    /**
     * Finds the row whose catalog index equals the current chapter instead of assuming that row is
     * chapter - 1. Returns -1 for an empty list and 0 when no row matches.
     */
    fun getCurrentPostion(): Int {
        if (mDatas.size == 0)
            return -1
        for (idx in 0..mDatas.size - 1) {
            if (mDatas[idx].index != null && mDatas[idx].index == mCurrentChapter) {
                return idx
            }
        }
        return 0
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun setCurrentChapter(chapter: Int) {
        // Rebinds the old row and then the new one so the highlight moves. For example, going from
        // chapter 3 to chapter 5 refreshes rows 2 and 4.
        notifyItemChanged(mCurrentChapter - 1)
        mCurrentChapter = chapter
        notifyItemChanged(mCurrentChapter - 1)
    }

    fun setData(bookId: Int, chapter: Int, list: List<BookCatalog>) {
        mDatas.clear()
        mDatas.addAll(list)
        mBookId = bookId
        mCurrentChapter = chapter
        notifyDataSetChanged()
    }

    fun showLoadingDialog(closeStatus:Boolean){
        try {
            // The dialog is created on first use and then reused, so later calls only change
            // whether it can be cancelled and show it if it is hidden.
            if (!::dialog.isInitialized) {
                dialog = CustomDg.instance(mContext)
            }
            dialog.setCanceledOnTouchOutside(closeStatus)
            if(!dialog.isShowing){
                dialog.show()
            }
        }catch (e:Exception){

        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindData(mDatas.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(mLayoutInflater.inflate(R.layout.it_listen_book, parent, false))
    }

    inner class VH(itemView: View?) : RecyclerView.ViewHolder(itemView!!), View.OnClickListener {
        override fun onClick(v: View?) {
            if (mItemData != null) {
                // adapterPosition + 1 turns the 0-based row back into a chapter number, so tapping
                // row 4 requests chapter 5. The dialog opened next cannot be dismissed by touching
                // outside it.
                EventBus.getDefault().post(SpeakEvent(101,adapterPosition+1))
                showLoadingDialog(false)
            }
        }

        var mCatalogTv: TextView? = null
        var ivListen : ImageView? = null
        var mItemData: BookCatalog? = null

        init {
            mCatalogTv  =  itemView?.findViewById(R.id.tvTocItem)
            ivListen  =  itemView?.findViewById(R.id.ivListen)
            itemView?.setOnClickListener(this)
        }

        fun bindData(bookCatalog: BookCatalog?) {
            if (bookCatalog != null) {
                mItemData = bookCatalog
                mCatalogTv?.setText(bookCatalog?.chapter_name)
                // The highlight is decided when the row is bound, so a row changes color only
                // after it is rebound by setCurrentChapter or setData.
                if (mCurrentChapter - 1 == adapterPosition) {
                    ivListen?.setVisibility(View.VISIBLE)
                    mCatalogTv?.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                } else {
                    ivListen?.setVisibility(View.GONE)
                    mCatalogTv?.setTextColor(ContextCompat.getColor(mContext, R.color._A9A9A9))
                }
            }
        }
    }
}
