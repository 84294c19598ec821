/*
 * Binds a home layout with a drawer, a fragment container, a tab row of five tab views and a
 * bottom line, none of which takes a binding expression. No layouts are included and no local
 * fields are observed, so onFieldChange always returns false. The view model is only stored.
 * invalidateAll sets the dirty mask to 2 and requests a rebind, and executeBindings does nothing
 * but clear that mask.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeVM;
import com.zalratec.vmnovel.ui.activity.main.view.TabView;
import com.tool.xiaoshugexs.R;

public class HomeBinding2 extends AtHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags;

    static {
        // No includes. The 10 slots hold the drawer layout as the root in slot 0 and views found
        // by resource id in slots 1 to 9.
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.flFragment, 1);
        VIEW_IDS.put(R.id.viewBottomLine, 2);
        VIEW_IDS.put(R.id.llTab, 3);
        VIEW_IDS.put(R.id.tab1, 4);
        VIEW_IDS.put(R.id.tab2, 5);
        VIEW_IDS.put(R.id.tab3, 6);
        VIEW_IDS.put(R.id.tab4, 7);
        VIEW_IDS.put(R.id.tab5, 8);
        VIEW_IDS.put(com.zalratec.vmnovel.R.id.drawerContainer, 9);
    }

    public HomeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private HomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; each cast follows the slot numbers in the static block.
        super(bindingComponent, root, 0, (FrameLayout) bindings[9], (DrawerLayout) bindings[0], (FrameLayout) bindings[1], (LinearLayout) bindings[3], (TabView) bindings[4], (TabView) bindings[5], (TabView) bindings[6], (TabView) bindings[7], (TabView) bindings[8], (View) bindings[2]);
        this.dirtyFlags = -1;
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 only keeps hasPendingBindings true until the next executeBindings clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((HomeVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeVM viewModel) {
        // Sets no dirty bit and requests no rebind, since no view reads from the view model.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to route, so every id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the entire binding pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
