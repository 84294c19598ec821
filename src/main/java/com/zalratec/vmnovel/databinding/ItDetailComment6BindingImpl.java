/*
 * Keeps a comment row in step with a CommentViewModel. setItem and changes in the observed fields
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock, rereads only the values whose bits are set, re-registers the observables and
 * pushes the values to the views. Each of the four observed fields has its own bit, so a change to
 * one touches only its views, while the item bit and the invalidate-all bit are part of every
 * mask. The two included comment bindings are invalidated, checked and executed along with this
 * one, so the whole row updates as one.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/**
 * Binds it_detail_comment_6 to a CommentViewModel. Dirty bits: 0x1 showNoComment, 0x2
 * showMoreComment, 0x4 showSecondComment, 0x8 selfView, 0x10 the item itself, 0x20
 * invalidate-all. The two included comment rows are handed to the item's comment1 and comment2
 * commands, which bind their CommentVM.
 */
public class ItDetailComment6BindingImpl extends ItDetailComment6Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // There are eight mapped slots: the root, five tagged views and the two includes. Slot 3
        // (llFirstComment) hosts an it_comment_6 bound into slot 6, and slot 4 (llSecondComment)
        // hosts one bound into slot 7, which is why comment1 and comment2 sit inside those
        // containers.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3,
                new String[]{"it_comment_6"},
                new int[]{6},
                new int[]{R.layout.it_comment_6});
        sIncludes.setIncludes(4,
                new String[]{"it_comment_6"},
                new int[]{7},
                new int[]{R.layout.it_comment_6});
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItDetailComment6BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItDetailComment6BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable slots 0 to 3, which updateRegistration fills in
        // executeBindings. The casts depend on the slot order of the layout's tags.
        super(bindingComponent, root, 4
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (ItComment6Binding) bindings[6]
                , (ItComment6Binding) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already consumed the tags, so they are cleared from each bound view.
        // setRootTag then records this binding on the root view so it can be looked up from there.
        this.mboundView0.setTag(null);
        this.tvEditComment.setTag(null);
        this.tvNoComment.setTag(null);
        this.llFirstComment.setTag(null);
        this.llSecondComment.setTag(null);
        this.tvMoreComment.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; nothing reaches the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone matches every mask in executeBindings,
            // so all values are reread.
            mDirtyFlags = 0x20L;
        }
        // The included rows keep their own dirty flags, so they must be invalidated too or they
        // would keep stale content.
        if (comment1 != null) {
            comment1.invalidateAll();
        }
        if (comment2 != null) {
            comment2.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work whenever either included row still has some, even if this row's own
        // flags are clear.
        return (comment1 != null && comment1.hasPendingBindings())
                || (comment2 != null && comment2.hasPendingBindings());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is item. Any other id returns false, so the caller knows the variable does
        // not belong to this layout.
        if (2 == variableId) {
            setItem((DetailViewModel.CommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DetailViewModel.CommentViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // 0x10 is in every mask of executeBindings, so a new item rereads all values and moves
            // the four registrations to the new item's fields.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding's own item property. requestRebind then defers the
        // view work to a later pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only fieldId 0, which means the whole field changed, is counted; other ids return false.
     * Example: a set() on showSecondComment, registered at slot 2, ORs 0x4, and the next pass
     * reapplies only llSecondComment's visibility.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // each observed field owns the dirty bit 1 << localFieldId
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that lands while the
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailViewModel.CommentViewModel item = this.item;
        ObservableField<Integer> itemShowNoComment = null;
        int itemShowNoCommentGet = 0;
        ObservableField<Integer> itemShowMoreComment = null;
        int itemShowMoreCommentGet = 0;
        ObservableField<Integer> itemShowSecondComment = null;
        int itemShowSecondCommentGet = 0;
        ObservableField<String> itemSelfView = null;
        String itemSelfViewGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemEditComment = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemMoreComment = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemComment1 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemComment2 = null;

        // 0x3f covers all six bits. The masks below are 0x31 for showNoComment, 0x32 for
        // showMoreComment, 0x34 for showSecondComment, 0x38 for selfView with the click commands,
        // and 0x30 for the comment commands. Each mask includes the item bit and the
        // invalidate-all bit.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    // read item.showNoComment
                    itemShowNoComment = item.getShowNoComment();
                }
                // Registration runs even when the field is null, so the previous item's field is
                // dropped from slot 0.
                updateRegistration(0, itemShowNoComment);
                // safeUnbox turns a null Integer into 0, and setVisibility takes 0 as VISIBLE, so
                // a null item or field leaves the view shown.
                if (itemShowNoComment != null) {
                    // read safeUnbox(item.showNoComment.get())
                    itemShowNoCommentGet = ViewDataBinding.safeUnbox(itemShowNoComment.get());
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (item != null) {
                    // read item.showMoreComment
                    itemShowMoreComment = item.getShowMoreComment();
                }
                updateRegistration(1, itemShowMoreComment);
                if (itemShowMoreComment != null) {
                    itemShowMoreCommentGet = ViewDataBinding.safeUnbox(itemShowMoreComment.get());
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (item != null) {
                    // read item.showSecondComment
                    itemShowSecondComment = item.getShowSecondComment();
                }
                updateRegistration(2, itemShowSecondComment);
                if (itemShowSecondComment != null) {
                    itemShowSecondCommentGet = ViewDataBinding.safeUnbox(itemShowSecondComment.get());
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (item != null) {
                    // read item.selfView, item.editComment, item.moreComment
                    itemSelfView = item.getSelfView();
                    // The commands are not observable, so they are reread only with the selfView
                    // bit, the item bit or invalidate-all.
                    itemEditComment = item.getEditComment();
                    itemMoreComment = item.getMoreComment();
                }
                updateRegistration(3, itemSelfView);
                if (itemSelfView != null) {
                    itemSelfViewGet = itemSelfView.get();
                }
            }
            // comment1 and comment2 are read only for a new item or a full invalidate; no observed
            // field can change them.
            if ((dirtyFlags & 0x30L) != 0) {
                if (item != null) {
                    // read item.comment1, item.comment2
                    itemComment1 = item.getComment1();
                    itemComment2 = item.getComment2();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // Applied only when its bits are set, so a change to an unrelated field leaves this
            // visibility alone.
            this.tvNoComment.setVisibility(itemShowNoCommentGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.llFirstComment.setVisibility(itemShowMoreCommentGet);
            this.tvMoreComment.setVisibility(itemShowMoreCommentGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.llSecondComment.setVisibility(itemShowSecondCommentGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Both click targets receive the current command and the selfView value. With a null
            // item they receive null commands.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvEditComment, itemEditComment, false, itemSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvMoreComment, itemMoreComment, false, itemSelfViewGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (comment1 != null) {
                // Each included row's root is passed to its command, and an absent include is
                // skipped.
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(comment1.getRoot(), itemComment1);
            }
            if (comment2 != null) {
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(comment2.getRoot(), itemComment2);
            }
        }
        // Runs on every pass, outside the dirty checks, so pending work in an included row is
        // flushed whenever this row binds.
        if (comment1 != null) {
            executeBindingsOn(comment1);
        }
        if (comment2 != null) {
            executeBindingsOn(comment2);
        }
    }
}
