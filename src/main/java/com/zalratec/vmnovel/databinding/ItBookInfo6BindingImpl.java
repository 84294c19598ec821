/*
 * Binds a book row to a DetailViewModel.BookItemViewModel. The constructor finds the six views
 * through the id table and calls invalidateAll. setItem, and changes to the three observed fields
 * (book, state, stateName), set dirty bits and request a rebind. executeBindings then takes and
 * clears the bits under the lock, re-reads only the groups the bits touch, re-registers the
 * observables it read and pushes the values to the views.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/**
 * Binds it_book_info6 to a BookItemViewModel. Dirty bits: 0x1 book, 0x2 state, 0x4 stateName,
 * 0x8 the item itself, 0x10 invalidate-all. A tap anywhere on the row runs commandClick.
 */
public class ItBookInfo6BindingImpl extends ItBookInfo6Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array mapBindings returns; index 0 stays for the root,
     * so the array has seven slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_book_icon, 1);
        sViewsWithIds.put(R.id.tv_book_title, 2);
        sViewsWithIds.put(R.id.tv_book_info, 3);
        sViewsWithIds.put(R.id.tv_book_author, 4);
        sViewsWithIds.put(R.id.tv_book_catename, 5);
        sViewsWithIds.put(R.id.tv_book_status, 6);
    }

    @NonNull
    private final View mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItBookInfo6BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItBookInfo6BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // the layout's root carries no tag, so it is the root view itself
        this.mboundView0 = root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate-all bit; every group mask in executeBindings includes 0x10, so
            // the next pass rebinds everything.
            mDirtyFlags = 0x10L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((DetailViewModel.BookItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DetailViewModel.BookItemViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 0x8 appears in every group mask too, so a new item redraws all views and moves
            // every registration to its fields.
            mDirtyFlags |= 0x8L;
        }
        // Reports the change to listeners of this binding under the same id 2 that setVariable
        // accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // each observed field owns the dirty bit 1 << localFieldId
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                // fieldId 0 is the whole-value change that ObservableField reports when set. For
                // example, book (local field 0) changing sets 1L << 0 = 0x1, and stateName (local
                // field 2) sets 0x4.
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
            // Copies and clears the flags under one lock, so a change arriving mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailViewModel.BookItemViewModel item = this.item;
        ObservableField<Books.Book> itemBook = null;
        Books.Book itemBookGet = null;
        String itemBookCover = null;
        String itemBookName = null;
        String itemBookBrief = null;
        String itemAuthorName = null;
        String itemCategoryName = null;
        ObservableField<Drawable> itemState = null;
        Drawable itemStateGet = null;
        ObservableField<String> itemStateName = null;
        String itemStateNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemCommandClick = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is book, item or invalidate-all. For example, with only 0x1 set, 0x1 & 0x19 =
            // 0x1, so the book texts are refreshed, while 0x1 & 0x1a = 0 leaves the status badge
            // alone.
            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.book
                    itemBook = item.getBook();
                }
                // Moves the listener for local field 0 to the current book field, or drops it when
                // the item or its field is null.
                updateRegistration(0, itemBook);
                if (itemBook != null) {
                    itemBookGet = itemBook.get();
                }
                // When the item, the field or its book is null, the texts and cover are bound as
                // null rather than left at their old values.
                if (itemBookGet != null) {
                    // read item.book.get().book_cover, .book_name, .book_brief, .author_name, .category_name
                    itemBookCover = itemBookGet.book_cover;
                    itemBookName = itemBookGet.book_name;
                    itemBookBrief = itemBookGet.book_brief;
                    itemAuthorName = itemBookGet.author_name;
                    itemCategoryName = itemBookGet.category_name;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (item != null) {
                    // read item.state
                    itemState = item.getState();
                }
                updateRegistration(1, itemState);
                if (itemState != null) {
                    itemStateGet = itemState.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (item != null) {
                    // read item.stateName
                    itemStateName = item.getStateName();
                }
                updateRegistration(2, itemStateName);
                if (itemStateName != null) {
                    itemStateNameGet = itemStateName.get();
                }
            }
            // commandClick is not observed, so the click handler is only rebound on a new item or
            // on invalidate-all (0x18).
            if ((dirtyFlags & 0x18L) != 0) {
                if (item != null) {
                    // read item.commandClick
                    itemCommandClick = item.getCommandClick();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivBookIcon, itemBookCover, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookTitle, itemBookName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookInfo, itemBookBrief);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookAuthor, itemAuthorName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookCatename, itemCategoryName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Background comes from state and text from stateName, each under its own bit, so one
            // can change without redrawing the other.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBookStatus, itemStateGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookStatus, itemStateNameGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemCommandClick, false, null);
        }
    }
}
