/*
 * Sits between ViewDataBinding and every binding class here, so all of them take a LifecycleOwner
 * through one common method. The constructor passes its arguments straight to ViewDataBinding.
 */
package com.zalratec.vmnovel.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base of the binding classes: data binding 1.3.1 has no setLifecycleOwner, which the binding
 * classes override to hand the owner on to their included bindings.
 */
public abstract class LifecycleViewDataBinding extends ViewDataBinding {

    /**
     * Any binding that does not override setLifecycleOwner inherits the empty one below and
     * ignores the owner.
     */
    protected LifecycleViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * 1.3.1 binds no LiveData, so no binding follows the owner itself; the binding classes
     * override this to hand the owner on to their included bindings.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    }
}
