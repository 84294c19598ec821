/*
 * Gives callers the ten views of the detail header: cover, name, author, description, rating bar
 * and its text, intro, catalog row, update label and time. It also holds the HeaderItemViewModel
 * slot that a subclass's setItem fills and getItem returns. This class only stores references; the
 * subclass decides how the item's values reach the views.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/** Binding of layout/header_detail_6.xml, the header row of the detail list in template "6". */
public abstract class HeaderDetail6Binding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final TextView tvBookName;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvBookDes;

    @NonNull
    public final RatingBar rbBookLevel;

    @NonNull
    public final TextView tvBookLevel;

    @NonNull
    public final TextView tvBookIntro;

    @NonNull
    public final LinearLayout llCatalog;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final TextView tvUpdateTime;

    /**
     * Null until setItem runs; subclasses write it directly and read it when binding.
     */
    @Nullable
    protected DetailViewModel.HeaderItemViewModel item;

    protected HeaderDetail6Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBookCover,
            TextView tvBookName,
            TextView tvAuthor,
            TextView tvBookDes,
            RatingBar rbBookLevel,
            TextView tvBookLevel,
            TextView tvBookIntro,
            LinearLayout llCatalog,
            TextView tvUpdate,
            TextView tvUpdateTime) {
        // The views must arrive in this fixed order, matching how the subclass unpacks its mapped
        // array; each is stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBookCover = ivBookCover;
        this.tvBookName = tvBookName;
        this.tvAuthor = tvAuthor;
        this.tvBookDes = tvBookDes;
        this.rbBookLevel = rbBookLevel;
        this.tvBookLevel = tvBookLevel;
        this.tvBookIntro = tvBookIntro;
        this.llCatalog = llCatalog;
        this.tvUpdate = tvUpdate;
        this.tvUpdateTime = tvUpdateTime;
    }

    /**
     * Implementations store the item and schedule the views to refresh from it.
     */
    public abstract void setItem(@Nullable DetailViewModel.HeaderItemViewModel item);

    @Nullable
    public DetailViewModel.HeaderItemViewModel getItem() {
        return item;
    }
}
