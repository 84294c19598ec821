/*
 * Holds the views of a player controls layout, a root LinearLayout plus eleven views found by id,
 * for code that drives them directly. It has no variables and no observable fields, so
 * executeBindings only clears the dirty flags and onFieldChange never asks for a rebind.
 */
package com.zalratec.vmnovel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tool.xiaoshugexs.R;

public class PlayerControlsBinding extends PlayerControlsBindingBase  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 come from ids; slot 0 is the root, found by its tag, so the bindings array
        // needs 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tv_exit, 2);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tvLook, 3);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.fl_bannerContainer, 4);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.rv_catalog, 5);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.iv_playPrevious, 6);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.iv_play, 7);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.iv_play_next, 8);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.ll_timer, 9);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tv_clock, 10);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.ll_setting, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * -1 makes hasPendingBindings true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public PlayerControlsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PlayerControlsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the observable slot count, matching the absence of any updateRegistration call
        // here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole bind; afterwards hasPendingBindings returns false until
        // invalidateAll sets 0x1 again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, set so that one empty pass runs after construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
