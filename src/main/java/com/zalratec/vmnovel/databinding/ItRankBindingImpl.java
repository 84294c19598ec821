/*
 * Puts a RankItemViewModel's three cover URLs, its bookItem's block_name and its click command
 * onto one row. Nothing is observed: the local field count is 0 and onFieldChange always returns
 * false, so the views change only when setViewModel or invalidateAll sets a dirty bit and requests
 * a rebind. executeBindings then takes and clears mDirtyFlags under the lock. Because both bits
 * share the single mask 0x3, it rereads and reapplies every value at once.
 */
package com.zalratec.vmnovel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.R;

/**
 * One rank list of RankViewModel (design 1): its name and the covers of its first three books; a tap runs itemClick.
 */
public class ItRankBindingImpl extends ItRankBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItRankBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at 0, tvName at 1 and the covers at 2 to 4, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItRankBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.ivCover1.setTag(null);
        this.ivCover2.setTag(null);
        this.ivCover3.setTag(null);
        this.tvName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then replaces the
        // all-ones start flags and schedules the first bind.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Together with 0x1 it makes up the 0x3 mask, so
                // either bit alone rebinds everything.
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
        // Any id other than BR.viewModel is left unset and reported with false.
        if (com.zalratec.vmnovel.BR.viewModel == variableId) {
            setViewModel((com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel.RankItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel.RankItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 marks a new view model, whose getters are read on the next pass in place of the
            // old one's.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalratec.vmnovel.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is registered. Values inside the view model are read
        // only during a pass, so they reach the views only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCover1 = null;
        java.lang.String viewModelCover2 = null;
        java.lang.String viewModelCover3 = null;
        java.lang.String viewModelBookItemBlockName = null;
        com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean viewModelBookItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<me.goldze.mvvmhabit.binding.command.BindingAction> viewModelItemClick = null;
        com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel.RankItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null view model all values stay null, so the covers, the name and the
                // click command are all cleared.
                if (viewModel != null) {
                    // read viewModel.cover1
                    viewModelCover1 = viewModel.getCover1();
                    // read viewModel.cover2
                    viewModelCover2 = viewModel.getCover2();
                    // read viewModel.cover3
                    viewModelCover3 = viewModel.getCover3();
                    // read viewModel.bookItem
                    viewModelBookItem = viewModel.getBookItem();
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.getItemClick();
                }

                // block_name is read directly from the bean; a null bookItem leaves the name null.
                if (viewModelBookItem != null) {
                    // read viewModel.bookItem.block_name
                    viewModelBookItemBlockName = viewModelBookItem.block_name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivCover1, viewModelCover1, 0);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivCover2, viewModelCover2, 0);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivCover3, viewModelCover3, 0);
            // The whole root row is the click target.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false, null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelBookItemBlockName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
