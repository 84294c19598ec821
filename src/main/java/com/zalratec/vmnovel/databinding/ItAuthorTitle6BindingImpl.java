/*
 * Concrete binding for the author-title row. The constructor maps one view (the root), clears its
 * tag and queues a first rebind. setVariable routes variable id 2 to setItem, which stores the
 * model without marking anything dirty. executeBindings only clears the dirty flags, so
 * hasPendingBindings turns false after the first pass and stays false.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/**
 * Binds it_author_title_6; the row shows fixed text, so the item is only kept. Dirty bits: 0x1
 * the item, 0x2 invalidate-all.
 */
public class ItAuthorTitle6BindingImpl extends ItAuthorTitle6Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItAuthorTitle6BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot in the bindings array: index 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItAuthorTitle6BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((DetailViewModel.AuthorTitleViewModel) variable);
        } else {
            // Any other id is reported back as not set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DetailViewModel.AuthorTitleViewModel Item) {
        this.item = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // nothing to bind
    }
}
