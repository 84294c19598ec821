/*
 * Declares typed handles for the fg_classify_2 layout's views: the included retry view's own
 * binding, a TabLayout and a ViewPager, plus a nullable slot for a ClassifyViewModel. The
 * constructor fixes the three handles for the binding's lifetime; mViewModel is written only by a
 * subclass through setViewModel and read back unchanged by getViewModel.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel;
import com.zalratec.vmnovel.databinding.VwNoNetRetryBinding;

/** Binding of layout/fg_classify_2.xml. */
public abstract class FgClassify2Binding extends LifecycleViewDataBinding {

    @NonNull
    public final VwNoNetRetryBinding noNet;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @Nullable
    protected ClassifyViewModel mViewModel;

    protected FgClassify2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            VwNoNetRetryBinding noNet,
            TabLayout tabLayout,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noNet = noNet;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Whether assigning the model refreshes any view is decided by the subclass.
     */
    public abstract void setViewModel(@Nullable ClassifyViewModel viewModel);

    @Nullable
    public ClassifyViewModel getViewModel() {
        return mViewModel;
    }
}
