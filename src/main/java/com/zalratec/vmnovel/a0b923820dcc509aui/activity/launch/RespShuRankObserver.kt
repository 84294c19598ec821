package com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

/**
 * Rank lists fetched at launch (LaunchAt.RespShuRank), stored under the category sex they were
 * asked for, in the rank cache (type 2) that the rank tabs read first.
 */
class RespShuRankObserver(private val cateSex: Int) : BaseObserver<ClassifyResp>() {

    override fun getClassType(): Class<ClassifyResp> {
        return ClassifyResp::class.java
    }

    override fun onSuccess(resp: ClassifyResp) {
        super.onSuccess(resp)
        if (resp.result != null) {
            PrefsManager.setClassifyCache(resp, cateSex, 2)
        }
    }

    override fun onFail(reason: String) {
        super.onFail(reason)
        MLog.e("RespShuRank onFail == ", reason)
    }
}
