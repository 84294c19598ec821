/*
 * Shows the imported books listed in the TXT_READ_LIST preference and opens a chosen book in
 * TxtRead, or opens the import screen. initView runs from onStart rather than onCreate, so the
 * list is rebuilt and the listeners are set again each time the screen comes back into view, for
 * example after importing or reading. The stored string holds ";"-separated entries. Each entry is
 * kept whole in dataList and handed to TxtListAdapter, which splits it for display.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import me.goldze.mvvmhabit.utils.SPUtils

class TxtMainActivity :  RxAppCompatActivity(){
    var dataList: ArrayList<String>? = ArrayList<String>()

    fun initView(){
        // Cleared first because onStart can run many times; without this, entries would repeat.
        dataList?.clear();
        var list = SPUtils.getInstance().getString("TXT_READ_LIST", "");
        // An empty preference shows the no-data image instead; the list is still given an adapter,
        // just an empty one.
        if(!TextUtils.equals(list,"")){
            var view=  findViewById<ImageView>(R.id.txt_nodata)
            view.visibility=  View.GONE
            var arr = TextUtils.split(list, ";")
            for (item in arr) {
                // This split only feeds the log. An empty item, as between two adjacent ";",
                // yields a zero-length array and is skipped; any other item is kept whole.
                var arr_b =TextUtils.split(item, "&")
                MLog.e("arr == ",item+"::::"+arr_b.size)
                if(arr_b.size > 0){
                    MLog.e("arr == ",arr_b[0])
                    dataList!!.add(item)
                }
            }
        }else{
            var view=  findViewById<ImageView>(R.id.txt_nodata)
            view.visibility=  View.VISIBLE
        }
        findViewById<ListView>(R.id.list_view).adapter = dataList?.let {
                TxtListAdapter(
                        it, this
        ) }
        findViewById<ListView>(R.id.list_view).dividerHeight = 0
        findViewById<ListView>(R.id.list_view).setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: android.view.View?, i: Int, l: Long) {
                // Each item is "name&path"; the path goes to TxtRead as "path" and the name as
                // "name". The split is at the "&" before the path's leading "/", since a name may
                // hold "&" too.
                val arr = TextUtils.split(dataList?.get(i).toString(), "&(?=/)")
                var intent= Intent(this@TxtMainActivity,TxtRead::class.java);
                intent.putExtra("path",arr[1]);
                intent.putExtra("name",arr[0]);
                startActivity(intent)
            }
        })

        findViewById<TextView>(R.id.btn_import).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                startActivity(Intent(this@TxtMainActivity, TxtImportActivity::class.java))
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.txt_main_activity);
    }

    override fun onStart() {
        super.onStart()
        initView()
        MLog.e("onStart!!")
    }
}
