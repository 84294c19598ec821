/*
 * Declares the four views of a comment row and the CommentVM slot. ItComment7BindingImpl supplies
 * the views, and its setViewModel stores the value and also schedules a rebind.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import com.zalratec.vmnovel.ui.commonvm.CommentVM;

/** Binding of layout/it_comment_7.xml. */
public abstract class ItComment7Binding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView tvComment;

    /**
     * Written by the subclass in setViewModel and read back by getViewModel. It is null until a
     * view model is set.
     */
    @Nullable
    protected CommentVM viewModel;

    /**
     * The subclass passes 2 as _localFieldCount, one slot each for the comment and rating
     * observables.
     */
    protected ItComment7Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivHead,
            TextView tvNick,
            RatingBar ratingBar,
            TextView tvComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvNick = tvNick;
        this.ratingBar = ratingBar;
        this.tvComment = tvComment;
    }

    public abstract void setViewModel(@Nullable CommentVM viewModel);

    @Nullable
    public CommentVM getViewModel() {
        return viewModel;
    }
}
