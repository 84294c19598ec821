/*
 * Shows a text file's contents in a ListView and keeps the reading position for each file in
 * SPUtils. The path and name come from TxtMainActivity's intent, and the file text goes through
 * FileUtils.convertCodeAndGetText into BookItemAdapter. The saved position and the total row
 * count, both keyed by path, are what TxtListAdapter divides to show progress.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils

import me.goldze.mvvmhabit.utils.SPUtils

class TxtRead : AppCompatActivity() {
    fun initAASet(){

    }
    fun initPagerWidget(){


    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.txt_read_list)
        val path = intent.getStringExtra("path")
        val name = intent.getStringExtra("name")
        // Only names longer than four characters are trimmed, dropping the last four, e.g.
        // "novel.txt" shows "novel"; shorter names leave the layout's title unchanged.
        if(name.length > 4){
            findViewById<TextView>(R.id.bookname).text = TextUtils.substring(name, 0, name.length - 4)
        }

        if(!TextUtils.isEmpty(path)){
            val allStr = FileUtils.convertCodeAndGetText(path)
            findViewById<ListView>(R.id.list_view).adapter =  BookItemAdapter(this, allStr)
            // Restores the first visible row saved by the scroll listener, or row 0 on a first
            // open.
            findViewById<ListView>(R.id.list_view).setSelection(SPUtils.getInstance().getInt("TXT_READ_SELECTION"+path, 0))
            // Stores the row count after the adapter is set, so progress is measured against this
            // file's current count.
            SPUtils.getInstance().put("TXT_ALL_READ_SELECTION"+path,findViewById<ListView>(R.id.list_view).adapter.count)
        }

        findViewById<ListView>(R.id.list_view).setOnScrollChangeListener (object : View.OnScrollChangeListener{
            override fun onScrollChange(p0: View?, p1: Int, p2: Int, p3: Int, p4: Int) {
                // Saves the top row on every scroll change, so the position survives leaving the
                // screen at any point.
                var fPos = findViewById<ListView>(R.id.list_view).firstVisiblePosition
                SPUtils.getInstance().put("TXT_READ_SELECTION"+path, fPos)
            }
        })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                 finish()
            }
        })
        initAASet()
        initPagerWidget()
        readChapter(0);
    }

    fun readChapter(i: Int) {
    }
}
