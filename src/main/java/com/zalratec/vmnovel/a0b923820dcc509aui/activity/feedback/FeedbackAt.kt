/*
 * Shows the user's feedback history with customer-service replies in a refreshable list, and lets
 * the user open a feedback dialog or pick an album image. initData builds the views, then asks
 * FeedbackViewModel for the first page. Pull-to-refresh and load-more call the same view-model
 * method, with a flag to tell them apart. The inner adapter renders each entry and turns
 * bracket-and-parenthesis markup in a reply into colored, clickable text. Image picking runs
 * through checkPhotoPermission, onRequestPermissionsResult and onActivityResult, and ends by
 * storing the chosen file and posting it on RxBus as a FeedbackFileEvent.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FeedBackListResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FeedbackFileEvent
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.photoview.PhotoViewAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingsItemView
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.CropImageUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import com.zalratec.vmnovel.databinding.AtFeedbacklistBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.io.File

import kotlinx.android.synthetic.main.at_feedbacklist.*

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseAt

class FeedbackAt : BaseAt<AtFeedbacklistBinding, FeedbackViewModel>() {

    /**
     * Last image returned by the album picker; it is set only in selectPictureFinish and posted
     * right after.
     */
    var file: File? = null
    var page_index = 0
    /**
     * Request code shared by checkPhotoPermission and onRequestPermissionsResult; both must use
     * the same value for a grant to open the album.
     */
    private val PERMISSION_STORAGE = 1

    /**
     * Created with the activity and bound to the RecyclerView in buildViews.
     */
    val feedBackAdapter: FeedBackAdapter = FeedBackAdapter()

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.at_feedbacklist
    }

    /**
     * Dark mode keeps light text on a dark bar and leaves the layout offset to buildViews, while
     * light mode uses fitsSystemWindows so content starts below the bar.
     */
    override fun initParam() {
        //状态栏颜色和字体处理
        if (FunUtils.isDarkTheme()) {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color._2A313A)
                    .init()
        }else{
            ImmersionBar.with(this)
                    .reset()
                    .navigationBarEnable(false)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init()
        }
    }

    fun checkPhotoPermission() {
        // When read permission is missing, the album is not opened here; it opens from
        // onRequestPermissionsResult once the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_STORAGE)
        } else {
            CropImageUtils.getInstance().openAlbum(this)
        }
    }

    fun buildViews() {
        //是否是暗黑模式
        if (FunUtils.isDarkTheme()) {
            layout.setBackgroundResource(R.color._21272E)
            titleView.setLeftSrc(R.drawable.ic_login_back)
            titleView.setBackgroundColor(getResourceColor(R.color._2A313A))

            //设置标题栏上边距
            val layoutParams = titleView.layoutParams as RelativeLayout.LayoutParams
            // Dark mode does not set fitsSystemWindows, so the title bar is pushed down by the
            // status bar height here instead.
            layoutParams.topMargin = com.blankj.utilcode.util.BarUtils.getStatusBarHeight()
        }

        titleView.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        //tmp_home_tab 为 6 时标题栏左侧显示“联系客服”，标题置空
        if (FunUtils.tmp_home_tab == "6") {
            titleView.setNewLeftContent("联系客服")
            titleView.setTitleTex("")
        }

        // 点击反馈按钮弹出反馈对话框
        feedbackImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Both extras default to 0 when the page was opened without a book or chapter,
                // matching the Factory defaults.
                DialogUtils.showFeedbackDialog(this@FeedbackAt, getIntent().getIntExtra("bookId",0),intent.getIntExtra("chapterId", 0))
                XsApp.getInstance().onEventWithLabel(Statistics.FEEDBACK_EVENT, Statistics.FEEDBACK_LABEL)
            }
        })

        // Inflated without a parent; the adapter shows it in place of rows whenever its data is
        // empty.
        val mNoDataView = LayoutInflater.from(this).inflate(R.layout.vw_no_data, null)
        mNoDataView.findViewById<ImageView>(R.id.rl_img).setImageResource(R.drawable.ic_not_feedback)
        val tvNoData = mNoDataView.findViewById<TextView>(R.id.tv_no_data)
        tvNoData.text = "暂时还没有反馈哦~"
        feedBackAdapter.setEmptyView(mNoDataView)

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        feedBackAdapter.bindToRecyclerView(mRecyclerView)
        //点击子项事件
        feedBackAdapter.setOnItemChildClickListener (object : BaseQuickAdapter.OnItemChildClickListener{
              override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                  // Fires only for views registered with addOnClickListener in convert, which is
                  // just ivImg and only when img is non-empty.
                  PhotoViewAt(this@FeedbackAt,(adapter.getItem(position) as FeedBackListResp.FeedBackListResult.FeedBackListBean).img!!)
              }
        })


        // Both callbacks make the same view-model call; the boolean tells it whether this is a
        // refresh or a load-more.
        mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.apiFeedBackList(this@FeedbackAt,false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.apiFeedBackList(this@FeedbackAt,true)
            }

        })

        EventManager.postRedDotFlagEvent("9", false)
    }

    inner class FeedBackAdapter : BaseQuickAdapter<FeedBackListResp.FeedBackListResult.FeedBackListBean, BaseViewHolder>(R.layout.it_feedback) {
        /**
         * Called for each row; reply is dereferenced with !! throughout, so every item must carry
         * a non-null reply.
         */
        override fun convert(helper: BaseViewHolder, item: FeedBackListResp.FeedBackListResult.FeedBackListBean) {
            //回复中是否包含 [] 内容
            val iscontent = if (item.reply!!.indexOf("[") == -1 || item.reply!!.indexOf("]") == -1) {
                false
            } else {
                MLog.e("context == ", item.reply!!.substringAfter("[").substringBefore("]"))
                true
            }
            //回复中是否包含 () 内容
            val ispath = if (item.reply!!.indexOf("(") == -1 || item.reply!!.indexOf(")") == -1) {
                false
            } else {
                MLog.e("path == ",  item.reply!!.substringAfter("(").substringBefore(")"))
                true
            }
            // The reply is rebuilt as link text only when both kinds of brackets are present;
            // otherwise it is shown as it is.
            if (iscontent && ispath) {
                //去掉空白字符
                item.reply=item.reply!!.replace("\\s".toRegex(), "")
                // Splitting on ')' drops that character, so each segment gets it back before
                // parsing and counts it in the +1 steps below. For example, ab)cd) gives the
                // segments ab, cd and an empty last one.
                var each = item.reply!!.split(")");
                var valueArrayList = ArrayList<FunUtils.Point>()
                // Offsets from getStringForZh are relative to one segment, and adding indexMax
                // maps them into the whole reply. It starts at 1 and grows by segment length plus
                // the removed ')', so for ab)cd) it goes 1, 4, 7, 8; indexlinkMax always holds the
                // same value.
                var indexMax: Int = 1 //下标移动值
                var indexlinkMax: Int = 1 // 链接下标移动值
                var replaceValue: String = ""
                // After each segment, start equals the length of replaceValue, so it marks where
                // the next appended piece begins.
                var start: Int = 0;
                var end: Int
                for (str in each) {
                    val pointValue = FunUtils.getStringForZh(str + ")")
                    val path = pointValue!!.mOther_a
                    // A non-empty mOther_a is added as plain text with its ')' characters removed,
                    // and no link range is recorded for it.
                    if (path != null && path.length!=0) {
                        replaceValue += pointValue!!.mOther_a.replace("\\)".toRegex(), "")
                        start = replaceValue.length
                    } else {
                        val path =item.reply!!.substring(indexMax + pointValue!!.mPathStrt, indexMax + pointValue!!.mPathEnd - 1)
                        val zh = item.reply!!.substring(indexlinkMax + pointValue!!.mtextStrt, indexlinkMax + pointValue!!.mtextEnd - 1)
                        replaceValue += pointValue!!.mOther_f + zh
                        // replaceValue gains mOther_f and then zh, and the recorded range starts
                        // after mOther_f, so only zh is tinted and clickable. Example: start 5,
                        // mOther_f of length 3 and zh of length 4 give the range 8 to 12.
                        end = start + pointValue!!.mOther_f.length + zh.length
                        valueArrayList.add(FunUtils.Point(start + pointValue!!.mOther_f.length, end, 0, 0, path, "", pointValue!!.mOther_f, ""))
                        start = replaceValue.length
                    }
                    indexMax += str.length + 1
                    indexlinkMax += str.length + 1
                }
                val linkValue = replaceValue.replace("\\s".toRegex(), "")
                var spannableString = SpannableString(linkValue)
                //为链接文字设置颜色和点击事件
                for (item in valueArrayList) {
                    // Each recorded range gets both the color and a click handler built from its
                    // path, so the same characters are tinted and tappable.
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(XsApp.launchActivity, R.color._lvde))
                    val clickableSpan = FunUtils.tdClickableSpan(item.mPath, "")
                    spannableString.setSpan(colorSpan, item.mPathStrt, item.mPathEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(clickableSpan, item.mPathStrt, item.mPathEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                //启动链接组件
                val dContent = helper.getView<TextView>(R.id.tv_service_content)
                // LinkMovementMethod forwards taps to ClickableSpan; without it the links would be
                // colored but would not respond.
                dContent.setMovementMethod(LinkMovementMethod.getInstance())
                dContent.setHighlightColor(Color.parseColor("#36969696"))
                helper.setText(R.id.tv_service_content, spannableString);
            }else {
                helper.setText(R.id.tv_service_content, item.reply)
            }
            helper.setText(R.id.tv_service_time, FunUtils.timeStampToString(item.reply_at))
            helper.setText(R.id.user_content, item.content)
            helper.setText(R.id.user_tel, item.contact)
            helper.setText(R.id.user_time, FunUtils.timeStampToString(item.create_at))
            ImgLoader.loadAvatar(helper.getView<View>(R.id.iv_service_avatar) as ImageView, item.service_avatar)
            // setGone(id, true) shows the image view and false hides it. The child click is
            // registered only when an image URL exists, which is what lets onItemChildClick fire.
            if (!TextUtils.isEmpty(item.img)) {
                helper.setGone(com.tool.xiaoshugexs.R.id.ivImg, true)
                ImgLoader.loadBookCover(helper.getView<View>(com.tool.xiaoshugexs.R.id.ivImg) as ImageView, item.img)
                helper.addOnClickListener(com.tool.xiaoshugexs.R.id.ivImg)
            } else {
                helper.setGone(com.tool.xiaoshugexs.R.id.ivImg, false)
            }
            ImgLoader.loadAvatar(helper.getView<View>(R.id.iv_user_avatar) as ImageView, item.user_avatar)
            val serviceLayout = helper.getView<LinearLayout>(R.id.ll_service)
            val topLayout = helper.getView<LinearLayout>(R.id.topLayout)
            // An empty reply hides the service block and shows topLayout instead.
            if (TextUtils.isEmpty(item.reply)) {
                serviceLayout.visibility = View.GONE
                topLayout.visibility = View.VISIBLE
            } else {
                serviceLayout.visibility = View.VISIBLE
                topLayout.visibility = View.GONE
            }
            //是否是暗黑模式
            if (FunUtils.isDarkTheme()) {
                helper.getView<TextView>(R.id.tvHint).setBackgroundColor(getResourceColor(R.color._2A313A))
            } else {
                helper.getView<TextView>(R.id.tvHint).setBackgroundColor(getResourceColor(R.color.common_divider))
            }
        }
    }

    override fun initData() {
        super.initData()
        buildViews()
        viewModel.apiFeedBackList(this, true, true)
    }

    /**
     * Passes straight to the view model; isFirst defaults to false, unlike the initial load in
     * initData.
     */
    fun getFeedBackList(isRefresh: Boolean, isFirst: Boolean = false){
        viewModel.apiFeedBackList(this, isRefresh, isFirst)
    }

    override fun getPageName(): String {
        // Records an analytics event each time the page name is requested, then returns that same
        // name.
        XsApp.getInstance().onEvent("意见反馈页")
        return "意见反馈页"
    }

    /**
     * 图片选择结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to CropImageUtils first; only selectPictureFinish acts, and it ignores
        // a null path.
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, object : CropImageUtils.OnResultListener {
            override fun takePhotoFinish(cropImgPath: String?) {
            }
            override fun cropPictureFinish(cropImgPath: String?) {
                // 裁剪图片结束的回调
            }
            override fun selectPictureFinish(cropImgPath: String?) {
                if (cropImgPath != null) {
                    file = File(cropImgPath)
                    // Subscribers on the default RxBus receive the selected file, and the activity
                    // also keeps it in file.
                    RxBus.getDefault().post(FeedbackFileEvent(file!!))
                }
            }
        })
        // A request and result code of 11 carry a content extra, which is shown as the description
        // of mNickNameTv.
        if (requestCode == 11 && resultCode == 11) {
            findViewById<SettingsItemView>(R.id.mNickNameTv).setDesc(data?.getStringExtra("content"))
        }
    }

    /**
     * 权限申请结果回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_STORAGE) {
            // Permission Granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImageUtils.getInstance().openAlbum(this)
            } else {
                ToastUtils.showSingleToast("手机sd卡权限授予失败")
            }
        }
    }

    companion object Factory {
        /**
         * The operator invoke lets callers start the page as FeedbackAt(context, bookId,
         * chapterId); both ids default to 0, and buildViews reads them back for the feedback
         * dialog.
         */
        operator fun invoke(context: Context, bookId: Int =0, chapterId: Int =0) {
            val intent = Intent(context, FeedbackAt::class.java)
            intent.putExtra("bookId", bookId)
            intent.putExtra("chapterId", chapterId)
            context.startActivity(intent)
            // overridePendingTransition exists only on Activity, so a non-Activity context starts
            // the page without the custom animation.
            if (context is Activity) {
                context.overridePendingTransition(
                        R.anim.am_in_from_right,
                        R.anim.am_stay_300
                )
            }
        }
    }

}
