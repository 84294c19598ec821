/*
 * Declares typed handles for the fg_classify_3 layout: two FlowLayout containers, the included
 * no-data view's binding and a TitleView, plus a nullable ClassifyViewModel. All four handles are
 * fixed by the constructor; the model is written only through the subclass's setViewModel and
 * returned as stored by getViewModel.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;
import com.zalratec.vmnovel.databinding.VwNoDataReloadBinding;
import com.zalratec.vmnovel.ui.activity.search.flowlayout.FlowLayout;

/** Binding of layout/fg_classify_3.xml. */
public abstract class FgClassify3Binding extends LifecycleViewDataBinding {

    @NonNull
    public final FlowLayout boyContainer;

    @NonNull
    public final FlowLayout girlContainer;

    @NonNull
    public final VwNoDataReloadBinding layoutNoData;

    @NonNull
    public final TitleView titleView;

    @Nullable
    protected ClassifyViewModel mViewModel;

    /**
     * Views arrive in field order (boyContainer, girlContainer, layoutNoData, titleView), not in
     * slot order, so a caller must cast each array slot into the matching position.
     */
    protected FgClassify3Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FlowLayout boyContainer,
            FlowLayout girlContainer,
            VwNoDataReloadBinding layoutNoData,
            TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boyContainer = boyContainer;
        this.girlContainer = girlContainer;
        this.layoutNoData = layoutNoData;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable ClassifyViewModel viewModel);

    @Nullable
    public ClassifyViewModel getViewModel() {
        return mViewModel;
    }
}
