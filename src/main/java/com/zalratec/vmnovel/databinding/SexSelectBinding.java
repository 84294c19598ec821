/*
 * Holds the views of a screen made of a root relative layout, a title view, a title text, a
 * description text and a check layout, with no bound values. The flag methods only track whether a
 * pass is pending: invalidateAll sets 0x1 and requests a rebind, and executeBindings clears the
 * flags with nothing else to apply.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;
import com.tool.xiaoshugexs.R;

public class SexSelectBinding extends SexSelectBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 4; slot 0 is the root, which is kept here in mRootLayout rather than
        // passed to the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.mSexSelectTitleView, 2);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.mSexSelectDesc, 3);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.checkLayout, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public SexSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SexSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run from slot 4 down to slot 1, the order the parent constructor takes them.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TitleView) bindings[1]);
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
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No registration slots are reserved, so no change is ever reported.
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
        // Any variable id returns true, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 makes hasPendingBindings true until the next executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
