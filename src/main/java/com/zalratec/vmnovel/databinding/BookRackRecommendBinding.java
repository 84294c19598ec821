/*
 * Binds a book rack layout's search word text, search and invite icons and book recycler to a
 * BookRackVM and a recycler adapter, using a bit mask of dirty flags to redo only the groups whose
 * inputs changed. Setters and change callbacks set bits and request a rebind, and executeBindings
 * takes and clears the mask under the lock, re-reads each affected group from the view model and
 * applies it. The book list, selfView and randomWord observables are watched as local fields 0 to
 * 2, and the included no-network binding as field 3. The randomWord string supplies the search
 * word text, and selfView is passed along with each click command. Invalidation, the
 * pending-bindings check, the lifecycle owner and binding execution are also passed on to the
 * include.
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

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BookRackRecommendBinding extends FgBookRack6Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    /**
     * Bits: 1 book list, 2 selfView, 4 randomWord, 8 include, 16 adapter, 32 view model, 64 full
     * invalidation; changed only under synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final ImageView ivInvite;

    static {
        // 28 slots; slot 3 holds the vw_no_net include, whose binding goes into slot 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(28);
        INCLUDES.setIncludes(3, new String[]{"vw_no_net"}, new int[]{6}, new int[]{R.layout.vw_no_net});
        // Views found by resource id take slots 7 to 27.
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

    public BookRackRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, INCLUDES, VIEW_IDS));
    }

    private BookRackRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields: list, selfView, randomWord and the include. Each cast must
        // match the slot numbers in the static block.
        super(bindingComponent, root, 4, (LinearLayout) bindings[13], (FrameLayout) bindings[3], (FrameLayout) bindings[11], (ImageView) bindings[15], (ImageView) bindings[18], (ImageView) bindings[21], (ImageView) bindings[24], (ImageView) bindings[12], (TextView) bindings[10], (ConstraintLayout) bindings[0], (NoNetBinding) bindings[6], (LinearLayout) bindings[9], (RefreshLoadLayout) bindings[27], (RecyclerView) bindings[4], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[22], (TextView) bindings[25], (TextView) bindings[17], (TextView) bindings[20], (TextView) bindings[23], (TextView) bindings[26], (TextView) bindings[8], (LinearLayout) bindings[14], (TextView) bindings[2], (ImageView) bindings[1], (View) bindings[7]);
        // Replaced by 64 in invalidateAll; bit 64 is in every mask that executeBindings tests
        // (113, 119, 98, 96 and 100).
        this.dirtyFlags = -1;
        this.noNetContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.ivInvite = (ImageView) bindings[5];
        this.ivInvite.setTag(null);
        this.rvBookrack.setTag(null);
        this.tvSearchWord.setTag(null);
        this.ivSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits; 64 alone reruns every group.
            this.dirtyFlags = 64;
        }
        // The include's bindings are run at the end of executeBindings, so it is invalidated along
        // with this binding.
        this.layoutNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any own bit is set or the included binding still has work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the adapter and id 2 the view model; other ids return false.
        if (1 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else if (2 == variableId) {
            setVm((BookRackVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            // Bit 16 is only in the list mask 113 (64|32|16|1), so a new adapter rebinds the
            // recycler alone.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable BookRackVM vm) {
        this.vm = vm;
        synchronized (this) {
            // Bit 32 is in masks 113, 98, 96 and 100, so a new view model refreshes the list, the
            // click commands, the invite view and the search word text.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so the included layout shares this lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutNoData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 match the updateRegistration calls in executeBindings, and 3 is the include.
        // Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onBookListChange((ObservableList) object, fieldId);
            case 1:
                return onSelfViewChange((ObservableField) object, fieldId);
            case 2:
                return onRandomWordChange((ObservableField) object, fieldId);
            case 3:
                return onIncludeChange((NoNetBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBookListChange(ObservableList bookList, int fieldId) {
        // Only the whole-object notification (field id 0) is handled. Bit 1 is in mask 113 only,
        // so just the recycler is rebound.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSelfViewChange(ObservableField<String> selfView, int fieldId) {
        // Bit 2 is in masks 119 and 98, so a new selfView value re-reads and reapplies the three
        // click commands.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onRandomWordChange(ObservableField<String> observableField, int fieldId) {
        // Bit 4 is in 119 and 100 only. Example: with dirtyFlags = 4, 4 & 113 = 0 skips the list,
        // 4 & 98 = 0 skips the commands, 4 & 96 = 0 skips the invite view, and 4 & 100 = 4, so
        // only the tvSearchWord text is set.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onIncludeChange(NoNetBinding includeBinding, int fieldId) {
        // Bit 8 lies outside every mask tested in executeBindings; the include is refreshed by
        // executeBindingsOn.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so changes made during this pass set bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindingRecyclerViewAdapter adapter = this.adapter;
        BookRackVM vm = this.vm;
        // 113 is 64|32|16|1: a full invalidation, a new view model, a new adapter or a list
        // change.
        long bookListFlags = dirtyFlags & 113;
        // Starting these at null leaves them null in any branch that skips them.
        String randomWordGet = null;
        ObservableList bookObservableList = null;
        ItemBinding itemBinding;
        String selfViewGet;
        me.goldze.mvvmhabit.binding.command.BindingCommand inviteView;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> searchCommand;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> inviteCommand;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> searchWordsCommand;
        // 119 adds bits 4 and 2 to 113. If none of them is set, all values stay null and every
        // later group test fails.
        if ((dirtyFlags & 119) != 0) {
            if (bookListFlags != 0) {
                if (vm != null) {
                    itemBinding = vm.getItemBinding();
                    bookObservableList = vm.getBookObservableList();
                } else {
                    bookObservableList = null;
                    itemBinding = null;
                }
                // Moves local field 0 onto the current list, so later list changes come back as
                // bit 1.
                updateRegistration(0, bookObservableList);
            } else {
                bookObservableList = null;
                itemBinding = null;
            }
            // 98 is 64|32|2: a new view model, a full invalidation or a selfView change.
            if ((dirtyFlags & 98) != 0) {
                ObservableField<String> selfView;
                if (vm != null) {
                    searchWordsCommand = vm.getSearchWordsCommand();
                    selfView = vm.getSelfView();
                    searchCommand = vm.getSearchCommand();
                    inviteCommand = vm.getInviteCommand();
                } else {
                    selfView = null;
                    searchWordsCommand = null;
                    searchCommand = null;
                    inviteCommand = null;
                }
                // Field 1 follows the current selfView, so its later updates arrive as bit 2.
                updateRegistration(1, selfView);
                if (selfView != null) {
                    selfViewGet = selfView.get();
                } else {
                    selfViewGet = null;
                }
            } else {
                selfViewGet = null;
                searchWordsCommand = null;
                searchCommand = null;
                inviteCommand = null;
            }
            // 96 is 64|32, so the invite view is re-read only for a new view model or a full
            // invalidation.
            inviteView = (dirtyFlags & 96) != 0 && vm != null ? vm.getInviteView() : null;
            // 100 is 64|32|4: a new view model, a full invalidation or a randomWord change.
            if ((dirtyFlags & 100) != 0) {
                ObservableField<String> randomWord;
                if (vm != null) {
                    randomWord = vm.getRandomWord();
                } else {
                    randomWord = null;
                }
                // Field 2 follows the current randomWord; when it is null, randomWordGet stays
                // null.
                updateRegistration(2, randomWord);
                if (randomWord != null) {
                    randomWordGet = randomWord.get();
                }
            }
        } else {
            inviteCommand = null;
            searchWordsCommand = null;
            selfViewGet = null;
            inviteView = null;
            searchCommand = null;
            itemBinding = null;
            randomWordGet = null;
        }
        if ((dirtyFlags & 96) != 0) {
            // The invite view reply is applied before the click handlers within the same pass.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivInvite, inviteView);
        }
        if ((dirtyFlags & 98) != 0) {
            // Each command is paired with the current selfView string; with a null view model all
            // three get null commands.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivInvite, inviteCommand, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSearchWord, searchWordsCommand, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSearch, searchCommand, false, selfViewGet);
        }
        if (bookListFlags != 0) {
            // After a null view model, the item binding and list passed here are null.
            BindingRecyclerViewAdapters.setAdapter(this.rvBookrack, itemBinding, bookObservableList, adapter, null, null);
        }
        if ((dirtyFlags & 100) != 0) {
            // A null view model or a null randomWord sets the text to null.
            TextViewBindingAdapter.setText(this.tvSearchWord, randomWordGet);
        }
        // Runs the include's pending bindings last, on every pass.
        executeBindingsOn(this.layoutNoData);
    }
}
