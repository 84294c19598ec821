/*
 * Abstract binding for a comment row. It exposes the row's five views and the two included comment
 * bindings as public final fields, and holds a CommentViewModel that the concrete subclass applies
 * to them. The subclass's setItem stores the model and schedules a rebind, and getItem returns
 * whatever was last stored.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/**
 * Binding of layout/it_detail_comment_6.xml, the comment row of the detail list in template "6";
 * it includes it_comment_6 twice, for the first and the second comment.
 */
public abstract class ItDetailComment6Binding extends LifecycleViewDataBinding {

    @NonNull
    public final TextView tvEditComment;

    @NonNull
    public final TextView tvNoComment;

    @NonNull
    public final LinearLayout llFirstComment;

    @NonNull
    public final LinearLayout llSecondComment;

    @NonNull
    public final TextView tvMoreComment;

    /**
     * Bindings of the rows included inside llFirstComment and llSecondComment. They are nullable,
     * so every use elsewhere checks them first.
     */
    @Nullable
    public final ItComment6Binding comment1;

    @Nullable
    public final ItComment6Binding comment2;

    /**
     * Set only through setItem and null until the first call. A null item is accepted.
     */
    @Nullable
    protected DetailViewModel.CommentViewModel item;

    /**
     * The view arguments come from the slot array the subclass fills by mapping the layout's
     * tagged views. _localFieldCount tells the base how many observable slots to reserve.
     */
    protected ItDetailComment6Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView tvEditComment,
            TextView tvNoComment,
            LinearLayout llFirstComment,
            LinearLayout llSecondComment,
            TextView tvMoreComment,
            ItComment6Binding comment1,
            ItComment6Binding comment2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEditComment = tvEditComment;
        this.tvNoComment = tvNoComment;
        this.llFirstComment = llFirstComment;
        this.llSecondComment = llSecondComment;
        this.tvMoreComment = tvMoreComment;
        this.comment1 = comment1;
        this.comment2 = comment2;
    }

    public abstract void setItem(@Nullable DetailViewModel.CommentViewModel item);

    @Nullable
    public DetailViewModel.CommentViewModel getItem() {
        return item;
    }
}
