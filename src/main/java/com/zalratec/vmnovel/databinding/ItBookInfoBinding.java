/*
 * Exposes the seven views of a book list row, including a container and a grade label, and keeps
 * the BookItemVM they show. A subclass maps the layout, passes the views to the constructor and
 * implements setViewModel. getViewModel returns that model, or null until one is set.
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

/** Binding of layout/it_book_info.xml, a book row of the book lists (FreshRecyclerViewVM, DetailViewModel); ColumnAt and BookCityItemAdp fill the same layout by id. */
public abstract class ItBookInfoBinding extends LifecycleViewDataBinding {

    /**
     * Carries the row's click command in the concrete binding.
     */
    @NonNull
    public final LinearLayout mItemContainer;

    @NonNull
    public final ImageView ivBookIcon;

    @NonNull
    public final TextView tvBookTitle;

    /**
     * Both its visibility and its text are bound, so it can be hidden per row.
     */
    @NonNull
    public final TextView tvBookGrade;

    @NonNull
    public final TextView tvBookInfo;

    @NonNull
    public final TextView tvBookAuthor;

    @NonNull
    public final TextView tvBookCatename;

    @Nullable
    protected BookItemVM mViewModel;

    protected ItBookInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout mItemContainer,
            ImageView ivBookIcon,
            TextView tvBookTitle,
            TextView tvBookGrade,
            TextView tvBookInfo,
            TextView tvBookAuthor,
            TextView tvBookCatename) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mItemContainer = mItemContainer;
        this.ivBookIcon = ivBookIcon;
        this.tvBookTitle = tvBookTitle;
        this.tvBookGrade = tvBookGrade;
        this.tvBookInfo = tvBookInfo;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookCatename = tvBookCatename;
    }

    /**
     * Implementations mark the whole row dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable BookItemVM viewModel);

    @Nullable
    public BookItemVM getViewModel() {
        return mViewModel;
    }
}
