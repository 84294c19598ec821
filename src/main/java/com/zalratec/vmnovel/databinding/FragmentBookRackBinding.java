/*
 * Binds the book-rack screen to a BookRackVM and a recycler adapter. The two setters and four
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then
 * snapshots those bits and refreshes only the views whose inputs changed. Slots 0 to 2 watch the
 * vm's book list, selfView and randomWord, and each is re-registered against the current vm
 * whenever its block runs. The included no-net layout is kept in step through invalidateAll,
 * hasPendingBindings and setLifecycleOwner, and it is run by executeBindingsOn at the end of every
 * pass.
 */
package com.zalratec.vmnovel.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

/**
 * Binding for the book-rack fragment. It includes the vw_no_net layout as layoutNoData, and
 * layoutNoData's pending state and lifecycle follow this binding.
 */
public class FragmentBookRackBinding extends FgBookRack9Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(27);
    /**
     * Views that have ids but no expressions are placed at slots 7 to 26, after the tagged views
     * and the include at 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 6 receives the vw_no_net include, which is looked up inside the view at index 3.
        sIncludes.setIncludes(3
                , new String[]{"vw_no_net"}
                , new int[]{6}
                , new int[]{R.layout.vw_no_net});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vBgColor, 7);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.llSearch, 8);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.ivEditManager, 9);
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

    /**
     * This view sits at slot 5 and is held by this class rather than passed to the base. It
     * receives both the invite click command and replyCurrentView with inviteView.
     */
    @NonNull
    private final ImageView mIvSearchBackground;

    /* dirty flags:
        0x1L: vm.bookObservableList
        0x2L: vm.selfView
        0x4L: vm.randomWord
        0x8L: layoutNoData
        0x10L: itemView
        0x20L: vm
        0x40L: all
    */
    private long mDirtyFlags = -1L;


    public FragmentBookRackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 array slots cover indices 0 to 26, the highest being refreshLoadLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragmentBookRackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: book list, selfView, randomWord and the included layoutNoData.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[12]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[10]
                , (ImageView) bindings[14]
                , (ImageView) bindings[17]
                , (ImageView) bindings[20]
                , (ImageView) bindings[23]
                , (ImageView) bindings[11]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (NoNetBinding) bindings[6]
                , (LinearLayout) bindings[8]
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
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (View) bindings[7]
        );
        this.flContainer.setTag(null);
        this.clRoot.setTag(null);
        // bindings[5] is not among the base constructor arguments, so it is cast and stored here.
        this.mIvSearchBackground = (ImageView) bindings[5];
        this.mIvSearchBackground.setTag(null);
        this.rvBookrack.setTag(null);
        this.tvSearchWords.setTag(null);
        this.ivSearch.setTag(null);
        setRootTag(root);
        // Sets every flag and also invalidates the include, so the first pass binds both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask used by executeBindings, so the next pass reads every vm
            // value.
            mDirtyFlags = 0x40L;
        }
        // The include keeps its own flags, so it must be invalidated separately for a full rebind
        // to reach its views.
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
        // Pending work in the include counts as pending here, because this binding runs it from
        // executeBindings.
        if (layoutNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the recycler adapter and id 2 is the vm; other ids return false.
        if (1 == variableId) {
            setItemView((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        } else if (2 == variableId) {
            setVm((BookRackVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemView(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter itemView) {
        this.mItemView = itemView;
        synchronized (this) {
            // 0x10 appears only in mask 0x71, so a new adapter reruns setAdapter alone and
            // re-reads the item binding and list from the vm.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable BookRackVM vm) {
        this.mVm = vm;
        synchronized (this) {
            // 0x20 is in masks 0x71, 0x62, 0x60 and 0x64, so swapping the vm reads all its values
            // and moves the registrations to its observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the include observes with the same lifecycle as this binding.
        layoutNoData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateRegistration slot; slot 3 is the include binding itself.
        switch (localFieldId) {
            case 0:
                return onChangeVmBookList((ObservableList) object, fieldId);
            case 1:
                return onChangeVmSelfView((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeVmRandomWord((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeNoNetLayout((NoNetBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmBookList(ObservableList VmBookList, int fieldId) {
        // Only field id 0 sets the flag; other ids return false so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSelfView(ObservableField<String> VmSelfView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmRandomWord(ObservableField<String> VmRandomWord, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoNetLayout(NoNetBinding NoNetLayout, int fieldId) {
        // An include change sets 0x8, which triggers no vm reads, so that pass only runs
        // executeBindingsOn for the include.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes arriving mid-pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter itemView = mItemView;
        BookRackVM vm = mVm;
        me.tatarka.bindingcollectionadapter2.ItemBinding vmBookItemBinding = null;
        ObservableList vmBookList = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> vmInviteCommand = null;
        ObservableField<String> vmSelfView = null;
        String vmSelfViewGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> vmSearchWordsCommand = null;
        ObservableField<String> vmRandomWord = null;
        String vmRandomWordGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmInviteView = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> vmSearchCommand = null;

        // 0x77 is every flag except 0x8. layoutNoData changes alone skip reading from vm.
        if ((dirtyFlags & 0x77L) != 0) {
            // 0x71 is book list, adapter, vm or all. The item binding and list are read together
            // because setAdapter needs both.
            if ((dirtyFlags & 0x71L) != 0) {
                if (vm != null) {
                    vmBookItemBinding = vm.getItemBinding();
                    vmBookList = vm.getBookObservableList();
                }
                // When vm is null this registers null, which drops the listener on the previous
                // vm's list.
                updateRegistration(0, vmBookList);
            }
            // The three click commands are re-read with selfView because its value is the
            // parameter passed to each onClickCommand. For example, a selfView change alone (0x2)
            // rebinds the three clicks and nothing else.
            if ((dirtyFlags & 0x62L) != 0) {
                if (vm != null) {
                    vmSearchWordsCommand = vm.getSearchWordsCommand();
                    vmSelfView = vm.getSelfView();
                    vmSearchCommand = vm.getSearchCommand();
                    vmInviteCommand = vm.getInviteCommand();
                }
                updateRegistration(1, vmSelfView);
                // A null vm or field leaves vmSelfViewGet null, and that null is still passed to
                // the click bindings.
                if (vmSelfView != null) {
                    vmSelfViewGet = vmSelfView.get();
                }
            }
            // inviteView has no registration, so only a vm change or full invalidation (0x60)
            // re-reads it.
            if ((dirtyFlags & 0x60L) != 0) {
                if (vm != null) {
                    vmInviteView = vm.getInviteView();
                }
            }
            // For example, a new random word sets 0x4, which hits only this mask, so the only view
            // updated is the tvSearchWords text.
            if ((dirtyFlags & 0x64L) != 0) {
                if (vm != null) {
                    vmRandomWord = vm.getRandomWord();
                }
                updateRegistration(2, vmRandomWord);
                if (vmRandomWord != null) {
                    vmRandomWordGet = vmRandomWord.get();
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mIvSearchBackground, vmInviteView);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The invite command goes to mIvSearchBackground, and all three clicks share the false
            // flag and the selfView value.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mIvSearchBackground, vmInviteCommand, false, vmSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSearchWords, vmSearchWordsCommand, false, vmSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSearch, vmSearchCommand, false, vmSelfViewGet);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // With a null vm, the item binding and list passed here are null, while the current
            // adapter is still given.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvBookrack, vmBookItemBinding, vmBookList, itemView, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.tvSearchWords, vmRandomWordGet);
        }
        // Runs the include's own pending bindings in the same pass, after this binding's views are
        // set.
        executeBindingsOn(layoutNoData);
    }
}
