/*
 * Connects a layout of a root linear layout, a back image, a top relative layout, two checked text
 * views and a frame container to a ClassifyVM, binding only the back image's click to the model's
 * backCommand. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and reapplies the click handler
 * when either bit is set.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyVM;

public class ClassifyBinding extends AtClassifyRankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 2 to 5 of the six-slot array from mapBindings; slot 0 is the root layout
        // and slot 1 the back image, and neither has an id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 2);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tvBoy, 3);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tvGirl, 4);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.flFragment, 5);
    }

    public ClassifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ClassifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 reserves no registration slots, which matches onFieldChange
        // reporting nothing.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (ImageView) bindings[1], (RelativeLayout) bindings[2],
                (CheckedTextView) bindings[3], (CheckedTextView) bindings[4], (LinearLayout) bindings[0]);
        this.ivBack.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and schedules the first pass, so the back
        // click is bound once even if no model is ever set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means a setter that runs during this pass leaves its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyVM viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;

        // Mask 0x3 covers 0x1 (setViewModel) and 0x2 (invalidateAll). After setViewModel alone the
        // flags are 0x1, and 0x1 & 0x3 is nonzero, so backCommand is read again; a null model
        // leaves the command null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.getBackCommand();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Throttling is off and null goes as the last argument.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBackCommand, false, null);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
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
        // Only variable id 2 is taken; other ids change nothing and return false.
        if (2 == variableId) {
            setViewModel((com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread backCommand; notifyPropertyChanged(2) then tells
            // listeners of variable id 2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
