/*
 * Binds a layout of a top bar, a tab bar, a pager and an included no-network view, with no bound
 * expressions of its own. Its work is to keep the included NoNetBinding in step: invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner each forward to noNetView. A change
 * reported by that child through registration slot 0 sets bit 0x1. The item-binding and view-model
 * setters only store their values.
 */
package com.zalratec.vmnovel.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel;

public class RankBinding extends Rank6ChildViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the include declared at index 0 puts the vw_no_net binding in slot 1, the id
        // map fills slots 2 to 4, and slot 0 is the root relative layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"vw_no_net"},
            new int[] {1},
            new int[] {R.layout.vw_no_net});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 2);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tabLayout, 3);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public RankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 1 reserves the single registration slot that onFieldChange routes to
        // onItemsChanged.
        super(bindingComponent, root, 1, (NoNetBinding) bindings[1], (TabLayout) bindings[3], (LinearLayout) bindings[2], (ViewPager) bindings[4]);
        // The root is kept here rather than passed to the parent.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The taken flags drive nothing here; the pass only makes the included view apply its own
        // pending bindings.
        ViewDataBinding.executeBindingsOn(noNetView);
    }
    private boolean onItemsChanged(NoNetBinding items, int fieldId) {
        // Only field id 0 marks bit 0x1 and reports the change as handled; other ids return false
        // and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included view also counts, so this binding reads as dirty until the
        // child has been bound too.
        if (noNetView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 takes the item adapter and id 2 the view model; any other id returns false.
        if (1 == variableId) {
            setItemBinding((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBinding(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemBinding) {
        // Neither this nor setViewModel sets a dirty bit or requests a rebind, so storing a value
        // schedules no pass.
        this.mItemBinding = ItemBinding;
    }
    @Override
    public void setViewModel(@Nullable com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x8 and also invalidates the included view, so both
                // are rebound on the next pass.
                mDirtyFlags = 0x8L;
        }
        noNetView.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((NoNetBinding) observable, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same owner as this one.
        noNetView.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
