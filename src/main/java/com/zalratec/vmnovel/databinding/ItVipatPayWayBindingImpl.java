/*
 * Binds one pay-way row through two channels. The name and the click command are written by
 * executeBindings in a dirty-flag pass that setViewModel or invalidateAll triggers. The checked
 * state skips that pass: selectObserver writes the CheckBox directly whenever the row's isSelect
 * LiveData emits. The observer is added and removed both on attach/detach and on view-model
 * changes, and both paths go through mViewModel, so they always act on the same LiveData.
 */
package com.zalratec.vmnovel.databinding;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipVM;

/**
 * A pay-way row: the check box (binding_1) shows the way's name and is checked while the way's
 * isSelect is true and a tap on the row runs itemClick. isSelect is LiveData, which 1.3.1 cannot
 * observe, so the binding observes it itself.
 */
public class ItVipatPayWayBindingImpl extends ItVipatPayWayBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView1;
    // listeners
    private final Observer<Boolean> selectObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isSelect) {
            mboundView1.setChecked(isSelect != null && isSelect);
        }
    };

    public ItVipatPayWayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 covers the root and the CheckBox, at tag indexes 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItVipatPayWayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The row follows isSelect only while it is on screen.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mViewModel != null) {
                    mViewModel.isSelect().observeForever(selectObserver);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mViewModel != null) {
                    mViewModel.isSelect().removeObserver(selectObserver);
                }
            }
        });
        // The first pass writes the name and the click command even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both 0x2 and 0x1 fall within 0x3, so the single block in executeBindings runs
                // after either one.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.zalratec.vmnovel.BR.viewModel == variableId) {
            setViewModel((VipVM.PayWayVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VipVM.PayWayVM ViewModel) {
        // A recycled row stops following the product it showed before.
        if (this.mViewModel != null) {
            this.mViewModel.isSelect().removeObserver(selectObserver);
        }
        this.mViewModel = ViewModel;
        // A window token is present only while the root is attached, so the observer is added here
        // at once. Otherwise the attach listener adds it later, and each path adds it only once.
        if (ViewModel != null && getRoot().getWindowToken() != null) {
            ViewModel.isSelect().observeForever(selectObserver);
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalratec.vmnovel.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as a local field (the count is 0). isSelect changes reach the row
        // only through selectObserver.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipVM.PayWayVM viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemClick = null;
        java.lang.String payName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                itemClick = viewModel.getItemClick();
                // The method bean is read once per pass, and nothing observes it. The name
                // therefore refreshes only on the next setViewModel or invalidateAll, and a null
                // bean leaves payName null.
                if (viewModel.getMethodBean().getValue() != null) {
                    payName = viewModel.getMethodBean().getValue().pay_name;
                }
            }
            // The writes run even when viewModel is null, so the row then gets a null name and a
            // null click command.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, payName);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemClick, false, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
