/*
 * Backs a category screen that shows a list of category blocks plus one set of common category
 * data. onCreate logs a page event and subscribes to RankChangeEvent, so every such event reloads
 * the category list for the gender returned by PrefsManager.getCateSex(). apiClassifyData uses a
 * cached response when one exists, otherwise fetches from BookApi, and on failure falls back to a
 * second cache. Every result goes through setData, which rebuilds observableList with one
 * ClassifyItemViewModel per block, posts the raw blocks to classifyData and sets noData.
 * apiClassifyCommonData loads the common data into commonData on its own, behind a progress
 * dialog.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableList

import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyCommonResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RankChangeEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.MultiItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import me.tatarka.bindingcollectionadapter2.ItemBinding

class ClassifyViewModel constructor(application: Application) : BaseViewModel<BaseModel>(application) {

    //返回按钮的点击事件
    var backCommand = BindingCommand<Any>(BindingAction { finish() })
    var noData = SingleLiveEvent<Boolean>()
    /**
     * Starts true and becomes false after a cache hit or any successful request from either
     * loader; nothing in this class reads it.
     */
    var isFirstLoad = true

    val classifyData = SingleLiveEvent<List<BlockBean>>()
    val commonData = SingleLiveEvent<ClassifyCommonResp.CommonBean>()

    override fun onCreate() {
        super.onCreate()
        XsApp.getInstance().onEvent("分类页")
        subscribeEvent()
    }

    //给RecyclerView添加ObservableList
    var observableList: ObservableList<MultiItemViewModel<*>> = ObservableArrayList()
    //给RecyclerView添加ItemBinding
    var itemBinding = ItemBinding.of<MultiItemViewModel<*>> { binding, _, _ ->
        binding.set(BR.viewModel, R.layout.it_classify)
    }

    private fun setData(resp: ClassifyResp) {
        // The list is cleared first so a reload replaces the old items instead of appending. If
        // result is null, the list stays empty and noData becomes true.
        observableList.clear()
        resp.result?.let { result ->
            classifyData.postValue(result)
            for (bean in result) {
                val itemViewModel = ClassifyItemViewModel(this@ClassifyViewModel, bean)
                // Every item gets the same type, and itemBinding ignores the type anyway, binding
                // each item to it_classify.
                itemViewModel.multiItemType("")
                observableList.add(itemViewModel)
            }
        }
        noData.value = observableList.isEmpty()
    }

    private fun subscribeEvent() {
        // The subscription is registered through addSubscribe so the base view model holds it. The
        // event's contents are ignored, and the reload is observed on the main thread.
        addSubscribe(RxBus.getDefault().toObservable(RankChangeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { event: RankChangeEvent ->
                    apiClassifyData(PrefsManager.getCateSex())
                })
        )
    }

    // 获取常规分类数据
    fun apiClassifyCommonData(typeId: String = "7") {
        // The matching dismissDialog is in onFinish, which receives a success flag, so the dialog
        // is closed whether the request succeeds or fails.
        showDialog()
        BookApi.getInstanceStatic().getClassifyCommon(typeId)
                .subscribe(object : BaseObserver<ClassifyCommonResp>() {
                    override fun getClassType(): Class<ClassifyCommonResp> {
                        return ClassifyCommonResp::class.java
                    }

                    override fun onFail(reason: String) {
                        super.onFail(reason)
                    }

                    override fun onFinish(success: Boolean, resp: ClassifyCommonResp?, e: Throwable?) {
                        super.onFinish(success, resp, e)
                        dismissDialog()
                    }

                    override fun onSuccess(resp: ClassifyCommonResp) {
                        super.onSuccess(resp)
                        isFirstLoad = false
                        // A null result leaves commonData at its previous value, although
                        // isFirstLoad is still cleared.
                        resp.result?.let {
                            // 更新数据
                            commonData.value = it
                        }
                    }
                })
    }

    fun apiClassifyData(gender: Int) {
        // On a cache hit, the list is shown immediately and no network request is made, so this
        // cache is never refreshed by this method.
        val resp = PrefsManager.getNewClassifyCache(gender,1)
        if (resp != null) {
            isFirstLoad = false
            setData(resp)
            return
        }

        BookApi.getInstanceStatic().getClassifyNew(5, gender)
                .subscribe(object : BaseObserver<ClassifyResp>() {
                    override fun getClassType(): Class<ClassifyResp> {
                        return ClassifyResp::class.java
                    }

                    override fun onFail(reason: String) {
                        super.onFail(reason)
                        MLog.e("getClassify = ", reason)
                        // Falls back to the cache read by getClassifyCache with the same gender
                        // and 1 arguments that setClassifyCache writes on success.
                        setData(PrefsManager.getClassifyCache(gender, 1))
                    }

                    override fun onJsonData(reason: String) {
                        super.onJsonData(reason)
                        MLog.e("getClassify = ", reason)
                    }

                    override fun onFinish(success: Boolean, resp: ClassifyResp?, e: Throwable?) {
                        super.onFinish(success, resp, e)
                        dismissDialog()
                    }

                    override fun onSuccess(resp: ClassifyResp) {
                        super.onSuccess(resp)
                        isFirstLoad = false
                        MLog.e("getClassify = ", resp)
                        // The response is cached before it is displayed, so a later failure for
                        // the same gender can show it.
                        PrefsManager.setClassifyCache(resp, gender, 1)
                        setData(resp)
                    }
                })
    }

    /**
     * Wraps one category block for the list, exposing the block, its books, up to three cover
     * images and a click command.
     */
    inner class ClassifyItemViewModel constructor(viewModel: ClassifyViewModel, item: BlockBean) : MultiItemViewModel<ClassifyViewModel>(viewModel) {
        var bookItem: BlockBean
        val bookList: List<Books.Book>
        var cover1: String?
        var cover2: String?
        var cover3: String?
        var itemClick: BindingCommand<BindingAction>

        init {
            bookItem = item
            // A null book_list becomes an empty list, so the size checks below never see null.
            bookList = item.book_list ?: ArrayList()
            // With two books, cover1 and cover2 take those books' covers and cover3 is "". A
            // book's own cover can still be null.
            cover1 = if (bookList.isNotEmpty()) item.book_list?.get(0)?.book_cover else ""
            cover2 = if (bookList.size > 1) item.book_list?.get(1)?.book_cover else ""
            cover3 = if (bookList.size > 2) item.book_list?.get(2)?.book_cover else ""
            // The click action receives both this item view model and the block it wraps.
            itemClick = BindingCommand(ClassifyItemClickAction(this, item))
        }
    }
}
