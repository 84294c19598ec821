/*
 * Binds a layout's search field, search and invite icons and book list to a BookRackVM and a
 * recycler adapter, and forwards invalidation, pending checks and the lifecycle owner to the
 * included no-network binding. Setters and observable callbacks set bits in mDirtyFlags while
 * holding the object lock, then request a rebind. executeBindings takes and clears the bits and
 * runs only the sections whose masks they hit. Here local id 0 and bit 0x1 belong to selfView, and
 * local id 1 and bit 0x2 to the book list; randomWord is id 2 and the included binding id 3.
 * Registration ids, onFieldChange cases and masks must all agree on this order.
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

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackVM;
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout;

public class BookRackEditBinding extends FgBookRack7Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Thirty-five slots, 0 to 34: slots 7 to 34 are looked up by view id, and the lower slots
        // other than the include come from view tags.
        INCLUDES = new ViewDataBinding.IncludedLayouts(35);
        // The no-net layout is included inside the view tagged 3 and lands at bindings[6], which
        // the constructor hands to the superclass as layoutNoData.
        INCLUDES.setIncludes(3, new String[]{"vw_no_net"}, new int[]{6}, new int[]{R.layout.vw_no_net});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.layout, 7);
        VIEW_IDS.put(R.id.vBgColor, 8);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.top_view, 9);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tuijian, 10);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.img_book_1, 11);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_bookname_1, 12);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_wanjie_1, 13);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.img_book_2, 14);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_bookname_2, 15);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_wanjie_2, 16);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.img_book_3, 17);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_bookname_3, 18);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_wanjie_3, 19);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.img_book_4, 20);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_bookname_4, 21);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tab_wanjie_4, 22);
        VIEW_IDS.put(R.id.framelayout, 23);
        VIEW_IDS.put(R.id.ivBanner, 24);
        VIEW_IDS.put(R.id.flBannerContainer, 25);
        VIEW_IDS.put(R.id.edit, 26);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.jiahao, 27);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.ivEditManager, 28);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.ivEditManagerCanel, 29);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.refreshLayout, 30);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.viewBottomLine, 31);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.bianjishujiawenben, 32);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.select_all, 33);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.delete_all, 34);
    }

    /**
     * The views at slots 3, 0 and 5 are held here because the superclass constructor receives no
     * argument for them.
     */
    @NonNull
    private final FrameLayout flRoot;
    @NonNull
    private final ImageView ivInviteView;
    @NonNull
    private final LinearLayout llRoot;
    // dirty bits: 0x1 selfView, 0x2 book list, 0x4 randomWord, 0x8 no-net include,
    // 0x10 adapter, 0x20 view model, 0x40 invalidate all
    private long mDirtyFlags = -1L;

    public BookRackEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills the 35-entry array that the
        // private constructor splits between the superclass and this class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, INCLUDES, VIEW_IDS));
    }

    private BookRackEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the base class to reserve four local observable slots, one per onFieldChange
        // case; every cast must match the real view class at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[32]
                , (android.widget.TextView) bindings[34]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[25]
                , (FrameLayout) bindings[23]
                , (ImageView) bindings[11]
                , (ImageView) bindings[14]
                , (ImageView) bindings[17]
                , (ImageView) bindings[20]
                , (ImageView) bindings[24]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (ImageView) bindings[27]
                , (ConstraintLayout) bindings[7]
                , (NoNetBinding) bindings[6]
                , (RefreshLoadLayout) bindings[30]
                , (RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[22]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[1]
                , (ImageView) bindings[2]
                , (View) bindings[8]
                , (View) bindings[31]
                );
        // The root LinearLayout at slot 0 is assigned and untagged like the other tagged views;
        // setRootTag below then stores this binding on the root so it can be found from the view.
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.flRoot = (FrameLayout) bindings[3];
        this.flRoot.setTag(null);
        this.ivInviteView = (ImageView) bindings[5];
        this.ivInviteView.setTag(null);
        this.rvBookrack.setTag(null);
        this.tvSearchWord.setTag(null);
        this.ivSearch.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 is enough, because every section mask tests that bit, so any earlier
            // bits add nothing.
            mDirtyFlags = 0x40L;
        }
        // The included binding has separate flags and must be invalidated on its own.
        layoutNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings still count as pending while the included layout has unbound changes, even when
        // this binding's flags are zero.
        if (layoutNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the adapter and id 2 the view model; unknown ids return false, and a
        // value of the wrong type fails at the cast.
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
        this.mAdapter = ItemAdapter;
        synchronized (this) {
            // Bit 0x10 is part of mask 0x72 only, so a new adapter reruns just the book-list
            // section.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BookRackVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in every section mask, so a new model, or null, re-reads every value and
            // rebinds all views.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down because the included binding observes with its own lifecycle owner.
        layoutNoData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the ids given to updateRegistration in executeBindings: 0 is selfView,
        // 1 the book list, 2 randomWord and 3 the include.
        switch (localFieldId) {
            case 0:
                return onSelfViewChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onBookListChanged((ObservableList) object, fieldId);
            case 2:
                return onRandomWordChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onNoNetChanged((NoNetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSelfViewChanged(ObservableField<String> SelfView, int fieldId) {
        // Only field id 0 marks selfView dirty and returns true, which makes the base class
        // schedule a rebind; other ids are ignored.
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
    private boolean onBookListChanged(ObservableList BookList, int fieldId) {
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
     * The included binding's change sets bit 0x8, which no mask tests; that layout is rebound by
     * executeBindingsOn at the end of each pass.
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
            // Reading and clearing under one lock means a change landing mid-pass sets new bits
            // and triggers another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Model and adapter are captured once; with a null model every value stays null, so
        // listeners are removed and the views receive null commands, list and text.
        com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackVM viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> searchWordsCommandViewCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding ItemBinding = null;
        java.lang.String selfViewGet = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemAdapter = mAdapter;
        java.lang.String randomWordGet = null;
        android.databinding.ObservableField<java.lang.String> randomWord = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> searchCommandViewCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> inviteCommandViewCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand inviteViewGet = null;
        android.databinding.ObservableList bookListObservableList = null;
        android.databinding.ObservableField<java.lang.String> selfView = null;

        // Mask 0x61 is a selfView change (0x1), a new model or full invalidation. Example:
        // selfView changes, flags become 0x1, so only this section and the three click bindings
        // run.
        if ((dirtyFlags & 0x61L) != 0) {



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


                // Registers selfView under local id 0 so its changes reach onSelfViewChanged; a
                // new object moves the listener and null removes it.
                updateRegistration(0, selfView);


                if (selfView != null) {
                    // read viewModel.selfView.get()
                    selfViewGet = selfView.get();
                }


        }
        // Mask 0x72 is a list change (0x2), a new adapter (0x10), a new model or full
        // invalidation.
        if ((dirtyFlags & 0x72L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    ItemBinding = viewModel.getItemBinding();
                    // read viewModel.bookObservableList
                    bookListObservableList = viewModel.getBookObservableList();
                }


                // Local id 1 keeps the list observed, so edits to it set bit 0x2 and rerun
                // setAdapter.
                updateRegistration(1, bookListObservableList);
        }
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.randomWord
                    randomWord = viewModel.getRandomWord();
                }


                // randomWord is watched under local id 2; a text change alone leaves 0x4 and
                // updates only tvSearchWord.
                updateRegistration(2, randomWord);


                if (randomWord != null) {
                    // read viewModel.randomWord.get()
                    randomWordGet = randomWord.get();
                }
        }
        // inviteView is read without registration, so a new value reaches the view only after
        // setViewModel or invalidateAll.
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.inviteView
                    inviteViewGet = viewModel.getInviteView();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivInviteView, inviteViewGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // All three click targets receive their command with the current selfView string, so
            // they are rebound as a group.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivInviteView, inviteCommandViewCommand, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSearchWord, searchWordsCommandViewCommand, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSearch, searchCommandViewCommand, false, selfViewGet);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            // Item binding and list come from the model and the adapter from setItemAdapter; the
            // last two arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvBookrack, ItemBinding, bookListObservableList, ItemAdapter, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearchWord, randomWordGet);
        }
        // The included layout's own pending bindings run on every pass.
        executeBindingsOn(layoutNoData);
    }

}
