/*
 * Drives the list inside a reading dialog: a header row with back, refresh, shelf and book-city
 * controls plus a status text, followed by rows of similar books. The constructor seeds an XList
 * with a one-entry header section and an empty similar section. getItemCount, getItemViewType and
 * onBindViewHolder then all read through that XList by position. Header clicks are forwarded to
 * the EventListener. A tap on a book row logs an event, opens its detail page and dismisses the
 * dialog.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.readmore

import android.app.Dialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.XList
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.tool.xiaoshugexs.R as ToolR

/**
 * The status parameter is copied into the public status field, so callers can also change it
 * later.
 */
class ReadMoreAdapter(context: BaseActivity, rv: RecyclerView?, readMoreDialog: Dialog, status: Boolean = true) : RecyclerView.Adapter<ReadMoreAdapter.BaseVH>() {
    private var mContext: BaseActivity
    private var mReadMoreDialog: Dialog
    /**
     * Read each time the header binds: true shows "全书完" and false shows "已读最新章节". A change shows
     * only after that row is rebound.
     */
    var status = true
    private var mRv: RecyclerView? = null
    /**
     * These two values act both as XList section keys and as RecyclerView view types, so
     * onCreateViewHolder and the span lookup switch on them.
     */
    private val TYPE_BACK_TO_SHUJIA = 1
    private val TYPE_DATA_SIMILAR = 2

    private val mLayoutInflater: LayoutInflater
    private val mData: XList
    init {
        this.mContext = context
        this.mReadMoreDialog = readMoreDialog
        this.mRv = rv
        this.status = status

        mLayoutInflater = LayoutInflater.from(context)
        mData = XList()
        mData.append(TYPE_BACK_TO_SHUJIA, listOf("返回书架"))
        mData.append(TYPE_DATA_SIMILAR, ArrayList<Any>())
        setLayoutManager()
    }

    private fun setLayoutManager() {
        // The grid has 3 spans, but every position returns span 3, so each row fills the full
        // width and the grid behaves as a single column.
        var layoutManager = GridLayoutManager(mContext, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = getItemViewType(position)
                // every item spans the full row
                return when (viewType) {
                    TYPE_DATA_SIMILAR -> 3
                    else -> 3
                }
            }
        }
        // If no RecyclerView was passed, no layout manager is installed here.
        mRv?.setLayoutManager(layoutManager)
    }

    override fun getItemCount(): Int = mData.size()

    override fun getItemViewType(position: Int): Int = mData.getType(position)

    //回调
    fun setEventListener(l: EventListener) {
        this.mEventListener = l
    }

    /**
     * Every call through this field uses a safe call, so clicks made before a listener is set are
     * ignored.
     */
    var mEventListener: EventListener? = null


    interface EventListener {
        fun clickBack()
        fun clickRefresh()
        fun clickShujia()
        fun clickBookCity()
    }

    //相似
    fun setSimilarBook(list: List<Books.Book>?) {
        // The section is cleared first, so repeated calls replace the old books. A null list
        // leaves the section empty, but the adapter is still notified.
        mData.clear(TYPE_DATA_SIMILAR)
        list?.let {
            var books = ArrayList<Any>()
            var count = 0
            list?.forEach {
                // The counter keeps only the first four books. For a list of 6, items 1–4 are
                // added while items 5 and 6 are iterated but skipped.
                count++
                if (count <= 4) {
                    books.add(it)
                }
            }
            mData.append(TYPE_DATA_SIMILAR, books)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseVH, position: Int) {
        holder.bindData(mData.get(position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        // Any view type other than the header, including TYPE_DATA_SIMILAR, gets a SimilarVH.
        when (viewType) {
            TYPE_BACK_TO_SHUJIA -> {
                return ShuJiaVH(mLayoutInflater.inflate(R.layout.header_read_more, parent, false))
            }
            else -> {
                return SimilarVH(mLayoutInflater.inflate(R.layout.it_readmore, parent, false), viewType)
            }
        }
    }

    inner class ShuJiaVH(itemView: View?) : BaseVH(itemView), View.OnClickListener {
        override fun onClick(v: View?) {
            when (v) {
                ivBack -> mEventListener?.clickBack()
                ivRefresh -> {
                    // The refresh animation starts before the listener is called, so it plays
                    // whatever the callback does.
                    FunUtils.changeDataAnim(ivRefresh)
                    mEventListener?.clickRefresh()
                }
                tvShelf -> mEventListener?.clickShujia()
                tvBookCity -> mEventListener?.clickBookCity()
            }
        }

        var ivBack: ImageView? = null
        var ivRefresh: ImageView? = null
        var tvShelf: TextView? = null
        var tvStatus: TextView? = null
        var tvBookCity: TextView? = null

        init {
            ivBack = itemView?.findViewById<ImageView>(ToolR.id.ivBack)
            ivRefresh = itemView?.findViewById<ImageView>(R.id.ivRefresh)
            tvShelf = itemView?.findViewById<TextView>(R.id.tvShelf)
            tvStatus = itemView?.findViewById<TextView>(R.id.tvStatus)
            tvBookCity = itemView?.findViewById<TextView>(R.id.tvBookCity)
        }

        override fun bindData(any: Any?) {
            // Click listeners are re-attached on every bind; this holder itself handles all four
            // views.
            ivBack?.setOnClickListener(this)
            ivRefresh?.setOnClickListener(this)
            tvShelf?.setOnClickListener(this)
            tvBookCity?.setOnClickListener(this)
            // The back icon is replaced only in dark theme; otherwise the layout's own drawable
            // stays.
            if (FunUtils.isDarkTheme()) {
                ivBack?.setImageResource(R.drawable.ic_login_back)
            }
            tvStatus?.setText( if(status) "全书完" else "已读最新章节")
        }

    }


    inner class SimilarVH(itemView: View?, val viewType: Int) : BaseVH(itemView), View.OnClickListener {
        var mItemData: Books.Book? = null

        private var iv_book_icon: ImageView? = null
        private var tag_free: ImageView? = null
        private var tv_book_title: TextView? = null
        private var tvGrade: TextView? = null
        private var tv_book_info: TextView? = null
        private var tv_book_author: TextView? = null
        private var tv_book_catename: TextView? = null
        private var tv_book_status: TextView? = null

        init {
            // The whole row is the click target, not a single child view.
            itemView?.setOnClickListener(this)
            iv_book_icon = itemView?.findViewById<ImageView>(ToolR.id.iv_book_icon)
            tag_free = itemView?.findViewById<ImageView>(R.id.tag_free)
            tv_book_title = itemView?.findViewById<TextView>(ToolR.id.tv_book_title)
            tvGrade = itemView?.findViewById<TextView>(R.id.tvGrade)
            tv_book_info = itemView?.findViewById<TextView>(ToolR.id.tv_book_info)
            tv_book_author = itemView?.findViewById<TextView>(ToolR.id.tv_book_author)
            tv_book_catename = itemView?.findViewById<TextView>(ToolR.id.tv_book_catename)
            tv_book_status = itemView?.findViewById<TextView>(ToolR.id.tv_book_status)
        }

        override fun onClick(v: View?) {
            mItemData?.let {
                val bookId = mItemData!!.book_id
                // A category_category of 1 picks the primary channel, any other value the
                // secondary one. The event name becomes "<channel>-<secondary>-大家都在看书籍" and its
                // label "<book_name>-<book_id>".
                val test = if (mItemData?.category_category == 1) Statistics.CHANNEL_PRIMARY else Statistics.CHANNEL_SECONDARY
                XsApp.getInstance().onEventWithLabel(test + "-" + Statistics.CHANNEL_SECONDARY + "-大家都在看书籍", mItemData?.book_name + "-" + mItemData?.book_id)
                DetailAt.invoke(mContext, bookId)
                // The dialog is dismissed after the detail page is launched, so the user leaves
                // the reading dialog.
                mReadMoreDialog.dismiss()
            }
        }

        override fun bindData(any: Any?) {
            // The cast allows null; a null item leaves the previously bound views unchanged.
            mItemData = any as Books.Book?
            mItemData?.let {
                tv_book_title?.setText(it.book_name)
                tvGrade?.visibility = View.VISIBLE
                tvGrade?.setText("" + it.book_level + "分")
                tv_book_info?.setText(it.book_brief)
                tv_book_author?.setText(it.author_name)
                tv_book_catename?.setText(it.category_name)
                // Only a pay_type of 1 shows the free tag; every other value shows the VIP tag.
                if (it.pay_type != 1) {
                    tag_free?.setImageResource(R.drawable.ic_tag_vip)
                } else {
                    tag_free?.setImageResource(R.drawable.ic_tag_free)
                }
                val bookIsAction = it.book_is_action

                // The !! here needs the status and cover views to exist in the it_readmore layout,
                // or binding throws.
                FunUtils.setBookType(tv_book_status!!, bookIsAction)
                ImgLoader.loadBookCover(iv_book_icon!!, it.book_cover)
            }
        }
    }


    /**
     * The !! makes construction throw if an inflated view is ever null.
     */
    abstract class BaseVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        abstract fun bindData(any: Any?)
    }
}
