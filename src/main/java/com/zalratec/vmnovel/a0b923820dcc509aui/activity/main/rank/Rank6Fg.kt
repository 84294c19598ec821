/*
 * Fetches two classify lists, one for gender 1 and then one for gender 2, stores each through
 * PrefsManager, and then builds a pair of Rank6ChildFg tabs from that cache. The tabs are added to
 * the child fragment manager, and the tab matching PrefsManager.getCateSex() is shown. The
 * tvBoy/tvGirl clicks and RxBus SexUpdateView events all route through selectBorG to switch the
 * visible tab. The bus subscription lives only between loadData and onDestroyView.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.FragmentUtils
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SexUpdateView
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.databinding.FgRank6Binding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

@SuppressLint("ValidFragment")
class Rank6Fg : BaseFg<FgRank6Binding, RankViewModel>() {
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_rank_6;
    }

    override fun initVariableId(): Int {
        return BR.viewModel;
    }


    override fun initData() {
        super.initData()
    }

    /**
     * A null noData value is skipped by apply, so only an explicit true or false changes the empty
     * layout; the request chain that ends in loadData starts here.
     */
    override fun initViewObservable() {
        //空数据
        viewModel.noData.observe(viewLifecycleOwner, Observer<Boolean> { bool ->
            bool?.apply { binding.noNet?.noDataLayout?.visibility = if (bool) View.VISIBLE else View.GONE }
        });
        //设置数据
        apiClassifyData(1)
    }

    /**
     * Order matters: index 0 is the gender 1 child and index 1 the gender 2 child, and both the
     * add index in loadData and showHide in selectBorG rely on it.
     */
    var fragments = mutableListOf<Fragment>()

    /**
     * Kept so onDestroyView can dispose the bus subscription and stop selectBorG running on a
     * destroyed binding.
     */
    private var sexSubscription: Disposable? = null

    /**
     * Reads the cache that apiClassifyData just wrote, using the same gender and category 2 keys
     * for each child.
     */
    fun loadData() {
        var boyFg: Fragment = Rank6ChildFg()
        var boyb = Bundle()
        boyb.putInt("gender", 1)
        boyb.putSerializable("data", PrefsManager.getClassifyCache(1,2))
        boyFg.arguments = boyb

        var girlFg: Fragment = Rank6ChildFg()
        var girlb = Bundle()
        girlb.putInt("gender", 2)
        girlb.putSerializable("data", PrefsManager.getClassifyCache(2,2))
        girlFg.arguments = girlb

        fragments.add(boyFg)
        fragments.add(girlFg)

        // Example: getCateSex() returning 1 shows index 0, while 2 or any other value shows index
        // 1.
        var index = 1
        if (PrefsManager.getCateSex() == 1) {
            index = 0
        }

        FragmentUtils.add(childFragmentManager, fragments, binding.flFragment.id, index)

        binding.tvBoy.setOnClickListener({ selectBorG(1) })
        binding.tvGirl.setOnClickListener({ selectBorG(2) })
        selectBorG(PrefsManager.getCateSex())
        // Each SexUpdateView event rereads the saved sex instead of taking it from the event, and
        // is handled on the main thread because it touches views.
        sexSubscription = RxBus.getDefault().toObservable(SexUpdateView::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    selectBorG(PrefsManager.getCateSex())
                }
    }

    override fun onDestroyView() {
        sexSubscription?.dispose()
        sexSubscription = null
        super.onDestroyView()
    }

    public override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Only 1 selects the first tab; every other value, including 0, selects the second, which
     * matches the index rule in loadData.
     */
    fun selectBorG(sex: Int) {
        if (sex == 1) {
            binding.tvBoy.isChecked = true
            binding.tvBoy.textSize=20f
            binding.tvGirl.isChecked = false
            binding.tvGirl.textSize=16f
            FragmentUtils.showHide(0, fragments)
        } else {
            binding.tvBoy.isChecked = false
            binding.tvBoy.textSize=16f
            binding.tvGirl.isChecked = true
            binding.tvGirl.textSize=20f
            FragmentUtils.showHide(1, fragments)
        }
    }

    @SuppressLint("CheckResult")
    fun apiClassifyData(gender: Int) {
        BookApi.getInstanceStatic().getClassify(2, gender).subscribe(object : BaseObserver<ClassifyResp>() {
            override fun getClassType(): Class<ClassifyResp> {
                return ClassifyResp::class.java;
            }

            override fun onFail(errorMsg: String) {
                super.onFail(errorMsg)
            }


            override fun onJsonData(json_str: String) {
                super.onJsonData(json_str)
                MLog.e("rank6 = ", json_str)

            }

            override fun onFinish(isCache: Boolean, resp: ClassifyResp?, error: Throwable?) {
                super.onFinish(isCache, resp, error)
            }

            override fun onSuccess(resp: ClassifyResp) {
                super.onSuccess(resp)
                MLog.e("rank6 = ", resp);

                resp.let {
                    // Written under (gender, 2), the same keys loadData reads back for each
                    // child's "data" argument.
                    PrefsManager.setClassifyCache(it,gender,2)
                    if (gender == 1) {
                        apiClassifyData(2)
                    }else{
                        loadData()
                    }
                }
            }
        });
    }
}
