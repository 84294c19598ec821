/*
 * Abstract binding for a ranked book row. It exposes the container, rank number, cover, name,
 * brief and author views as public final fields, and holds the BookItemVM that the subclass
 * applies. The subclass's setViewModel stores the model and schedules a rebind, and getViewModel
 * returns the last one stored.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.ui.commonvm.BookItemVM;

/** Binding of layout/it_rankfg_3.xml, a ranked row of Rank3Fg (from the fourth place on). */
public abstract class ItRankfg3Binding extends LifecycleViewDataBinding {

    /**
     * This container is the layout's root view itself, mapped from slot 0, and it serves as the
     * row's click target.
     */
    @NonNull
    public final LinearLayout mItemContainer;

    @NonNull
    public final TextView tvRankNum;

    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final TextView tvBookName;

    @NonNull
    public final TextView tvBookBrief;

    @NonNull
    public final TextView tvBookAuthor;

    /**
     * Null until setViewModel is first called; a null view model is accepted.
     */
    @Nullable
    protected BookItemVM mViewModel;

    /**
     * The views arrive in the slot order of the layout's tags, container first, and
     * _localFieldCount reserves the observable slots.
     */
    protected ItRankfg3Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout mItemContainer,
            TextView tvRankNum,
            ImageView ivBookCover,
            TextView tvBookName,
            TextView tvBookBrief,
            TextView tvBookAuthor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mItemContainer = mItemContainer;
        this.tvRankNum = tvRankNum;
        this.ivBookCover = ivBookCover;
        this.tvBookName = tvBookName;
        this.tvBookBrief = tvBookBrief;
        this.tvBookAuthor = tvBookAuthor;
    }

    public abstract void setViewModel(@Nullable BookItemVM viewModel);

    @Nullable
    public BookItemVM getViewModel() {
        return mViewModel;
    }
}
