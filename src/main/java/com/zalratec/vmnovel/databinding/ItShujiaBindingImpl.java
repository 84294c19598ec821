/*
 * Keeps one shelf row's views in step with its BookItemVM by pairing a dirty-bit mask with four
 * observed ObservableFields. setViewModel or a field change sets bits and requests a rebind.
 * executeBindings then takes and clears the mask under the lock, rereads only the groups whose
 * bits are set, moves the observers onto those fields, and writes just the matching views. The
 * constructor's invalidateAll makes sure the first pass writes every view.
 */
package com.zalratec.vmnovel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.R;

/**
 * Binds one shelf book to BookItemVM: cover, name, and while the shelf is edited the selection
 * mark. Dirty bits: 0x1 selfView, 0x2 book, 0x4 isShowEdit, 0x8 isSelected, 0x10 view model,
 * 0x20 full rebind.
 */
public class ItShujiaBindingImpl extends ItShujiaBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits are set here until the constructor's invalidateAll narrows the value to 0x20.
     * Either value passes every check in executeBindings, because each group mask contains 0x20.
     */
    private long mDirtyFlags = -1;

    public ItShujiaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array for the four tagged views; each sits at its tag index, and
        // the private constructor casts it from there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItShujiaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable local fields: selfView 0, book 1, isShowEdit 2, isSelected 3.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        // The tags only served mapBindings to find the views. Clearing them frees the views' tags,
        // and setRootTag then marks the root as belonging to this binding.
        this.ivCover.setTag(null);
        this.ivSelect.setTag(null);
        this.rootLayout.setTag(null);
        this.tvBookName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 alone is enough: every group mask includes it, so all four groups
            // rebind, and any bits already pending are covered.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setViewModel, field change or invalidateAll until the next
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the same id setViewModel reports through notifyPropertyChanged. Any other id
        // returns false, which tells the caller that this layout has no such variable.
        if (2 == variableId) {
            setViewModel((com.zalratec.vmnovel.ui.commonvm.BookItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalratec.vmnovel.ui.commonvm.BookItemVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 lies in all four group masks (0x31, 0x32, 0x34, 0x38), so a new view model
            // rereads every field and moves all four registrations onto its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 counts, which is the id ObservableField.set reports. Local id n sets bit
        // 1<<n. For example, isSelected (id 3) sets 0x8, and the next pass then reruns only the
        // isSelected group and its drawable swap.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock before any reads. A change that
            // arrives during the pass therefore sets fresh bits and triggers another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalratec.vmnovel.ui.commonvm.BookItemVM viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelSelfView = null;
        java.lang.String viewModelSelfViewGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelItemClickCommand = null;
        android.databinding.ObservableField<com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.Book> viewModelBook = null;
        com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.Book viewModelBookGet = null;
        java.lang.String viewModelBookBookCover = null;
        java.lang.String viewModelBookBookName = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsShowEdit = null;
        boolean viewModelIsShowEditGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsSelected = null;
        boolean viewModelIsSelectedGet = false;

        // This group covers selfView and the click command. It runs on 0x1, 0x10 or 0x20. After
        // onFieldChange(0, …) the mask is 0x1, and 0x1 & 0x31 is nonzero, so only this group and
        // the root's click binding run.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelSelfView = viewModel.getSelfView();
                viewModelItemClickCommand = viewModel.getItemClickCommand();
            }
            // The registration is renewed on every pass of this group. With a null view model it
            // is renewed with null, which drops the old listener, so the previous model's field no
            // longer marks this row dirty.
            updateRegistration(0, viewModelSelfView);
            if (viewModelSelfView != null) {
                viewModelSelfViewGet = viewModelSelfView.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelBook = viewModel.getBook();
            }
            updateRegistration(1, viewModelBook);
            if (viewModelBook != null) {
                viewModelBookGet = viewModelBook.get();
            }
            // A null book field or a null book leaves both the cover and the name null. They are
            // still passed on to the cover and name views below.
            if (viewModelBookGet != null) {
                viewModelBookBookCover = viewModelBookGet.book_cover;
                viewModelBookBookName = viewModelBookGet.book_name;
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelIsShowEdit = viewModel.isShowEdit();
            }
            updateRegistration(2, viewModelIsShowEdit);
            if (viewModelIsShowEdit != null) {
                // safeUnbox maps a null Boolean to false, so an unset isShowEdit hides the
                // selection mark.
                viewModelIsShowEditGet = android.databinding.ViewDataBinding.safeUnbox(viewModelIsShowEdit.get());
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelIsSelected = viewModel.isSelected();
            }
            updateRegistration(3, viewModelIsSelected);
            if (viewModelIsSelected != null) {
                viewModelIsSelectedGet = android.databinding.ViewDataBinding.safeUnbox(viewModelIsSelected.get());
            }
        }
        // All view writes follow all reads. Each write is guarded by the same mask as its read, so
        // a view is touched only when its source was reread in this pass.
        if ((dirtyFlags & 0x32L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivCover, viewModelBookBookCover, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookName, viewModelBookBookName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The command and the selfView string come from the same group, so they are always
            // rebound together and stay paired.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rootLayout, viewModelItemClickCommand, false, viewModelSelfViewGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // GONE rather than INVISIBLE, so outside edit mode the mark takes no room in the row.
            this.ivSelect.setVisibility(viewModelIsShowEditGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Selection only swaps the drawable. Visibility comes from isShowEdit alone, so a
            // selected row outside edit mode keeps its mark hidden.
            this.ivSelect.setImageResource(viewModelIsSelectedGet ? R.drawable.ic_selected : R.drawable.ic_unselected);
        }
    }
}
