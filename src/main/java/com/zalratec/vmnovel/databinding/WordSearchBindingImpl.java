/*
 * Binding for a layout made of a top bar, a text view, an image view and a RecyclerView. It has no
 * variables and watches no observable fields, so it only hands the views found by id to its
 * superclass. Its binding pass just clears the dirty mask.
 */
package com.zalratec.vmnovel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.R;

public class WordSearchBindingImpl extends FgClassifyrank8Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, and these four ids fill slots 1 to 4, which gives the array size of
        // 5 passed to mapBindings.
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tvWordDetail, 2);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tvWordSearch, 3);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.recy_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public WordSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WordSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are watched. The casts follow the superclass constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so it alone marks the binding dirty.
                mDirtyFlags = 0x1L;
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
        // No variables are declared here, so the id and value are not stored and the result is
        // always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered, so no change can come in that would require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // With no views to update, the pass only clears the mask, so hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
