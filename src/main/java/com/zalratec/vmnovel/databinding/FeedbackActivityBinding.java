/*
 * Binds the feedback list layout. The constructor maps six views into slots, hands them to the
 * base class and requests an initial pass. Only variable id 2, the FeedbackViewModel, is accepted.
 * setViewModel stores it without setting a dirty bit or requesting a rebind, and with no
 * observable fields, executeBindings only clears the flags and pushes nothing into the views.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback.FeedbackViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tool.xiaoshugexs.R;

public class FeedbackActivityBinding extends AtFeedbacklistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes; slot 0 is the root and slots 1 to 5 are views found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.mRefresh, 2);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.header, 3);
        sViewsWithIds.put(R.id.mRecyclerView, 4);
        sViewsWithIds.put(R.id.feedbackImg, 5);
    }

    public FeedbackActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into six slots and delegates to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedbackActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, which is why onFieldChange can always return
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (WaterDropHeader) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[2]
            , (TitleView) bindings[1]
            );
        // The root tag is cleared after mapping, and setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value only keeps hasPendingBindings true until the next
                // executeBindings pass clears it.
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
        // Any id other than 2 returns false, telling the caller the variable does not belong to
        // this layout.
        if (2 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        // Only stored: no dirty bit, notifyPropertyChanged or rebind follows, so the views are not
        // touched.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock is all this pass does, and after it
            // hasPendingBindings reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
