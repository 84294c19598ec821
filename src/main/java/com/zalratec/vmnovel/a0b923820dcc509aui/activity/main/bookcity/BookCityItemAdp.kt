/*
 * Fills a book-city channel page in which each BookCityResultEntity row is drawn with the layout
 * registered for its itemType. The init block maps each item type to a layout, choosing the banner
 * and book-info layouts from FunUtils.tmp_book_city. convert then hands each row to one binder,
 * which reads the entity's bookItem, blockItem, blockListMap or scResult and sets texts, covers
 * and click listeners. Clicks open DetailAt, ColumnAt, SearchAt or FunUtils.bannerIntent and
 * report events through XsApp, with labels joined by "-" from fragment.channel_name and module
 * names. The horizontal commend, editor and tab rows each own a nested adapter and are built once,
 * behind flags that setCanLoad partly resets, while hotSearchIndex keeps the chosen hot search tab
 * across rebinds.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCityResult
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.column.ColumnAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt
import com.zalratec.vmnovel.ui.activity.search.flowlayout.TagFlowLayout
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.UpView
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.RecyclerItemDecoration
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.stx.xhb.xbanner.XBanner

/**
 * The fragment supplies channel_id, channel_name, wordBean and changeBookList, which the binders
 * read when they bind or when a click fires. gender is stored but no binder here reads it.
 */
class BookCityItemAdp
    (val fragment: BookCityItemFg, data: List<BookCityResultEntity>, val gender: Int)
    : BaseMultiItemQuickAdapter<BookCityResultEntity, BaseViewHolder>(data) {
    // Cast once, when the adapter is built, so the fragment must already have an activity at that
    // point. Every click and every ContextCompat color lookup uses this value.
    var activity: Activity = fragment.activity as Activity
    // Cleared each time the commend row is rebuilt and after uploadCommendLog runs.
    private val commendAllMap: HashMap<Int, Int>
    private val editorAllMap: HashMap<Int, Int>
    // Set from scResult.statistics_id each time the editor row is built.
    private var editor_statistics_id: String = ""
    // Replaced by a new CommendAdp every time setBookCityCommend gets past its load guard.
    var commendAdp: CommendAdp? = null
    private var editorAdp: EditorAdp? = null
    private var commendRv: RecyclerView? = null
    private var editorRv: RecyclerView? = null
    private var commendManager: LinearLayoutManager? = null
    private var editorManager: LinearLayoutManager? = null
    // Once true, setBookCityCommend returns at once. setCanLoad clears it.
    private var commendIsLoad = false
    // Once true, setBookCityEditor returns at once. setCanLoad clears it.
    private var editorIsLoad = false
    // Once true, setBookCityTab returns at once. Nothing in this class sets it back to false.
    private var tabIsLoad = false
    // Index 0, 1 or 2 into the hot search block list. It outlives rebinds, so a rebound hot search
    // row loads the list of the tab picked last.
    var hotSearchIndex = 0
    // Bottom edge of the header search bar, in pixels, read when setSc3Header binds. Before the
    // header has been laid out this reads 0.
    var llSearchBotteom = 0

    // The library picks the inflated layout by itemType, so every type that convert handles needs
    // an entry before any row is bound. The banner uses template "1", "6" or "7", and any other
    // value falls back to it_sc_banner_2.
    init {
        if (FunUtils.tmp_book_city.equals("1")) {
            addItemType(BookCityResultEntity.BC_BANNER, R.layout.it_sc_banner)
        } else if (FunUtils.tmp_book_city.equals("6")) {
            addItemType(BookCityResultEntity.BC_BANNER, R.layout.it_sc_banner_6)
        } else if (FunUtils.tmp_book_city.equals("7")) {
            addItemType(BookCityResultEntity.BC_BANNER, R.layout.it_sc_banner_7)
        } else {
            addItemType(BookCityResultEntity.BC_BANNER, R.layout.it_sc_banner_2)
        }
        addItemType(BookCityResultEntity.BC_READ, R.layout.it_sc_read)
        addItemType(BookCityResultEntity.BC_RANK, R.layout.it_sc_rank)
        addItemType(BookCityResultEntity.BC_TITLE, R.layout.it_sc_title)
        addItemType(BookCityResultEntity.BC_TITLE_CHANGE, R.layout.it_sc_title_change)
        addItemType(BookCityResultEntity.BC_TITLE_COMMEND, R.layout.it_sc_title_commend)

        addItemType(BookCityResultEntity.BC_BOOK_INFO_1, R.layout.it_book_info1)
        addItemType(BookCityResultEntity.BC_BOOK_INFO_2, R.layout.it_book_info2)
        addItemType(BookCityResultEntity.BC_BOOK_GOOD_SMALL, R.layout.it_book_small)
        addItemType(BookCityResultEntity.BC_BOOK_TOP, R.layout.it_book_top)
        // This layout choice has to match the branch in convert for BC_BOOK_INFO. For template 6
        // that branch binds tv_book_status, view_divider and view_top. For template 7 it binds
        // only the texts and the cover.
        if (FunUtils.tmp_book_city.equals("6")) {
            addItemType(BookCityResultEntity.BC_BOOK_INFO, R.layout.it_book_info6)
        } else if (FunUtils.tmp_book_city.equals("7")) {
            addItemType(BookCityResultEntity.BC_BOOK_INFO, R.layout.it_book_info7)
        } else {
            addItemType(BookCityResultEntity.BC_BOOK_INFO, R.layout.it_book_info)
        }
        // BC_FOOTER has no branch in convert, so its layout is shown exactly as inflated.
        addItemType(BookCityResultEntity.BC_FOOTER, R.layout.vw_footer_bottomline)

        // Both types inflate the same layout with an mRecyclerView. setBookCityCommend fills it
        // for BC_RECYCLERVIEW and setBookCityTab fills it for BC_TAB.
        addItemType(BookCityResultEntity.BC_RECYCLERVIEW, R.layout.vw_recyclerview_norefresh)
        addItemType(BookCityResultEntity.BC_TAB, R.layout.vw_recyclerview_norefresh)
        addItemType(BookCityResultEntity.BC_EDITOR, R.layout.it_sc_editor)
        addItemType(BookCityResultEntity.BC_LIKE, R.layout.it_sc_like)
        addItemType(BookCityResultEntity.BC_MORE, R.layout.it_sc_more)
        addItemType(BookCityResultEntity.BC_TOPIC, R.layout.it_sc_topic)
        addItemType(BookCityResultEntity.BC_TOPIC_AD, R.layout.layout_ad_container)
        addItemType(BookCityResultEntity.BC_TOPIC_AD_CSJ, R.layout.it_sc_list_ad)
        addItemType(BookCityResultEntity.BC_SC3_HEADER, R.layout.it_sc3_header)
        addItemType(BookCityResultEntity.BC_HOT_SEARCH, R.layout.it_sc_hot_search)
        commendAllMap = HashMap()
        editorAllMap = HashMap()
    }

    // Builds one line for the UpView in setBookCityRead: a single-line TextView with "name -
    // brief" that is cut off with an ellipsis. A click opens the book detail with the source tag
    // LOG_BOOKCITY_CHANNEL-channel_id-type_mode and sends a book click event and a module click
    // event.
    private fun createView(i: Int, list: List<Books.Book>, item: BookCityResultEntity): View {
        val bookItem = list[i]
        // Kotlin string concatenation turns a null name or brief into the text "null".
        val s = bookItem.book_name + " - " + bookItem.book_brief

        val view = TextView(activity)
        view.text = s
        view.setTextSize(13f)
        view.setSingleLine()
        view.ellipsize= TextUtils.TruncateAt.END
        view.setTextColor(Color.parseColor("#333333"))
        view.setOnClickListener {
            DetailAt.invoke(activity,bookItem.book_id
                ,LogUpUtils.Factory.LOG_BOOKCITY_CHANNEL+"-"+fragment.channel_id+"-"+item.type_mode)
            XsApp.getInstance().onEventWithLabel(Statistics.BOOK_CLICK, fragment.channel_name+"-"+item.module_name+"-"+bookItem.book_name+"-"+bookItem.book_id)
            XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+item.module_name)
        }
        return view
    }

    // Book row for template 6. Texts are set even when bookItem is null, and then the status view
    // is not touched. The line rule works like this: isShowLine switches the divider and the top
    // view together, and bookPos then overrides the top view. The first book (bookPos 0) never
    // shows it, and every later book always shows it. Example: isShowLine false and bookPos 2 give
    // a hidden divider and a visible top view.
    private fun setBookCQCityBookInfo(holder: BaseViewHolder, entity: BookCityResultEntity) {
        val bookItem = entity.bookItem
        holder.setText(R.id.tv_book_title, bookItem?.book_name)
                .setText(R.id.tv_book_info, bookItem?.book_brief)
                .setText(R.id.tv_book_author, "作者：${bookItem?.author_name}")
                .setText(R.id.tv_book_catename, bookItem?.category_name)
        if (bookItem != null) {
            FunUtils.setCQBookType(holder.getView<View>(R.id.tv_book_status) as TextView, bookItem.book_is_action)
        }
        ImgLoader.loadBookCover(holder.getView(R.id.iv_book_icon), bookItem?.book_cover)

        val view_divider = holder.getView<View>(R.id.view_divider)
        val view_top = holder.getView<View>(R.id.view_top)
        if (entity.isShowLine) {
            view_divider.visibility = View.VISIBLE
            view_top.visibility = View.VISIBLE
        } else {
            view_divider.visibility = View.GONE
            view_top.visibility = View.GONE
        }
        // This runs after the isShowLine branch, so for the top view it wins over that branch.
        if (entity.bookPos == 0) {
            view_top.visibility = View.GONE
        } else {
            view_top.visibility = View.VISIBLE
        }
    }

    // Banner rows take their books from the first block under blockListMap key 1. A missing key,
    // missing block or null list all become an empty list.
    private fun setBookCityBanner(holder: BaseViewHolder, entity: BookCityResultEntity) {
        val blockListMap = entity.blockListMap
        val bookList: List<Books.Book> = blockListMap.get(1)?.get(0)?.book_list ?: ArrayList<Books.Book>()
        val mBanner = holder.getView<XBanner>(R.id.mBanner)

        // An empty list hides the banner and returns before the XBanner is given data, so no empty
        // carousel is built.
        if (bookList.size == 0) {
            mBanner.visibility = View.GONE
            return
        } else {
            mBanner.visibility = View.VISIBLE
        }
        // Auto-play runs only with at least two books. A single book stays still.
        mBanner.setAutoPlayAble(bookList.size > 1)
        mBanner.setBannerData(R.layout.it_banner, bookList)
        // The position comes from the XBanner and is used as an index into the same bookList that
        // was given to setBannerData, so the banner and its clicks stay aligned.
        mBanner.setOnItemClickListener { banner, o, vv, position ->
            FunUtils.bannerIntent(activity, bookList.get(position).jump_id, bookList.get(position).book_id, bookList.get(position).jump_url)
        }
        // Each page is inflated from it_banner, and its view is cast to ImageView for the book's
        // banner_pic.
        mBanner.loadImage(XBanner.XBannerAdapter { banner, model, view, position ->
            ImgLoader.loadImg(view as ImageView, (model as Books.Book).banner_pic)
        })
    }

    // Default book row, used when the template is neither "6" nor "7". It shows the free or VIP
    // tag, sets the status view only when a book is present, and follows the same divider and top
    // view rule as setBookCQCityBookInfo.
    private fun setBookCityBookInfo(holder: BaseViewHolder, entity: BookCityResultEntity) {
        val bookItem = entity.bookItem
        holder.setText(R.id.tv_book_title, bookItem?.book_name)
                .setText(R.id.tv_book_info, bookItem?.book_brief)
                .setText(R.id.tv_book_author, bookItem?.author_name)
                .setText(R.id.tv_book_catename, bookItem?.category_name)
        val ivTag = holder.getView<ImageView>(R.id.tag_free)
        setFreeTag(ivTag, bookItem)
        if (bookItem != null) {
            FunUtils.setBookType(holder.getView<View>(R.id.tv_book_status) as TextView, bookItem.book_is_action)
        }
        ImgLoader.loadBookCover(holder.getView(R.id.iv_book_icon), bookItem?.book_cover)

        val view_divider = holder.getView<View>(R.id.view_divider)
        val view_top = holder.getView<View>(R.id.view_top)
        if (entity.isShowLine) {
            view_divider.visibility = View.VISIBLE
            view_top.visibility = View.VISIBLE
        } else {
            view_divider.visibility = View.GONE
            view_top.visibility = View.GONE
        }
        if (entity.bookPos == 0) {
            view_top.visibility = View.GONE
        } else {
            view_top.visibility = View.VISIBLE
        }

    }

    // Cover, title and free or VIP tag for BC_BOOK_INFO_1. The author line is shown only when
    // type_id is 6, and hidden for any other value.
    private fun setBookCityBookSimple(holder: BaseViewHolder, entity: BookCityResultEntity) {
        val bookItem = entity.bookItem
        var mAuthorTv = holder.getView<TextView>(R.id.mAuthorTv)
        if (entity.type_id == 6) {
            mAuthorTv.visibility = View.VISIBLE
        } else {
            mAuthorTv.visibility = View.GONE
        }
        holder.setText(R.id.mBookTv, bookItem?.book_name)
                .setText(R.id.mAuthorTv, bookItem?.author_name)
        ImgLoader.loadBookCover(holder.getView(R.id.mCoverIv), bookItem?.book_cover)
        val ivFreeTag = holder.getView<ImageView>(R.id.ivFreeTag)
        setFreeTag(ivFreeTag, bookItem)
    }

    // Shared by BC_BOOK_INFO_2 and BC_BOOK_GOOD_SMALL: title, author, cover and free or VIP tag.
    private fun setBookCityBookSmall(holder: BaseViewHolder, entity: BookCityResultEntity) {
        val bookItem = entity.bookItem
        holder.setText(R.id.mBookTv, bookItem?.book_name)
                .setText(R.id.mAuthorTv, bookItem?.author_name)
        ImgLoader.loadBookCover(holder.getView(R.id.mCoverIv), bookItem?.book_cover)
        val ivFreeTag = holder.getView<ImageView>(R.id.ivFreeTag)
        setFreeTag(ivFreeTag, bookItem)
    }

    // A null book counts as position -1 and hides the rank badge. book_position 0 to 3 selects
    // ic_top1 to ic_top4, so position 0 gets ic_top1. Any other position makes the badge visible
    // without setting an image here.
    private fun setBookCityBookTop(holder: BaseViewHolder, entity: BookCityResultEntity) {
        val bookItem = entity.bookItem
        holder.setText(R.id.mBookTv, bookItem?.book_name)
        holder.setText(R.id.mAuthorTv, bookItem?.author_name)
        ImgLoader.loadBookCover(holder.getView(R.id.mCoverIv), bookItem?.book_cover)
        val mTopIv = holder.getView<ImageView>(R.id.mTopIv)
        val pos = if (bookItem == null) -1 else bookItem.book_position
        if (pos == -1) {
            mTopIv.visibility = View.GONE
        } else {
            mTopIv.visibility = View.VISIBLE
            when (pos) {
                0 -> mTopIv.setImageResource(R.drawable.ic_top1)
                1 -> mTopIv.setImageResource(R.drawable.ic_top2)
                2 -> mTopIv.setImageResource(R.drawable.ic_top3)
                3 -> mTopIv.setImageResource(R.drawable.ic_top4)
            }
        }
        val ivFreeTag = holder.getView<ImageView>(R.id.ivFreeTag)
        setFreeTag(ivFreeTag, bookItem)
    }

    // Builds the horizontal commend list from the first block under blockListMap key 8. After the
    // first build, later binds return early, so the nested adapter, its data and its click
    // listener stay the same until setCanLoad clears commendIsLoad.
    private fun setBookCityCommend(holder: BaseViewHolder, item: BookCityResultEntity) {
        if (commendIsLoad) return
        commendAllMap.clear()

        // A missing key, block or list gives an empty list, so the row shows no books but still
        // counts as loaded.
        val bookList: List<Books.Book> = item.blockListMap.get(8)?.get(0)?.book_list ?: ArrayList()
        val commendAdp = CommendAdp()
        this.commendAdp = commendAdp

        commendRv = holder.getView(R.id.mRecyclerView)
        // Only the dark theme changes the background here. Otherwise the layout's own background
        // is kept.
        if (FunUtils.isDarkTheme()) {
            commendRv?.setBackgroundColor(ContextCompat.getColor(activity, R.color._21272E))
        }
        commendManager = LinearLayoutManager(activity)
        commendManager!!.orientation = LinearLayoutManager.HORIZONTAL
        commendRv?.layoutManager = commendManager
        // A recycled RecyclerView keeps its decorations, so the spacing decoration is added only
        // when none is present. This stops the gaps from growing on each rebuild.
        if (commendRv != null && commendRv!!.itemDecorationCount == 0) {
            commendRv!!.addItemDecoration(RecyclerItemDecoration(10, true))
        }
        // bindToRecyclerView attaches the adapter to the RecyclerView. replaceData then swaps in
        // the list and refreshes it.
        commendAdp.bindToRecyclerView(commendRv)
        commendAdp.replaceData(bookList)
        commendIsLoad = true

        // The listener captures the item from this build, so the source tag and event labels keep
        // this row's channel, type_mode and module_name until the next rebuild.
        commendAdp.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val book = adapter.getItem(position) as Books.Book
            DetailAt.invoke(activity, book.book_id,LogUpUtils.Factory.LOG_BOOKCITY_CHANNEL+"-"+fragment.channel_id+"-"+item.type_mode)
            XsApp.getInstance().onEventWithLabel(Statistics.BOOK_CLICK, fragment.channel_name+"-"+item.module_name+"-"+book.book_name+"-"+book.book_id)
            XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+item.module_name)
        }
    }

    // Builds the editor block from scResult and the first entry of its block_list. A missing list
    // or entry leaves the author, intro and cover empty and the book list unbound. Like the
    // commend row, it is built once until setCanLoad clears editorIsLoad.
    private fun setBookCityEditor(holder: BaseViewHolder, scResult: BookCityResult) {
        if (editorIsLoad) return
        editorAllMap.clear()
        editor_statistics_id = scResult.statistics_id

        val block_list = scResult.block_list
        val bean = block_list?.get(0)
        val bookList: List<Books.Book>? = bean?.book_list
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        tv_title.text = scResult.tpl_name

        val tvTitleTip = holder.getView<TextView>(R.id.tvTitleTip)
        tvTitleTip.text = scResult.right_name

        val tvContent = holder.getView<TextView>(R.id.tvContent)
        tvContent.text = scResult.subhead
        // Only strings longer than six characters are parsed as a color. For example "#FFFFFF" (7
        // characters) is applied and "" is skipped. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (scResult.background.length > 6) {
            holder.getView<LinearLayout>(R.id.layout).setBackgroundColor(Color.parseColor(scResult.background))
        }
        val tvBookNum = holder.getView<TextView>(R.id.tvBookNum)
        // With no first block, num is printed as "null".
        tvBookNum.text = "共${bean?.num}本书"
        val tvAuthor = holder.getView<TextView>(R.id.tvAuthor)
        tvAuthor.text = bean?.author
        val tvIntro = holder.getView<TextView>(R.id.tvIntro)
        tvIntro.text = bean?.content
        val headImg = holder.getView<ImageView>(R.id.headImg)
        ImgLoader.loadAvatar(headImg, bean?.block_cover)

        // A new EditorAdp is created on every build that gets past the guard, and the field keeps
        // the newest one.
        val editorAdp = EditorAdp()
        this.editorAdp = editorAdp
        editorRv = holder.getView(R.id.mRecyclerView)
        editorManager = LinearLayoutManager(activity)
        editorManager!!.orientation = LinearLayoutManager.HORIZONTAL
        editorRv?.layoutManager = editorManager
        editorAdp.bindToRecyclerView(editorRv)
        if (bookList != null) {
            editorAdp.replaceData(bookList)
        }
        editorIsLoad = true

        // Unlike the other rows, the source tag and labels here use scResult.tpl_id and tpl_name,
        // not type_mode and module_name.
        editorAdp.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val book = adapter.getItem(position) as Books.Book
            DetailAt.invoke(activity, book.book_id,LogUpUtils.Factory.LOG_BOOKCITY_CHANNEL+"-"+fragment.channel_id+"-"+scResult.tpl_id)
            XsApp.getInstance().onEventWithLabel(Statistics.BOOK_CLICK, fragment.channel_name+"-"+scResult.tpl_name+"-"+book.book_name+"-"+book.book_id)
            XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+scResult.tpl_name)
        }

        // The tip opens the column of the first block, and only when that block exists. Otherwise
        // the click does nothing.
        tvTitleTip.setOnClickListener(View.OnClickListener {
            if (bean != null) {
                val block_id = bean.block_id
                //栏目
                ColumnAt.Factory.invoke(activity, block_id)
                XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+scResult.tpl_name)
            }
        })
    }

    // Shows one block from blockItem: its name, content, up to three covers and a tag flow. Only
    // the first two covers get a free or VIP tag. A click anywhere on the row opens the block's
    // column.
    private fun setBookCityLike(holder: BaseViewHolder, item: BookCityResultEntity) {
        val tagFlowLayout = holder.getView<TagFlowLayout>(R.id.tagFlowLayout)
        val layout1_img1 = holder.getView<ImageView>(R.id.layout1_img1)
        val layout1_img2 = holder.getView<ImageView>(R.id.layout1_img2)
        val layout1_img3 = holder.getView<ImageView>(R.id.layout1_img3)
        val blockItem = item.blockItem
        holder.setText(R.id.mBookTv,blockItem?.block_name)
        holder.setText(R.id.mContentTv,blockItem?.content)
        val book_list = blockItem?.book_list
        // A null list counts as size 0, so no cover is loaded and the views keep whatever they
        // held before.
        var size = book_list?.size ?: 0
        if (size>0){
            ImgLoader.loadBookCover(layout1_img1, book_list?.get(0)?.book_cover)
            val ivFreeTag1 = holder.getView<ImageView>(R.id.layout1_ivFreeTag1)
            setFreeTag(ivFreeTag1,book_list?.get(0))
        }
        if (size>1){
            ImgLoader.loadBookCover(layout1_img2, book_list?.get(1)?.book_cover)
            val ivFreeTag2 = holder.getView<ImageView>(R.id.layout1_ivFreeTag2)
            setFreeTag(ivFreeTag2,book_list?.get(1))
        }
        if (size>2)
            ImgLoader.loadBookCover(layout1_img3, book_list?.get(2)?.book_cover)

        // The tag adapter gets this adapter, the flow layout and the block, so the tags can act on
        // the same block.
        tagFlowLayout.setAdapter(BookCityLikeTagAdapter(this,tagFlowLayout,blockItem,blockItem?.tags))
        holder.getView<LinearLayout>(R.id.layout).setOnClickListener {
            if (blockItem!=null) {
                val block_id = blockItem.block_id
                //栏目
                ColumnAt.Factory.invoke(activity, block_id)
                XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+item.module_name)
            }
        }

        val footer = holder.getView<View>(R.id.footer)
        // The footer is hidden only for the row right before the last data row. Example: with 10
        // items, the row at adapter position 8 hides it (10 == 8 + 2) and every other row shows
        // it.
        if (data.size==holder.adapterPosition+2){
            footer.visibility= View.GONE
        }else{
            footer.visibility= View.VISIBLE
        }
    }

    private fun setBookCityMore(holder: BaseViewHolder, item: BookCityResultEntity) {
        holder.getView<TextView>(R.id.tvMore).setOnClickListener { v ->
            ColumnAt.Factory.invoke(activity, item.type_id)
            XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+item.module_name)
        }
    }

    // Rank panel that spreads the blocks under blockListMap key 3 over three areas: block 0 in
    // layout1, block 1 in layout2, block 2 in layout3. Each area opens its block's column and
    // sends a module click event.
    private fun setBookCityRank(holder: BaseViewHolder, item: BookCityResultEntity) {
        val blockList = item.blockListMap.get(3)
        holder.getView<RelativeLayout>(R.id.layout1).setOnClickListener {
            blockList?.get(0)?.let {bookBlockBean->
                ColumnAt.Factory.invoke(activity, bookBlockBean.block_id);
            }
            XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+item.module_name)
        }
        holder.getView<LinearLayout>(R.id.layout2).setOnClickListener {
            val channel_id = fragment.channel_id
            val type_mode = item.type_mode
            blockList?.get(1)?.let {bookBlockBean->
                ColumnAt.Factory.invoke(activity, bookBlockBean.block_id);
            }
            XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+item.module_name)
        }
        holder.getView<LinearLayout>(R.id.layout3).setOnClickListener {
            blockList?.get(2)?.let {bookBlockBean->
                ColumnAt.Factory.invoke(activity, bookBlockBean.block_id);
            }
            XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+item.module_name)
        }

        val layout1_book_tv = holder.getView<TextView>(R.id.layout1_book_tv)

        // Books are read with getOrNull, so a missing block gives size 0 and all of that area's
        // fields are skipped.
        val bookList_A = blockList?.getOrNull(0)?.book_list
        val bookList_B = blockList?.getOrNull(1)?.book_list
        val bookList_C = blockList?.getOrNull(2)?.book_list

        var aSize = bookList_A?.size ?: 0
        var bSize = bookList_B?.size ?: 0
        var cSize = bookList_C?.size ?: 0

        // Block A shows its first book's title in layout1_book_tv, wrapped in book-title brackets.
        // It loads three covers but free or VIP tags only for the first two.
        if (aSize > 0) {
            var title_tv = holder.getView<TextView>(R.id.layout1_title_tv)
            title_tv.text = blockList?.get(0)?.block_name
            bookList_A?.get(0)?.book_name?.let { layout1_book_tv.text = "《" + it + "》" }
            bookList_A?.get(0)?.book_cover?.let { setImg(holder.getView<View>(R.id.layout1_img1) as ImageView, it) }
            bookList_A?.get(0)?.let { setFreeTag(holder.getView<View>(R.id.layout1_ivTag1) as ImageView, it) }
        }
        if (aSize > 1) {
            bookList_A?.get(1)?.book_cover?.let { setImg(holder.getView<View>(R.id.layout1_img2) as ImageView, it) }
            bookList_A?.get(1)?.let { setFreeTag(holder.getView<View>(R.id.layout1_ivTag2) as ImageView, it) }
        }
        if (aSize > 2) {
            bookList_A?.get(2)?.book_cover?.let { setImg(holder.getView<View>(R.id.layout1_img3) as ImageView, it) }
        }
        // Blocks B and C each show a title, up to three covers and a tag on every cover shown.
        if (bSize > 0) {
            var title_tv = holder.getView<TextView>(R.id.layout2_title)
            title_tv.text = blockList?.get(1)?.block_name
            bookList_B?.get(0)?.book_cover?.let { setImg(holder.getView<View>(R.id.layout2_img1) as ImageView, it) }
            bookList_B?.get(0)?.let { setFreeTag(holder.getView<View>(R.id.layout2_ivTag1) as ImageView, it) }
        }
        if (bSize > 1) {
            bookList_B?.get(1)?.book_cover?.let { setImg(holder.getView<View>(R.id.layout2_img2) as ImageView, it) }
            bookList_B?.get(1)?.let { setFreeTag(holder.getView<View>(R.id.layout2_ivTag2) as ImageView, it) }
        }
        if (bSize > 2) {
            bookList_B?.get(2)?.book_cover?.let { setImg(holder.getView<View>(R.id.layout2_img3) as ImageView, it) }
            bookList_B?.get(2)?.let { setFreeTag(holder.getView<View>(R.id.layout2_ivTag3) as ImageView, it) }
        }
        if (cSize > 0) {
            var title_tv = holder.getView<TextView>(R.id.layout3_title)
            title_tv.text = blockList?.get(2)?.block_name
            bookList_C?.get(0)?.book_cover?.let { setImg(holder.getView<View>(R.id.layout3_img1) as ImageView, it) }
            bookList_C?.get(0)?.let { setFreeTag(holder.getView<View>(R.id.layout3_ivTag1) as ImageView, it) }
        }
        if (cSize > 1) {
            bookList_C?.get(1)?.book_cover?.let { setImg(holder.getView<View>(R.id.layout3_img2) as ImageView, it) }
            bookList_C?.get(1)?.let { setFreeTag(holder.getView<View>(R.id.layout3_ivTag2) as ImageView, it) }
        }
        if (cSize > 2) {
            bookList_C?.get(2)?.book_cover?.let { setImg(holder.getView<View>(R.id.layout3_img3) as ImageView, it) }
            bookList_C?.get(2)?.let { setFreeTag(holder.getView<View>(R.id.layout3_ivTag3) as ImageView, it) }
        }
    }

    // Rolling lines for the first block under blockListMap key 2: one TextView per book, handed to
    // the UpView in one call.
    private fun setBookCityRead(holder: BaseViewHolder, entity: BookCityResultEntity) {
        val bookList: List<Books.Book> = entity.blockListMap.get(2)?.get(0)?.book_list?:ArrayList()
        val viewList = ArrayList<View>()

        val upView = holder.getView<UpView>(R.id.upView)
        val size = bookList.size
        // With size 0 the range 0..-1 is empty, so no views are built and the UpView gets an empty
        // list.
        for (i in 0..(size-1)) {
            viewList.add(createView(i, bookList, entity))
        }
        upView.setViews(viewList)
    }

    // Tab grid for the first block under blockListMap key 16. It is built once per adapter,
    // because setCanLoad does not reset tabIsLoad.
    private fun setBookCityTab(holder: BaseViewHolder, entity: BookCityResultEntity) {
        if (tabIsLoad) return

        val blockBeanList = entity.blockListMap.get(16)
        var bookList: List<Books.Book>? = blockBeanList?.get(0)?.book_list
        // Only the first five books are kept. Example: 7 books leave books 0 to 4 and a grid of 5
        // columns. subList returns a view of the original list, not a copy.
        if ((bookList?.size ?: 0) > 5) {
            bookList = bookList!!.subList(0, 5)
        }
        val tabAdapter = TabAdapter()
        val recyclerView = holder.getView<RecyclerView>(R.id.mRecyclerView)
        if (FunUtils.isDarkTheme()) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color._21272E))
        }
        tabAdapter.bindToRecyclerView(recyclerView)
        if (bookList!=null && bookList.isNotEmpty()) {
            // The grid gets one column per tab, so up to five tabs sit in a single row. An empty
            // list would give a span count of 0, so it is not bound.
            val gridLayoutManager = GridLayoutManager(activity, bookList.size)
            recyclerView.layoutManager = gridLayoutManager
            tabAdapter.replaceData(bookList)
        }
        tabIsLoad = true

        tabAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, pos ->
            val book = adapter.getItem(pos) as Books.Book
            val book_id = book.book_id
            // jump_id 2 opens a block, so the block id is passed instead of the book id
            val block_list_id = if (book.jump_id==2) book.block_id else book_id
            // If either sub-block string is empty, the short bannerIntent is used. Only when both
            // are present does the call also pass the title and sub-block lists.
            if (TextUtils.isEmpty(book.sub_block_ids)||TextUtils.isEmpty(book.sub_block_names)) {
                FunUtils.bannerIntent(activity, book.jump_id, block_list_id, book.jump_url)
            }else{
                FunUtils.bannerIntent(activity, book.jump_id, block_list_id, book.title, book.sub_block_ids, book.sub_block_names)
            }
        })
    }

    // Title row whose look depends on the template. Template 6 shows the point icon. Template 7
    // hides line1 and the point. Any other template hides the point. The tip opens the column for
    // type_id.
    private fun setBookCityTitle(holder: BaseViewHolder, item: BookCityResultEntity) {
        var showLine = true
        if (FunUtils.tmp_book_city.equals("6")) {
            val tvPoint = holder.getView<ImageView>(R.id.tvPoint)
            tvPoint.visibility = View.VISIBLE
            val tvTitleTip = holder.getView<TextView>(R.id.tvTitleTip)
            tvTitleTip.visibility = View.INVISIBLE
            // With showLine false the check at the end of this method hides the tip whatever the
            // type_mode, so templates 6 and 7 never show it. The visibility set here is
            // overridden.
            showLine = false
        } else if (FunUtils.tmp_book_city.equals("7")) {
            holder.getView<View>(R.id.line1).visibility = View.GONE
            val tvPoint = holder.getView<ImageView>(R.id.tvPoint)
            tvPoint.visibility = View.GONE
            val tvTitleTip = holder.getView<TextView>(R.id.tvTitleTip)
            tvTitleTip.visibility = View.VISIBLE
            showLine = false
        } else {
            val tvPoint = holder.getView<ImageView>(R.id.tvPoint)
            tvPoint.visibility = View.GONE
            val tvTitleTip = holder.getView<TextView>(R.id.tvTitleTip)
            tvTitleTip.visibility = View.VISIBLE
            showLine = true
        }
        // The tip's text comes from title_right even when the tip ends up hidden.
        holder.setText(R.id.tv_title, item.module_name)
                .setText(R.id.tvTitleTip, item.title_right)
        holder.getView<TextView>(R.id.tvTitleTip).setOnClickListener { v->
            ColumnAt.Factory.invoke(activity, item.type_id)
            XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+item.module_name)
        }
        // type_mode 13 never shows the title tip
        if (item.type_mode != 13 && showLine) {
            val tvTitleTip = holder.getView<TextView>(R.id.tvTitleTip)
            tvTitleTip.visibility = View.VISIBLE
        } else {
            val tvTitleTip = holder.getView<TextView>(R.id.tvTitleTip)
            tvTitleTip.visibility = View.GONE
        }
    }

    // Title row with a change button. A click plays the icon animation and asks the fragment to
    // reload this module by name, type_id and type_mode. A null module_name is passed as "".
    private fun setBookCityTitleChange(holder: BaseViewHolder, item: BookCityResultEntity) {
        holder.setText(R.id.tv_title, item.module_name)

        val tvChangeData = holder.getView<ImageView>(R.id.ivChangeData)


        holder.getView<LinearLayout>(R.id.changeLayout).setOnClickListener {
            FunUtils.changeDataAnim(tvChangeData)
            // The new books come from the fragment, not from this method, so the adapter's data
            // changes only if the fragment updates it.
            fragment.changeBookList(item.module_name ?: "", item.type_id, item.type_mode)
            XsApp.getInstance().onEventWithLabel(Statistics.MODULE_CLICK, fragment.channel_name+"-"+item.module_name)
        }

        // Only template 7 hides line1 here. Other templates keep the layout's default.
        if (FunUtils.tmp_book_city.equals("7")) {
            holder.getView<View>(R.id.line1).visibility = View.GONE
        }
    }

    private fun setBookCityTitleCommend(holder: BaseViewHolder, entity: BookCityResultEntity) {
        holder.setText(R.id.tv_title, entity.module_name)
    }

    // Hot search card with three tabs and one shared list. blockListMap must hold an entry under
    // this row's type_mode with at least three blocks, and each block needs a non-null book_list.
    // Otherwise the !! checks or the indexing throw.
    private fun setBookHotSearch(holder: BaseViewHolder, item: BookCityResultEntity) {
        if (FunUtils.isDarkTheme()) {
            holder.getView<CardView>(R.id.cardView).setCardBackgroundColor(activity.resources.getColor(R.color._2A313A))
        }
        val dataList = item.blockListMap[item.type_mode]!!

        val tvDaySearch = holder.getView<CheckedTextView>(R.id.tvDaySearch)
        val tvWeekSearch = holder.getView<CheckedTextView>(R.id.tvWeekSearch)
        val tvMonthSearch = holder.getView<CheckedTextView>(R.id.tvMonthSearch)

        val llDaySearch = holder.getView<LinearLayout>(R.id.llDaySearch)
        val llWeekSearch = holder.getView<LinearLayout>(R.id.llWeekSearch)
        val llMonthSearch = holder.getView<LinearLayout>(R.id.llMonthSearch)

        val vDayLine = holder.getView<View>(R.id.vDayLine)
        val vWeekLine = holder.getView<View>(R.id.vWeekLine)
        val vMonthLine = holder.getView<View>(R.id.vMonthLine)

        tvDaySearch.text = dataList[0].block_name
        tvWeekSearch.text = dataList[1].block_name
        tvMonthSearch.text = dataList[2].block_name

        val adapter = HotSearchAdapter()
        val rvHotSearch = holder.getView<RecyclerView>(R.id.rvHotSearch)
        // This manager refuses to scroll either way, so the list is laid out in place and scroll
        // gestures go to the page.
        rvHotSearch.layoutManager = HotSearchLinearManager(activity)
        adapter.bindToRecyclerView(rvHotSearch)
        // The list starts from hotSearchIndex, so after a rebind it shows the tab picked last and
        // not always the first one.
        val bookList = dataList[hotSearchIndex].book_list!!
        adapter.replaceData(bookList)

        // Each tab reacts only when it is not already checked. It then checks itself, unchecks the
        // other two, moves the underline, stores its index in hotSearchIndex, swaps the list and
        // sends a tab event named after the block.
        llDaySearch.setOnClickListener {
            if (!tvDaySearch.isChecked) {
                tvDaySearch.setChecked(true)
                tvWeekSearch.setChecked(false)
                tvMonthSearch.setChecked(false)

                vDayLine.visibility = View.VISIBLE
                vWeekLine.visibility = View.INVISIBLE
                vMonthLine.visibility = View.INVISIBLE

                hotSearchIndex = 0
                adapter.replaceData(dataList[0].book_list!!)

                XsApp.getInstance().onEventWithLabel(Statistics.HOT_SEARCH_TAB, dataList[0].block_name)
                MLog.e("===========>>>> ${Statistics.HOT_SEARCH_TAB} ${dataList[0].block_name}")
            }
        }
        llWeekSearch.setOnClickListener {
            if (!tvWeekSearch.isChecked) {
                tvWeekSearch.setChecked(true)
                tvDaySearch.setChecked(false)
                tvMonthSearch.setChecked(false)

                vDayLine.visibility = View.INVISIBLE
                vWeekLine.visibility = View.VISIBLE
                vMonthLine.visibility = View.INVISIBLE

                hotSearchIndex = 1
                adapter.replaceData(dataList[1].book_list!!)

                XsApp.getInstance().onEventWithLabel(Statistics.HOT_SEARCH_TAB, dataList[1].block_name)
                MLog.e("===========>>>> ${Statistics.HOT_SEARCH_TAB} ${dataList[1].block_name}")
            }
        }
        llMonthSearch.setOnClickListener {
            if (!tvMonthSearch.isChecked) {
                tvMonthSearch.setChecked(true)
                tvWeekSearch.setChecked(false)
                tvDaySearch.setChecked(false)

                vDayLine.visibility = View.INVISIBLE
                vWeekLine.visibility = View.INVISIBLE
                vMonthLine.visibility = View.VISIBLE

                hotSearchIndex = 2
                adapter.replaceData(dataList[2].book_list!!)

                XsApp.getInstance().onEventWithLabel(Statistics.HOT_SEARCH_TAB, dataList[2].block_name)
                MLog.e("===========>>>> ${Statistics.HOT_SEARCH_TAB} ${dataList[2].block_name}")
            }
        }

        // Reads hotSearchIndex when the click happens, so the event name is the block of the tab
        // shown at that moment. Example: with the week tab picked, index 1's block_name is the
        // event and "name-id" is its label.
        adapter.setOnItemClickListener { adapter, _, position ->
            val book = adapter.getItem(position) as Books.Book
            DetailAt.invoke(activity, book.book_id,LogUpUtils.Factory.LOG_BOOKCITY_CHANNEL+"-"+fragment.channel_id+"-"+item.type_mode)


            XsApp.getInstance().onEventWithLabel(dataList[hotSearchIndex].block_name, "${book.book_name}-${book.book_id}")
            MLog.e("===========>>>> ${dataList[hotSearchIndex].block_name} ${book.book_name}-${book.book_id}")
        }
    }

    // Book row for template 7: title, brief, author, category and cover only, with no status, tag
    // or line handling.
    private fun setBookXSTCityBookInfo(holder: BaseViewHolder, entity: BookCityResultEntity) {
        val bookItem = entity.bookItem
        holder.setText(R.id.tv_book_title, bookItem?.book_name)
                .setText(R.id.tv_book_info, bookItem?.book_brief)
                .setText(R.id.tv_book_author, "作者：${bookItem?.author_name}")
                .setText(R.id.tv_book_catename, bookItem?.category_name)
        ImgLoader.loadBookCover(holder.getView(R.id.iv_book_icon), bookItem?.book_cover)
    }

    private fun setImg(view: ImageView, s: String) {
        ImgLoader.loadBookCover(view, s)
    }

    private fun setScTopAd(holder: BaseViewHolder, entity: BookCityResultEntity) {}
    private fun setScTopAdCsj(holder: BaseViewHolder, entity: BookCityResultEntity) {}

    // Topic row. The same book_cover goes to the round head view through loadImg and to the cover
    // through loadBookCover. Up to five tags fill tvTag1 to tvTag5, and any further tags are
    // ignored. Example: 2 tags show tvTag1 and tvTag2 and hide tvTag3 to tvTag5.
    private fun setScTopic(holder: BaseViewHolder, entity: BookCityResultEntity) {
        val bookItem = entity.bookItem
        if (bookItem != null) {
            ImgLoader.loadImg(holder.getView(R.id.cvHead), bookItem.book_cover)
            ImgLoader.loadBookCover(holder.getView(R.id.ivCover), bookItem.book_cover)
            holder.setText(R.id.tvAuthor, bookItem.author_name)
            holder.setText(R.id.tvBookName, bookItem.book_name)
            holder.setText(R.id.tvBookDes, bookItem.book_brief)
            val tags = bookItem.book_tags
            // A null tag list leaves all five tag views as the recycled holder had them.
            if (tags != null) {
                if (tags.size > 0) {
                    holder.setText(R.id.tvTag1, tags.get(0))
                    holder.setVisible(R.id.tvTag1, true)
                } else {
                    holder.setVisible(R.id.tvTag1, false)
                }
                if (tags.size > 1) {
                    holder.setText(R.id.tvTag2, tags.get(1))
                    holder.setVisible(R.id.tvTag2, true)
                } else {
                    holder.setVisible(R.id.tvTag2, false)
                }
                if (tags.size > 2) {
                    holder.setText(R.id.tvTag3, tags.get(2))
                    holder.setVisible(R.id.tvTag3, true)
                } else {
                    holder.setVisible(R.id.tvTag3, false)
                }
                if (tags.size > 3) {
                    holder.setText(R.id.tvTag4, tags.get(3))
                    holder.setVisible(R.id.tvTag4, true)
                } else {
                    holder.setVisible(R.id.tvTag4, false)
                }
                if (tags.size > 4) {
                    holder.setText(R.id.tvTag5, tags.get(4))
                    holder.setVisible(R.id.tvTag5, true)
                } else {
                    holder.setVisible(R.id.tvTag5, false)
                }
            }
        }
    }

    fun registerAd(viewGroup: ViewGroup) {

    }

    // Clears the editor and commend guards so their next bind rebuilds them with current data. The
    // tab row stays as built.
    fun setCanLoad() {
        editorIsLoad = false
        commendIsLoad = false
    }

    // Only pay_type 1 shows the free icon. Every other value, and a null book, shows the VIP icon.
    fun setFreeTag(imageView: ImageView, book: Books.Book?) {
        if (book!=null&&book.pay_type == 1) {
            imageView.setImageResource(R.drawable.ic_tag_free)
        } else {
            imageView.setImageResource(R.drawable.ic_tag_vip)
        }
    }

    // Header search bar. With no wordBean book name, the whole bar opens a plain search. With a
    // name, the bar shows it, a tap on the text opens search with that name as a hint, and the
    // icon opens the book's detail.
    fun setSc3Header(helper: BaseViewHolder, item: BookCityResultEntity) {
        llSearchBotteom = helper.getView<LinearLayout>(R.id.llSearch).bottom
        if (fragment.wordBean?.book_name == null) {
            helper.getView<LinearLayout>(R.id.llSearch).setOnClickListener { SearchAt.invoke(activity) }
        } else {
            helper.setText(R.id.tvSearch, fragment.wordBean?.book_name)
            helper.getView<TextView>(R.id.tvSearch).setOnClickListener {
                SearchAt.invoke(activity, fragment.wordBean?.book_name, isHint = true)
            }

            helper.getView<ImageView>(R.id.ivSearch).setOnClickListener {
                // The book id is read from fragment.wordBean when the icon is tapped, not when the
                // row is bound.
                DetailAt.invoke(it.context, fragment.wordBean!!.book_id,LogUpUtils.Factory.LOG_BOOKCITY_CHANNEL+"-"+fragment.channel_id+"-"+item.type_mode)
            }
        }
    }

    // Reads the first and last visible positions of the commend list, using 0 when no commend list
    // has been built yet, and then clears commendAllMap.
    fun uploadCommendLog() {
        val pos = intArrayOf(0, 0)
        pos[0] = commendManager?.findFirstVisibleItemPosition() ?: 0
        pos[1] = commendManager?.findLastVisibleItemPosition() ?: 0

        commendAllMap.clear()
    }

    // Same as uploadCommendLog, for the editor list and editorAllMap.
    fun uploadEditorLog() {
        val pos = intArrayOf(0, 0)
        pos[0] = editorManager?.findFirstVisibleItemPosition() ?: 0
        pos[1] = editorManager?.findLastVisibleItemPosition() ?: 0

        editorAllMap.clear()
    }

    // Sends each row to its binder by itemType. BC_EDITOR rows without scResult are skipped.
    // BC_BOOK_INFO picks its binder by template, matching the layout chosen in init. Registered
    // types with no branch, such as BC_FOOTER, bind nothing.
    override fun convert(helper: BaseViewHolder, item: BookCityResultEntity) {
        when (item.itemType) {
            BookCityResultEntity.BC_BANNER -> setBookCityBanner(helper, item)
            BookCityResultEntity.BC_READ -> setBookCityRead(helper, item)
            BookCityResultEntity.BC_RANK -> setBookCityRank(helper, item)
            BookCityResultEntity.BC_RECYCLERVIEW -> setBookCityCommend(helper, item)
            BookCityResultEntity.BC_TAB -> setBookCityTab(helper, item)
            BookCityResultEntity.BC_EDITOR -> {
                val scResult = item.scResult
                if (scResult != null) {
                    setBookCityEditor(helper, scResult)
                }
            }
            BookCityResultEntity.BC_TITLE -> setBookCityTitle(helper, item)
            BookCityResultEntity.BC_TITLE_CHANGE -> setBookCityTitleChange(helper, item)
            BookCityResultEntity.BC_TITLE_COMMEND -> setBookCityTitleCommend(helper, item)

            BookCityResultEntity.BC_BOOK_INFO_1 -> setBookCityBookSimple(helper, item)
            BookCityResultEntity.BC_BOOK_INFO_2 -> setBookCityBookSmall(helper, item)
            BookCityResultEntity.BC_BOOK_INFO -> {
                if (FunUtils.tmp_book_city.equals("6")) {
                        setBookCQCityBookInfo(helper, item)
                } else if (FunUtils.tmp_book_city.equals("7")) {
                    setBookXSTCityBookInfo(helper, item)
                } else {
                    setBookCityBookInfo(helper, item)
                }
            }

            // BC_BOOK_GOOD_SMALL reuses the binder of BC_BOOK_INFO_2.
            BookCityResultEntity.BC_BOOK_GOOD_SMALL -> setBookCityBookSmall(helper, item)
            BookCityResultEntity.BC_BOOK_TOP -> setBookCityBookTop(helper, item)

            BookCityResultEntity.BC_LIKE -> setBookCityLike(helper, item)
            BookCityResultEntity.BC_MORE -> setBookCityMore(helper, item)

            BookCityResultEntity.BC_TOPIC -> setScTopic(helper, item)
            BookCityResultEntity.BC_TOPIC_AD -> setScTopAd(helper, item)
            BookCityResultEntity.BC_TOPIC_AD_CSJ -> setScTopAdCsj(helper, item)
            BookCityResultEntity.BC_SC3_HEADER -> setSc3Header(helper, item)
            BookCityResultEntity.BC_HOT_SEARCH -> setBookHotSearch(helper, item)
        }
    }

    // Grid cell for setBookCityTab: the book's title and its banner_pic image.
    inner class TabAdapter() : BaseQuickAdapter<Books.Book, BaseViewHolder>(R.layout.it_sc_tab) {
        override fun convert(helper: BaseViewHolder, book: Books.Book?) {
            helper.setText(R.id.tab_title, book?.title)
            ImgLoader.loadImg(helper.getView<View>(R.id.tab_img) as ImageView, book?.banner_pic)
        }
    }

    // Horizontal card for the commend row: title, brief, author, status when a book is present,
    // cover and free or VIP tag.
    inner class CommendAdp() : BaseQuickAdapter<Books.Book, BaseViewHolder>(R.layout.it_book_commend) {
        override fun convert(helper: BaseViewHolder, book: Books.Book?) {
            // Only the dark theme swaps in the rounded dark background. Otherwise the layout's
            // background is kept.
            if (FunUtils.isDarkTheme()) {
                (helper.getView<View>(R.id.layoutRecommand) as ConstraintLayout).setBackgroundResource(R.drawable.sp_corners5_solid_2a)
            }
            helper.setText(R.id.tv_book_title, book?.book_name)
                    .setText(R.id.tv_book_info, book?.book_brief)
                    .setText(R.id.tv_book_author, book?.author_name)
            if (book != null) {
                FunUtils.setBookType(helper.getView<View>(R.id.tv_book_status) as TextView, book.book_is_action)
            }
            ImgLoader.loadBookCover(helper.getView(R.id.iv_book_icon), book?.book_cover)

            this@BookCityItemAdp.setFreeTag(helper.getView<View>(R.id.ivFreeTag) as ImageView, book)
        }
    }

    // Editor row cell: title, cover and free or VIP tag.
    inner class EditorAdp() : BaseQuickAdapter<Books.Book, BaseViewHolder>(R.layout.it_book_info3) {
        override fun convert(helper: BaseViewHolder, book: Books.Book?) {
            helper.setText(R.id.mBookTv, book?.book_name)
            ImgLoader.loadBookCover(helper.getView(R.id.mCoverIv), book?.book_cover)
            this@BookCityItemAdp.setFreeTag(helper.getView<View>(R.id.ivFreeTag) as ImageView, book)
        }
    }

    // Layout manager that keeps the hot search list from scrolling on its own
    inner class HotSearchLinearManager(context: Context) : LinearLayoutManager(context) {
        override fun canScrollHorizontally(): Boolean {
            return false
        }

        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    // Numbered hot search entry. pos is the one-based rank. Ranks 1 to 3 get the red dot
    // background with white text and a red name. Rank 4 and up drop the background and use red
    // rank text with the normal name color.
    inner class HotSearchAdapter() : BaseQuickAdapter<Books.Book, BaseViewHolder>(R.layout.it_book_city_3_hot_search) {
        override fun convert(helper: BaseViewHolder, book: Books.Book?) {
            helper.setText(R.id.tvName, book?.book_name)
            val pos = helper.adapterPosition + 1
            val tvTag = helper.getView<TextView>(R.id.tvTag)
            if (pos >= 4) {
                tvTag.setBackground(null)
                tvTag.setTextColor(ContextCompat.getColor(activity, R.color.light_red))
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(activity, R.color.common_h1))
            } else {
                tvTag.setBackgroundResource(R.drawable.sp_dot_red)
                tvTag.setTextColor(ContextCompat.getColor(activity, R.color.white))
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(activity, R.color.light_red))
            }
            helper.setText(R.id.tvTag, pos.toString())
            val tvWord = helper.getView<TextView>(R.id.tvWord)
            // The tvWord background must be a GradientDrawable, because the cast fails otherwise.
            // setColor changes that drawable to tint the label.
            val background = tvWord.background
            val drawable = background as GradientDrawable
            // book_logo 0 hides the label. The !! below requires a non-null book.
            tvWord.visibility = if (book != null && book.book_logo == 0) View.GONE else View.VISIBLE
            // The label is chosen by book_logo modulo 5. Example: 7 % 5 = 2 selects the second
            // label and its color. A remainder of 0 from a non-zero value (such as 5) keeps the
            // label visible, but this method sets no text or color for it.
            when (book?.book_logo!! % 5) {
                1 -> {
                    tvWord.text = "新"
                    drawable.setColor(Color.parseColor("#1188db"))
                }
                2 -> {
                    tvWord.text = "热"
                    drawable.setColor(Color.parseColor("#fda701"))
                }
                3 -> {
                    tvWord.text = "荐"
                    drawable.setColor(Color.parseColor("#08d585"))
                }
                4 -> {
                    tvWord.text = "爆"
                    drawable.setColor(Color.parseColor("#db1111"))
                }
            }
        }

    }
}
