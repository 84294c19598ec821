/*
 * Binds the second book item layout. Five views are fixed when the binding is built, and a
 * BookItemVM can be attached and replaced later through the abstract setViewModel, whose
 * implementation must store the value in viewModel for getViewModel to return it.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.ui.commonvm.BookItemVM;

/** Binding of layout/book_item_2.xml. */
public abstract class BookItemBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView ivCover;

    /**
     * tvBookAuthor is a LinearLayout, not a TextView, despite its prefix, so treat it as a
     * container.
     */
    @NonNull
    public final LinearLayout tvBookAuthor;

    @NonNull
    public final TextView tvBookName;

    @NonNull
    public final CardView vcContainer;

    @NonNull
    public final View viewTop;

    @Nullable
    protected BookItemVM viewModel;

    /**
     * viewTop is typed only as View, so any layout element matches it; keep the order of the
     * arguments when the layout changes.
     */
    protected BookItemBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover,
            LinearLayout tvBookAuthor,
            TextView tvBookName,
            CardView vcContainer,
            View viewTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookName = tvBookName;
        this.vcContainer = vcContainer;
        this.viewTop = viewTop;
    }

    public abstract void setViewModel(@Nullable BookItemVM viewModel);

    @Nullable
    public BookItemVM getViewModel() {
        return viewModel;
    }
}
