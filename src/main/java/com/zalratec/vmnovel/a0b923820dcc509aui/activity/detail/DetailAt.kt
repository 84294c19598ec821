package com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MsgEvent
import com.zalratec.vmnovel.a0b923820dcc509autils.Extras
import com.zalratec.vmnovel.databinding.CatalogBinding
import com.zalratec.vmnovel.databinding.DetailPageBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import me.goldze.mvvmhabit.base.BaseAt
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Book detail page: a list of header, comments, liked books and the author's other books, built by
 * DetailViewModel from the book "bookId"; "form" is the source tag sent with the exposure log and
 * the shelf add.
 */
class DetailAt : BaseAt<DetailPageBinding, DetailViewModel>() {

    companion object {
        /**
         * Lets callers write DetailAt(context, bookId, from); the keys are those the view model
         * itself uses when it opens another book.
         */
        operator fun invoke(context: Context, bookId: Int, from: String = "") {
            val intent = Intent(context, DetailAt::class.java)
            intent.putExtra("bookId", bookId)
            intent.putExtra("form", from)
            // callers may hold an application or service context
            if (context !is android.app.Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private var catalogDialog: Dialog? = null
    private var catalogBinding: CatalogBinding? = null
    private var mSubscription: Disposable? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.detail_page
    }

    /**
     * Binding variable id handed to the base class for the view model.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun getPageName(): String {
        return "书籍详情"
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        registerRxBus()
        viewModel.from_source = intent.getStringExtra("form") ?: ""
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { viewModel.apiAuthorBooks(it) }
        viewModel.apiBookDetail(intent.getIntExtra("bookId", 0))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.loadMore.observe(this, Observer { more ->
            binding.refreshLayout.setEnableLoadMore(more == true)
        })
        viewModel.uc.openCatalog.observe(this, Observer { open ->
            if (open == true) showCatalog() else catalogDialog?.dismiss()
        })
        // true means the catalog is shown last chapter first
        viewModel.uc.catalogLayout.observe(this, Observer { reverse ->
            val manager = catalogBinding?.recyclerView?.layoutManager as? LinearLayoutManager
            manager?.reverseLayout = reverse == true
        })
    }

    /**
     * The catalog panel (layout catalog, bound to this view model) in a sheet over the right part
     * of the screen.
     */
    private fun showCatalog() {
        if (catalogDialog == null) {
            val catalog: CatalogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.catalog, null, false)
            catalog.setVariable(BR.viewModel, viewModel)
            catalog.executePendingBindings()
            catalogBinding = catalog
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(catalog.root)
            dialog.window?.setGravity(Gravity.END)
            dialog.window?.setLayout(resources.displayMetrics.widthPixels * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT)
            catalogDialog = dialog
        }
        catalogDialog?.show()
    }

    /**
     * A comment written on this book (BookCommentDg posts it) goes first in the comment row.
     */
    private fun registerRxBus() {
        mSubscription = RxBus.getDefault().toObservable(CommentEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.commentAdd(it.comment) }
        RxSubscriptions.add(mSubscription)
    }

    /**
     * The home button of the header asks every page above the home page to close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(event: MsgEvent<Any>) {
        if (event.msg == Extras.closeStartReadAtAndMainAct) {
            finish()
        }
    }

    override fun onDestroy() {
        catalogDialog?.dismiss()
        EventBus.getDefault().unregister(this)
        RxSubscriptions.remove(mSubscription)
        super.onDestroy()
    }
}
