/*
 * Takes the parsed CostChaptersBean and, when its result is present, swaps the in-memory map in
 * FunUtils and writes the same map as JSON to the preferences. A null result leaves both the
 * memory and the stored copy as they were.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CostChaptersBean
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.EasySubscriber

/**
 * Reply to loading the bought chapters (FunUtils.apiGetCostChapters): the server's map replaces
 * the cached one in memory and in the "costChapters" preference that getCostChaptersCache reads.
 */
class apiGetCostChaptersSubscriber : EasySubscriber<CostChaptersBean>() {

    override fun getClassType(): Class<CostChaptersBean> {
        return CostChaptersBean::class.java
    }

    override fun onSuccess(t: CostChaptersBean) {
        super.onSuccess(t)
        t.result?.let {
            FunUtils.costChaptersMap = it
            SPUtils.getInstance().put("costChapters", GsonUtils.toJson(it))
        }
    }
}
