/*
 * Binds a layout whose root RelativeLayout holds a TitleView, two EditTexts and two TextViews, and
 * passes them to the base class as typed fields. It binds no variables and no observables: the
 * class keeps only a dirty flag, and executeBindings clears that flag without writing to any view.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tool.xiaoshugexs.R;

public class BookKeyFeedbackBinding extends BookKeyFeedbackBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers are slots in the array that mapBindings returns. Slot 0 is the root, so the
        // six-slot array holds the root plus these five views.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.total_find, 2);
        sViewsWithIds.put(R.id.ed_book_name, 3);
        sViewsWithIds.put(R.id.ed_book_key, 4);
        sViewsWithIds.put(R.id.btn_tijiao, 5);
    }

    /**
     * Starts at -1 so that hasPendingBindings reports true even before the constructor's
     * invalidateAll sets the single rebind bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public BookKeyFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BookKeyFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports every id as handled without storing the value, because this class has no
        // variable fields to store it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock is the whole pass. No view is written, so
        // afterwards hasPendingBindings returns false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
