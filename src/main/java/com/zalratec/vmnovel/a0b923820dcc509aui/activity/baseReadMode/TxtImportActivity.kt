/*
 * Hosts two import tabs as fragments in one frame and switches between them from two header
 * labels. initView wires the back button and both tabs. It builds both fragments with the same
 * four header TextViews and adds them with index 0 shown first. selectIndex is the shared state:
 * each tab click sets it, colours the active label blue and the other black, and calls
 * FragmentUtils.showHide to show the fragment at that index.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode

import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.FragmentUtils
import com.zalratec.vmnovel.R
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class TxtImportActivity :  RxAppCompatActivity(){

    /**
     * Index into fragments of the tab on screen: 0 for the txt_neizhi tab, 1 for txt_waizhi.
     */
    var selectIndex =  0;
    var fragments: MutableList<Fragment> = java.util.ArrayList()
    fun initView(){
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                this@TxtImportActivity.finish()
            }
        })
        findViewById<TextView>(R.id.txt_neizhi).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                // Clicking the tab that is already shown does nothing, so the colours and
                // fragments are left untouched.
                if(selectIndex == 0){
                    return;
                }
                selectIndex = 0
                findViewById<TextView>(R.id.txt_neizhi).setTextColor(resources.getColor(R.color.blue))
                findViewById<TextView>(R.id.txt_waizhi).setTextColor(resources.getColor(R.color.black))
                FragmentUtils.showHide(selectIndex,fragments)
            }
        })
        findViewById<TextView>(R.id.txt_waizhi).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                 if(selectIndex == 1){
                     return
                 }
                 selectIndex = 1
                 findViewById<TextView>(R.id.txt_waizhi).setTextColor(resources.getColor(R.color.blue))
                 findViewById<TextView>(R.id.txt_neizhi).setTextColor(resources.getColor(R.color.black))
                 FragmentUtils.showHide(selectIndex,fragments)
            }
        })
        // Both fragments get this same list, so they share these labels and buttons, in the order
        // they are added here: path label, back-level, cancel-all, add-books.
        var labList: ArrayList<TextView> = ArrayList<TextView>();
        labList.add( findViewById<TextView>(R.id.lab_path));
        labList.add( findViewById<TextView>(R.id.btn_back_level));
        labList.add( findViewById<TextView>(R.id.btn_cancelAll));
        labList.add( findViewById<TextView>(R.id.btn_addBooks));

        fragments.add(TxtNeiImprotFg(labList));
        fragments.add(TxtWaiImprotFg(labList))
        FragmentUtils.add(supportFragmentManager,fragments,findViewById<FrameLayout>(R.id.flFragment).id,selectIndex);
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null means the fragment manager restores no earlier fragments, so the two added
        // in initView are the only ones.
        super.onCreate(null)
        setContentView(R.layout.txt_improt_base_txt)
        initView()
    }
}
