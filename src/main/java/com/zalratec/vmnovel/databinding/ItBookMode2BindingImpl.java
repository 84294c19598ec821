/*
 * Keeps a book grid cell in step with its BookItemVM. setViewModel, invalidateAll and the two
 * watched ObservableFields only OR a bit into mDirtyFlags and ask for a rebind. executeBindings
 * later consumes those bits and refreshes just the affected views: the book field feeds the cover
 * and title, while selfView and itemClickCommand feed the container's click handler. The local ids
 * 0 and 1 passed to updateRegistration must stay matched to the cases in onFieldChange.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.ui.commonvm.BookItemVM;

/**
 * Binds a BookItemVM (variable 2) to it_book_mode_2: a cell of the three-column grid (ClassifyFg2Child).
 */
public class ItBookMode2BindingImpl extends ItBookMode2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItBookMode2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views, with the root LinearLayout at index 0, the
        // cover at 1 and the title at 2. The count 3 must match the number of those tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItBookMode2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observable slots, one for local id 0 (book) and one for
        // local id 1 (selfView).
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clearing the tags drops the layout's binding markers once the views are held in fields.
        this.mItemContainer.setTag(null);
        this.ivBookCover.setTag(null);
        this.tvBookName.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views show the view model's values, or nulls, before
        // any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The 0x8 bit on its own falls inside both masks 0xd
                // and 0xe, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 belongs to this layout. Any other id returns false, so the caller
        // knows it was not applied.
        if (2 == variableId) {
            setViewModel((BookItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new view model re-reads book and selfView and moves
            // both listeners onto its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts hold because executeBindings registers id 0 only on viewModel.book and
                // id 1 only on viewModel.selfView.
                return onChangeViewModelBook((ObservableField<Books.Book>) object, fieldId);
            case 1 :
                return onChangeViewModelSelfView((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBook(ObservableField<Books.Book> ViewModelBook, int fieldId) {
        // A fieldId of 0 is the whole-value notice that ObservableField.set sends. Any other id is
        // ignored and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelfView(ObservableField<String> ViewModelSelfView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Books.Book> viewModelBook = null;
        Books.Book viewModelBookGet = null;
        java.lang.String viewModelBookCover = null;
        java.lang.String viewModelBookName = null;
        ObservableField<String> viewModelSelfView = null;
        java.lang.String viewModelSelfViewGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelItemClickCommand = null;
        BookItemVM viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.book
                        viewModelBook = viewModel.getBook();
                    }
                    // Replaces any listener held for id 0 with one on the current book field. With
                    // no view model, null is passed and the slot is left empty.
                    updateRegistration(0, viewModelBook);

                    if (viewModelBook != null) {
                        viewModelBookGet = viewModelBook.get();
                    }

                    // A null view model, field or book leaves cover and name null, so a recycled
                    // cell is cleared rather than keeping old data.
                    if (viewModelBookGet != null) {
                        // read viewModel.book.get().book_cover
                        viewModelBookCover = viewModelBookGet.book_cover;
                        // read viewModel.book.get().book_name
                        viewModelBookName = viewModelBookGet.book_name;
                    }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selfView
                        viewModelSelfView = viewModel.getSelfView();
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.getItemClickCommand();
                    }
                    updateRegistration(1, viewModelSelfView);

                    if (viewModelSelfView != null) {
                        viewModelSelfViewGet = viewModelSelfView.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: book.set(...) alone gives dirty 0x1. Since 0x1 & 0xe is 0, this click
            // rebinding is skipped, while 0x1 & 0xd lets the cover and title refresh below. The
            // command is passed together with false and the current selfView string.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mItemContainer, viewModelItemClickCommand, false, viewModelSelfViewGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The cover URL may be null here, and 0 is passed as the last argument.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivBookCover, viewModelBookCover, 0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvBookName, viewModelBookName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.book
        flag 1 (0x2L): viewModel.selfView
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
