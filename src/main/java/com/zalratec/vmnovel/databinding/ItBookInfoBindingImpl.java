/*
 * Binds a BookItemVM to a book row. The constructor maps seven views by their layout tags, clears
 * those tags and queues a full rebind. Three observable fields of the model (book, selfView and
 * isShowGrade) each own one dirty bit; setViewModel owns a fourth and invalidateAll a fifth.
 * executeBindings snapshots the bits, re-reads and re-registers only the fields whose groups are
 * dirty, then updates the click command, cover, texts and grade visibility.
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
 * Binds a BookItemVM (variable 2) to it_book_info: a book row of the book lists (FreshRecyclerViewVM, DetailViewModel); ColumnAt and BookCityItemAdp fill the same layout by id.
 */
public class ItBookInfoBindingImpl extends ItBookInfoBinding  {

    /**
     * With no included layouts and no id table, every bound view is located through its binding
     * tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItBookInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, from index 0 (the container) to index 6 (the category text), matching the
        // casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItBookInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // The mapping tags are no longer needed after the casts, so each one is reset to null.
        this.mItemContainer.setTag(null);
        this.ivBookIcon.setTag(null);
        this.tvBookTitle.setTag(null);
        this.tvBookGrade.setTag(null);
        this.tvBookInfo.setTag(null);
        this.tvBookAuthor.setTag(null);
        this.tvBookCatename.setTag(null);
        setRootTag(root);
        // Runs the first full bind; until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask of executeBindings, so all views are rebound.
                mDirtyFlags = 0x10L;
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
            // A new model sets 0x8, which is also in every mask, so every field is re-read from
            // the new model and the registrations move to its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings: 0 is book, 1 is
        // selfView and 2 is isShowGrade; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBook((ObservableField<Books.Book>) object, fieldId);
            case 1 :
                return onChangeViewModelSelfView((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowGrade((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBook(ObservableField<Books.Book> ViewModelBook, int fieldId) {
        // fieldId 0 is the whole-value change ObservableField reports on set; any other id leaves
        // the flags alone and returns false.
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
    private boolean onChangeViewModelIsShowGrade(ObservableField<Boolean> ViewModelIsShowGrade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside one lock means a change during this pass sets
            // new bits and triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Books.Book> viewModelBook = null;
        Books.Book viewModelBookGet = null;
        java.lang.String viewModelBookCover = null;
        java.lang.String viewModelBookName = null;
        java.lang.String viewModelBookBrief = null;
        java.lang.String viewModelBookAuthor = null;
        java.lang.String viewModelBookCate = null;
        java.lang.String viewModelBookGrade = null;
        ObservableField<String> viewModelSelfView = null;
        java.lang.String viewModelSelfViewGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelItemClickCommand = null;
        ObservableField<Boolean> viewModelIsShowGrade = null;
        boolean viewModelIsShowGradeGet = false;
        int viewModelIsShowGradeViewVISIBLEViewGONE = 0;
        BookItemVM viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x19 is book, model or invalidate-all. For example, a book change alone gives
            // 0x1 and refreshes only the cover, the texts and the grade text, not the click
            // handler or the visibility.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.book
                        viewModelBook = viewModel.getBook();
                    }
                    // Points local field 0 at the current book field; passing null when the model
                    // is null drops the old listener.
                    updateRegistration(0, viewModelBook);

                    if (viewModelBook != null) {
                        viewModelBookGet = viewModelBook.get();
                    }

                    // A null model, field or book leaves all six strings null, and null is what
                    // gets bound.
                    if (viewModelBookGet != null) {
                        // read viewModel.book.get().book_cover
                        viewModelBookCover = viewModelBookGet.book_cover;
                        // read viewModel.book.get().book_name
                        viewModelBookName = viewModelBookGet.book_name;
                        // read viewModel.book.get().book_brief
                        viewModelBookBrief = viewModelBookGet.book_brief;
                        // read viewModel.book.get().author_name
                        viewModelBookAuthor = viewModelBookGet.author_name;
                        // read viewModel.book.get().category_name
                        viewModelBookCate = viewModelBookGet.category_name;
                        // read viewModel.book.get().book_level
                        viewModelBookGrade = viewModelBookGet.book_level;
                    }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    // The click command is read in the selfView group (0x1a), so it is rebound
                    // whenever selfView changes, not only on a new model.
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

            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowGrade
                        viewModelIsShowGrade = viewModel.isShowGrade();
                    }
                    updateRegistration(2, viewModelIsShowGrade);

                    if (viewModelIsShowGrade != null) {
                        // safeUnbox turns a null Boolean into false, so an unset flag hides the
                        // grade.
                        viewModelIsShowGradeGet = ViewDataBinding.safeUnbox(viewModelIsShowGrade.get());
                    }
                    // For example, true gives VISIBLE, while false or null gives GONE, which also
                    // removes the grade label's space from the row.
                    viewModelIsShowGradeViewVISIBLEViewGONE = viewModelIsShowGradeGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // selfView's current value goes in as the fourth argument, so the command and that
            // value are refreshed together under 0x1a.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mItemContainer, viewModelItemClickCommand, false, viewModelSelfViewGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivBookIcon, viewModelBookCover, 0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookTitle, viewModelBookName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The grade text follows the book group while its visibility follows isShowGrade, so
            // hiding the label keeps its text.
            TextViewBindingAdapter.setText(this.tvBookGrade, viewModelBookGrade);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.tvBookGrade.setVisibility(viewModelIsShowGradeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookInfo, viewModelBookBrief);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookAuthor, viewModelBookAuthor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookCatename, viewModelBookCate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.book
        flag 1 (0x2L): viewModel.selfView
        flag 2 (0x4L): viewModel.isShowGrade
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
