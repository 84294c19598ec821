/*
 * Binds the book rack search layout to a BookRackVM and a recycler adapter. The constructor maps
 * the inflated view tree into a 27-slot array, hands most views to the base class and keeps two
 * extra views of its own. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits under the lock, reads only the view
 * model values the bits call for, re-registers the observable fields it reads, and pushes text,
 * click commands and list items into the views. The included no-net layout is invalidated, checked
 * and executed together with this binding.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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

public class BookRackSearchBinding extends BookRackSearchBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The view in slot 3 contains one include, inflated from vw_no_net; its binding is stored
        // in slot 6, which the constructor hands to the base class as the NoNetBinding.
        sIncludes.setIncludes(3, 
            new String[] {"vw_no_net"},
            new int[] {6},
            new int[] {R.layout.vw_no_net});
        // Slots 0 to 6 hold the root, the bound views and the include, so views that are only
        // looked up by id take slots 7 to 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vBgColor, 7);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.ivEditManager, 8);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.llSearch, 9);
        sViewsWithIds.put(R.id.framelayout, 10);
        sViewsWithIds.put(R.id.ivBanner, 11);
        sViewsWithIds.put(R.id.flBannerContainer, 12);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tuijian, 13);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.img_book_1, 14);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tab_bookname_1, 15);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tab_wanjie_1, 16);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.img_book_2, 17);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tab_bookname_2, 18);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tab_wanjie_2, 19);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.img_book_3, 20);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tab_bookname_3, 21);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tab_wanjie_3, 22);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.img_book_4, 23);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tab_bookname_4, 24);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tab_wanjie_4, 25);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.refreshLayout, 26);
    }
    // views
    @NonNull
    private final FrameLayout frameLayout;
    /**
     * Slot 5; executeBindings gives it the invite view and the invite click command.
     */
    @NonNull
    private final ImageView imageView;

    public BookRackSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated root into 27 slots using the include and id tables, then delegates to
        // the private constructor with that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private BookRackSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching localFieldId 0 to 3 in
        // onFieldChange; each cast assumes the layout put that view type in that slot, otherwise a
        // ClassCastException is thrown.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[12]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[14]
            , (ImageView) bindings[17]
            , (ImageView) bindings[20]
            , (ImageView) bindings[23]
            , (ImageView) bindings[11]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (NoNetBinding) bindings[6]
            , (LinearLayout) bindings[9]
            , (RefreshLoadLayout) bindings[26]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[22]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[7]
            );
        // Tags on bound views are cleared once mapping is done, and setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[5];
        this.imageView.setTag(null);
        this.rvBookrack.setTag(null);
        this.randomWordView.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first pass binds every value.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x40 alone selects every branch in executeBindings,
                // because every mask tested there includes it.
                mDirtyFlags = 0x40L;
        }
        // The included layout keeps its own flags, so it must be invalidated separately.
        layoutNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included no-net binding count as pending for this one too.
        if (layoutNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the adapter and id 2 the view model; any other id returns false so the caller
        // knows the variable does not belong to this layout.
        if (1 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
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
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // Bit 0x10 appears only in the book list mask 0x71, so a new adapter rebinds the
            // RecyclerView and leaves text and click bindings alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BookRackVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every mask, so a new view model, null included, refreshes all
            // bindings; with null, every value is bound as null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included layout.
        layoutNoData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 book list, 1 self view, 2 random
        // word, 3 the included binding; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onBookListChange((ObservableList) object, fieldId);
            case 1 :
                return onSelfViewChange((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onRandomWordChange((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onNoNetChange((NoNetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBookListChange(ObservableList BookList, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which schedules a rebind; any other id is
        // ignored. The three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelfViewChange(ObservableField<java.lang.String> SelfView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRandomWordChange(ObservableField<java.lang.String> RandomWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoNetChange(NoNetBinding NoNet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is in none of the masks in executeBindings, so by itself it changes
                    // no view here; the included layout is still executed at the end of every
                    // pass.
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
            // Copying and clearing the flags under the lock means changes that arrive during this
            // pass set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass works on one adapter and one view
        // model.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = this.adapter;
        BookRackVM viewModel = this.viewModel;
        // 0x71 is invalidate-all, view model, adapter or book list; for example a list change
        // alone (0x1) rebinds only the RecyclerView.
        long bookListDirty = dirtyFlags & 0x71L;
        java.lang.String randomWordGet = null;
        ObservableList bookList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding;
        java.lang.String selfViewGet;
        me.goldze.mvvmhabit.binding.command.BindingCommand inviteView;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> searchCommand;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> inviteCommand;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> searchWordsCommand;
        // 0x77 covers every bit except 0x8; if only 0x8 is set, the else branch nulls every local
        // and none of the guarded setters below run.
        if ((dirtyFlags & 0x77L) != 0) {
            if (bookListDirty != 0) {
                if (viewModel != null) {
                    itemBinding = viewModel.getItemBinding();
                    bookList = viewModel.getBookObservableList();
                }
                else {
                    bookList = null;
                    itemBinding = null;
                }
                // Re-registering slot 0 moves the list listener to the current list, or drops it
                // when the list is null, so the old list no longer marks this binding dirty.
                updateRegistration(0, bookList);
            }
            else {
                bookList = null;
                itemBinding = null;
            }
            // 0x62 is self view, view model or invalidate-all; the three commands are read here as
            // well because each click binding is sent together with the self-view string.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> SelfView;
                if (viewModel != null) {
                    searchWordsCommand = viewModel.getSearchWordsCommand();
                    SelfView = viewModel.getSelfView();
                    searchCommand = viewModel.getSearchCommand();
                    inviteCommand = viewModel.getInviteCommand();
                }
                else {
                    SelfView = null;
                    searchWordsCommand = null;
                    searchCommand = null;
                    inviteCommand = null;
                }
                // Registers slot 1 on the current self-view field so its changes set 0x2.
                updateRegistration(1, SelfView);
                if (SelfView != null) {
                    selfViewGet = SelfView.get();
                }
                else {
                    selfViewGet = null;
                }
            }
            else {
                selfViewGet = null;
                searchWordsCommand = null;
                searchCommand = null;
                inviteCommand = null;
            }
            // Read only when the view model changed or everything is invalid (0x60); no observable
            // field feeds this value.
            inviteView = (dirtyFlags & 0x60L) != 0 && viewModel != null ? viewModel.getInviteView() : null;
            // 0x64 is random word, view model or invalidate-all; if the field is null,
            // randomWordGet keeps its initial null and the text is set to null.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> RandomWord;
                if (viewModel != null) {
                    RandomWord = viewModel.getRandomWord();
                }
                else {
                    RandomWord = null;
                }
                updateRegistration(2, RandomWord);
                if (RandomWord != null) {
                    randomWordGet = RandomWord.get();
                }
            }
        }
        else {
            inviteCommand = null;
            searchWordsCommand = null;
            selfViewGet = null;
            inviteView = null;
            searchCommand = null;
            itemBinding = null;
            randomWordGet = null;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imageView, inviteView);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Each of the three click bindings gets false and the same self-view string as its
            // last two arguments, so all three see one self-view value per pass.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageView, inviteCommand, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.randomWordView, searchWordsCommand, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.searchView, searchCommand, false, selfViewGet);
        }
        if (bookListDirty != 0) {
            // Hands itemBinding, bookList and the adapter to rvBookrack together; the two trailing
            // arguments are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvBookrack, itemBinding, bookList, adapter, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.randomWordView, randomWordGet);
        }
        // Runs on every pass so pending changes in the included layout are applied even when none
        // of this binding's own bits were set.
        executeBindingsOn(layoutNoData);
    }
    // dirty flag: 0x1 book list, 0x2 self view, 0x4 random word, 0x8 included layout,
    // 0x10 adapter, 0x20 view model, 0x40 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
