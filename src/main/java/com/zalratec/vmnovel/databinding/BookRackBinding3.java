/*
 * Binds a layout's search, invite and book-list views to a BookRackVM and a recycler adapter, and
 * passes invalidation, pending checks and the lifecycle owner on to the included no-network
 * binding. Setters and observable callbacks only OR bits into mDirtyFlags under the object lock
 * and ask for a rebind. executeBindings later takes and clears those bits and runs just the
 * sections whose mask they hit. Four observed values use local ids 0 to 3: the book list,
 * selfView, randomWord and the included binding, each with its own dirty bit. The view model is
 * read afresh on every pass, and re-registering a value moves the listener when the model returns
 * a different object.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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

public class BookRackBinding3 extends FgBookRack8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Twenty-eight slots, indices 0 to 27: slot 6 is the included layout inside the view at
        // slot 3, slots 7 to 27 are found by view id, and slots 0 to 5 come from view tags that
        // the constructor later clears.
        INCLUDES = new ViewDataBinding.IncludedLayouts(28);
        INCLUDES.setIncludes(3, new String[]{"vw_no_net"}, new int[]{6}, new int[]{R.layout.vw_no_net});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.vBgColor, 7);
        VIEW_IDS.put(R.id.title, 8);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.llSearch, 9);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.ivEditManager, 10);
        VIEW_IDS.put(R.id.framelayout, 11);
        VIEW_IDS.put(R.id.ivBanner, 12);
        VIEW_IDS.put(R.id.flBannerContainer, 13);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tuijian, 14);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.img_book_1, 15);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_bookname_1, 16);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_wanjie_1, 17);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.img_book_2, 18);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_bookname_2, 19);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_wanjie_2, 20);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.img_book_3, 21);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_bookname_3, 22);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_wanjie_3, 23);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.img_book_4, 24);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_bookname_4, 25);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_wanjie_4, 26);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.refreshLayout, 27);
    }

    /**
     * Invite click target at slot 5, kept in this class because the superclass constructor takes
     * no argument for that slot.
     */
    @NonNull
    private final ImageView ivInvite;
    // dirty bits: 0x1 book list, 0x2 selfView, 0x4 randomWord, 0x8 no-net include,
    // 0x10 adapter, 0x20 view model, 0x40 invalidate all
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated tree once and returns the 28-entry array that the private
     * constructor unpacks.
     */
    public BookRackBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, INCLUDES, VIEW_IDS));
    }

    private BookRackBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots the base class allots, matching cases 0 to
        // 3 in onFieldChange; each argument casts a slot to the type the superclass field expects,
        // so a view whose class no longer matches fails here with ClassCastException.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[13]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[11]
                , (ImageView) bindings[15]
                , (ImageView) bindings[18]
                , (ImageView) bindings[21]
                , (ImageView) bindings[24]
                , (ImageView) bindings[12]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (NoNetBinding) bindings[6]
                , (LinearLayout) bindings[9]
                , (RefreshLoadLayout) bindings[27]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[22]
                , (TextView) bindings[25]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[23]
                , (TextView) bindings[26]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (View) bindings[7]
                );
        // Clearing the tags that mapBindings used to find these views frees View.getTag for other
        // code; setRootTag then records this binding on the root view.
        this.flContent.setTag(null);
        this.clRoot.setTag(null);
        this.ivInvite = (ImageView) bindings[5];
        this.ivInvite.setTag(null);
        this.rvBookrack.setTag(null);
        this.tvSearchWord.setTag(null);
        this.ivSearch.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because every section mask in
            // executeBindings contains 0x40, so any older bits would be redundant.
            mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        layoutNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding or the included no-network binding still has any
            // dirty bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 are the layout's variable ids for the adapter and the view model; any other
        // id returns false so the caller knows the layout has no such variable, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setItemAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        } else if (2 == variableId) {
            setViewModel((BookRackVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemAdapter) {
        // Bit 0x10 appears only in mask 0x71, so a new adapter reruns just the list section and
        // the setAdapter call.
        this.mAdapter = ItemAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells property listeners on this binding that id 1 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BookRackVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding holds its own lifecycle owner, so it is handed down explicitly.
        layoutNoData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the id its observable was registered under in executeBindings; these
        // cases must match the updateRegistration ids, or a change would set the wrong dirty bit.
        switch (localFieldId) {
            case 0:
                return onBookListChanged((ObservableList) object, fieldId);
            case 1:
                return onSelfViewChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onRandomWordChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onNoNetChanged((NoNetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBookListChanged(ObservableList BookList, int fieldId) {
        // Only field id 0 marks the list dirty; returning true makes the base class schedule a
        // rebind, and any other field id is ignored.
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
    private boolean onSelfViewChanged(ObservableField<String> SelfView, int fieldId) {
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
    private boolean onRandomWordChanged(ObservableField<String> RandomWord, int fieldId) {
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
    /**
     * Bit 0x8 is tested by no section mask in executeBindings; the included layout is instead
     * rebound by executeBindingsOn at the end of every pass.
     */
    private boolean onNoNetChanged(NoNetBinding NoNet, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Model and adapter are read once so the whole pass uses one snapshot; if viewModel is
        // null every value below stays null, so registrations are dropped and the views get null
        // list data and null text.
        com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackVM viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding ItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> searchWordsCommandViewCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> searchCommandViewCommand = null;
        android.databinding.ObservableList bookListObservableList = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemAdapter = mAdapter;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> inviteCommandViewCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand inviteViewGet = null;
        java.lang.String randomWordGet = null;
        android.databinding.ObservableField<java.lang.String> randomWord = null;
        android.databinding.ObservableField<java.lang.String> selfView = null;
        java.lang.String selfViewGet = null;

        // Mask 0x71 is invalidate-all, view model, adapter or list change. Example: setItemAdapter
        // leaves flags 0x10, so only this section and setAdapter run; setViewModel leaves 0x20,
        // which hits every mask and rebinds everything.
        if ((dirtyFlags & 0x71L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    ItemBinding = viewModel.getItemBinding();
                    // read viewModel.bookObservableList
                    bookListObservableList = viewModel.getBookObservableList();
                }


                // Registers the list under local id 0 so its changes reach onBookListChanged; a
                // different list moves the listener, and null removes it.
                updateRegistration(0, bookListObservableList);
        }
        // Mask 0x62 is a selfView change (0x2) plus model or full invalidation; the three commands
        // are re-read here because they are bound together with the selfView string.
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchWordsCommand
                    searchWordsCommandViewCommand = viewModel.getSearchWordsCommand();
                    // read viewModel.selfView
                    selfView = viewModel.getSelfView();
                    // read viewModel.searchCommand
                    searchCommandViewCommand = viewModel.getSearchCommand();
                    // read viewModel.inviteCommand
                    inviteCommandViewCommand = viewModel.getInviteCommand();
                }


                updateRegistration(1, selfView);


                if (selfView != null) {
                    // read viewModel.selfView.get()
                    selfViewGet = selfView.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.randomWord
                    randomWord = viewModel.getRandomWord();
                }


                // Local id 2 ties randomWord to bit 0x4; a text change alone leaves flags 0x4,
                // which runs only this section and setText.
                updateRegistration(2, randomWord);


                if (randomWord != null) {
                    // read viewModel.randomWord.get()
                    randomWordGet = randomWord.get();
                }
        }
        // inviteView is read as a plain value with no registration, so a new value in the model
        // reaches the view only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.inviteView
                    inviteViewGet = viewModel.getInviteView();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivInvite, inviteViewGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Each click target gets its command plus the current selfView string, so a selfView
            // change rebinds all three together.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivInvite, inviteCommandViewCommand, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSearchWord, searchWordsCommandViewCommand, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSearch, searchCommandViewCommand, false, selfViewGet);
        }
        if ((dirtyFlags & 0x71L) != 0) {

            // The list and item binding come from the model and the adapter from setItemAdapter;
            // the two trailing arguments are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvBookrack, ItemBinding, bookListObservableList, ItemAdapter, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearchWord, randomWordGet);
        }
        // Runs the included layout's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(layoutNoData);
    }

}
