/*
 * Base of the data binding for the fifth login layout. It exposes the tip text view and holds the
 * LoginViewModel that a subclass sets.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.login.LoginViewModel;

/** Binding of layout/at_login_5.xml. */
public abstract class AtLogin5Binding extends LifecycleViewDataBinding {

    /**
     * This is the only view with an id in the layout, and the subclass fills it from slot 1 of its
     * bindings.
     */
    @NonNull
    public final TextView tvTip;

    @Nullable
    protected LoginViewModel mViewModel;

    protected AtLogin5Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTip = tvTip;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    /**
     * Returns null until setViewModel has been called on the subclass.
     */
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
