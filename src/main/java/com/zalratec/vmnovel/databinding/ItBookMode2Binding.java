/*
 * Exposes a grid cell's container, cover image and book name along with the BookItemVM it shows. A
 * subclass maps the layout, passes the three views in and implements setViewModel. getViewModel
 * returns the model last stored, or null.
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

/** Binding of layout/it_book_mode_2.xml, a cell of the three-column grid (ClassifyFg2Child). */
public abstract class ItBookMode2Binding extends LifecycleViewDataBinding {

    @NonNull
    public final LinearLayout mItemContainer;

    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final TextView tvBookName;

    /**
     * Written only from subclasses, and null until a model is set.
     */
    @Nullable
    protected BookItemVM mViewModel;

    protected ItBookMode2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout mItemContainer,
            ImageView ivBookCover,
            TextView tvBookName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mItemContainer = mItemContainer;
        this.ivBookCover = ivBookCover;
        this.tvBookName = tvBookName;
    }

    public abstract void setViewModel(@Nullable BookItemVM viewModel);

    @Nullable
    public BookItemVM getViewModel() {
        return mViewModel;
    }
}
