/*
 * Shows a RankTitleItemVM's title and wires its click command to the whole row. setViewModel or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings takes and clears the bits
 * under the lock, and since both bits fall in the one mask 0x3, it rereads both values and applies
 * them together. onFieldChange always returns false because no observable slot is reserved.
 */
package com.zalratec.vmnovel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.R;

/**
 * The heading row of a rank block (RankViewModel design 2). 1.3.1 observes no LiveData: the title is read when the row is bound.
 */
public class ItRankTitleBindingImpl extends ItRankTitleBinding  {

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

    public ItRankTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and tvTitle at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItRankTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.tvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll schedules the first
        // bind.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still matches the 0x3 mask, so the first pass binds both the title and
                // the command.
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
            setViewModel((com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel.RankTitleItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel.RankTitleItemVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 marks a new view model. notifyPropertyChanged informs this binding's listeners,
            // and requestRebind defers the view work to a later pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalratec.vmnovel.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing is registered, so changes inside the view model are not
        // seen on their own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<me.goldze.mvvmhabit.binding.command.BindingAction> viewModelItemClick = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel.RankTitleItemVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null view model leaves both the title and the command null, which clears the
                // text and the click command.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.getItemClick();
                }

                // A null LiveData and a LiveData with no value set both give a null title, so
                // setText empties tvTitle.
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false, null);
            // The root row is the click target, and the title text is set in the same pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGetValue);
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
