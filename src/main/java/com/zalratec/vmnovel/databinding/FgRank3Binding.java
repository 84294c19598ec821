/*
 * Holds fixed references to the rank layout's id-bearing views, plus a nullable RankViewModel
 * slot. The views are three numbered groups of image, container, name text and author text, a
 * TitleView, the checkable texts tvBoy and tvGirl, a fragment container and llRoot. The
 * constructor only assigns; subclasses implement setViewModel, and getViewModel returns what they
 * stored.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/** Binding of layout/fg_rank_3.xml. */
public abstract class FgRank3Binding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView book1;

    @NonNull
    public final ImageView book2;

    @NonNull
    public final ImageView book3;

    @NonNull
    public final FrameLayout flFragment;

    @NonNull
    public final LinearLayout llBook1;

    @NonNull
    public final LinearLayout llBook2;

    @NonNull
    public final LinearLayout llBook3;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvAuthor1;

    @NonNull
    public final TextView tvAuthor2;

    @NonNull
    public final TextView tvAuthor3;

    /**
     * tvBoy and tvGirl carry their own checked state, which this class neither reads nor sets.
     */
    @NonNull
    public final CheckedTextView tvBoy;

    @NonNull
    public final CheckedTextView tvGirl;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final TextView tvName2;

    @NonNull
    public final TextView tvName3;

    /**
     * llRoot is the last constructor argument; its place in the argument list, not its role,
     * decides what it receives.
     */
    @NonNull
    public final LinearLayout llRoot;

    /**
     * Starts null and stays null until a subclass's setViewModel stores a model.
     */
    @Nullable
    protected RankViewModel mViewModel;

    /**
     * Seventeen positional arguments, many of the same type: six TextViews, three ImageViews and
     * four LinearLayouts. A caller that reorders them still compiles and binds the wrong views.
     */
    protected FgRank3Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView book1,
            ImageView book2,
            ImageView book3,
            FrameLayout flFragment,
            LinearLayout llBook1,
            LinearLayout llBook2,
            LinearLayout llBook3,
            TitleView titleView,
            TextView tvAuthor1,
            TextView tvAuthor2,
            TextView tvAuthor3,
            CheckedTextView tvBoy,
            CheckedTextView tvGirl,
            TextView tvName1,
            TextView tvName2,
            TextView tvName3,
            LinearLayout llRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.book1 = book1;
        this.book2 = book2;
        this.book3 = book3;
        this.flFragment = flFragment;
        this.llBook1 = llBook1;
        this.llBook2 = llBook2;
        this.llBook3 = llBook3;
        this.titleView = titleView;
        this.tvAuthor1 = tvAuthor1;
        this.tvAuthor2 = tvAuthor2;
        this.tvAuthor3 = tvAuthor3;
        this.tvBoy = tvBoy;
        this.tvGirl = tvGirl;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
        this.tvName3 = tvName3;
        this.llRoot = llRoot;
    }

    public abstract void setViewModel(@Nullable RankViewModel viewModel);

    @Nullable
    public RankViewModel getViewModel() {
        return mViewModel;
    }
}
