/*
 * Binds the book detail header variant that has a rating bar. It holds cover and top images, a
 * title bar with back and home images, name, author, level, description and update texts, entries
 * for the first, second, end and more chapters, an ad FrameLayout and five dividers. The
 * constructor stores every view once in a final field. The HeaderItemViewModel in item is the only
 * state that can change, and a subclass's setItem must write it for getItem to return it.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/** Binding of layout/detail_header_2.xml. */
public abstract class DetailHeaderBaseBinding extends LifecycleViewDataBinding {

    /**
     * adContainer is only a FrameLayout reference, and nothing in this class adds a child to it.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final ImageView ivSpread;

    @NonNull
    public final ImageView ivTop;

    /**
     * The four chapter entries llEndChapter, llMoreChapter, llFirstChapter and llSecondChapter are
     * LinearLayouts, while the chapter titles sit in the separate TextViews tvFirstChapter and
     * tvSecondChapter.
     */
    @NonNull
    public final LinearLayout llEndChapter;

    @NonNull
    public final LinearLayout llMoreChapter;

    @NonNull
    public final LinearLayout llFirstChapter;

    @NonNull
    public final LinearLayout llSecondChapter;

    /**
     * ratingBook is a RatingBar, and the level text is the separate tvBookLevel.
     */
    @NonNull
    public final RatingBar ratingBook;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final ImageView titleHome;

    @NonNull
    public final TextView tvAuthorName;

    @NonNull
    public final TextView tvBookDes;

    /**
     * tvBookIntro is a LinearLayout container, not a TextView; the description text itself is in
     * tvBookDes.
     */
    @NonNull
    public final LinearLayout tvBookIntro;

    @NonNull
    public final TextView tvBookLevel;

    @NonNull
    public final TextView tvBookName;

    @NonNull
    public final TextView tvFirstChapter;

    @NonNull
    public final TextView tvSecondChapter;

    @NonNull
    public final TextView tvUpdate;

    /**
     * The five dividers are plain Views numbered in field order, and no collection covers them.
     */
    @NonNull
    public final View viewDivider1;

    @NonNull
    public final View viewDivider2;

    @NonNull
    public final View viewDivider3;

    @NonNull
    public final View viewDivider4;

    @NonNull
    public final View viewDivider5;

    @Nullable
    protected DetailViewModel.HeaderItemViewModel item;

    /**
     * The parameters include seven TextViews, five ImageViews, five LinearLayouts and five Views,
     * so a swapped pair of the same type compiles and binds the wrong view without any error.
     */
    protected DetailHeaderBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer,
            ImageView ivBookCover,
            ImageView ivSpread,
            ImageView ivTop,
            LinearLayout llEndChapter,
            LinearLayout llMoreChapter,
            LinearLayout llFirstChapter,
            LinearLayout llSecondChapter,
            RatingBar ratingBook,
            RelativeLayout rlTitle,
            ImageView titleBack,
            ImageView titleHome,
            TextView tvAuthorName,
            TextView tvBookDes,
            LinearLayout tvBookIntro,
            TextView tvBookLevel,
            TextView tvBookName,
            TextView tvFirstChapter,
            TextView tvSecondChapter,
            TextView tvUpdate,
            View viewDivider1,
            View viewDivider2,
            View viewDivider3,
            View viewDivider4,
            View viewDivider5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.ivBookCover = ivBookCover;
        this.ivSpread = ivSpread;
        this.ivTop = ivTop;
        this.llEndChapter = llEndChapter;
        this.llMoreChapter = llMoreChapter;
        this.llFirstChapter = llFirstChapter;
        this.llSecondChapter = llSecondChapter;
        this.ratingBook = ratingBook;
        this.rlTitle = rlTitle;
        this.titleBack = titleBack;
        this.titleHome = titleHome;
        this.tvAuthorName = tvAuthorName;
        this.tvBookDes = tvBookDes;
        this.tvBookIntro = tvBookIntro;
        this.tvBookLevel = tvBookLevel;
        this.tvBookName = tvBookName;
        this.tvFirstChapter = tvFirstChapter;
        this.tvSecondChapter = tvSecondChapter;
        this.tvUpdate = tvUpdate;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewDivider4 = viewDivider4;
        this.viewDivider5 = viewDivider5;
    }

    /**
     * setItem is the only way to change item, and the annotation allows a null argument.
     */
    public abstract void setItem(@Nullable DetailViewModel.HeaderItemViewModel item);

    @Nullable
    public DetailViewModel.HeaderItemViewModel getItem() {
        return item;
    }
}
