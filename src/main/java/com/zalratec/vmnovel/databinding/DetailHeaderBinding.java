/*
 * Binds the first book detail header layout. It holds cover, background and tag images, a title
 * bar with back and home images, a rating bar, texts for the name, author, level, brief,
 * description, update and chapters, chapter entry containers, an ad FrameLayout and five dividers.
 * All twenty-six views are final and assigned once by the constructor. The HeaderItemViewModel
 * shown by the header is kept in model and changes only through the abstract setModel.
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

/** Binding of layout/detail_header.xml. */
public abstract class DetailHeaderBinding extends LifecycleViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView imgTagFree;

    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final ImageView ivSpread;

    @NonNull
    public final ImageView ivCoverBg;

    /**
     * tvFirstChapter, tvSecondChapter and tvEndChapter are LinearLayouts here, unlike the
     * tvFirstChapter and tvSecondChapter TextViews in DetailHeaderBaseBinding, so code shared
     * across the headers cannot treat them the same way.
     */
    @NonNull
    public final LinearLayout tvFirstChapter;

    @NonNull
    public final LinearLayout llMoreChapter;

    @NonNull
    public final LinearLayout tvSecondChapter;

    @NonNull
    public final LinearLayout tvEndChapter;

    @NonNull
    public final RatingBar rbLevel;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * llBack and llHome are ImageViews despite the ll prefix.
     */
    @NonNull
    public final ImageView llBack;

    @NonNull
    public final ImageView llHome;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvBrief;

    /**
     * tvBrief, tvDes, tvLatestChapter and tvNewChapter are four distinct TextViews, and which text
     * each one shows is decided outside this class.
     */
    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvLatestChapter;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNewChapter;

    @NonNull
    public final TextView tvUpdate;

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

    /**
     * This is the same HeaderItemViewModel type used by the other header bindings, but here it is
     * stored under the name model, with setModel and getModel.
     */
    @Nullable
    protected DetailViewModel.HeaderItemViewModel model;

    /**
     * The arguments bind by position, and the list holds eight TextViews, six ImageViews and four
     * LinearLayouts, so two swapped arguments of one type compile and bind the wrong views.
     */
    protected DetailHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer,
            ImageView imgTagFree,
            ImageView ivBookCover,
            ImageView ivSpread,
            ImageView ivCoverBg,
            LinearLayout tvFirstChapter,
            LinearLayout llMoreChapter,
            LinearLayout tvSecondChapter,
            LinearLayout tvEndChapter,
            RatingBar rbLevel,
            RelativeLayout rlTitle,
            ImageView llBack,
            ImageView llHome,
            TextView tvAuthor,
            TextView tvBrief,
            TextView tvDes,
            TextView tvLatestChapter,
            TextView tvLevel,
            TextView tvName,
            TextView tvNewChapter,
            TextView tvUpdate,
            View viewDivider1,
            View viewDivider2,
            View viewDivider3,
            View viewDivider4,
            View viewDivider5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.imgTagFree = imgTagFree;
        this.ivBookCover = ivBookCover;
        this.ivSpread = ivSpread;
        this.ivCoverBg = ivCoverBg;
        this.tvFirstChapter = tvFirstChapter;
        this.llMoreChapter = llMoreChapter;
        this.tvSecondChapter = tvSecondChapter;
        this.tvEndChapter = tvEndChapter;
        this.rbLevel = rbLevel;
        this.rlTitle = rlTitle;
        this.llBack = llBack;
        this.llHome = llHome;
        this.tvAuthor = tvAuthor;
        this.tvBrief = tvBrief;
        this.tvDes = tvDes;
        this.tvLatestChapter = tvLatestChapter;
        this.tvLevel = tvLevel;
        this.tvName = tvName;
        this.tvNewChapter = tvNewChapter;
        this.tvUpdate = tvUpdate;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewDivider4 = viewDivider4;
        this.viewDivider5 = viewDivider5;
    }

    /**
     * A subclass must assign model here for getModel to return the new value; null is permitted.
     */
    public abstract void setModel(@Nullable DetailViewModel.HeaderItemViewModel model);

    @Nullable
    public DetailViewModel.HeaderItemViewModel getModel() {
        return model;
    }
}
