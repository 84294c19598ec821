/*
 * Base data binding that several login screens share. It exposes no views and only holds the
 * LoginViewModel that a subclass sets.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.login.LoginViewModel;

/** Binding of layout/at_login.xml, layout/at_login6.xml and layout/at_login7.xml: LoginAt, Login6At and Login7At share it. */
public abstract class AtLoginBinding extends LifecycleViewDataBinding {

    @Nullable
    protected LoginViewModel mViewModel;

    /**
     * Only the root and field count are passed, because the shared layouts bind no child views by
     * id.
     */
    protected AtLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
