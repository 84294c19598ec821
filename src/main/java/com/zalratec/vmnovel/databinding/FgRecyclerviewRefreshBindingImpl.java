/*
 * Keeps fg_recyclerview_refresh in step with a FreshRecyclerViewVM through three dirty bits.
 * setViewModel and changes to the observed list only set bits and request a rebind.
 * executeBindings takes and clears the bits, then re-reads the item binding, the list and the
 * current-view command as they require. It re-registers the list in observed slot 0 before
 * updating the adapter and the refresh layout.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewVM;

/**
 * Binds a FreshRecyclerViewVM to fg_recyclerview_refresh: the refresh layout is handed to
 * viewModel.currentView (which sets its refresh and load-more listener) and the list shows
 * viewModel.observableList through viewModel.itemBinding. The layout manager is set by the
 * fragment.
 */
public class FgRecyclerviewRefreshBindingImpl extends FgRecyclerviewRefreshBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups: every mapped view is found by its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FgRecyclerviewRefreshBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root layout at 0, refresh layout at 1, list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FgRecyclerviewRefreshBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, for viewModel.observableList.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (SmartRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mRootLayout.setTag(null);
        this.mRefresh.setTag(null);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and is in every mask below, so the first pass
                // after construction binds everything. It also replaces the all-ones starting
                // value of mDirtyFlags.
                mDirtyFlags = 0x4L;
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
        // Id 2 is the only variable accepted, and setViewModel announces the same id; other ids
        // return false without touching the binding.
        if (2 == variableId) {
            setViewModel((FreshRecyclerViewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FreshRecyclerViewVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model; both the list block and the current-view block test
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList ViewModelObservableList, int fieldId) {
        // Only fieldId 0 counts as a change. It sets 0x1, and returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes arriving during the pass set new bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        android.databinding.ObservableList viewModelObservableList = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelCurrentView = null;
        FreshRecyclerViewVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.getObservableList();
                    }
                    // Moves observation to the current list; with a null view model the list is
                    // null and slot 0 is left unregistered.
                    updateRegistration(0, viewModelObservableList);
            }
            // A list change alone (0x1) does not re-read currentView. The refresh layout gets its
            // command only on a new view model or full invalidation.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentView
                        viewModelCurrentView = viewModel.getCurrentView();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mRefresh, viewModelCurrentView);
        }
        // Runs for any of the three bits; with a null view model it passes a null item binding and
        // list.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mRecyclerView, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
