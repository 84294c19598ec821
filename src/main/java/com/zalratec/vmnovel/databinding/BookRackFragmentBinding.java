/*
 * Binds the views of a book rack screen to a BookRackVM and to an item adapter supplied from
 * outside, and hands binding work to one included child binding held in noNetBinding. Setters and
 * observed-field callbacks only OR a bit into mDirtyFlags under the object lock and ask for a
 * rebind. executeBindings later takes and clears those bits in one step. It reads from the view
 * model only the values whose bits are set, re-registers the observed fields, and then pushes
 * those values into the views. Bit 0x40 is set only by invalidateAll, so it forces every branch,
 * including the grid layout manager that is set up once.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackVM;
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout;

public class BookRackFragmentBinding extends FgBookRack5Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The twelve slots match the 12 passed to mapBindings. The include at slot 4 places one
        // included layout, and its binding lands in slot 7 of the array, which the private
        // constructor casts to NoNetBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4
            , new String[] {"vw_no_net"}
            , new int[] {7}
            , new int[] {R.layout.vw_no_net});
        // Views that have an id but no binding expression are found by id and stored at slots 8 to
        // 11. They are passed to the superclass constructor, but their tags are not cleared here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.framelayout, 8);
        sViewsWithIds.put(R.id.ivBanner, 9);
        sViewsWithIds.put(R.id.flBannerContainer, 10);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.refreshLayout, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView bookManageText;
    @NonNull
    private final FrameLayout bannerContainer;
    @NonNull
    private final ImageView inviteImage;

    public BookRackFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 12-element array indexed by the slot numbers
        // declared above. The private constructor then reads views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BookRackFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four observed-field slots, 0 to 3, that onFieldChange handles. The
        // remaining arguments are array slots cast to the view types the superclass expects, so a
        // layout change that moves a view to another slot breaks these casts.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[10]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[9]
            , (NoNetBinding) bindings[7]
            , (RefreshLoadLayout) bindings[11]
            , (RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        // Tags are cleared so that binding tags used by mapBindings are not left on views that are
        // now held as direct references.
        this.recyclerView.setTag(null);
        this.searchView.setTag(null);
        this.searchWordsText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bookManageText = (TextView) bindings[1];
        this.bookManageText.setTag(null);
        this.bannerContainer = (FrameLayout) bindings[4];
        this.bannerContainer.setTag(null);
        this.inviteImage = (ImageView) bindings[6];
        this.inviteImage.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones, and
        // invalidateAll replaces that with 0x40 alone. 0x40 still satisfies every mask in
        // executeBindings, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment is enough here because 0x40 is in every branch mask, so no pending
                // work is dropped. The child is invalidated as well because its flags are kept
                // separately from this object's.
                mDirtyFlags = 0x40L;
        }
        noNetBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or its included child still has bits set. A
            // change in the child alone sets 0x8 here, and no branch mask in executeBindings reads
            // that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noNetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to setItemBinding and id 2 to setViewModel, the same ids passed to
        // notifyPropertyChanged. Any other id leaves state untouched and returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setItemBinding((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (2 == variableId) {
            setViewModel((BookRackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBinding(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemBinding) {
        // A new adapter sets bit 0x10, which only the 0x71 mask covers, so it re-runs just the
        // recycler view setAdapter call.
        this.itemBinding = ItemBinding;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BookRackVM ViewModel) {
        // Bit 0x20 is in every section mask (0x62, 0x71, 0x60 and 0x64), so a new view model
        // re-reads all its values. With a null model every read stays null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is passed on to the included child binding, so both bindings
        // use one owner.
        super.setLifecycleOwner(lifecycleOwner);
        noNetBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the book list, 1 the selfView
        // field, 2 the randomWord field and 3 the included child. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onBookListChanged((ObservableList) object, fieldId);
            case 1 :
                return onSelfViewChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onRandomWordChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onNoNetChanged((NoNetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBookListChanged(ObservableList viewModelBookList, int fieldId) {
        // Only notifications with field id 0 count. Each handler then sets its own bit and returns
        // true so that a rebind follows; any other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelfViewChanged(ObservableField<String> viewModelSelfView, int fieldId) {
        // Sets 0x2, which reaches only the 0x62 branch, so the four click bindings are applied
        // again with the new selfView string.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRandomWordChanged(ObservableField<String> viewModelRandomWord, int fieldId) {
        // Sets 0x4, which reaches only the 0x64 branch, so only the text of searchWordsText is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoNetChanged(NoNetBinding NoNet, int fieldId) {
        // Sets 0x8, which no branch mask contains. The child's own bindings still run through
        // executeBindingsOn at the end of every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock. A change that arrives while the views
            // are being updated therefore sets fresh bits and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter itemBinding = this.itemBinding;
        android.databinding.ObservableField<java.lang.String> viewModelSelfView1 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelBookManageCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelInviteCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelSearchWordsCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelSearchCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelInviteView = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        java.lang.String viewModelSelfView = null;
        android.databinding.ObservableField<java.lang.String> viewModelRandomWord1 = null;
        android.databinding.ObservableList viewModelBookList1 = null;
        BookRackVM viewModel = this.viewModel;
        java.lang.String viewModelRandomWord = null;

        // 0x77 is the union of all branch masks and leaves out only 0x8, so a pass caused only by
        // the child skips every read.
        if ((dirtyFlags & 0x77L) != 0) {


            // For example, a selfView change alone gives dirtyFlags 0x2, so this branch (0x62)
            // runs while the 0x71, 0x60 and 0x64 branches are skipped.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bookManageCommand
                        viewModelBookManageCommand = viewModel.getBookManageCommand();
                        // read viewModel.searchWordsCommand
                        viewModelSearchWordsCommand = viewModel.getSearchWordsCommand();
                        // read viewModel.selfView
                        viewModelSelfView1 = viewModel.getSelfView();
                        // read viewModel.searchCommand
                        viewModelSearchCommand = viewModel.getSearchCommand();
                        // read viewModel.inviteCommand
                        viewModelInviteCommand = viewModel.getInviteCommand();
                    }
                    // This runs even when viewModel is null. A null field drops the old listener
                    // at slot 1, and a non-null one starts routing its changes to
                    // onSelfViewChanged.
                    updateRegistration(1, viewModelSelfView1);


                    if (viewModelSelfView1 != null) {
                        // read viewModel.selfView.get()
                        viewModelSelfView = viewModelSelfView1.get();
                    }
            }
            if ((dirtyFlags & 0x71L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                        // read viewModel.bookObservableList
                        viewModelBookList1 = viewModel.getBookObservableList();
                    }
                    // The list is watched at slot 0. Any list change sets 0x1, which re-runs
                    // setAdapter with the current item binding and list.
                    updateRegistration(0, viewModelBookList1);
            }
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inviteView
                        viewModelInviteView = viewModel.getInviteView();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.randomWord
                        viewModelRandomWord1 = viewModel.getRandomWord();
                    }
                    updateRegistration(2, viewModelRandomWord1);


                    if (viewModelRandomWord1 != null) {
                        // read viewModel.randomWord.get()
                        viewModelRandomWord = viewModelRandomWord1.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Only 0x40 reaches this line, so the three-column grid is set once per invalidateAll
            // and not on each data change.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0x71L) != 0) {

            // The item layout binding and the list come from the view model, and the adapter comes
            // from setItemBinding. Either may be null while its source is unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelBookList1, itemBinding, null, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // All four click targets share one mask, so a change to selfView or to the view model,
            // or a full invalidate, binds every command again. Each call gets false and the
            // current selfView string.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.bookManageText, viewModelBookManageCommand, false, viewModelSelfView);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.inviteImage, viewModelInviteCommand, false, viewModelSelfView);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.searchWordsText, viewModelSearchWordsCommand, false, viewModelSelfView);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.searchView, viewModelSearchCommand, false, viewModelSelfView);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.searchWordsText, viewModelRandomWord);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Hands the view model's inviteView command and inviteImage to replyCurrentView; the
            // command is null when there is no view model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.inviteImage, viewModelInviteView);
        }
        // Runs whatever the flags are, so the included child applies its own pending changes in
        // the same pass.
        executeBindingsOn(noNetBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bookObservableList
        flag 1 (0x2L): viewModel.selfView
        flag 2 (0x4L): viewModel.randomWord
        flag 3 (0x8L): noNet
        flag 4 (0x10L): itemBinding
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
