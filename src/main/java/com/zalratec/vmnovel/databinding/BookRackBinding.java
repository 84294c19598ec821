/*
 * Connects a layout to a BookRackVM and keeps its views in step with it. The constructor maps the
 * inflated views into a 13-slot array, passes most of them to the superclass, keeps two for
 * itself, and then schedules a full rebind. The setters and the observable callbacks each OR a bit
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object's lock, then refreshes only the views whose bits are set. The included no-network
 * layout receives the same invalidation and lifecycle owner, and it is executed at the end of
 * every pass.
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

public class BookRackBinding extends FgBookRack4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table covers all 13 binding slots. The view in slot 2 hosts the vw_no_net
        // include, whose binding goes into slot 5; the constructor later casts that slot to
        // NoNetBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, new String[]{"vw_no_net"}, new int[]{5}, new int[]{R.layout.vw_no_net});
        // Views that have ids but no bound expressions take slots 6 to 12, after the tagged slots
        // 0 to 5. The private constructor reads them back by these same indices, so both sets of
        // numbers must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTopBg, 6);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.ivEditManager, 7);
        sViewsWithIds.put(R.id.tvReadHistory, 8);
        sViewsWithIds.put(R.id.framelayout, 9);
        sViewsWithIds.put(R.id.ivBanner, 10);
        sViewsWithIds.put(R.id.flBannerContainer, 11);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.refreshLayout, 12);
    }

    /**
     * Pending-work bits: 0x01 is the book list contents, 0x02 is the selfView value, 0x04 is the
     * included binding, 0x08 is the adapter, 0x10 is the view model and 0x20 is a full invalidate.
     * The field starts at -1 (every bit set) until the constructor's invalidateAll assigns 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout bannerContainer;
    @NonNull
    private final ImageView inviteImage;

    public BookRackBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root view once and fills the 13-slot array that the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BookRackBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 3 is the number of observable registrations, local ids 0 to 2. These are the ids
        // onFieldChange switches on and the ones updateRegistration uses.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[11]
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[10]
                , (TextView) bindings[7]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (NoNetBinding) bindings[5]
                , (RefreshLoadLayout) bindings[12]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[8]
                , (ImageView) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Slot 2 is the frame that hosts the vw_no_net include; slot 4 is the invite image that
        // receives the click command and the reply view.
        this.bannerContainer = (FrameLayout) bindings[2];
        this.bannerContainer.setTag(null);
        this.inviteImage = (ImageView) bindings[4];
        this.inviteImage.setTag(null);
        this.recyclerView.setTag(null);
        this.searchImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are assigned rather than ORed. 0x20 on its own is enough because every mask
            // tested in executeBindings (0x3b, 0x39, 0x30, 0x32) contains it, so every section
            // reruns.
            mDirtyFlags = 0x20L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately or it would
        // keep showing stale values.
        includeNoNet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending for this binding.
        if (includeNoNet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeNoNet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable ids 1 and 2 are handled. Any other id returns false, which tells the
        // caller this layout has no such variable.
        if (1 == variableId) {
            setItemBinding((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        } else if (2 == variableId) {
            setViewModel((BookRackVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemBinding(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemBinding) {
        this.mAdapter = ItemBinding;
        synchronized (this) {
            // 0x08 appears only in the 0x39 mask, so a new adapter reruns just the RecyclerView
            // section.
            mDirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BookRackVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 appears in every mask, so a new view model causes every getter to be read
            // again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId matches the index passed to updateRegistration: 0 is the book list, 1 is
        // selfView and 2 is the include. Returning true asks for a rebind; an unknown id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeBookList((ObservableList) object, fieldId);
            case 1:
                return onChangeSelfView((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeNoNet((NoNetBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBookList(ObservableList bookList, int fieldId) {
        // Only fieldId 0 sets the bit. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelfView(ObservableField<String> selfView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoNet(NoNetBinding NoNet, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // No mask in executeBindings tests 0x04. The include is refreshed by
                // executeBindingsOn on every pass regardless of this bit.
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing the flags inside the lock means any change made during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemBindingMPosition = this.mAdapter;
        BookRackVM mDViewModel = this.mViewModel;
        // dirty bits that affect the book list
        long listDirtyFlags = dirtyFlags & 0x39L;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewInvite = null;
        java.lang.String selfViewGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding ItemBindingBook = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> commandInvite = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> commandSearch = null;
        ObservableField<String> selfView = null;
        ObservableList bookList = null;

        // 0x3b is the union of 0x39, 0x30 and 0x32, so a pass with only 0x04 set skips every
        // view-model read.
        if ((dirtyFlags & 0x3bL) != 0) {
            if (listDirtyFlags != 0) {

                // If there is no view model, the locals stay null and the views are bound with
                // nulls.
                if (mDViewModel != null) {
                    ItemBindingBook = mDViewModel.getItemBinding();
                    bookList = mDViewModel.getBookObservableList();
                }
                // This registration runs even when bookList is null. It replaces the previous
                // listener, so a list from an earlier view model stops triggering rebinds.
                updateRegistration(0, bookList);
            }
            // The invite view is not observable. It is read again only when 0x10 (new view model)
            // or 0x20 (full invalidate) is set.
            if ((dirtyFlags & 0x30L) != 0) {

                if (mDViewModel != null) {
                    viewInvite = mDViewModel.getInviteView();
                }
            }
            // 0x32 adds the selfView bit. When selfView.set fires, flag 0x02 makes this block
            // reread the value and both commands, while the 0x39 list section stays skipped.
            if (((dirtyFlags & 0x32L) != 0)) {

                if (mDViewModel != null) {
                    // read mDViewModel.selfView
                    selfView = mDViewModel.getSelfView();
                    commandSearch = mDViewModel.getSearchCommand();
                    commandInvite = mDViewModel.getInviteCommand();
                }
                updateRegistration(1, selfView);


                if (selfView != null) {
                    // read mDViewModel.selfView.get()
                    selfViewGet = selfView.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.inviteImage, viewInvite);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Both click bindings receive the same selfView string as their last argument, so a
            // change to it rebinds the invite and search images together.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.inviteImage, commandInvite, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.searchImage, commandSearch, false, selfViewGet);
        }
        if (listDirtyFlags != 0) {
            // Suppose an item is added to the book list. onChangeBookList sets 0x01, which matches
            // 0x39, so the adapter is set again with the current item binding, the list and
            // mAdapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemBindingBook, bookList, ItemBindingMPosition, null, null);
        }
        // The include's own pending bindings run last, on every pass.
        executeBindingsOn(includeNoNet);
    }
}
