/*
 * Keeps the rank page in step with a RankViewModel using three dirty bits. setViewModel and the
 * observed list's change callbacks only set bits and ask for a rebind. executeBindings later
 * re-reads just what those bits cover, re-registers the list, and writes the adapter, layout
 * manager and click command. The included retry block keeps its own flags, and every lifecycle
 * call is passed on to it.
 */
package com.zalratec.vmnovel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.R;

/**
 * The rank list: viewModel.observableList in recyclerView, the back arrow on viewModel.backCommand.
 */
public class FgRankBindingImpl extends FgRankBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five is the number of slots mapBindings fills. The include sits inside the view in slot
        // 0, and its binding lands in slot 3, which the constructor casts to VwNoNetRetryBinding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"vw_no_net_retry"},
            new int[] {3},
            new int[] {R.layout.vw_no_net_retry});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title row is found by its view id instead of a tag and lands in slot 4.
        sViewsWithIds.put(R.id.rankTitleLayout, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FgRankBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FgRankBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is viewModel.observableList, registered
        // in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.zalratec.vmnovel.databinding.VwNoNetRetryBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and sits in every mask in executeBindings, so the
                // next pass rebinds everything; only this bit sets the layout manager. It also
                // replaces the all-ones starting value of mDirtyFlags when the constructor calls
                // this.
                mDirtyFlags = 0x4L;
        }
        rankNonet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rankNonet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves the binding as it was and
        // returns false.
        if (com.zalratec.vmnovel.BR.viewModel == variableId) {
            setViewModel((com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself; views change only on the rebind that
            // requestRebind schedules.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.zalratec.vmnovel.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so every callback here comes from the list
                // registered in executeBindings.
                return onChangeViewModelObservableList((android.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel<?>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel<?>> ViewModelObservableList, int fieldId) {
        // List changes arrive with fieldId BR._all. Setting 0x1 re-runs setAdapter on the next
        // pass, and returning true makes the base class schedule that rebind.
        if (fieldId == com.zalratec.vmnovel.BR._all) {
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
            // Copying and clearing in one locked step means a change landing mid-pass sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<me.goldze.mvvmhabit.base.MultiItemViewModel<?>> viewModelItemBinding = null;
        android.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel<?>> viewModelObservableList = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelBackCommand = null;
        com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.getObservableList();
                }
                // The back command is re-read only for a new view model or a full invalidation; a
                // list change (0x1 alone) leaves the click handler as it was.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.getBackCommand();
                    }
                }
                // Moves observation to the current list; with a null view model the list is null
                // and slot 0 is left unobserved.
                updateRegistration(0, viewModelObservableList);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        // Example: a list update sets only 0x1, so this block runs while the layout-manager and
        // click blocks, which need 0x4 or 0x6, are skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<me.goldze.mvvmhabit.base.MultiItemViewModel<?>>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super me.goldze.mvvmhabit.base.MultiItemViewModel<?>>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBackCommand, false, null);
        }
        executeBindingsOn(rankNonet);
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rankNonet.setLifecycleOwner(lifecycleOwner);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
