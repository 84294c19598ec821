/*
 * Binds the book rack screen to a BookRackVM and a RecyclerView adapter, and carries an included
 * no-network layout whose binding is driven from here. The book list, head image URL, selfView
 * string and search word observables, plus the included binding, report through onFieldChange into
 * bits 0x1 to 0x10 of mDirtyFlags. setAdapter sets 0x20, setViewModel 0x40 and invalidateAll 0x80.
 * executeBindings snapshots the flags, rereads only the members whose masks match, writes the
 * matching views, and always ends by running the included binding's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also pass through to that child.
 */
package com.zalratec.vmnovel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.R;

public class BookRackBinding4 extends FgBookRackBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eighteen slots; setIncludes says the view in slot 4 contains one vw_no_net include whose
        // binding goes to slot 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(4,
                new String[]{"vw_no_net"},
                new int[]{7},
                new int[]{R.layout.vw_no_net});
        // Views found by id fill slots 8 to 17, after the tagged views in 0 to 6 and the include
        // in 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.ivTopBg, 8);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.tvReadHistory, 9);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.ivEditManager, 10);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.llTodayRecommend, 11);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.marqueeView, 12);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.divider, 13);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.framelayout, 14);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.ivBanner, 15);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.flBannerContainer, 16);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.refreshLayout, 17);
    }

    // views
    @NonNull
    private final android.widget.ImageView ivHead;
    @NonNull
    private final android.widget.FrameLayout netErrorContainer;
    /**
     * Starts at -1, all bits set, until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1;

    public BookRackBinding4(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 matches the include table size and is one past the highest slot, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private BookRackBinding4(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange; slot
        // 7 arrives as the included layout's binding, not a plain view.
        super(bindingComponent, root, 5
                , (android.view.View) bindings[13]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[8]
                , (com.zalratec.vmnovel.a0b923820dcc509autils.CircleView) bindings[1]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (com.zalratec.vmnovel.databinding.NoNetBinding) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (com.zalratec.vmnovel.ui.commonViews.MarqueeView) bindings[12]
                , (com.zalratec.vmnovel.commonViews.RefreshLoadLayout) bindings[17]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
        );
        this.ivOpenDrawer.setTag(null);
        this.clRoot.setTag(null);
        // Slot 4 is kept as its own field because it is the parent of the include.
        this.netErrorContainer = (android.widget.FrameLayout) bindings[4];
        this.netErrorContainer.setTag(null);
        this.ivHead = (android.widget.ImageView) bindings[6];
        this.ivHead.setTag(null);
        this.rvBooks.setTag(null);
        this.tvSearchWords.setTag(null);
        this.ivSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            // Bit 0x20 is tested only by the 0xe1 masks, so a new adapter reruns the list group
            // alone; id 1 matches setVariable.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, since any bit left behind keeps hasPendingBindings
        // true.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = this.adapter;
        android.databinding.ObservableList bookObservableListVM = null;
        com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackVM viewModel = this.viewModel;
        java.lang.String viewModelSelfViewGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelSearchWordsCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelSelfView = null;
        java.lang.String viewModelHeadurlGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        android.databinding.ObservableField<java.lang.String> randomWord = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelSearchCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelOpenDrawerCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelHeadurl = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelInviteView = null;
        java.lang.String viewModelRandomWordGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelInviteCommand = null;

        // 0xef covers every bit except 0x10, so a change inside the no-network binding alone skips
        // all reads here and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0xefL) != 0) {

            // Example: after setAdapter, dirtyFlags is 0x20; 0x20 & 0xe1 is nonzero but 0x20 &
            // 0xc4, 0xc0, 0xc2 and 0xc8 are all zero, so only the list adapter is set again.
            if ((dirtyFlags & 0xe1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.bookObservableList
                    bookObservableListVM = viewModel.getBookObservableList();
                }
                // Slot 0 listens to the list itself, so list changes set 0x1 through
                // onChangeBookList.
                updateRegistration(0, bookObservableListVM);
            }
            // The three click commands are read here with selfView because all three are applied
            // in the 0xc4 write group with selfView's value.
            if ((dirtyFlags & 0xc4L) != 0) {

                // read viewModel.searchWordsCommand
                // read viewModel.selfView
                    if (viewModel != null) {
                        viewModelSearchWordsCommand = viewModel.getSearchWordsCommand();
                        viewModelSelfView = viewModel.getSelfView();
                        // read viewModel.searchCommand
                        viewModelSearchCommand = viewModel.getSearchCommand();
                        // read viewModel.inviteCommand
                        viewModelInviteCommand = viewModel.getInviteCommand();
                    }
                updateRegistration(2, viewModelSelfView);


                if (viewModelSelfView != null) {
                    // read viewModel.selfView.get()
                    viewModelSelfViewGet = viewModelSelfView.get();
                }
            }
            // 0xc0 holds only the view-model and invalidate bits: these two members have no
            // observable to watch, so they are reread only when the view model changes.
            if ((dirtyFlags & 0xc0L) != 0) {

                // read viewModel.openDrawerCommand
                // read viewModel.inviteView
                    if (viewModel != null) {
                        viewModelOpenDrawerCommand = viewModel.getOpenDrawerCommand();
                        viewModelInviteView = viewModel.getInviteView();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headurl
                        viewModelHeadurl = viewModel.getHeadurl();
                    }
                updateRegistration(1, viewModelHeadurl);


                if (viewModelHeadurl != null) {
                    // read viewModel.headurl.get()
                    viewModelHeadurlGet = viewModelHeadurl.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.randomWord
                        randomWord = viewModel.getRandomWord();
                    }
                updateRegistration(3, randomWord);


                if (randomWord != null) {
                    // read viewModel.randomWord.get()
                    viewModelRandomWordGet = randomWord.get();
                }
            }
        }
        // Each write block reuses the mask of the read block that filled its locals, so it never
        // writes the null defaults of a skipped read.
        if ((dirtyFlags & 0xc0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivOpenDrawer, viewModelOpenDrawerCommand, false, null);
            // ivHead is handed to viewModelInviteView through replyCurrentView.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivHead, viewModelInviteView);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // ivOpenDrawer both opens the drawer and shows the headurl string as a circular image.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setCircleImageUri(this.ivOpenDrawer, viewModelHeadurlGet, 0);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // ivHead carries two bindings: the inviteView reply above and this invite click
            // command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivHead, viewModelInviteCommand, false, viewModelSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSearchWords, viewModelSearchWordsCommand, false, viewModelSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSearch, viewModelSearchCommand, false, viewModelSelfViewGet);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            // Rebinds the list when the list, the adapter or the view model changes.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvBooks, viewModelItemBinding, bookObservableListVM, adapter, null, null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearchWords, viewModelRandomWordGet);
        }
        // Runs on every pass so the included layout's own pending changes are applied along with
        // this binding's.
        executeBindingsOn(noNetBinding);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the no-network binding makes this binding pending even when mDirtyFlags
        // is 0.
        if (noNetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the adapter and id 2 the view model, the same ids the setters pass to
        // notifyPropertyChanged.
        if (1 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        } else if (2 == variableId) {
            setViewModel((com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is in every mask; the child is invalidated too, so the executeBindingsOn
            // call in the next pass rebinds it fully.
            mDirtyFlags = 0x80L;
        }
        noNetBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 match the updateRegistration calls in executeBindings; slot 4 is the
        // included binding.
        switch (localFieldId) {
            case 0:
                return onChangeBookList((android.databinding.ObservableList) object, fieldId);
            case 1:
                return onChangeHeadurl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeSelfView((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeRandomWord((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeNoNetBinding((com.zalratec.vmnovel.databinding.NoNetBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout follows the same lifecycle as this one.
        noNetBinding.setLifecycleOwner(lifecycleOwner);

    }

    private boolean onChangeBookList(android.databinding.ObservableList BookObservableList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHeadurl(android.databinding.ObservableField<java.lang.String> Headurl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelfView(android.databinding.ObservableField<java.lang.String> SelfView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRandomWord(android.databinding.ObservableField<java.lang.String> RandomWord, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNoNetBinding(com.zalratec.vmnovel.databinding.NoNetBinding NoNetBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x10 is in no mask in executeBindings; returning true still schedules a
                    // pass whose executeBindingsOn call refreshes the child.
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every mask, so a new view model rereads every member and moves all
            // four listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
