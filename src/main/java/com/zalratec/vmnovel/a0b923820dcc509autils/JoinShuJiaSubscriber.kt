/*
 * Handles the server reply to an add-to-shelf request. A success code puts the book at the front
 * of the in-memory shelf unless a book with the same id is already there; the list is then saved,
 * an update event posted and 1 reported. Any other code, or a failure, shows a message and reports
 * 0. Whatever the outcome, onFinish closes the loading dialog when the activity is a BaseActivity.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.app.Activity
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

/**
 * Reply to adding a book to the shelf (FunUtils.joinShuJia). On success the book goes to the front
 * of the local shelf, which is saved and announced; the callback gets 1 when the book is on the
 * shelf and 0 otherwise. The loading dialog that joinShuJia opened is closed at the end.
 */
class JoinShuJiaSubscriber(
    private val act: Activity?,
    private val mBook: Books.Book,
    private val from_source: String,
    private val callBack: FunUtils.SJCallBack?
) : EasySubscriber<BaseBean>() {

    override fun getClassType(): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onSuccess(t: BaseBean) {
        super.onSuccess(t)
        if (FunUtils.isSuccess(t.code)) {
            val books = XsApp.getInstance().books
            // Books are matched by book_id, so a second add keeps one entry. The list is still
            // saved, the event posted and 1 reported.
            if (books.none { it.book_id == mBook.book_id }) {
                books.add(0, mBook)
            }
            PrefsManager.setShuJiaList(books)
            EventManager.postUpdateShuJiaEvent()
            MLog.e("joinShuJia", "${mBook.book_id} from $from_source")
            // A reply without a message falls back to a fixed text.
            ToastUtils.showToast(t.message ?: "已加入书架")
            callBack?.callBack(1)
        } else {
            ToastUtils.showToast(t.message)
            callBack?.callBack(0)
        }
    }

    override fun onFail(reason: String) {
        super.onFail(reason)
        ToastUtils.showToast(reason)
        callBack?.callBack(0)
    }

    override fun onFinish(success: Boolean, result: BaseBean?, throwable: Throwable?) {
        super.onFinish(success, result, throwable)
        if (act is BaseActivity) {
            act.dismissLoadingDialog()
        }
    }
}
