/*
 * Loads or clears reading history off the main thread with RxJava 1 and reports the outcome to a
 * HistoryAt screen. Both methods share one shape: show the dialog, emit one item, and do the
 * HistoryManager work in map on the io scheduler. They then switch to the main thread, dismiss the
 * dialog and update the activity. mHistoryData is written on the io thread and read only in the
 * main-thread callback that follows.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.history

import android.app.Application
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.History
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.loading.CustomDg
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.HistoryManager
import io.reactivex.annotations.NonNull
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.base.BaseViewModel
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class HistoryViewModel(@NonNull application: Application) : BaseViewModel<BaseModel>(application) {

    /**
     * Reading this before loadLocalData's map has run throws UninitializedPropertyAccessException.
     */
    lateinit var mHistoryData: List<History>

    lateinit var dialog: CustomDg

    fun loadLocalData(activity: HistoryAt) {
        showDialog()
        // The single emitted value only drives map exactly once; its content is ignored.
        rx.Observable.just(null)
            .map {
                mHistoryData = HistoryManager.getAll()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Action1<Any> {
                    override fun call(t: Any?) {
                        dismissDialog()
                        mHistoryData.run {
                            // An empty result (size 0) switches the screen to its empty state
                            // instead of handing the adapter an empty list.
                            if (size > 0) {
                                activity.getHistoryAdapter()?.setData(mHistoryData)
                            }else{
                                activity.noHistoryData()
                            }
                        }
                    }
                }
            )
    }

    fun deleteAllBooks(activity: HistoryAt) {
        showDialog()
        rx.Observable.just(null)
            .map { HistoryManager.deleteAll() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Action1<Any?> {
                    override fun call(t: Any?) {
                        dismissDialog()
                        // After deleting, the screen goes straight to the empty state without
                        // reloading from HistoryManager.
                        activity.noHistoryData()
                    }
                }
            )
    }
}
