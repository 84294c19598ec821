/*
 * Keeps the detail header in step with a HeaderItemViewModel whose values sit in eight
 * ObservableFields, each watched in its own observed slot. A set on any of them, or a new item,
 * only sets dirty bits and asks for a rebind. executeBindings then re-reads and re-registers just
 * the fields those bits cover and writes only the matching views. The click commands for the intro
 * text and catalog row are read straight from the item and refresh only with the item or a full
 * invalidation.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/**
 * Binds header_detail_6 to a HeaderItemViewModel. Dirty bits: 0x1 book, 0x2 bookDes, 0x4
 * bookLevel, 0x8 book_level, 0x10 book_brief, 0x20 maxLines, 0x40 update, 0x80 updateTime, 0x100
 * the item itself, 0x200 invalidate-all; every mask carries 0x300.
 */
public class HeaderDetail6BindingImpl extends HeaderDetail6Binding {

    /**
     * No includes and no id lookups: all eleven views are located by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x200 before any
     * pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeaderDetail6BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root LinearLayout at 0 and the ten header views at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HeaderDetail6BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observed fields, slots 0 to 7, one per ObservableField registered in
        // executeBindings; each slot number is also the bit position of its dirty flag.
        super(bindingComponent, root, 8
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (RatingBar) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags used to locate each view are cleared after mapping.
        this.mboundView0.setTag(null);
        this.ivBookCover.setTag(null);
        this.tvBookName.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvBookDes.setTag(null);
        this.rbBookLevel.setTag(null);
        this.tvBookLevel.setTag(null);
        this.tvBookIntro.setTag(null);
        this.llCatalog.setTag(null);
        this.tvUpdate.setTag(null);
        this.tvUpdateTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x200 is enough because every block below tests a mask that includes
            // it, so the next pass re-reads and rewrites everything.
            mDirtyFlags = 0x200L;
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
        // Id 2 is the only variable accepted; setItem announces the same id.
        if (2 == variableId) {
            setItem((DetailViewModel.HeaderItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DetailViewModel.HeaderItemViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // 0x100 alone also reaches every block, since each mask carries 0x300. A new item
            // therefore rebinds all views and re-registers all eight slots.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // each observed field owns the dirty bit 1 << localFieldId
        if (localFieldId >= 0 && localFieldId < 8 && fieldId == 0) {
            // Example: a set on item.maxLines, registered in slot 5, arrives as localFieldId 5 and
            // sets 0x20. The next pass then only re-reads maxLines and calls setMaxLines. Any
            // other fieldId returns false, so no rebind is requested.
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
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock; a field set during the pass sets new bits and causes
            // another pass.
            mDirtyFlags = 0;
        }
        DetailViewModel.HeaderItemViewModel item = this.item;
        // Every local starts null or zero. A view whose block is skipped is never written, and a
        // block that runs with a null item writes these defaults.
        ObservableField<Books.Book> itemBook = null;
        Books.Book itemBookGet = null;
        String itemBookCover = null;
        String itemBookName = null;
        String itemAuthorName = null;
        ObservableField<String> itemBookDes = null;
        String itemBookDesGet = null;
        ObservableField<Float> itemBookLevel = null;
        float itemBookLevelGet = 0f;
        ObservableField<String> itemBookLevelText = null;
        String itemBookLevelTextGet = null;
        ObservableField<String> itemBookBrief = null;
        String itemBookBriefGet = null;
        ObservableField<Integer> itemMaxLines = null;
        int itemMaxLinesGet = 0;
        ObservableField<String> itemUpdate = null;
        String itemUpdateGet = null;
        ObservableField<String> itemUpdateTime = null;
        String itemUpdateTimeGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemBookIntroListenerCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemMoreListenerCommand = null;

        // 0x3ff is the union of all ten bits, so this guard only skips a pass with nothing dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                if (item != null) {
                    // read item.book
                    itemBook = item.getBook();
                }
                // Re-registering moves slot 0 to the item's current book field; when item is null
                // the slot is unregistered and cover, name and author stay null.
                updateRegistration(0, itemBook);
                if (itemBook != null) {
                    // read item.book.get()
                    itemBookGet = itemBook.get();
                }
                // A book field holding null leaves cover, name and author null, and those nulls
                // are still written to the views below.
                if (itemBookGet != null) {
                    // read item.book.get().book_cover, .book_name, .author_name
                    itemBookCover = itemBookGet.book_cover;
                    itemBookName = itemBookGet.book_name;
                    itemAuthorName = itemBookGet.author_name;
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (item != null) {
                    // read item.bookDes
                    itemBookDes = item.getBookDes();
                }
                updateRegistration(1, itemBookDes);
                if (itemBookDes != null) {
                    itemBookDesGet = itemBookDes.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (item != null) {
                    // read item.bookLevel
                    itemBookLevel = item.getBookLevel();
                }
                updateRegistration(2, itemBookLevel);
                // safeUnbox turns a missing Float into 0f, so an empty rating field sets the bar
                // to zero instead of throwing.
                if (itemBookLevel != null) {
                    // read safeUnbox(item.bookLevel.get())
                    itemBookLevelGet = ViewDataBinding.safeUnbox(itemBookLevel.get());
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (item != null) {
                    // read item.book_level
                    itemBookLevelText = item.getBook_level();
                }
                updateRegistration(3, itemBookLevelText);
                if (itemBookLevelText != null) {
                    itemBookLevelTextGet = itemBookLevelText.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (item != null) {
                    // read item.book_brief
                    itemBookBrief = item.getBook_brief();
                }
                updateRegistration(4, itemBookBrief);
                if (itemBookBrief != null) {
                    itemBookBriefGet = itemBookBrief.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (item != null) {
                    // read item.maxLines
                    itemMaxLines = item.getMaxLines();
                }
                updateRegistration(5, itemMaxLines);
                // A null maxLines value unboxes to 0, which is then passed to setMaxLines.
                if (itemMaxLines != null) {
                    // read safeUnbox(item.maxLines.get())
                    itemMaxLinesGet = ViewDataBinding.safeUnbox(itemMaxLines.get());
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (item != null) {
                    // read item.update
                    itemUpdate = item.getUpdate();
                }
                updateRegistration(6, itemUpdate);
                if (itemUpdate != null) {
                    itemUpdateGet = itemUpdate.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (item != null) {
                    // read item.updateTime
                    itemUpdateTime = item.getUpdateTime();
                }
                updateRegistration(7, itemUpdateTime);
                if (itemUpdateTime != null) {
                    itemUpdateTimeGet = itemUpdateTime.get();
                }
            }
            // The two commands are plain BindingCommands, not observed fields, so they are read
            // only when the item changes or everything is invalidated, never on a field set.
            if ((dirtyFlags & 0x300L) != 0) {
                if (item != null) {
                    // read item.bookIntroListenerCommand, item.moreListenerCommand
                    itemBookIntroListenerCommand = item.getBookIntroListenerCommand();
                    itemMoreListenerCommand = item.getMoreListenerCommand();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {
            // Cover, name and author share bit 0x1 because all three come from the one book
            // object.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivBookCover, itemBookCover, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookName, itemBookName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, itemAuthorName);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookDes, itemBookDesGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.rbBookLevel, itemBookLevelGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookLevel, itemBookLevelTextGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookIntro, itemBookBriefGet);
        }
        // maxLines and book_brief both target tvBookIntro but through separate bits, so changing
        // one does not rewrite the other.
        if ((dirtyFlags & 0x320L) != 0) {
            this.tvBookIntro.setMaxLines(itemMaxLinesGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdate, itemUpdateGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateTime, itemUpdateTimeGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Both click handlers are rebound together; when item is null a null command is passed
            // through.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvBookIntro, itemBookIntroListenerCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llCatalog, itemMoreListenerCommand, false, null);
        }
    }
}
