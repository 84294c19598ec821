/*
 * A RecyclerView adapter for a bookshelf management screen, where tapping a row toggles that book
 * in a selection and delete() removes the selected books. The adapter keeps the shown list and a
 * separate selected list. Binding a row reads the selected list to choose its check icon, and each
 * tap updates the selection, reports the new count to the listener and rebinds that row. delete()
 * sends the selected ids to the server and, on success, rebuilds the rows from the app-wide shelf
 * list.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookmanage

import android.content.Context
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
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogScrollUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

class BookManageAdapter(var context: Context) : RecyclerView.Adapter<BookManageAdapter.ViewHolder>() {
    /**
     * Rows shown, in display order; replaced by setData() or rebuilt from XsApp's shelf list after
     * a successful delete.
     */
    private val data = mutableListOf<Books.Book>()
    /**
     * Books the user has ticked; row icons, counts and the delete request all read from this list.
     */
    private val selectedData = ArrayList<Books.Book>()

    private var onSelectListener: OnSelectListener? = null

    /**
     * Clears the old selection before swapping items, so books from an earlier list stay out of
     * the selection; the listener is not told of this reset.
     */
    fun setData(data: List<Books.Book>) {
        clearStatus()
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    protected fun clearStatus() {
        selectedData.clear()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.it_shujia_manage, parent, false)
        return BookItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(data[position])
    }



    inner class BookItemViewHolder(itemView: View) : ViewHolder(itemView) {
        private val ivSelected: ImageView = itemView.findViewById(R.id.iv_selected)
        private val ivBookIcon = itemView.findViewById<ImageView>(com.tool.xiaoshugexs.R.id.iv_book_icon)
        private val tvName = itemView.findViewById<TextView>(com.tool.xiaoshugexs.R.id.tv_book_title)
        private var itemData: Books.Book? = null
        /**
         * Keeps the bound book so onClick() can toggle it later.
         */
        override fun bindData(itemData: Books.Book) {
            this.itemData = itemData
            ImgLoader.loadBookCover(ivBookIcon, this.itemData!!.book_cover, 0)
            tvName.text = this.itemData!!.book_name
            // The icon follows membership in selectedData, not state kept on the view, so recycled
            // views show the right mark.
            if (selectedData.contains(itemData)) {
                // When FunUtils.tmp_home_tab is "6" the alternate selected drawable is used; any
                // other value gets the default.
                if(FunUtils.tmp_home_tab == "6") {
                    ivSelected.setImageResource(R.drawable.ic_selected6)
                } else {
                    ivSelected.setImageResource(R.drawable.ic_selected)
                }
            } else {
                ivSelected.setImageResource(R.drawable.ic_unselected)
            }
        }

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {

            // Toggles the tapped book; itemData is set by bindData(), which the !! on the add
            // branch relies on.
            if (selectedData.contains(itemData)) {
                selectedData.remove(itemData)
            } else {
                selectedData.add(itemData!!)
            }
            onSelectListener?.onSelectedCountChange(selectedData.size)
            // Rebinds only this row so its icon reflects the new state.
            notifyItemChanged(adapterPosition)
        }
    }

    interface OnSelectListener {
        fun onSelectedCountChange(count: Int)
    }

    abstract inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        internal abstract fun bindData(itemData: Books.Book)
    }

    fun setOnSelectListener(l: OnSelectListener) {
        this.onSelectListener = l
    }

    fun getSelectableCount() = selectedData.size

    /**
     * Returns true when data is empty, since 0..-1 is an empty range and the loop never runs.
     */
    fun isSelectedAll(): Boolean {
        for (i in 0..(data.size - 1)) {
            if (!selectedData.contains(data[i])) {
                return false
            }
        }
        return true
    }

    /**
     * Selects every shown row; callers should read getSelectableCount() for the new count, because
     * the listener is not called here.
     */
    fun seletedAll() {
        selectedData.clear()
        selectedData.addAll(data)
        notifyDataSetChanged()
    }

    fun unSelectAll() {
        selectedData.clear()
        notifyDataSetChanged()
    }

    fun delete() {
        (this.context as BaseActivity).showLoadingDialog()
        // sb collects the selected ids as "[id1,id2,...]" for the delete request
        var sb: StringBuilder = StringBuilder()
        sb.append("[")
        var sbID: StringBuilder = StringBuilder()
        var sbType: StringBuilder = StringBuilder()
        for (book in selectedData) {
            sb.append(book.book_id).append(",")
            sbID.append(book.book_id).append(",")
            sbType.append(book.category_name).append(",")
            XsApp.getInstance().onEventWithLabel(Statistics.BOOKSHELF_DELETE, book.book_name+book.book_id)
        }

        // Replaces the trailing comma with "]", so books 3 and 7 turn "[3,7," into "[3,7]".
        sb.replace(sb.lastIndexOf(","), sb.length, "]")

        // Each substring drops the trailing comma, so ids 3 and 7 are logged as "3,7" along with
        // their category names.
        LogUpUtils.getBookOpenLog(6, LogScrollUtils.LOG_BOOK_RACK, sbType.toString().substring(0,sbType.toString().length-1), sbID.toString().substring(0,sbID.toString().length-1))

        BookApi.getInstance().delSelhf(sb.toString())
                .subscribe(object : BaseObserver<BaseBean>() {
                    override fun getClassType() = BaseBean::class.java

                    override fun onSuccess(base: BaseBean) {
                        super.onSuccess(base)
                        if (FunUtils.isSuccess(base.code)) {
                            // The shared shelf list is the source of truth, so the deleted books
                            // are removed there and the rows are copied back from it.
                            XsApp.getInstance().shuJiaList.removeAll(selectedData)
                            selectedData.clear()
                            data.clear()
                            data.addAll(XsApp.getInstance().shuJiaList)

                            notifyDataSetChanged()
                            // Reports the count after the selection is cleared, so the listener
                            // receives 0.
                            onSelectListener?.onSelectedCountChange(selectedData.size)
                            // An emptied shelf also removes the stored shelf list and closes the
                            // screen.
                            if (data.size == 0) {
                                PrefsManager.removeShuJiaList()
                                (context as BaseActivity).finish()
                            }

                            // Other screens that show the shelf are told to refresh.
                            EventManager.postUpdateShuJiaEvent()
                        } else {
                            ToastUtils.showToast(base.message)
                        }
                    }

                    // Closes the loading dialog opened at the start of delete().
                    override fun onFinish(isSuccess: Boolean, t: BaseBean?, e: Throwable?) {
                        super.onFinish(isSuccess, t, e)
                        (context as BaseActivity).dismissLoadingDialog()
                    }
                })


    }
}
