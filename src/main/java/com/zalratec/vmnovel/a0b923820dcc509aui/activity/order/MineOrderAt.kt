/*
 * Shows the user's recharge orders. Opening the screen or pulling to refresh sends the same
 * BookApi order request, and each successful reply replaces the whole list and switches the
 * empty-state panel on or off. The empty panel's button opens the VIP recharge screen. The loading
 * dialog and refresh spinner are closed in onFinish, not in the success or failure handlers. Dark
 * theme is checked on its own in view setup, in the status bar and in each row binding.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.order

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VipOrderListResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipAt
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.DateUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.at_mine_order.*

class MineOrderAt : BaseActivity() {
    companion object {
        /**
         * A null context starts nothing.
         */
        operator fun invoke(context: Context?) {
            context?.startActivity(Intent(context, MineOrderAt::class.java))
        }
    }
    // Set in configViews; a reply arriving before that would throw
    // UninitializedPropertyAccessException at replaceData.
    lateinit var adapter: OrderAdp
    override fun getLayoutId(): Int = R.layout.at_mine_order
    override fun getPageName(): String = "我的订单"

    override fun configViews() {
        if (FunUtils.isDarkTheme()){
            layout.setBackgroundResource(R.color._21272E)
            titleView.setLeftSrc(R.drawable.ic_login_back)
            titleView.setBackgroundColor(getResourceColor(R.color._2A313A))
            (titleView.layoutParams as ConstraintLayout.LayoutParams).topMargin = BarUtils.getStatusBarHeight()
        }
        titleView.setOnClickLeftListener { finish() }
        // A refresh replaces the rows rather than appending a page.
        refreshLayout.setOnRefreshListener { apiOrderList() }
        tvbutton.setOnClickListener { VipAt.invoke(this@MineOrderAt) }
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = OrderAdp()
        adapter.bindToRecyclerView(recyclerView)
    }

    override fun initDatas() {
        apiOrderList()
    }


    override fun initStatusBar() {
        if (FunUtils.isDarkTheme()){
            ImmersionBar.with(this).reset()
                .statusBarDarkFont(false)//当前设置的是状态栏字体颜色
                .statusBarColor(R.color._2A313A)//当前设置的是状态栏颜色
                .init()
        }else{
            super.initStatusBar()
        }
    }


    /**
     * 暂无消费记录
     */
    fun noData(hasData: Boolean) {
        // True hides the panel; false shows it with the recharge prompt and its "去充值" button.
        if (hasData) {
            noDataLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.VISIBLE
            tvbg.setBackgroundResource(R.drawable.ic_no_record_bg)
            tvTips.text = "亲，您还没有充值过~~~"
            tvbutton.text = "去充值"
        }
    }

    //订单列表
    private fun apiOrderList() {
        showLoadingDialog()
        BookApi.getInstance().orderList().subscribe(object : BaseObserver<VipOrderListResp>() {
            override fun onFail(reason: String) {
                super.onFail(reason)
                ToastUtils.showShort("订单获取失败，请稍后在试")
            }

            override fun onSuccess(t: VipOrderListResp) {
                super.onSuccess(t)
                // A null result returns early, so the old rows and panel state stay as they were;
                // an empty list still clears the rows and shows the empty panel.
                val data = t.result ?: return
                adapter.replaceData(data)
                noData(data.isNotEmpty())

            }

            override fun getClassType(): Class<VipOrderListResp> = VipOrderListResp::class.java
            // Both UI cleanups are done here so that a success and a failure both close them.
            override fun onFinish(isSuccess: Boolean, resp: VipOrderListResp?, e: Throwable?) {
                super.onFinish(isSuccess, resp, e)
                dismissLoadingDialog()
                refreshLayout.finishRefresh()
            }

        })
    }

    inner class OrderAdp : BaseQuickAdapter<VipOrderListResp.ResultBean, BaseViewHolder>(R.layout.it_order_list) {
        override fun convert(helper: BaseViewHolder?, item: VipOrderListResp.ResultBean?) {
            val data = item ?: return
            // The pattern gives text such as "2023-01-05 14:30:00"; how create_time is read as a
            // time is left to DateUtils.
            val time = DateUtils.format(data.create_time, "yyyy-MM-dd HH:mm:ss")
            // Codes 1, 2 and 3 map to pending, success and failure labels; any other value, such
            // as 0 or 4, shows an empty status.
            val status = when (data.status) {
                1 -> "充值中"
                2 -> "充值成功"
                3 -> "充值失败"
                else -> ""
            }
            helper?.run {
                setText(R.id.tvProductName, data.product_name)
                // The currency unit is appended to the raw price, so 30 is shown as "30元".
                setText(R.id.tvPrice, "${data.price}元")
                setText(R.id.tvPayWay, data.pay_name)
                setText(R.id.tvNum, data.order_number)
                setText(R.id.tvPayTime, time)
                setText(R.id.tvStatus, status)
            }
            // Only dark theme recolors the card; otherwise the color from the item layout is kept.
            if (FunUtils.isDarkTheme() && helper != null) helper.getView<CardView>(R.id.cardView)?.run {
                setCardBackgroundColor(ContextCompat.getColor(mContext, R.color._2A313A))
            }

        }

    }

}
