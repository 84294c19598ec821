/*
 * Binds one book-list row to a BookItemVM: the row's cover, name, author, rank number, rank text
 * colour and row click all come from the view model and its four observable fields. Each
 * observable reports through onFieldChange, which ORs one bit into mDirtyFlags. setViewModel and
 * invalidateAll set their own bits and ask for a rebind. executeBindings then takes and clears the
 * flags under the object's lock and reruns only the groups whose mask matches, so a change to one
 * field touches only the views that read it. Bits: 0x1 selfView, 0x2 ranknum, 0x4 book, 0x8
 * rankColor, 0x10 viewModel, 0x20 full invalidation.
 */
package com.zalratec.vmnovel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BookItemBinding2 extends BookItemBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The row layout has no include, so mapBindings gets null for the include table.
        sIncludes = null;
        // Views found by id fill slots 5 to 7, after the tagged views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.view_top, 5);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.vc_container, 6);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tv_book_author, 7);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvRankNum;
    @NonNull
    private final android.widget.TextView tvAuthor;
    /**
     * Starts as -1 so every bit is set and hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1;

    public BookItemBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must be one past the highest slot used, 7 from sViewsWithIds; mapBindings walks
        // the view tree once and returns the views in that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BookItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.support.v7.widget.CardView) bindings[6]
                , (android.view.View) bindings[5]
        );
        // Clearing the tags drops the markers mapBindings used to find these views.
        this.ivCover.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRankNum = (android.widget.TextView) bindings[1];
        this.tvRankNum.setTag(null);
        this.tvAuthor = (android.widget.TextView) bindings[4];
        this.tvAuthor.setTag(null);
        this.tvBookName.setTag(null);
        // Tags the root with this binding so it can be looked up from the view; invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so these case
        // numbers must stay in step with those calls.
        switch (localFieldId) {
            case 0:
                return onChangeSelfView((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeRanknum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeBook((android.databinding.ObservableField<com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.Book>) object, fieldId);
            case 3:
                return onChangeRankColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelfView(android.databinding.ObservableField<java.lang.String> SelfView, int fieldId) {
        // fieldId 0 means the whole field changed; returning true asks for a rebind, while any
        // other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is tested only by the 0x32 groups, so only the rank number text is refreshed.
     */
    private boolean onChangeRanknum(android.databinding.ObservableField<java.lang.String> Ranknum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 reruns the book group, refreshing cover, author and name together since all three
     * come from one Book.
     */
    private boolean onChangeBook(android.databinding.ObservableField<com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.Book> Book, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 reruns only the rank colour read and the setTextColor call.
     */
    private boolean onChangeRankColor(android.databinding.ObservableField<java.lang.Integer> RankColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.zalratec.vmnovel.ui.commonvm.BookItemVM viewModel) {
        // Bit 0x10 is in every group mask, so a new view model rereads all four fields and moves
        // all four listeners.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Id 2 is the same variable id that setVariable maps to this setter; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so a change that arrives during the bind sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRankColorGetValue = 0;
        android.databinding.ObservableField<java.lang.String> viewModelSelfView = null;
        java.lang.String viewModelRanknumGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelItemClickCommand = null;
        java.lang.String viewModelSelfViewGet = null;
        java.lang.String viewModelBookBookAuthorName = null;
        com.zalratec.vmnovel.ui.commonvm.BookItemVM viewModel = this.viewModel;
        java.lang.String viewModelBookBookCover = null;
        android.databinding.ObservableField<com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.Book> viewModelBook = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelRankColor = null;
        java.lang.Integer viewModelRankColorGet = null;
        com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.Book viewModelBookGet = null;
        java.lang.String viewModelBookBookName = null;
        android.databinding.ObservableField<java.lang.String> ranknum = null;

        // 0x3f is the union of all six bits; with none set nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a selfView change sets 0x1, and 0x1 & 0x31 is nonzero while 0x1 & 0x32,
            // 0x34 and 0x38 are zero, so only this group reads the view model.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selfView
                        viewModelSelfView = viewModel.getSelfView();
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.getItemClickCommand();
                    }
                // Runs even when viewModelSelfView is null, so a missing field drops the listener
                // left on slot 0 by an earlier view model.
                updateRegistration(0, viewModelSelfView);


                if (viewModelSelfView != null) {
                    // read viewModel.selfView.get()
                    viewModelSelfViewGet = viewModelSelfView.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ranknum
                        ranknum = viewModel.getRanknum();
                    }
                updateRegistration(1, ranknum);


                if (ranknum != null) {
                    // read viewModel.ranknum.get()
                    viewModelRanknumGet = ranknum.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.book
                        viewModelBook = viewModel.getBook();
                    }
                updateRegistration(2, viewModelBook);


                if (viewModelBook != null) {
                    // read viewModel.book.get()
                    viewModelBookGet = viewModelBook.get();
                }


                // A null view model, null field or null Book leaves all three strings null, and
                // the setters below receive them as null.
                if (viewModelBookGet != null) {
                    // read viewModel.book.get().book_cover
                    viewModelBookBookCover = viewModelBookGet.book_cover;
                    // read viewModel.book.get().author_name
                    viewModelBookBookAuthorName = viewModelBookGet.author_name;
                    // read viewModel.book.get().book_name
                    viewModelBookBookName = viewModelBookGet.book_name;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rankColor
                        viewModelRankColor = viewModel.getRankColor();
                    }
                updateRegistration(3, viewModelRankColor);


                // safeUnbox turns a null Integer into 0, so a missing colour ends as
                // setTextColor(0).
                if (viewModelRankColor != null) {
                    // read viewModel.rankColor.get()
                    viewModelRankColorGet = viewModelRankColor.get();
                }


                    // read safeUnbox(viewModel.rankColor.get())
                    viewModelRankColorGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelRankColorGet);
            }
        }
        // Each write block reuses the mask of the read block that filled its locals, so it never
        // writes the null defaults of a skipped read.
        if ((dirtyFlags & 0x34L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivCover, viewModelBookBookCover, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, viewModelBookBookAuthorName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookName, viewModelBookBookName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The row click runs the item command, with selfView's current string handed to the
            // adapter as its last argument.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rootLayout, viewModelItemClickCommand, false, viewModelSelfViewGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankNum, viewModelRanknumGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Rank text and rank colour sit in separate groups, so a ranknum change leaves the
            // colour alone and the reverse.
            this.tvRankNum.setTextColor(viewModelRankColorGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is handled; false tells the caller this layout has no such variable.
        if (2 == variableId) {
            setViewModel((com.zalratec.vmnovel.ui.commonvm.BookItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 is inside every mask, so it alone forces every group
            // and older bits add nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

}
