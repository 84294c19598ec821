/*
 * Binds the third book detail header layout, which has no rating or level views and four dividers
 * instead of five. The constructor fixes twenty views in final fields. The HeaderItemViewModel
 * shown by the header is kept in headerItem; only the abstract setHeaderItem writes it, and
 * getHeaderItem reads it.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/** Binding of layout/detail_header_3.xml. */
public abstract class DetailHeaderBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;

    /**
     * ivBookCover is a LinearLayout here, not an ImageView, so code that uses the ImageView of the
     * same name in the other header bindings cannot be reused on it.
     */
    @NonNull
    public final LinearLayout ivBookCover;

    @NonNull
    public final ImageView ivSpread;

    /**
     * The chapter entries are the containers endChapterLayout, firstChapterLayout and
     * secondChapterLayout. Their titles are firstChapterNameView and secondChapterNameView, and
     * the end chapter has no title view.
     */
    @NonNull
    public final LinearLayout endChapterLayout;

    @NonNull
    public final LinearLayout firstChapterLayout;

    @NonNull
    public final LinearLayout secondChapterLayout;

    /**
     * nameId is a TextView separate from bookNameView and authorNameView, so keep the three apart
     * in the constructor call.
     */
    @NonNull
    public final TextView nameId;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final ImageView titleHome;

    @NonNull
    public final TextView authorNameView;

    @NonNull
    public final LinearLayout tvBookIntro;

    @NonNull
    public final TextView bookNameView;

    @NonNull
    public final TextView firstChapterNameView;

    @NonNull
    public final TextView secondChapterNameView;

    @NonNull
    public final TextView updateView;

    @NonNull
    public final View viewDivider1;

    @NonNull
    public final View viewDivider2;

    @NonNull
    public final View viewDivider3;

    @NonNull
    public final View viewDivider4;

    @Nullable
    protected DetailViewModel.HeaderItemViewModel headerItem;

    /**
     * Six TextViews and five LinearLayouts are passed by position, so swapping two of the same
     * type compiles but binds the wrong view.
     */
    protected DetailHeaderBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer,
            LinearLayout ivBookCover,
            ImageView ivSpread,
            LinearLayout endChapterLayout,
            LinearLayout firstChapterLayout,
            LinearLayout secondChapterLayout,
            TextView nameId,
            RelativeLayout rlTitle,
            ImageView titleBack,
            ImageView titleHome,
            TextView authorNameView,
            LinearLayout tvBookIntro,
            TextView bookNameView,
            TextView firstChapterNameView,
            TextView secondChapterNameView,
            TextView updateView,
            View viewDivider1,
            View viewDivider2,
            View viewDivider3,
            View viewDivider4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.ivBookCover = ivBookCover;
        this.ivSpread = ivSpread;
        this.endChapterLayout = endChapterLayout;
        this.firstChapterLayout = firstChapterLayout;
        this.secondChapterLayout = secondChapterLayout;
        this.nameId = nameId;
        this.rlTitle = rlTitle;
        this.titleBack = titleBack;
        this.titleHome = titleHome;
        this.authorNameView = authorNameView;
        this.tvBookIntro = tvBookIntro;
        this.bookNameView = bookNameView;
        this.firstChapterNameView = firstChapterNameView;
        this.secondChapterNameView = secondChapterNameView;
        this.updateView = updateView;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewDivider4 = viewDivider4;
    }

    /**
     * Null is allowed, and a subclass must store the argument in headerItem for getHeaderItem to
     * reflect it.
     */
    public abstract void setHeaderItem(@Nullable DetailViewModel.HeaderItemViewModel headerItem);

    @Nullable
    public DetailViewModel.HeaderItemViewModel getHeaderItem() {
        return headerItem;
    }
}
