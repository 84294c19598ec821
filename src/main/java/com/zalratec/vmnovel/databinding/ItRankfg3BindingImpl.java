/*
 * Keeps a ranked book row in step with a BookItemVM by watching four of its observable fields:
 * book, selfView, ranknum and rankColor. A set() on any of them reaches onFieldChange, which ORs
 * that field's own bit into mDirtyFlags. setViewModel ORs the view-model bit, and invalidateAll
 * sets the invalidate-all bit. executeBindings takes and clears the bits under the lock, rereads
 * and re-registers only the fields whose masks match, and updates just the views that depend on
 * them, so a rank color change never touches the book texts.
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
 * Binds a BookItemVM (variable 2) to it_rankfg_3: a ranked row of Rank3Fg (from the fourth place on).
 */
public class ItRankfg3BindingImpl extends ItRankfg3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItRankfg3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, all tagged views, with slot 0 being the root container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItRankfg3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable slots 0 to 3, one for each watched field.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mItemContainer.setTag(null);
        this.tvRankNum.setTag(null);
        this.ivBookCover.setTag(null);
        this.tvBookName.setTag(null);
        this.tvBookBrief.setTag(null);
        this.tvBookAuthor.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x20 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask, so all values are reread.
                mDirtyFlags = 0x20L;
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
        // Variable id 2 is the view model; other ids return false.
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
            // 0x10 is in every mask, so a new view model rereads everything and moves the four
            // registrations to its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one passed to updateRegistration in executeBindings, and the
        // casts hold only while that pairing is kept.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBook((ObservableField<Books.Book>) object, fieldId);
            case 1 :
                return onChangeViewModelSelfView((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelRanknum((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelRankColor((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBook(ObservableField<Books.Book> ViewModelBook, int fieldId) {
        // fieldId 0 means the whole field changed, as a set() on an ObservableField reports it;
        // any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // The book bit means the cover, name, brief and author are reread on the next
                    // pass.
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
    private boolean onChangeViewModelRanknum(ObservableField<String> ViewModelRanknum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRankColor(ObservableField<Integer> ViewModelRankColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // Taking and clearing under the lock means a set() that lands during this pass adds
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Books.Book> viewModelBook = null;
        Books.Book viewModelBookGet = null;
        java.lang.String viewModelBookCover = null;
        java.lang.String viewModelBookName = null;
        java.lang.String viewModelBookBrief = null;
        java.lang.String viewModelBookAuthor = null;
        ObservableField<String> viewModelSelfView = null;
        java.lang.String viewModelSelfViewGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelItemClickCommand = null;
        ObservableField<String> viewModelRanknum = null;
        java.lang.String viewModelRanknumGet = null;
        ObservableField<Integer> viewModelRankColor = null;
        int viewModelRankColorGet = 0;
        BookItemVM viewModel = mViewModel;

        // The masks are 0x31 for book, 0x32 for selfView with the click command, 0x34 for ranknum
        // and 0x38 for rankColor, and each also matches 0x10 and 0x20. Example: ranknum set to a
        // new value gives 0x4, so only the 0x34 block runs and only tvRankNum's text changes.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.book
                        viewModelBook = viewModel.getBook();
                    }
                    // Registration runs even for a null field, which drops the previous view
                    // model's field from slot 0.
                    updateRegistration(0, viewModelBook);

                    if (viewModelBook != null) {
                        viewModelBookGet = viewModelBook.get();
                    }

                    // A null book leaves all four strings null, so the texts are cleared and
                    // setImageUri gets a null URL.
                    if (viewModelBookGet != null) {
                        // read viewModel.book.get().book_cover
                        viewModelBookCover = viewModelBookGet.book_cover;
                        // read viewModel.book.get().book_name
                        viewModelBookName = viewModelBookGet.book_name;
                        // read viewModel.book.get().book_brief
                        viewModelBookBrief = viewModelBookGet.book_brief;
                        // read viewModel.book.get().author_name
                        viewModelBookAuthor = viewModelBookGet.author_name;
                    }
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    // itemClickCommand is not observable, so it is reread only with the selfView
                    // bit, the view-model bit or invalidate-all.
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

            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ranknum
                        viewModelRanknum = viewModel.getRanknum();
                    }
                    updateRegistration(2, viewModelRanknum);

                    if (viewModelRanknum != null) {
                        viewModelRanknumGet = viewModelRanknum.get();
                    }
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rankColor
                        viewModelRankColor = viewModel.getRankColor();
                    }
                    updateRegistration(3, viewModelRankColor);

                    if (viewModelRankColor != null) {
                        // safeUnbox yields 0 for a null Integer, and 0 as a color int has zero
                        // alpha.
                        viewModelRankColorGet = ViewDataBinding.safeUnbox(viewModelRankColor.get());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // The container receives the current command and the selfView value together, since
            // both come from the same 0x32 block.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mItemContainer, viewModelItemClickCommand, false, viewModelSelfViewGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The rank number is shown as the raw ranknum string; null empties the text.
            TextViewBindingAdapter.setText(this.tvRankNum, viewModelRanknumGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.tvRankNum.setTextColor(viewModelRankColorGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The four book views share the 0x31 mask, so they always change together from one
            // book value.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivBookCover, viewModelBookCover, 0);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookName, viewModelBookName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookBrief, viewModelBookBrief);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookAuthor, viewModelBookAuthor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.book
        flag 1 (0x2L): viewModel.selfView
        flag 2 (0x4L): viewModel.ranknum
        flag 3 (0x8L): viewModel.rankColor
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
