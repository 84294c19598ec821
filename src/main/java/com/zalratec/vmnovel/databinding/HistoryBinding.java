/*
 * Binds a history layout whose only binding work is running the included vw_no_book binding. The
 * view model is stored but feeds no expression, and setting it schedules nothing. Dirty bits come
 * from invalidateAll (4) and from include changes (1). executeBindings only clears them and then
 * runs the include's bindings, and the include also receives invalidation, the pending-bindings
 * check and the lifecycle owner.
 */
package com.zalratec.vmnovel.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.history.HistoryViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

public class HistoryBinding extends HistoryBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags;

    static {
        // 5 slots: the root in slot 0 holds the vw_no_book include, bound into slot 1, and views
        // found by resource id take slots 2 to 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"vw_no_book"}, new int[]{1}, new int[]{R.layout.vw_no_book});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.vw_title, 2);
        VIEW_IDS.put(R.id.vw_line_top, 3);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.rv_history, 4);
    }

    public HistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private HistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the include, which is handed to the super constructor as a
        // TipDialogBaseBinding.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (TipDialogBaseBinding) bindings[1], (RecyclerView) bindings[4], (View) bindings[3], (TitleView) bindings[2]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 only marks the binding as pending, because executeBindings tests no bits.
            this.dirtyFlags = 4;
        }
        this.includeNoBook.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeNoBook.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((HistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HistoryViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, so assigning a view model alone triggers
        // no binding pass.
        this.viewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeNoBook.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludeChange((TipDialogBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludeChange(TipDialogBaseBinding includeBinding, int fieldId) {
        // Only the whole-object notification (field id 0) sets bit 1. Returning true leads to a
        // rebind, which runs the include through executeBindings.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is what lets hasPendingBindings turn false once the include has no
        // pending work either.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.includeNoBook);
    }
}
