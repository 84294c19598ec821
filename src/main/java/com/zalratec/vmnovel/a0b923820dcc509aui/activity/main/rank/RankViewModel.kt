/*
 * Loads ranking data from a cached classify response or from the network, and presents it in one
 * of three ways chosen by FunUtils.tmp_rank. apiRankData is the entry point. It uses the cache
 * when one is present; otherwise it calls getClassifyNew(4, gender), stores a successful response
 * with setClassifyCache(resp, gender, 2) and falls back to the cache on failure. setData then
 * fills observableList in modes "1" and "2", and itemBinding and setRankLayoutManager read that
 * list to pick layouts and column spans. Any other mode posts the raw block list to boyRankData or
 * girlRankData instead. onCreate subscribes to RankChangeEvent, so each later event reloads the
 * data for the stored gender.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RankChangeEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.ui.commonvm.BookItemVM
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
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
import me.tatarka.bindingcollectionadapter2.OnItemBind

class RankViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    /**
     * onCreate sets this to false, and only mode "1" of setData changes it, to true when the
     * rebuilt list is empty.
     */
    var noData = SingleLiveEvent<Boolean>()
    /**
     * Becomes false only after a network load succeeds.
     */
    var isFirstLoad = true

    /**
     * These are filled only when tmp_rank is neither "1" nor "2". They carry resp.result as it is,
     * which may be null.
     */
    val boyRankData = SingleLiveEvent<List<BlockBean>>()
    val girlRankData = SingleLiveEvent<List<BlockBean>>()

    var backCommand: BindingCommand<Any> = BindingCommand(BindingAction { finish() })

    var observableList: ObservableList<MultiItemViewModel<*>> = ObservableArrayList<MultiItemViewModel<*>>()

    /**
     * In mode "1" every row uses it_rank, whatever its item type. Otherwise the layout follows the
     * item type, and an item whose type is neither key gets no layout set here.
     */
    var itemBinding = ItemBinding.of<MultiItemViewModel<*>>(object : OnItemBind<MultiItemViewModel<*>> {
        override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: MultiItemViewModel<*>) {
            if (FunUtils.tmp_rank == "1") {
                itemBinding.set(BR.viewModel, R.layout.it_rank)
            } else {
                when (item.getItemType()) {
                    item_title -> {
                        itemBinding.set(BR.viewModel, R.layout.it_rank_title)
                    }
                    item_book -> {
                        itemBinding.set(BR.viewModel, R.layout.it_book_mode_2)
                    }
                }
            }


        }
    })

    /**
     * gender matters only in the last branch: 1 goes to boyRankData and any other value goes to
     * girlRankData.
     */
    private fun setData(resp: ClassifyResp, gender: Int = 1) {
        if (FunUtils.tmp_rank == "1") {
            // Mode "1" clears first, so it replaces the list rather than adding to earlier
            // content. A null result leaves the list empty, and noData then becomes true.
            observableList.clear()
            resp.result?.forEach {

                val item = RankItemViewModel(this, it)
                observableList.add(item)
            }

            noData.value = observableList.isEmpty()
        } else if (FunUtils.tmp_rank == "2") {
            // Mode "2" flattens the blocks into one list, with a title row followed by that
            // block's books; for example, two blocks of three books give 8 rows. noData is not
            // updated in this branch.
            observableList.clear()
            resp.result?.forEach { bean ->
                var item = RankTitleItemVM(this, bean.block_name, bean.block_id)
                item.multiItemType(item_title)
                observableList.add(item)

                val book_list = bean.book_list
                book_list?.forEach { book ->
                    val item = BookItemVM(this, book, LogUpUtils.Factory.LOG_RANK + "-0-" + bean.block_id)
                    item.showAuthor(true)
                    item.jumpAct("detail")
                    item.multiItemType(item_book)


                    observableList.add(item)
                }

            }


        } else {
            if (gender == 1) {
                boyRankData.setValue(resp.result)
            } else {
                girlRankData.setValue(resp.result)
            }
        }
    }

    /**
     * RXBus 订阅
     */
    private fun subscribeEvent() {
        // Events are observed on the main thread because setData mutates the bound list and calls
        // LiveData setValue, which must run on the main thread.
        var disposable = RxBus.getDefault().toObservable(RankChangeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<RankChangeEvent> {
                            // The reload uses the gender stored in PrefsManager, not any field of
                            // the event.
                            apiRankData(PrefsManager.getCateSex())
                        }
                )
        addSubscribe(disposable)
    }

    fun apiRankData(gender: Int) {
        // The presence check uses getNewClassifyCache for the stored gender, while the data
        // actually shown comes from getClassifyCache for the gender passed in.
        if (PrefsManager.getNewClassifyCache(PrefsManager.getCateSex(), 2) != null) {
            var tmp = PrefsManager.getClassifyCache(gender, 2)
            setData(tmp, gender)

        } else {

            // The dialog opened here is closed by dismissDialog in onFinish.
            showDialog()
            BookApi.getInstanceStatic().getClassifyNew(4, gender)
                    .subscribe(object : BaseObserver<ClassifyResp>() {
                        override fun getClassType(): Class<ClassifyResp> {
                            return ClassifyResp::class.java
                        }

                        override fun onFail(reason: String) {
                            super.onFail(reason)
                            MLog.e("onFail")
                            // On failure the last cached response for this gender is shown
                            // instead.
                            setData(PrefsManager.getClassifyCache(gender, 2), gender)
                        }

                        override fun onFinish(b: Boolean, t: ClassifyResp?, throwable: Throwable?) {
                            super.onFinish(b, t, throwable)
                            dismissDialog()
                        }

                        override fun onSuccess(resp: ClassifyResp) {
                            super.onSuccess(resp)
                            isFirstLoad = false
                            MLog.e("onSuccess", "fuck:${resp.message}")
                            // The response is cached before it is shown, so a later call with a
                            // cache present can skip the request.
                            PrefsManager.setClassifyCache(resp, gender, 2)
                            setData(resp, gender)
                            XsApp.getInstance().classifyLoaded = true
                        }
                    })

        }
    }

    override fun onCreate() {
        super.onCreate()
        XsApp.getInstance().onEvent("排行页")
        subscribeEvent()

        // Starts false so the empty state is not shown before any data arrives.
        noData.value = false

    }

    /**
     * Title row for mode "2". The block name is wrapped in LiveData so the it_rank_title layout
     * can bind it.
     */
    inner class RankTitleItemVM(viewModel: RankViewModel, title: String, typeId: Int) : MultiItemViewModel<RankViewModel>(viewModel) {

        val title: MutableLiveData<String> = MutableLiveData()
        var itemClick: BindingCommand<BindingAction> = BindingCommand(BindingAction { })
        init {
            this.title.value = title
        }
    }

    inner class RankItemViewModel(viewModel: RankViewModel, item: BlockBean) : MultiItemViewModel<RankViewModel>(viewModel) {

        var bookItem = item
        var cover1: String?
        var cover2: String?
        var cover3: String?

        val bookList = item.book_list ?: arrayListOf()
        var itemClick: BindingCommand<BindingAction> = BindingCommand(BindingAction { })

        init {
            // Takes up to the first three covers, and positions without a book become an empty
            // string; with two books, cover3 is "".
            cover1 = if (bookList.isNotEmpty()) item.book_list?.get(0)?.book_cover else ""
            cover2 = if (bookList.size > 1) item.book_list?.get(1)?.book_cover else ""
            cover3 = if (bookList.size > 2) item.book_list?.get(2)?.book_cover else ""
        }



    }




    /**
     * Uses a three-column grid. A title row spans all three columns and every other row takes one,
     * so books sit three to a row under their title.
     */
    fun setRankLayoutManager(rv: RecyclerView) {
        val manager = GridLayoutManager(rv.context, 3)
        //设置
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewModel = observableList.get(position)

                return if (viewModel.getItemType() == item_title) 3 else 1
            }
        }
        rv.layoutManager = manager

    }

    /**
     * These type keys are compared by string equality. They are declared after itemBinding, but
     * they are read only inside callbacks that run after construction, so they are already set by
     * then.
     */
    val item_title = "item_title"
    val item_book = "item_book"

}
