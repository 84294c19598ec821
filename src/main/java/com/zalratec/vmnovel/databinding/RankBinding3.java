/*
 * Binds a rank screen whose root RelativeLayout includes the no-network layout, next to a
 * MagicIndicator and a ViewPager found by id. It accepts an adapter and a RankViewModel through
 * setVariable but only stores them; executeBindings reads neither and just clears its flags and
 * runs the included binding's pending work. The included binding is the one observable slot, and
 * invalidation, pending checks and the lifecycle owner are passed through to it.
 */
package com.zalratec.vmnovel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.R;

public class RankBinding3 extends RankBindingBase {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots: root 0 includes vw_no_net, whose binding lands in slot 1, and the indicator
        // and pager take slots 2 and 3 by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"vw_no_net"},
                new int[]{1},
                new int[]{R.layout.vw_no_net});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.magicIndicator, 2);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.viewPager, 3);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * -1 sets every bit, so this binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1;

    public RankBinding3(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RankBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the included binding handled as localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (com.zalratec.vmnovel.databinding.NoNetBinding) bindings[1]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
                , (android.support.v4.view.ViewPager) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.adapter = Adapter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Applies the included layout's changes on each pass, though this binding writes no views
        // of its own.
        executeBindingsOn(noNetBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here too.
        if (noNetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the adapter and 2 the view model.
        if (1 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        } else if (2 == variableId) {
            setViewModel((com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x8 and invalidates the child too, so the next pass rebinds the included layout
            // fully.
            mDirtyFlags = 0x8L;
        }
        noNetBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoNetBinding((com.zalratec.vmnovel.databinding.NoNetBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner as this binding.
        noNetBinding.setLifecycleOwner(lifecycleOwner);

    }

    private boolean onChangeNoNetBinding(com.zalratec.vmnovel.databinding.NoNetBinding NoNetBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 only makes the flags nonzero; returning true schedules a pass whose
                    // executeBindingsOn call refreshes the child.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
