/*
 * Follows the same flow as ApiAllLookSubscriber but without paging: a successful MultiBooksResp
 * fills loopList and books on the LikeItemViewModel, then load() runs.
 */
package com.zalratec.vmnovel.ui.activity.detail

import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MultiBooksResp
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel

class ApiGuessLikeSubscriber(private val likeItemViewModel: DetailViewModel.LikeItemViewModel
) : BaseObserver<MultiBooksResp>() {

    override fun getClassType(): Class<MultiBooksResp> {
        return MultiBooksResp::class.java
    }

    override fun onSuccess(multiBooksResp: MultiBooksResp) {
        super.onSuccess(multiBooksResp)
        //预存一份
        likeItemViewModel.loopList = multiBooksResp.result?.toMutableList()
        likeItemViewModel.books.set(multiBooksResp.result)
        // Unlike ApiAllLookSubscriber, page is not incremented here, so repeated successes leave
        // the paging state unchanged.
        likeItemViewModel.load()
    }
}
