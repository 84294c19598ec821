package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableList
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ToastUtils
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OpenHomeDrawerEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RefreshCollectionListEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BaseRepository
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookmanage.BookManageAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.history.HistoryAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.InviteCodeInputDg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerCSJ
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManagerGDT
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.ui.commonvm.BookItemVM

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.MultiItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer
import me.goldze.mvvmhabit.bus.RxBus
import me.tatarka.bindingcollectionadapter2.ItemBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * View model of every shelf skin (BookRack*Fg). The shelf is XsApp's book list: shown from the
 * stored copy first, then replaced by the server's shelf list. Each book is a BookItemVM; a tap
 * opens the reader, or selects the book while the shelf is being edited.
 */
class BookRackVM(application: Application) : BaseViewModel<BaseRepository>(application) {

    /** true while the shelf holds no book: the fragments show the no-data view. */
    val noBooks = MutableLiveData<Boolean>()

    /** Set each time the shelf list is rebuilt: the fragments scroll back to the first book. */
    val refreshBook = MutableLiveData<Boolean>()

    /** Set when the stored default (recommended) list may have changed: its slots are redrawn. */
    val default_post_update = MutableLiveData<Boolean>()

    val bookObservableList: ObservableList<MultiItemViewModel<BaseViewModel<*>>> = ObservableArrayList<MultiItemViewModel<BaseViewModel<*>>>()

    /** One row layout for both modes; the mode only changes the span count (see loadBookMode). */
    val itemBinding: ItemBinding<MultiItemViewModel<BaseViewModel<*>>> = ItemBinding.of<MultiItemViewModel<BaseViewModel<*>>>(2, R.layout.it_shujia)

    var selfView = ObservableField<String>("view")

    /** A hot search word shown in the search box of the shelf; a tap searches it. */
    var randomWord = ObservableField<String>("")

    /** The user's avatar (skins with a side drawer). */
    var headurl = ObservableField<String>()

    var searchCommand = BindingCommand<View>(BindingConsumer { view ->
        SearchAt.invoke(view.context)
    })

    var searchWordsCommand = BindingCommand<View>(BindingConsumer { view ->
        SearchAt.invoke(view.context, randomWord.get(), 0, true)
    })

    var inviteCommand = BindingCommand<View>(BindingConsumer { view ->
        InviteCodeInputDg(view.context).show()
    })

    /** Receives the invite entry: an invite code is bound to an account, so it shows after login. */
    var inviteView = BindingCommand<View>(BindingConsumer { view ->
        view.visibility = if (XsApp.getInstance().isLoggedIn) View.VISIBLE else View.GONE
    })

    var historyCommand = BindingCommand<View>(BindingConsumer { view ->
        HistoryAt.invoke(view.context)
    })

    var bookManageCommand = BindingCommand<View>(BindingConsumer { view ->
        if (XsApp.getInstance().books.size > 0) {
            BookManageAt.invoke(view.context)
        } else {
            ToastUtils.showShort("书架中暂时没有加入书籍")
        }
    })

    var openDrawerCommand = BindingCommand<Any>(BindingAction {
        RxBus.getDefault().post(OpenHomeDrawerEvent(true))
    })

    private var layoutManager: GridLayoutManager? = null

    /** Cover mode ("grid") lays three books a row, list mode one. */
    fun loadBookMode(layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        layoutManager.spanCount = if (PrefsManager.getShelfMode() == "grid") 3 else 1
    }

    fun switchMode() {
        PrefsManager.setShelfMode(if (PrefsManager.getShelfMode() == "grid") "list" else "grid")
        layoutManager?.let { loadBookMode(it) }
    }

    /** Rebuilds the rows from XsApp's shelf list. */
    fun refreshBook() {
        val books = XsApp.getInstance().books
        bookObservableList.clear()
        for (book in books) {
            bookObservableList.add(BookItemVM(this, book))
        }
        noBooks.value = books.isEmpty()
        refreshBook.value = true
    }

    /** Shows the stored shelf and default list, then asks the server for the shelf. */
    fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val books = XsApp.getInstance().books
        if (books.isEmpty()) {
            PrefsManager.getShuJiaList()?.let { books.addAll(it) }
        }
        refreshBook()
        val defaultList = PrefsManager.getShuJiaDefaultList()
        if (defaultList == null || defaultList.isEmpty()) {
            if (PrefsManager.getCateSex() == 1) {
                PrefsManager.setShuJiaDefaultList(XsApp.getInstance().recommendBooks)
            } else {
                PrefsManager.setShuJiaDefaultList(XsApp.getInstance().hotBooks)
            }
        }
        default_post_update.value = true
        apiBookrackFromNet()
    }

    /** The server's shelf list replaces XsApp's and the stored copy. */
    fun apiBookrackFromNet() {
        BookApi.getInstance().getShelfList().subscribe(object : BaseObserver<Books>() {
            override fun getClassType(): Class<Books> {
                return Books::class.java
            }

            override fun onSuccess(t: Books) {
                super.onSuccess(t)
                if (FunUtils.isSuccess(t.code)) {
                    val list = t.result ?: ArrayList<Books.Book>()
                    val books = XsApp.getInstance().books
                    books.clear()
                    books.addAll(list)
                    PrefsManager.setShuJiaList(list)
                    refreshBook()
                }
            }

            override fun onFinish(success: Boolean, result: Books?, throwable: Throwable?) {
                super.onFinish(success, result, throwable)
                // A failed request leaves the stored shelf; the no-data view shows only when
                // there is none.
                if (!success) {
                    noBooks.value = XsApp.getInstance().books.isEmpty()
                }
            }
        })
    }

    /** The shelf changed elsewhere (added, removed, managed): it is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShelfChanged(event: RefreshCollectionListEvent) {
        apiBookrackFromNet()
    }

    /** Picks one of the stored hot search words for the search box. */
    fun showRecommendWord() {
        val hots = PrefsManager.getSearchHots()?.result
        if (hots != null && hots.isNotEmpty()) {
            randomWord.set(hots[FunUtils.randomIndex(hots.size)].book_name)
        }
    }

    /**
     * Loads the shelf banner (ad position "2") into container with the position's current
     * merchant. ivBanner closes the banner; it shows only while a banner is loaded. With refresh
     * false a banner already shown is kept.
     */
    fun loadSjBanner(container: ViewGroup, ivBanner: ImageView, refresh: Boolean) {
        if (!refresh && container.childCount > 0) {
            return
        }
        container.removeAllViews()
        ivBanner.visibility = View.GONE
        ivBanner.setOnClickListener {
            container.removeAllViews()
            container.visibility = View.GONE
            ivBanner.visibility = View.GONE
        }
        val callback: (Boolean) -> Unit = { loaded ->
            container.visibility = if (loaded) View.VISIBLE else View.GONE
            ivBanner.visibility = if (loaded) View.VISIBLE else View.GONE
        }
        when (FunUtils.getCurAdMerchant("2")) {
            AdMerchant.CHUANSHANJIA -> AdManagerCSJ.loadBanner(container, "2", callback = callback)
            AdMerchant.YOULIANGHUI -> AdManagerGDT.loadBanner(container, "2", callback = callback)
            else -> container.visibility = View.GONE
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
