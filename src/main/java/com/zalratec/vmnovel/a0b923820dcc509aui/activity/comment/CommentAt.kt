/*
 * Shows a paged list of reader comments for one book, opened through the companion invoke, which
 * puts the book id, name, level, cover and author name into the Intent extras. configViews reads
 * those extras and picks one of three item adapters and one of four header layouts from
 * FunUtils.tmp_home_tab. It also connects pull-to-refresh and load-more to loadColumnData, which
 * requests ten comments per page. loadColumnData passes each successful response to setColumnData,
 * which replaces the list for page 1 or appends later pages. Comments posted elsewhere arrive over
 * RxBus as CommentEvent and are inserted at the top; the subscription is removed in onDestroy.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.comment

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

import kotlinx.android.synthetic.main.vw_recyclerview.*

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions

class CommentAt : BaseActivity() {

    private val lManager = LinearLayoutManager(this)
    private var mColumnAdp: BaseQuickAdapter<CommentBean, BaseViewHolder>? = null
    private var mSubscription: Disposable? = null

    private var bookId = 0
    /**
     * Last page that has been loaded. Refresh resets it to 1, load-more asks for pageIndex + 1,
     * and setColumnData advances it only when a later page returns items.
     */
    private var pageIndex = 1
    /**
     * Assigned in configViews. setColumnData reads tvNum from it for page 1, so configViews must
     * run before any response arrives.
     */
    private lateinit var headerView: View
    private var sMap = HashMap<Int, Int>()

    /**
     * Shows the loading dialog and hides it again in onFinish. onError stops both the refresh and
     * load-more indicators because this method does not know which gesture started the request.
     */
    private fun loadColumnData(pageIndex: Int) {
        showLoadingDialog()
        BookApi.getInstance().apiCommentList(bookId, pageIndex, 10)
                .subscribe(object : BaseObserver<CommentResp>() {
                    override fun getClassType(): Class<CommentResp> = CommentResp::class.java
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mRefresh.finishLoadMore()
                        mRefresh.finishRefresh()
                    }

                    override fun onFinish(success: Boolean, data: CommentResp?, e: Throwable?) {
                        super.onFinish(success, data, e)
                        dismissLoadingDialog()
                    }

                    override fun onSuccess(t: CommentResp) {
                        super.onSuccess(t)
                        // Passes the requested page rather than the field, so setColumnData can
                        // tell a reload (page 1) from an append.
                        setColumnData(pageIndex, t)
                    }
                })
    }

    /**
     * Makes sure the bottom-line footer is inflated and added only once per run of empty pages. A
     * page-1 reload clears the flag.
     */
    var isLoadFooter = false
    /**
     * Does nothing with the list unless FunUtils.isSuccess accepts the response code. On a failed
     * code it only stops both indicators.
     */
    private fun setColumnData(pageIndex: Int, data: CommentResp?) {
        if (FunUtils.isSuccess(
                        data?.code
                )
        ) {
            var items = data?.result?.list
            // On page 1 a null list leaves the adapter and header count unchanged. Refresh still
            // finishes and the no-more-data state is cleared so load-more works again.
            if (pageIndex == 1) {
                items?.let {
                    // Writes the server's total_number into the header's participant-count text,
                    // not the size of this page.
                    headerView.findViewById<TextView>(R.id.tvNum).text = "${data?.result?.total_number}人参与了评分"
                    mColumnAdp!!.replaceData(it)
                }
                mRefresh.finishRefresh()
                mRefresh.setNoMoreData(false)
                isLoadFooter = false
            } else {
                // An empty later page leaves pageIndex unchanged. If page 3 comes back empty while
                // the field is 2, the next load-more asks for page 3 again.
                val size = items?.size ?: 0
                if (size > 0) {
                    items?.let {
                        mColumnAdp!!.addData(it)
                    }
                    // For example, with the field at 2, load-more requests page 3; ten items come
                    // back, so the field becomes 3.
                    this.pageIndex = pageIndex
                    mRefresh.finishLoadMore()
                } else {
                    mRefresh.finishLoadMoreWithNoMoreData()
                    if (!isLoadFooter) {
                        isLoadFooter = true
                        val bottomView = LayoutInflater.from(this)
                                .inflate(R.layout.vw_footer_bottomline, null)
                        mColumnAdp!!.addFooterView(bottomView) // 底部的view
                    }
                }
            }
        } else {
            mRefresh.finishLoadMore()
            mRefresh.finishRefresh()
        }
    }

    override fun getLayoutId(): Int = R.layout.vw_recyclerview

    /**
     * The adapter must be bound to the RecyclerView before the header is added. The header must be
     * inflated before the rating and commit views below are looked up.
     */
    override fun configViews() {
        registerRxBus()
        // Tab "4" switches the title bar, back icon and page background to a dark palette.
        if (FunUtils.tmp_home_tab == "4") {
            mTitleBar.setBackgroundColor(getResourceColor(R.color._2A313A))
            mTitleBar.setLeftSrc(R.drawable.ic_login_back)
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color._21272E))
        }
        // Pushes content below the status bar. Tab "8" resets this padding to 0 further down
        // because it hides the title bar and uses its own header with a back button.
        layout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        bookId = intent.getIntExtra("bookId", 0)
        //标题栏
        mTitleBar.visibility = View.VISIBLE
        mTitleBar.showLine = true
        mTitleBar.setTitle(intent.getStringExtra("bookName"))
        //标题栏左侧点击监听
        mTitleBar.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        mRecyclerView.layoutManager = lManager
        // Tabs "6" and "8" share CommentAdp6, tab "7" uses CommentAdp7, and every other value uses
        // CommentAdp.
        if (FunUtils.tmp_home_tab == "6" || FunUtils.tmp_home_tab == "8") {
            mColumnAdp = CommentAdp6()
        }
        else if (FunUtils.tmp_home_tab=="7"){
            mColumnAdp = CommentAdp7()
        }
        else {
            mColumnAdp = CommentAdp()
        }
        mColumnAdp!!.bindToRecyclerView(mRecyclerView)
        // Resets the field to 1 before loading, so the next load-more continues from page 2.
        mRefresh.setOnRefreshListener { pageIndex = 1;loadColumnData(this.pageIndex)  }
        mRefresh.setOnLoadMoreListener { loadColumnData(this.pageIndex + 1) }
        ivSuspend.visibility = View.VISIBLE
        // Tab "7" fills its header with the cover, name and author extras and hides the floating
        // button and title. Tab "8" shows a white theme with its own back button.
        if (FunUtils.tmp_home_tab == "6") {
            headerView = LayoutInflater.from(this).inflate(R.layout.it_commend_header_6, null)
        } else if (FunUtils.tmp_home_tab == "7") {
            ivSuspend.visibility = View.INVISIBLE
            mTitleBar.setTitle("")
            headerView = LayoutInflater.from(this).inflate(R.layout.it_commend_header_7, null)
            ImgLoader.loadBookCover(headerView.findViewById<ImageView>(R.id.icon), intent.getStringExtra("book_cover"), 0)
            headerView.findViewById<TextView>(R.id.bookname).setText(intent.getStringExtra("bookName"))
            headerView.findViewById<TextView>(R.id.author_name).setText(intent.getStringExtra("author_name"))
        } else if(FunUtils.tmp_home_tab == "8"){
            headerView = LayoutInflater.from(this).inflate(R.layout.it_commend_header_8, null)
            mRefresh.setPrimaryColors(getColor(R.color.white))
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            mTitleBar.visibility = View.GONE
            layout.setPadding(0, 0, 0, 0)
            ivSuspend.visibility = View.INVISIBLE
            headerView.findViewById<ImageView>(R.id.btn_back_view).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    finish()
                }
            })
            headerView.findViewById<TextView>(R.id.book_name).setText(intent.getStringExtra("bookName"))
        } else {
            headerView = LayoutInflater.from(this).inflate(R.layout.it_commend_header, null)
        }
        mColumnAdp!!.addHeaderView(headerView)

        // book_level must parse as a number, because toFloat below throws otherwise.
        val bookLevel = intent.getStringExtra("book_level")
        val rbComment = headerView.findViewById<RatingBar>(R.id.rbComment)
        headerView.findViewById<TextView>(R.id.tvScore).setText(bookLevel)
        if (FunUtils.tmp_home_tab=="8"){
            headerView.findViewById<TextView>(R.id.tvScore).setText("${bookLevel}分")
        }
        val rbBook = headerView.findViewById<RatingBar>(R.id.rbBook)
        // Halves the level to fit the star bar. For example, "8.6" becomes 4.3 stars.
        rbBook.rating = (bookLevel.toFloat() / 2f) as Float
        // Both the header's commit button and the floating ivSuspend open the same dialog. The
        // user's rbComment rating is truncated to an Int, so 3.5 stars is sent as 3.
        headerView.findViewById<TextView>(R.id.tvCommit).setOnClickListener {
            DialogUtils.showCommentDialog(this, bookId, rbComment.rating.toInt())
        }

        ivSuspend.setOnClickListener {
            DialogUtils.showCommentDialog(this, bookId, rbComment.rating.toInt())
        }
    }

    override fun initDatas() {
        loadColumnData(pageIndex)
    }


    override fun getPageName(): String = "书籍评论页面"

    /**
     * Tabs "4" and "8" reset ImmersionBar with light status-bar text on a dark or transparent bar.
     * Other tabs keep the base behaviour.
     */
    override fun initStatusBar() {
        if (FunUtils.tmp_home_tab == "4") {
            ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color._2A313A).init()
        } else if (FunUtils.tmp_home_tab == "8") {
            ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color.transparent).init()
        } else {
            super.initStatusBar()
        }
    }

    /**
     *  接收RxBus传递过来的评论事件, 插入到列表顶部
     */
    fun registerRxBus() {
        // Observes on the main thread because the handler changes the adapter. The Disposable is
        // kept so onDestroy can remove it from RxSubscriptions.
        mSubscription = RxBus.getDefault().toObservable(
                CommentEvent::class.java
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<CommentEvent> {
                    override fun accept(it: CommentEvent) {
                        // Position 0 is the first data item, so the new comment appears directly
                        // below the header view.
                        mColumnAdp!!.addData(0, it.comment)
                    }
                })
        RxSubscriptions.add(mSubscription)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxSubscriptions.remove(mSubscription)
    }


    /**
     * Binds the nickname, star rating, comment text and avatar for one comment. The two adapters
     * below use the same binding and differ only in item layout.
     */
    class CommentAdp : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.it_comment) {
        override fun convert(helper: BaseViewHolder, bean: CommentBean?) {
            if (bean != null) {
                helper.setText(R.id.tvNick, bean.nickname)
                // Halves the score for the star bar. A score of 7 shows as 3.5 stars.
                helper.setRating(R.id.ratingBar, bean.score.toFloat() / 2)
                helper.setText(R.id.tvComment, bean.content)
                MLog.e("======>>>> pic = ${bean.pic}")
                val ivHead = helper.getView<ImageView>(R.id.ivHead)
                ImgLoader.loadAvatar(ivHead, bean.pic)
            }
        }
    }

    /**
     * Item binding used for tabs "6" and "8", with the it_comment_6 layout.
     */
    class CommentAdp6 : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.it_comment_6) {
        override fun convert(helper: BaseViewHolder, bean: CommentBean?) {
            if (bean != null) {
                helper.setText(R.id.tvNick, bean.nickname)
                helper.setRating(R.id.ratingBar, bean.score.toFloat() / 2)
                helper.setText(R.id.tvComment, bean.content)
                MLog.e("======>>>> pic = ${bean.pic}")
                val ivHead = helper.getView<ImageView>(R.id.ivHead)
                ImgLoader.loadAvatar(ivHead, bean.pic)

            }
        }
    }
    /**
     * Item binding used for tab "7", with the it_comment_7 layout.
     */
    class CommentAdp7 : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.it_comment_7) {
        override fun convert(helper: BaseViewHolder, bean: CommentBean?) {
            if (bean != null) {
                helper.setText(R.id.tvNick, bean.nickname)
                helper.setRating(R.id.ratingBar, bean.score.toFloat() / 2)
                helper.setText(R.id.tvComment, bean.content)
                MLog.e("======>>>> pic = ${bean.pic}")
                val ivHead = helper.getView<ImageView>(R.id.ivHead)
                ImgLoader.loadAvatar(ivHead, bean.pic)

            }
        }
    }


    companion object Factory {
        /**
         * Lets callers start the screen as CommentAt(context, …). The cover and author default to
         * empty strings and are read only by the tab "7" header.
         */
        operator fun invoke(context: Context, bookId: Int, bookName: String, book_level: String,book_cover:String ="",author_name :String ="") {
            val intent = Intent(context, CommentAt::class.java)
            intent.putExtra("bookId", bookId)
            intent.putExtra("bookName", bookName)
            intent.putExtra("book_level", book_level)
            intent.putExtra("book_cover",book_cover)
            intent.putExtra("author_name",author_name)
            context.startActivity(intent)
        }
    }
}
