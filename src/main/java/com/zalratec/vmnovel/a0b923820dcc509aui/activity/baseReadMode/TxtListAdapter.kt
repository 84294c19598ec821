/*
 * Feeds a ListView of imported books, each row built from a stored entry of the form name&path.
 * getView splits the entry, shows the name without its last four characters, and shows read
 * progress from two SPUtils integers keyed by the path. The close button removes the entry from
 * the TXT_READ_LIST preference through deleteBook and from m_data_list, then refreshes the list.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView

import com.zalratec.vmnovel.R

import me.goldze.mvvmhabit.utils.SPUtils

class TxtListAdapter(data_list: ArrayList<String>,
                     activity: Activity
) : BaseAdapter() {

    var m_data_list: ArrayList<String>? = null;
    private val m_activity: Activity;

    init {
        m_data_list = data_list;
        m_activity = activity;
    }

    /**
     * Rebuilds the ";"-joined TXT_READ_LIST string without the entry whose path equals path, and
     * leaves an empty stored list as it is. Every entry textually equal to the matched one is
     * dropped, so exact duplicates go together. For example, "a.txt&/x;b.txt&/y" with path "/y"
     * becomes "a.txt&/x".
     */
    private fun deleteBook(path:String){
        var tmp_list= SPUtils.getInstance().getString("TXT_READ_LIST", "");
        if(!TextUtils.equals(tmp_list,"")){
            var tmp_arr=TextUtils.split(tmp_list,";")
            // If no entry matches, index stays -1 and nothing is removed.
            var index=-1
            for ((x,item) in tmp_arr.withIndex()) {
                // The lookahead keeps the "/" in the path part: "a&b.txt&/sd/a.txt" splits into
                // "a&b.txt" and "/sd/a.txt".
                var arr_b = TextUtils.split(item, "&(?=/)")
                if(arr_b.size > 0){
                   if(TextUtils.equals(arr_b[1],path)){
                        index=x;
                        break;
                   }
                }
            }
            if(index<0){
                return
            }
            tmp_list=""
            for (x in tmp_arr) {
                if(!TextUtils.equals(tmp_arr[index],x)){
                    // entries are stored separated by ";"
                    if(tmp_list.isNotEmpty()){
                        tmp_list+=";"
                    }
                    tmp_list+=x;
                }
            }
            SPUtils.getInstance().put("TXT_READ_LIST", tmp_list)
        }
    }
    override fun getItem(position: Int): Any {
        return m_data_list!!.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return m_data_list!!.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView;
        if (convertView == null) {
            // Only inflates a new row when no recycled one is passed in; a recycled row keeps
            // whatever views it already holds.
            convertView = View.inflate(m_activity, R.layout.txt_item, null)
        }
        var closeView: Button? = null;
        if (convertView != null) {
            closeView = convertView.findViewById(R.id.txt_close);
        }
        val arr = TextUtils.split(m_data_list?.get(position).toString(), "&(?=/)")
        if (closeView != null) {
            // The listener captures this position and path; notifyDataSetChanged rebinds every
            // row, so later rows get listeners with their shifted positions.
            closeView.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(v: android.view.View) {
                   deleteBook(arr[1])
                   m_data_list?.removeAt(position)
                   notifyDataSetChanged()
                }
            })
        }
        var book_name_view: TextView? = null;
        if (convertView != null) {
            book_name_view = convertView.findViewById(com.tool.xiaoshugexs.R.id.book_name);
        }
        if (book_name_view != null) {
            // Drops the last four characters, e.g. "book.txt" shows as "book".
            book_name_view?.setText(TextUtils.substring(arr[0], 0, arr[0].length - 4))
        }

        var yuedu_view: TextView? = null;
        if (convertView != null) {
            yuedu_view = convertView.findViewById(R.id.yuedu);
        }

        // Both values are written by TxtRead for this path: the first visible row and the total
        // row count.
        val selectStr = SPUtils.getInstance().getInt("TXT_READ_SELECTION"+arr[1], 0).toFloat()
        val allStr = SPUtils.getInstance().getInt("TXT_ALL_READ_SELECTION"+arr[1], 0).toFloat()
        // With 25 of 200 rows the ratio is 12.5; with neither value stored, 0/0 gives NaN and no
        // progress is shown.
        val ratio = selectStr/allStr*100;
        if(!TextUtils.equals(ratio.toString(),"NaN")){

            // Shows at most four characters of the number: 33.333332 becomes "33.3", while 5.0
            // stays "5.0".
            var last_num = 4
            if(ratio.toString().length < 4){
                last_num = ratio.toString().length
            }
            yuedu_view?.setText("已阅读"+ TextUtils.substring(ratio.toString(),0,last_num)+"%")
        }

        return convertView as View;
    }

}
