package com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

/**
 * Hot search words fetched at launch (LaunchAt.RespHostSearch), kept for the search and book city
 * screens that read PrefsManager.getSearchHots.
 */
class HostSearchObserver : BaseObserver<WordsResp>() {

    override fun getClassType(): Class<WordsResp> {
        return WordsResp::class.java
    }

    override fun onSuccess(resp: WordsResp) {
        super.onSuccess(resp)
        if (resp.result != null) {
            PrefsManager.setSearchHots(resp)
        }
    }

    override fun onFail(reason: String) {
        super.onFail(reason)
        MLog.e("RespHostSearch onFail == ", reason)
    }
}
