/*
 * Drives a VIP membership purchase screen: it shows the user's VIP state and coin balance, lists
 * the products and payment methods the server offers, and places an order for the current
 * selection. onCreate first fills the status fields from the cached user, then requests the
 * product list and fresh user info. The product response is turned into ProductVM and PayWayVM
 * rows plus one divider; the row constructors and their click commands write the shared productId,
 * payId and totalPrice. buyCommand calls apiPay, which posts the order with those two ids and then
 * opens its payment URL. The three forever-observers attached by the RecyclerView commands are
 * held in fields so they can be swapped and are released in onCleared.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableList
import android.graphics.Color
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AliPayEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OrderBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserInfoResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VipAtResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VipOrderResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BaseRepository
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.website.WebsiteAt
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.OrderCreateDg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.MultiItemViewModel
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import me.tatarka.bindingcollectionadapter2.ItemBinding
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * BaseRepository is only the type argument here; all network calls go through
 * BookApi.getInstance() directly.
 */
class VipVM (application: Application) : BaseViewModel<BaseRepository>(application) {

    /**
     * Set to true from the cached user in getVipStatus, and to true or false by apiUserInfo, which
     * also updates the global XsApp.isVip.
     */
    var isVip = ObservableField<Boolean>()//是否vip
    var isExpireData = ObservableField<String>()//到期时间
    var vipTip = ObservableField<String>()//温馨提示
    var vipTipButton = ObservableField<String>()//续期还是开通
    /**
     * Holds the coin value as text; onCreate fills it from the cached user and apiUserInfo
     * overwrites it with the server's value.
     */
    var mineCoin = ObservableField<String>()//余额

    //    backClickCommand_返回
    var backClickCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            finish()
        }
    })

    /**
     * Item-type tags given to each row through multiItemType; itemBinding compares against them to
     * choose the row layout.
     */
    companion object {
        val DIVIDER = "divider"
        val PAY_WAY = "pay_way"
        val PRODUCT = "product"
    }


    //价格
    var totalPrice = ObservableField("￥")
    /**
     * Callers pass the full display string with the ￥ prefix already added. This is the ProductVM
     * init for a product the server marks as selected, and the product click command.
     */
    fun changePrice(price: String) {
        totalPrice.set(price)
    }

    //    contackServerClickCommand_联系客服
    var contackServerClickCommand = BindingCommand<Any>(BindingAction { })

    //    costChaptersCommand_扣费规则
    var costChaptersCommand = BindingCommand<Any>(BindingAction { })
    /**
     * Runs when the binding hands over the agreement TextView, and does nothing for any other view
     * type. It builds the consent sentence around the app name and turns the three bracketed
     * titles into coloured links that open in WebsiteAt.
     */
    var protocolView = BindingCommand<View>(object : BindingConsumer<View> {
        override fun call(v: View) {
            if (v is TextView) {
                val tv: TextView = v
                var text: String = tv.context.resources.getString(R.string.app_name)
                text = "3、开通VIP会员则默认您已同意" + text + "《用户协议》、《隐私权协议》、《会员协议服务》。"

                var ss = SpannableString(text)

                var mcs1 = MyClickableSpan(FunUtils.getResourceString(R.string.AGREEMENT_URL), "用户协议")
                var mcs2 = MyClickableSpan(FunUtils.getResourceString(R.string.PRIVACY_URL), "隐私权协议")
                var mcs3 = MyClickableSpan(FunUtils.getResourceString(R.string.COPYRIGHT_URL), "会员协议服务")

                var tcs3 = ForegroundColorSpan(ContextCompat.getColor(tv.context, R.color._F05223))
                var tcs4 = ForegroundColorSpan(ContextCompat.getColor(tv.context, R.color._F05223))
                var tcs5 = ForegroundColorSpan(ContextCompat.getColor(tv.context, R.color._F05223))

                // Each end offset adds the length of the title including its brackets: 6, 7 and 8
                // characters. The prefix before the app name is 16 characters, so with an app name
                // of length n the spans cover 16+n..22+n, 23+n..30+n and 31+n..39+n.
                var ssi3 = text.indexOf("《用户协议》")
                var ssi4 = ssi3 + 6
                var ssi5 = text.indexOf("《隐私权协议》")
                var ssi6 = ssi5 + 7
                var ssi7 = text.indexOf("《会员协议服务》")
                var ssi8 = ssi7 + 8
                // Colour and click spans share the same ranges, so the whole coloured title is
                // tappable. With INCLUSIVE_EXCLUSIVE, text inserted at the start of a range would
                // take on the span.
                ss.setSpan(tcs3, ssi3, ssi4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ss.setSpan(tcs4, ssi5, ssi6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ss.setSpan(tcs5, ssi7, ssi8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


                ss.setSpan(mcs1, ssi3, ssi4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ss.setSpan(mcs2, ssi5, ssi6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ss.setSpan(mcs3, ssi7, ssi8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


                // A TextView only delivers taps to ClickableSpan.onClick when a LinkMovementMethod
                // is set; without it the titles would be coloured but inert.
                tv.movementMethod = LinkMovementMethod.getInstance()
                // Sets the background drawn behind a link while it is pressed; the colour is a
                // partly transparent grey.
                tv.highlightColor = Color.parseColor("#36969696")
                tv.text = ss
            }
        }

    })


    /**
     * updateDrawState is overridden without calling super, so the default link colour and
     * underline are not applied. The ForegroundColorSpan colour is what shows.
     */
    inner class MyClickableSpan(private val url: String, private val title: String) : ClickableSpan() {

        override fun onClick(widget: View) {
            WebsiteAt.invoke(widget.context, url, title)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    val selfView = ObservableField<String>("view")

    //购买bindingClick
    var buyCommand = BindingCommand<View>(object : BindingConsumer<View> {
        // The click view's context is passed on because OrderCreateDg is built from it in apiPay.
        override fun call(view: View) {
            apiPay(view.context as Context);
        }
    })


    val notifyDataChange = SingleLiveEvent<Int>()
    /**
     * observeForever observers are not tied to any lifecycle, so each one is kept here to be
     * removed on re-binding and in onCleared.
     */
    private var listObserver: Observer<Int>? = null
    private var productObserver: Observer<Int>? = null
    private var payObserver: Observer<Int>? = null
    var recyclerView = BindingCommand<View>(object : BindingConsumer<View> {
        override fun call(view: View) {
            // Each time the binding calls this, the previous forever-observer is replaced by a
            // new one. Every later notifyDataChange value then replaces the RecyclerView's layout
            // manager with a new vertical LinearLayoutManager.
            listObserver?.let { notifyDataChange.removeObserver(it) }
            listObserver = object : Observer<Int> {
                override fun onChanged(size: Int?) {

                    var linearLayoutManager = LinearLayoutManager(view.context!!)
                    (view as RecyclerView).layoutManager = linearLayoutManager
                }
            }
            notifyDataChange.observeForever(listObserver!!)
        }
    })


    //产品
    val notifyProductDataChange = SingleLiveEvent<Int>()
    /**
     * Same replace-then-observe pattern as recyclerView, for the product RecyclerView and
     * notifyProductDataChange.
     */
    var recyclerViewProduct = BindingCommand<View>(object : BindingConsumer<View> {
        override fun call(view: View) {
            productObserver?.let { notifyProductDataChange.removeObserver(it) }
            productObserver = object : Observer<Int> {
                override fun onChanged(size: Int?) {

                    var linearLayoutManager = LinearLayoutManager(view.context!!)
                    (view as RecyclerView).layoutManager = linearLayoutManager
                }
            }
            notifyProductDataChange.observeForever(productObserver!!)


        }
    })


//支付方式
    val notifyPayDataChange = SingleLiveEvent<Int>()
    /**
     * Same pattern again, for the payment-method RecyclerView and notifyPayDataChange.
     */
    var recyclerViewPay = BindingCommand<View>(object : BindingConsumer<View> {
        override fun call(view: View) {
            payObserver?.let { notifyPayDataChange.removeObserver(it) }
            payObserver = object : Observer<Int> {
                override fun onChanged(size: Int?) {

                    var linearLayoutManager = LinearLayoutManager(view.context!!)
                    (view as RecyclerView).layoutManager = linearLayoutManager
                }
            }
            notifyPayDataChange.observeForever(payObserver!!)
        }
    })

    /**
     * Without these removals the SingleLiveEvents would keep the observers, and through them the
     * RecyclerViews, referenced after the view model is cleared.
     */
    override fun onCleared() {
        listObserver?.let { notifyDataChange.removeObserver(it) }
        productObserver?.let { notifyProductDataChange.removeObserver(it) }
        payObserver?.let { notifyPayDataChange.removeObserver(it) }
        super.onCleared()
    }

    /**
     * Overwritten by each successful order response in apiPay.
     */
    var orderId: String? = null

    /**
     * Saves the fetched user through UserManager, then refreshes the balance and VIP flags. For
     * members, vipTip receives the expiry value, replacing the label that getVipStatus set.
     */
    private fun apiUserInfo() {
        BookApi.getInstance().userInfo.subscribe(object : BaseObserver<UserInfoResp>() {
            override fun getClassType(): Class<UserInfoResp> {
                return UserInfoResp::class.java
            }

            override fun onSuccess(resp: UserInfoResp) {
                val bean = resp.result

                // When result is null nothing is saved, and the fields keep what getVipStatus and
                // onCreate set from the cache.
                if (bean != null) {
                    UserManager.saveUserInfo(bean)

                    mineCoin.set(bean.coin.toString())


                    if (bean.is_vip == 1) {
                        XsApp.isVip = true
                        isVip.set(true)
                        vipTip.set(bean.vip_expire)
                    } else {
                        XsApp.isVip = false
                        isVip.set(false)
                    }

                }
            }

        })

    }

    /**
     * Shows the loading dialog and fills the lists in a fixed order: every product, then one
     * divider, then every payment method. The divider is added whenever result is non-null, even
     * if both lists are null.
     */
    private fun apiVipProduct() {
        showDialog()
        BookApi.getInstance().vipList
                .subscribe(object : BaseObserver<VipAtResp>() {
                    override fun getClassType(): Class<VipAtResp> {
                        return VipAtResp::class.java
                    }

                    // Raw JSON is only logged; the list is built from the parsed response in
                    // onSuccess.
                    override fun onJsonData(reason: String) {
                        MLog.e("产品获取", reason)

                    }

                    override fun onSuccess(resp: VipAtResp) {
                        super.onSuccess(resp)
                        MLog.e("产品获取 onSuccess ", resp.result)
                        if (resp.result != null) {

                            if (resp.result.product != null) {

                                // Each ProductVM constructor may set productId and totalPrice. If
                                // several products have is_select 1, the last one wins: with [A
                                // is_select 0, B is_select 1], productId becomes B's id and
                                // totalPrice becomes ￥ plus B's price.
                                for (productBean in resp.result.product!!) {
                                    val item = ProductVM(this@VipVM, productBean)
                                    item.multiItemType(VipVM.PRODUCT)
                                    observableProductList.add(item)
                                }
                                productSize = resp.result.product!!.size
                                // The same row objects sit in both observableProductList and
                                // observableList, so a selection change made through one list
                                // shows in both.
                                observableList.addAll(observableProductList)
                            }


                            val item = MultiItemViewModel<VipVM>(this@VipVM)
                            item.multiItemType(VipVM.DIVIDER)
                            observableList.add(item)


                            if (resp.result.method != null) {

                                for (methodBean in resp.result.method!!) {
                                    val item = PayWayVM(this@VipVM, methodBean)
                                    item.multiItemType(VipVM.PAY_WAY)
                                    observablePayWayList.add(item)
                                }

                                payWaySize = resp.result.method!!.size
                                observableList.addAll(observablePayWayList)
                            }



                        }

                    }

                    // Runs after success or failure, so the loading dialog is dismissed either
                    // way.
                    override fun onFinish(success: Boolean, result: VipAtResp?, error: Throwable?) {
                        super.onFinish(success, result, error)
                        dismissDialog()
                    }


                    override fun onFail(reason: String) {
                        MLog.e("产品获取 onFail ", reason)
                    }

                })
    }


    /**
     * Orders only when the combined list has at least one row. It sends productId and payId as
     * they stand, which stay 0 unless a row was preselected or clicked. The order dialog stays up
     * until onFinish.
     */
    fun apiPay(context: Context) {
        if (observableList!!.size > 0) {
            val orderDialog = OrderCreateDg.instance(context)
            orderDialog.show()
            BookApi.getInstance().postOrder(productId, payId).subscribe(object : BaseObserver<VipOrderResp>() {
                override fun getClassType(): Class<VipOrderResp> {
                    return VipOrderResp::class.java
                }

                override fun onSuccess(resp: VipOrderResp) {
                    super.onSuccess(resp)
                    if (resp.result != null) {

                        orderId = resp.result!!.order_id
                        // The order's status is polled (PaymentHandler's message 1) at the
                        // interval the server answers with it, until it is paid or ends.
                        BookApi.getInstance().orderStatus(orderId).subscribe(object : BaseObserver<OrderBean>() {
                            override fun getClassType(): Class<OrderBean> = OrderBean::class.java

                            // XsApp.currentOrder and XsApp.orderNo are written only once this
                            // status request succeeds, not when the order itself is created.
                            override fun onSuccess(bean: OrderBean) {
                                XsApp.currentOrder = bean
                                // resp here is the outer order response captured by the closure,
                                // not the status bean.
                                XsApp.orderNo = resp.result!!.order_id
                                XsApp.messageHandler.sendEmptyMessage(1)
                            }
                        })
                        // pay_channel 12 is the Alipay path. The URL goes out on RxBus as an
                        // AliPayEvent, which Vip4At hands to showAlipay; the !! throws if url is
                        // null.
                        if (resp.result!!.pay_channel == 12) {
                            MLog.e("==========>>>")
                            //支付宝
                            RxBus.getDefault().post(AliPayEvent(resp.result!!.url!!))
                            // Returning skips the URL-opening branches below; the status request
                            // above has already been started.
                            return
                        }
                        // The match is exact and case-sensitive; any other value, including null,
                        // takes the ACTION_VIEW branch.
                        if (resp.result!!.method == "POST") {
                            Observable.just("").map { resp.result!!.url }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { }

                        } else {
                            // Other methods open the url with ACTION_VIEW from the application
                            // context, which needs FLAG_ACTIVITY_NEW_TASK.
                            val uri = Uri.parse(resp.result!!.url)
                            Intent(Intent.ACTION_VIEW, uri)
                                    .apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        XsApp.getInstance().startActivity(this)
                                    }
                        }
                    }

                    // A message is shown only when there is no result; a non-null result never
                    // produces a toast here.
                    if (resp.result == null && resp.message != null) {
                        showToast(resp.message.toString())
                    }
                }

                // Dismisses the order dialog after success or failure, but only when it is still
                // showing.
                override fun onFinish(success: Boolean, result: VipOrderResp?, error: Throwable?) {
                    super.onFinish(success, result, error)
                    if (orderDialog != null) {
                        if (orderDialog!!.isShowing) {
                            orderDialog!!.dismiss()
                        }
                    }
                }

                // Shows a generic order-failure toast in place of the server's reason.
                override fun onFail(reason: String) {
                    super.onFail(reason)
                    showToast("下单失败，请稍后再试...")
                }

            })
        }
    }

    /**
     * Wraps one product for its row layout. The constructor copies the bean's fields into LiveData
     * values, and when the server marks the product as selected it also sets the shared price and
     * productId.
     */
    inner class ProductVM(viewModel: VipVM, productBean: VipAtResp.ProductBean) : MultiItemViewModel<VipVM>(viewModel) {
        var productBean: MutableLiveData<VipAtResp.ProductBean> = MutableLiveData()
        var old_price: MutableLiveData<String> = MutableLiveData()
        var dailyPrice: MutableLiveData<String> = MutableLiveData()
        var price: MutableLiveData<String> = MutableLiveData()
        var isSelect: MutableLiveData<Boolean> = MutableLiveData()
        var isShowTopBg: MutableLiveData<Int> = MutableLiveData()
        var isShowSubHead: MutableLiveData<Int> = MutableLiveData()

        init {
            this.productBean.value = productBean
            // TextUtils.isEmpty is true for both null and "", so a product without a subhead hides
            // both the top background and the subhead line.
            if (TextUtils.isEmpty(productBean.subhead)) {
                isShowTopBg.value = View.GONE
            } else {
                isShowTopBg.value = View.VISIBLE
            }
            // Both prices are shown as ￥ followed by the number's toString(); no formatting or
            // rounding is applied.
            old_price.value = "￥" + productBean.old_price.toString()
            price.value = "￥" + productBean.price.toString()
            val is_select = productBean.is_select == 1
            if (is_select) {
                changePrice("￥" + productBean.price.toString())
                productId = productBean!!.product_id
            }
            // dailyPrice takes the product's period value unchanged; no per-day price is computed.
            dailyPrice.value = productBean.period.toString()
            this.isSelect.value = is_select
            if (TextUtils.isEmpty(productBean.subhead)) {
                isShowSubHead.value = View.GONE
            } else {
                isShowSubHead.value = View.VISIBLE
            }
        }

        var currentView = BindingCommand<View>(BindingConsumer<View> { })
        //点击回调
        var itemClick = BindingCommand<Any>(BindingAction {
            // Keeps a single selection by clearing every product row before marking this one.
            // Payment rows and the divider are not in this list, so they are untouched.
            for (item in viewModel.observableProductList) {
                if (item is ProductVM) item.isSelect.value = false
            }
            isSelect.value = true
            // These two writes are what apiPay later sends and what the total-price field shows.
            viewModel.changePrice("￥" + productBean.price.toString())
            viewModel.productId = productBean.product_id
        })
    }

    /**
     * The payment-method counterpart of ProductVM: it keeps a single selection and writes only
     * payId.
     */
    inner class PayWayVM(viewModel: VipVM, methodBean: VipAtResp.MethodBean) : MultiItemViewModel<VipVM>(viewModel) {
        var methodBean: MutableLiveData<VipAtResp.MethodBean> = MutableLiveData()
        var isSelect: MutableLiveData<Boolean> = MutableLiveData()

        init {
            this.methodBean.value = methodBean
            isSelect.value = methodBean.is_select == 1
            if (methodBean.is_select == 1) {
                payId = methodBean.pay_id
            }
        }

        //点击回调
        var itemClick = BindingCommand<Any>(BindingAction {
            // Clears every payment row so that only this one stays selected; the product selection
            // is unaffected.
            for (item in viewModel.observablePayWayList) {
                if (item is PayWayVM) item.isSelect.value = false
            }
            isSelect.value = true
            viewModel.payId = methodBean.pay_id
        })
    }

    /**
     * Both stay 0 until a preselected row or a click sets them.
     */
    var payId = 0
    var productId = 0
    /**
     * Set only from the last product response; they count the server's entries, not the rows
     * currently shown.
     */
    var productSize = 0
    var payWaySize = 0


    var onBQSMClickCommand = BindingCommand<Any>(BindingAction { })

    /**
     * Holds the product, divider and payment rows in one list, rendered by itemBinding.
     */
    var observableList: ObservableList<MultiItemViewModel<*>> = ObservableArrayList()
    /**
     * Picks the layout from itemType. A row with any other type gets no binding set.
     */
    var itemBinding = ItemBinding.of<MultiItemViewModel<*>> { binding, _, item ->
        when (item.itemType) {
            PRODUCT -> binding.set(BR.viewModel, R.layout.it_vipat_product4)
            PAY_WAY -> binding.set(BR.viewModel, R.layout.it_vipat_pay_way)
            DIVIDER -> binding.set(BR.viewModel, R.layout.it_vipat_divider_line5)
        }
    }

    /**
     * Holds the same product rows for a separate RecyclerView, bound to a single fixed layout.
     */
    var observableProductList: ObservableList<MultiItemViewModel<*>> = ObservableArrayList()
    var itemProductBinding = ItemBinding.of<MultiItemViewModel<*>> { binding, _, _ ->
        binding.set(BR.viewModel, R.layout.it_vipat_product4)
    }


    /**
     * Holds the same payment rows for their own RecyclerView, also with a single fixed layout.
     */
    var observablePayWayList: ObservableList<MultiItemViewModel<*>> = ObservableArrayList()
    var itemPayWayBinding = ItemBinding.of<MultiItemViewModel<*>> { binding, _, _ ->
        binding.set(BR.viewModel, R.layout.it_vipat_pay_way)
    }

    /**
     * Reads only the cached user and leaves every field unchanged when there is none. isVip is set
     * here only for members; the non-member branch leaves it as it was.
     */
    fun getVipStatus() {
        val userInfo = UserManager.getUserInfo()
        if (userInfo != null) {
            if (userInfo.is_vip == 1) {
                isVip.set(true)
                isExpireData.set(userInfo.vip_expire)
                vipTip.set("已开通VIP")
                vipTipButton.set("立即续费")
            } else {
                isExpireData.set(userInfo.vip_expire)
                vipTip.set("暂未开通VIP")
                vipTipButton.set("立即开通")
            }
        }
    }

    /**
     * Cached status is applied first so the screen has values at once. The product and user-info
     * requests are then started; when their callbacks arrive they may overwrite vipTip and
     * mineCoin.
     */
    override fun onCreate() {
        super.onCreate()


        XsApp.getInstance().onEvent("vip页面")

        getVipStatus()
        apiVipProduct()
        apiUserInfo()
        // Like getVipStatus, the coin is only set when a cached user exists.
        UserManager.getUserInfo()?.let { mineCoin.set(it.coin.toString()) }
    }

    /**
     * Launches from the given Activity, so unlike the application-context launch in apiPay no
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    fun showAlipay(payUrl: String, act: Activity) {
        act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)))
    }


}
