/*
 * Builds two sets of clickable category tags, one per gender, from the classify API, and opens
 * ColumnAt for the block of the tapped tag. initViewObservable wires up the no-data view and the
 * title bar, then starts apiClassifyData(1). When that request finishes, whether it succeeded or
 * failed, it requests gender 2, so the two loads run one after the other. A successful response is
 * cached through PrefsManager and a failed one falls back to that cache. loadData then puts
 * gender-1 tags in boyContainer and all others in girlContainer.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyRankAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.column.ColumnAt
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.databinding.FgClassify3Binding
import android.support.v4.content.ContextCompat
import me.goldze.mvvmhabit.base.BaseFg

@SuppressLint("ValidFragment")
class Classify3Fg : BaseFg<FgClassify3Binding, ClassifyViewModel>() {
    /**
     * Wraps the tag in a LinearLayout with 5dp padding so tags in a container are spaced apart.
     * The TextView itself has 5dp horizontal and 2dp vertical padding inside its stroke
     * background. The wrapper is returned, not the TextView.
     */
    private fun createTextView(str: String, bean: BlockBean): View {
        val layout = LinearLayout(context)
        layout.setPadding(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f))
        val tvTag = TextView(context)
        tvTag.text = str
        tvTag.setTextColor(ContextCompat.getColor(context!!, R.color._8C84D9))
        tvTag.setPadding(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(2f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(2f))
        tvTag.background = ContextCompat.getDrawable(context!!, R.drawable.sp_stroke_classify3)
        // The bean is stored as the view's tag and read back on click to get block_id, which
        // ColumnAt receives under the "block_id" key.
        tvTag.tag = bean
        tvTag.setOnClickListener {
            var bundle= Bundle()
            bundle.putInt("block_id",(tvTag.tag as BlockBean).block_id)
            startActivity(ColumnAt::class.java,bundle)
        }
        layout.addView(tvTag)
        return layout
    }

    override fun initVariableId() = BR.viewModel
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = R.layout.fg_classify_3

    override fun initViewObservable() {
        // The title's left icon stays visible only when the host is ClassifyRankAt; its click
        // handler below finishes the activity.
        if(activity!! !is ClassifyRankAt){
            binding.titleView.setLeftSrcVisiable(false)
        }
        viewModel.noData.observe(viewLifecycleOwner) { noData ->
            if(noData==null||binding.layoutNoData?.rlNoData==null)return@observe
            binding.layoutNoData?.rlNoData?.let {
                it.visibility = if (noData) View.VISIBLE else View.GONE
            }
        }

        // Reload goes through the view model's apiClassifyData(1), not through this fragment's
        // request chain below.
        binding.layoutNoData?.tvReload?.setOnClickListener {
            viewModel.apiClassifyData(1)
        }
        binding.titleView.setOnClickLeftListener(object :TitleView.OnClickLeftListener{
            override fun onClick() {
               activity?.finish()
            }
        })

        apiClassifyData(1)
    }

    fun apiClassifyData(gender: Int) {
        // Each call opens its own dialog and its onFinish dismisses it, so the gender-1 request
        // and the gender-2 request each show and close one.
        showDialog("")
        BookApi.getInstanceStatic().getClassify(1,gender).subscribe(object :BaseObserver<ClassifyResp>(){
            override fun onSuccess(bean: ClassifyResp) {
                super.onSuccess(bean)
                // Caches the response under this gender and the same 1 passed to getClassify, the
                // key that onFail reads back.
                PrefsManager.setClassifyCache(bean,gender,1)
                bean.result?.apply {
                    loadData(gender,this)
                }
            }
            override fun getClassType(): Class<ClassifyResp> {
               return ClassifyResp::class.java
            }
            override fun onFinish(success: Boolean, resp: ClassifyResp?, throwable: Throwable?) {
                super.onFinish(success, resp, throwable)
                dismissDialog()
                // Chains the gender-2 request after the gender-1 one finishes, on success or
                // failure; the gender-2 call ends the chain because its gender is not 1.
                if(gender== 1){
                    apiClassifyData(2)
                }

            }
            override fun onFail(errorMsg: String) {
                super.onFail(errorMsg)
               // On failure, the tags are built from the cached response for this gender, if that
               // response has a non-null result.
               PrefsManager.getClassifyCache(gender,1).result?.apply {
                   loadData(gender,this)
               }
            }
        })
    }

    /**
     * 加载分类标签
     */
    fun loadData(gender: Int, data: List<BlockBean>) {
        // Views are only appended and existing children are not removed. For example, 3 beans with
        // gender 1 add 3 wrapped tags to boyContainer, while gender 2 or any other value sends
        // them to girlContainer.
        for (i in 0 until data.size) {
            if (gender == 1) {
                binding.boyContainer.addView(createTextView(data[i].block_name,data[i]))
            } else {
                binding.girlContainer?.addView(createTextView(data[i].block_name,data[i]))
            }
        }
    }

}
