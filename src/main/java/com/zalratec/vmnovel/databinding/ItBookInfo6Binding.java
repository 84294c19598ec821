/*
 * Exposes the six views of a book row in the author's-other-books list: cover, title, brief,
 * author, category and a status badge. A subclass wires them in the constructor after mapping the
 * layout and implements setItem to store and rebind a BookItemViewModel. getItem hands that model
 * back.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/**
 * Binding of layout/it_book_info6.xml as the detail list uses it in template "6": one of the
 * author's other books, bound to a DetailViewModel.BookItemViewModel. The layout's views are
 * found by their ids, so the book city's adapter can keep inflating the same layout plainly.
 */
public abstract class ItBookInfo6Binding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView ivBookIcon;

    @NonNull
    public final TextView tvBookTitle;

    @NonNull
    public final TextView tvBookInfo;

    @NonNull
    public final TextView tvBookAuthor;

    @NonNull
    public final TextView tvBookCatename;

    /**
     * Gets both its background and its text from the item, so two separate item fields drive this
     * one view.
     */
    @NonNull
    public final TextView tvBookStatus;

    @Nullable
    protected DetailViewModel.BookItemViewModel item;

    /**
     * The view arguments must already be cast to the right types; the constructor stores them
     * without checks.
     */
    protected ItBookInfo6Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBookIcon,
            TextView tvBookTitle,
            TextView tvBookInfo,
            TextView tvBookAuthor,
            TextView tvBookCatename,
            TextView tvBookStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBookIcon = ivBookIcon;
        this.tvBookTitle = tvBookTitle;
        this.tvBookInfo = tvBookInfo;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookCatename = tvBookCatename;
        this.tvBookStatus = tvBookStatus;
    }

    public abstract void setItem(@Nullable DetailViewModel.BookItemViewModel item);

    @Nullable
    public DetailViewModel.BookItemViewModel getItem() {
        return item;
    }
}
