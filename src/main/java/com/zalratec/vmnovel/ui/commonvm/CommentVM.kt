/*
 * Wraps one CommentBean for binding. The star value is derived once, at construction, and never
 * recomputed.
 */
package com.zalratec.vmnovel.ui.commonvm

import android.databinding.ObservableField

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentBean

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.ItemViewModel

/**
 * One comment row (layouts it_comment, it_comment_6, it_comment_7): the commenter's avatar and
 * nickname, the text, and the score, which is out of ten and shown as half as many stars.
 */
class CommentVM(viewModel: BaseViewModel<*>, commentBean: CommentBean) : ItemViewModel<BaseViewModel<*>>(viewModel) {
    var comment = ObservableField<CommentBean>()
    var rating = ObservableField<Float>()

    init {
        comment.set(commentBean)
        // The score is converted to Float before halving, so an odd score keeps its half: 7 gives
        // 3.5 stars.
        rating.set(commentBean.score.toFloat() / 2)
    }
}
