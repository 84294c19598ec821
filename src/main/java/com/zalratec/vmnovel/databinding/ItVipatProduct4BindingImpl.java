/*
 * Fills one VIP product row from a VipVM.ProductVM. The texts, the subhead visibility and the
 * click command are snapshots that executeBindings takes after setViewModel or invalidateAll sets
 * a dirty bit. The row's selected state instead goes straight onto the root LinearLayout through
 * selectObserver whenever isSelect emits. That observer stays on isSelect only while the root is
 * attached to a window, and setViewModel moves it from the old product to the new one, so it
 * follows only the current product.
 */
package com.zalratec.vmnovel.databinding;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipVM;

/**
 * A product row: name (binding_5), price (binding_1), old price (binding_2), period (binding_3)
 * and subhead (binding_4); the row is selected while the product's isSelect is true and a tap
 * runs itemClick. isSelect is LiveData, which 1.3.1 cannot observe, so the binding observes it
 * itself.
 */
public class ItVipatProduct4BindingImpl extends ItVipatProduct4Binding {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final Observer<Boolean> selectObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isSelect) {
            mboundView0.setSelected(isSelect != null && isSelect);
        }
    };

    public ItVipatProduct4BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers the root and the five TextViews, at tag indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItVipatProduct4BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the LiveData values are read directly in the pass, not registered for
        // change callbacks.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Without a lifecycle owner, observeForever needs this manual pairing, which limits the
        // observer to the time the row is on screen. After reattach, LiveData redelivers its
        // current value, if one was set, so the selection catches up.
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
        // The first pass writes all six views even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((VipVM.ProductVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VipVM.ProductVM ViewModel) {
        // A recycled row stops following the product it showed before.
        if (this.mViewModel != null) {
            this.mViewModel.isSelect().removeObserver(selectObserver);
        }
        this.mViewModel = ViewModel;
        // A window token exists only while the row is attached. Otherwise the attach listener adds
        // the observer later, so each path adds it once.
        if (ViewModel != null && getRoot().getWindowToken() != null) {
            ViewModel.isSelect().observeForever(selectObserver);
        }
        synchronized(this) {
            // 0x1 falls within the 0x3 mask, so the next pass reloads every text from the new
            // product.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalratec.vmnovel.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipVM.ProductVM viewModel = mViewModel;
        java.lang.String price = null;
        java.lang.String oldPrice = null;
        java.lang.String dailyPrice = null;
        java.lang.String subhead = null;
        java.lang.String productName = null;
        // GONE is the default: with no model or a null isShowSubHead value, the subhead stays
        // hidden.
        int isShowSubHead = View.GONE;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // Each getValue is a one-time read. A later change to price or the other texts
                // reaches the views only on the next setViewModel or invalidateAll, because only
                // isSelect is observed.
                price = viewModel.getPrice().getValue();
                oldPrice = viewModel.getOld_price().getValue();
                dailyPrice = viewModel.getDailyPrice().getValue();
                // The bean is read twice. A null bean leaves both the subhead and the product name
                // null.
                if (viewModel.getProductBean().getValue() != null) {
                    subhead = viewModel.getProductBean().getValue().subhead;
                    productName = viewModel.getProductBean().getValue().product_name;
                }
                java.lang.Integer show = viewModel.isShowSubHead().getValue();
                if (show != null) {
                    isShowSubHead = show;
                }
                itemClick = viewModel.getItemClick();
            }
            // The writes run even when viewModel is null, so the row shows null texts and gets a
            // null click command.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, price);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, oldPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dailyPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, subhead);
            // The Integer is passed through unchanged, so isShowSubHead has to hold one of View's
            // visibility constants.
            this.mboundView4.setVisibility(isShowSubHead);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, productName);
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
