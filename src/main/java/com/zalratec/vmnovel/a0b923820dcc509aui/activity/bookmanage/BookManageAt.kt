/*
 * Shows the shelf's books in a three-column grid so the user can select some and remove them.
 * configViews applies the dark-theme colours and status-bar padding, creates the adapter and links
 * its selection callback to the delete and select-all labels. initDatas then hands XsApp's
 * shuJiaList to that adapter, which is lateinit and assigned in configViews, so configViews has to
 * run first. onClick toggles select-all or asks for confirmation before the adapter deletes.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookmanage

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import kotlinx.android.synthetic.main.at_book_manage.*

class BookManageAt : BaseActivity(), View.OnClickListener{
    // Assigned in configViews; any earlier access throws UninitializedPropertyAccessException.
    private lateinit var managerAdapter: BookManageAdapter

    override fun getLayoutId(): Int {
        return R.layout.at_book_manage
    }

    override fun configViews() {
        if (FunUtils.isDarkTheme()) {
            layout.setBackgroundColor(getResourceColor(R.color._2A313A))
            rvBookManage.setBackgroundColor(getResourceColor(R.color._21272E))
            titleView.setLeftSrc(R.drawable.ic_login_back)
        }
        // Top padding equal to the status bar height keeps the title view below the bar.
        layout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        titleView.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })

        managerAdapter = BookManageAdapter(this@BookManageAt)
        rvBookManage.layoutManager = GridLayoutManager(this, 3)
        rvBookManage.adapter = managerAdapter
        // Each selection change rewrites both labels: with 2 of 5 books selected the delete label
        // reads "删除(2)" and the toggle stays "全选" because not all are selected.
        managerAdapter.setOnSelectListener(object : BookManageAdapter.OnSelectListener {
            override fun onSelectedCountChange(count: Int) {
                tvDelete.text = String.format("删除(%d)", count)
                if (managerAdapter.isSelectedAll()) {
                    tvSelect.text = "取消"
                } else {
                    tvSelect.text = "全选"
                }
            }
        })
        tvSelect.setOnClickListener(this)
        tvDelete.setOnClickListener(this)
    }

    override fun initDatas() {
        val list = XsApp.getInstance().shuJiaList
        managerAdapter.setData(list)
    }

    override fun initStatusBar() {
        if (FunUtils.isDarkTheme()) {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color._2A313A).init()
        } else {
            super.initStatusBar()
        }

    }

    override fun getPageName(): String {
        return "编辑书架页面"
    }

    override fun onClick(v: View?) {
        if (v == tvSelect) {
            // When everything is already selected, this clears the selection and resets the count
            // to 0. Otherwise it selects all and shows the number from getSelectableCount.
            if (managerAdapter.isSelectedAll()) {
                managerAdapter.unSelectAll()
                tvDelete.text = String.format("删除(%d)", 0)
                tvSelect.text = "全选"
            } else {
                managerAdapter.seletedAll()
                tvDelete.text = String.format("删除(%d)", managerAdapter.getSelectableCount())
                tvSelect.text = "取消"
            }
        } else if (v == tvDelete) {
            // When getSelectableCount is 0 nothing happens, and no dialog is opened.
            if (managerAdapter.getSelectableCount() == 0) {
                return
            }

            // The adapter deletes only inside the dialog's button listener, after the user
            // confirms.
            DialogUtils.showCommonDialog(this, "书籍移出", "确认要移出所选" + managerAdapter.getSelectableCount() + "本书籍？", DialogInterface.OnClickListener { dialog, which ->
                managerAdapter.delete()
                dialog.dismiss()
            })
        }
    }

    companion object {
        /**
         * invoke lets callers write BookManageAt(context) to open this screen.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, BookManageAt::class.java))
        }
    }
}
