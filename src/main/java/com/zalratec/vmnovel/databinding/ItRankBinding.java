/*
 * Abstract binding for a rank list row. It exposes the three cover images and the name text as
 * public final fields and holds a RankItemViewModel. The subclass's setViewModel stores the model
 * and schedules a rebind, and getViewModel returns the last one stored.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel.RankItemViewModel;

/** Binding of layout/it_rank.xml. */
public abstract class ItRankBinding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView ivCover1;

    @NonNull
    public final ImageView ivCover2;

    @NonNull
    public final ImageView ivCover3;

    @NonNull
    public final TextView tvName;

    /**
     * Null until setViewModel is first called; a null value is accepted.
     */
    @Nullable
    protected RankItemViewModel mViewModel;

    protected ItRankBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover1,
            ImageView ivCover2,
            ImageView ivCover3,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover1 = ivCover1;
        this.ivCover2 = ivCover2;
        this.ivCover3 = ivCover3;
        this.tvName = tvName;
    }

    public abstract void setViewModel(@Nullable RankItemViewModel viewModel);

    @Nullable
    public RankItemViewModel getViewModel() {
        return mViewModel;
    }
}
