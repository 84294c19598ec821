/*
 * Binds a book rack layout's views to a BookRackVM and a recycler adapter, and uses a bit mask of
 * dirty flags so that only the parts whose inputs changed are redone. Setters and
 * observable-change callbacks set bits in dirtyFlags and request a rebind. executeBindings then
 * takes and clears the whole mask under the lock, re-reads the values for each affected group from
 * the view model, and pushes them into the views. The book list and the selfView field are
 * observed as local fields 0 and 1, and the included no-network binding as field 2, so their
 * changes come back through onFieldChange. Invalidation, the pending-bindings check, the lifecycle
 * owner and binding execution are each passed on to that included binding.
 */
package com.zalratec.vmnovel.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BookRackBinding2 extends FgBookRack2Binding {

    /**
     * Include table and id-to-slot map given to mapBindings; both are filled once in the static
     * block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    /**
     * Bits of pending work: 1 book list, 2 selfView, 4 no-network include, 8 adapter, 16 view
     * model, 32 full invalidation. They are changed only under synchronized(this) and are read and
     * cleared by executeBindings.
     */
    private long dirtyFlags;
    @NonNull
    private final ImageView ivHistory;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ImageView ivInvite;

    static {
        // The bindings array has 14 slots; slot 3 (the frame layout) holds the vw_no_net include,
        // whose binding goes into slot 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(3, new String[]{"vw_no_net"}, new int[]{6}, new int[]{R.layout.vw_no_net});
        // Views found by resource id take slots 7 to 13, after slots 0 to 6 used by the other
        // views and the include.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.llTop, 7);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.tvTitle, 8);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.ivEditManager, 9);
        VIEW_IDS.put(R.id.framelayout, 10);
        VIEW_IDS.put(R.id.ivBanner, 11);
        VIEW_IDS.put(R.id.flBannerContainer, 12);
        VIEW_IDS.put(com.tool.xiaoshugexs.R.id.refreshLayout, 13);
    }

    public BookRackBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
    }

    private BookRackBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields (list, selfView, include); each cast must
        // match the slot numbers in the static block, so a slot change there must be mirrored
        // here.
        super(bindingComponent, root, 3, (LinearLayout) bindings[12], (FrameLayout) bindings[10], (ImageView) bindings[11], (ImageView) bindings[9], (ConstraintLayout) bindings[0], (NoNetBinding) bindings[6], (LinearLayout) bindings[7], (RefreshLoadLayout) bindings[13], (RecyclerView) bindings[4], (TextView) bindings[8], (ImageView) bindings[1]);
        // All bits start set until invalidateAll below replaces the mask with 32, which every
        // group test in executeBindings matches.
        this.dirtyFlags = -1;
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.ivHistory = (ImageView) bindings[2];
        this.ivHistory.setTag(null);
        this.frameLayout = (FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.ivInvite = (ImageView) bindings[5];
        this.ivInvite.setTag(null);
        this.rvBooks.setTag(null);
        this.ivSearch.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are dropped; 32 alone still drives
            // every group in executeBindings.
            this.dirtyFlags = 32;
        }
        // The include is invalidated as well, because its bindings are run at the end of
        // executeBindings.
        this.includeNoNet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any own bit is set or if the included binding still has work of
            // its own.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeNoNet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the adapter and id 2 the view model; any other id returns false to
        // report it was not handled.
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
            // Bit 8 lies only within the list mask 57 (32|16|8|1), so a new adapter rebinds the
            // recycler without touching the click handlers.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable BookRackVM vm) {
        this.vm = vm;
        synchronized (this) {
            // Bit 16 lies in masks 57, 50 and 48, so a new view model reruns every group: the
            // list, the click commands and the invite view reply.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes with the same lifecycle.
        this.includeNoNet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls in executeBindings (0 list, 1
        // selfView) and the include (2). A true return makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onBookListChange((ObservableList) object, fieldId);
            case 1:
                return onSelfViewChange((ObservableField) object, fieldId);
            case 2:
                return onIncludeChange((NoNetBinding) object, fieldId);
        }
        return false;
    }

    private boolean onBookListChange(ObservableList bookList, int fieldId) {
        // Only the whole-object notification (field id 0) counts. Bit 1 is in mask 57, so the
        // recycler is rebound with the current list.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSelfViewChange(ObservableField<String> selfView, int fieldId) {
        // Bit 2 hits masks 59 and 50 but not 57, so a new selfView value refreshes the three click
        // handlers and leaves the list alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onIncludeChange(NoNetBinding includeBinding, int fieldId) {
        // Bit 4 falls outside every mask tested in executeBindings; the include itself is
        // refreshed through executeBindingsOn.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so changes that arrive during the rebind
        // set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindingRecyclerViewAdapter adapter = this.adapter;
        BookRackVM vm = this.vm;
        // 57 is 32|16|8|1: a full invalidation, a new view model, a new adapter or a list change.
        long bookListFlags = dirtyFlags & 57;
        String selfViewGet;
        ItemBinding itemBinding;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> searchWordsCommand;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> inviteCommand;
        ObservableList bookObservableList;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> inviteView;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> historyCommand;
        // 59 adds bit 2 to 57. When no tested bit is set, every value stays null and the later
        // group tests also fail, so only the include is rebound.
        if ((dirtyFlags & 59) != 0) {
            if (bookListFlags != 0) {
                if (vm != null) {
                    itemBinding = vm.getItemBinding();
                    bookObservableList = vm.getBookObservableList();
                } else {
                    itemBinding = null;
                    bookObservableList = null;
                }
                // Points local field 0 at the current list so that later list changes return as
                // bit 1; with a null view model it is tied to null.
                updateRegistration(0, bookObservableList);
            } else {
                itemBinding = null;
                bookObservableList = null;
            }
            // 50 is 32|16|2: a new view model, a full invalidation or a selfView change.
            if ((dirtyFlags & 50) != 0) {
                ObservableField<String> selfView;
                if (vm != null) {
                    searchWordsCommand = vm.getSearchWordsCommand();
                    selfView = vm.getSelfView();
                    historyCommand = vm.getHistoryCommand();
                    inviteCommand = vm.getInviteCommand();
                } else {
                    selfView = null;
                    searchWordsCommand = null;
                    historyCommand = null;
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
                historyCommand = null;
                inviteCommand = null;
            }
            // 48 is 32|16: only a new view model or a full invalidation re-reads the invite view.
            if ((dirtyFlags & 48) != 0 && vm != null) {
                inviteView = vm.getInviteView();
            } else {
                inviteView = null;
            }
        } else {
            historyCommand = null;
            inviteCommand = null;
            searchWordsCommand = null;
            selfViewGet = null;
            inviteView = null;
            itemBinding = null;
            bookObservableList = null;
        }
        if ((dirtyFlags & 50) != 0) {
            // Each click command is paired with the current selfView string; with a null view
            // model all three views get null commands.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivHistory, historyCommand, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivInvite, inviteCommand, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSearch, searchWordsCommand, false, selfViewGet);
        }
        if ((dirtyFlags & 48) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivInvite, inviteView);
        }
        if (bookListFlags != 0) {
            // Uses the item binding, list and adapter read above; after a null view model the item
            // binding and list are null.
            BindingRecyclerViewAdapters.setAdapter(this.rvBooks, itemBinding, bookObservableList, adapter, null, null);
        }
        // Runs the included layout's pending bindings last, on every pass.
        executeBindingsOn(this.includeNoNet);
    }
}
