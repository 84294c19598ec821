/*
 * Keeps a book-detail header layout in step with a DetailViewModel.HeaderItemViewModel held in
 * item. setItem, or setVariable with id 2, stores the model, raises the item bit and requests a
 * rebind. executeBindings then reads the model's eleven ObservableFields, registers a listener on
 * each under local ids 0 to 10, and writes cover, names, chapters, rating, texts, background and
 * visibility into the views. A later change to one of those fields comes back through
 * onFieldChange, which raises only that field's bit, so the next pass re-reads and rewrites just
 * the views tied to it. mDirtyFlags is the state these methods share, and outside its initializer
 * it is touched only under synchronized(this).
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

import java.util.List;

public class DetailHeaderBinding2 extends DetailHeaderBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id fill array slots 18 to 30. Slots 1 to 17 are views that mapBindings
        // finds by their binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 18);
        sViewsWithIds.put(R.id.rlTitle, 19);
        sViewsWithIds.put(R.id.titleBack, 20);
        sViewsWithIds.put(R.id.titleHome, 21);
        sViewsWithIds.put(R.id.tv_book_intro, 22);
        sViewsWithIds.put(R.id.iv_spread, 23);
        sViewsWithIds.put(R.id.view_divider_1, 24);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.adContainer, 25);
        sViewsWithIds.put(R.id.view_divider_2, 26);
        sViewsWithIds.put(R.id.view_divider_3, 27);
        sViewsWithIds.put(R.id.view_divider_4, 28);
        sViewsWithIds.put(R.id.llMoreChapter, 29);
        sViewsWithIds.put(R.id.view_divider_5, 30);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView tvUpdateTime;
    @NonNull
    private final TextView tvMoreChapter;
    @NonNull
    private final TextView tvActionText;
    @NonNull
    private final TextView tvBookBrief;
    @NonNull
    private final TextView tvMoveButton;


    public DetailHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the slot array: the root at 0 plus slots 1 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private DetailHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable local fields, matching ids 0 to 10 routed by
        // onFieldChange and registered in executeBindings. The arguments follow the base
        // constructor's parameter order rather than slot order, and each cast must match the view
        // type the layout places in that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 11
            , (FrameLayout) bindings[25]
            , (ImageView) bindings[1]
            , (ImageView) bindings[23]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[10]
            , (RatingBar) bindings[5]
            , (RelativeLayout) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (View) bindings[24]
            , (View) bindings[26]
            , (View) bindings[27]
            , (View) bindings[28]
            , (View) bindings[30]
            );
        // Views found through binding tags have those tags cleared here once their references are
        // held.
        this.ivBookCover.setTag(null);
        this.llFirstChapter.setTag(null);
        this.llSecondChapter.setTag(null);
        this.llEndChapter.setTag(null);
        // These six views are kept in this class's own final fields instead of going through the
        // base constructor.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUpdateTime = (TextView) bindings[12];
        this.tvUpdateTime.setTag(null);
        this.tvMoreChapter = (TextView) bindings[17];
        this.tvMoreChapter.setTag(null);
        this.tvActionText = (TextView) bindings[4];
        this.tvActionText.setTag(null);
        this.tvBookBrief = (TextView) bindings[8];
        this.tvBookBrief.setTag(null);
        this.tvMoveButton = (TextView) bindings[9];
        this.tvMoveButton.setTag(null);
        this.ratingBook.setTag(null);
        this.tvAuthorName.setTag(null);
        this.tvBookDes.setTag(null);
        this.tvBookName.setTag(null);
        this.tvUpdate.setTag(null);
        this.tvFirstChapter.setTag(null);
        this.tvBookLevel.setTag(null);
        this.tvSecondChapter.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll then leaves only the
        // full-refresh bit 0x1000 set and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onChange handler reacts only to fieldId 0, the whole-value change an ObservableField
     * reports when set. It ORs in its own bit and returns true so that a rebind is requested; any
     * other fieldId is ignored and returns false.
     */
    private boolean onChangeBook(ObservableField<Books.Book> Book, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Changes inside the Book object held by item.book raise no bit; only a change notification
     * from the ObservableField itself reaches onChangeBook.
     */
    private boolean onChangeIsActionColor(ObservableField<Drawable> isActionColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBookLevel(ObservableField<String> Objectwithmorethanonefield, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBookBrief(ObservableField<String> Objectwithmorethanonefield, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsActionText(ObservableField<String> isActionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUpdateTime(ObservableField<String> updateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUpdate(ObservableField<String> update, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsShowMoveDes(ObservableField<Integer> isShowMoveDes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBookRating(ObservableField<Float> bookRating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBookDes(ObservableField<String> bookDes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBtnMoveDes(ObservableField<String> btnMoveDes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsActionColor((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeBookLevel((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeBookBrief((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeIsActionText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeUpdateTime((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeUpdate((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeIsShowMoveDes((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeBook((ObservableField<Books.Book>) object, fieldId);
            case 8:
                return onChangeBookRating((ObservableField<Float>) object, fieldId);
            case 9:
                return onChangeBookDes((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeBtnMoveDes((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable DetailViewModel.HeaderItemViewModel item) {

        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies listeners of this binding under the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (2 == variableId) {
            setItem((DetailViewModel.HeaderItemViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps this whole pass on a single model even if setItem runs
        // meanwhile.
        DetailViewModel.HeaderItemViewModel item = this.item;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> itemMoreListenerCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> itemBookBriefView = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> itemEndChapterCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> itemLookMoveCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> itemFistChapterCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> itemSecondChapterCommand = null;
        // These defaults are what the views receive when item or a field is null: null texts and
        // drawable, visibility 0 and rating 0.0.
        String itemBookBookCover = null;
        String itemBookAuthorName = null;
        String itemBookBookName = null;
        String firstChapterName = null;
        String secondChapterName = null;
        Drawable itemIsActionColorGet = null;
        String itemIsActionTextGet = null;
        String itemBookLevelGet = null;
        String itemBookBriefGet = null;
        String itemUpdateTimeGet = null;
        String itemUpdateGet = null;
        String itemBookDesGet = null;
        String itemBtnMoveDesGet = null;
        int itemIsShowMoveDesGet = 0;
        float itemBookRatingGet = 0.0F;

        // 0x1fff covers bits 0 to 12, which are all the flags this binding uses, so the reads are
        // skipped only when no bit at all is set.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableField<Drawable> itemIsActionColor = null;
                if (item != null) {
                    // read item.is_action_color
                    itemIsActionColor = item.is_action_color();
                }
                // Registering under id 0 routes this field's changes back to onFieldChange case 0.
                // When item is null, passing null drops the earlier registration, so the old
                // model's field stops raising bits.
                updateRegistration(0, itemIsActionColor);
                if (itemIsActionColor != null) {
                    itemIsActionColorGet = itemIsActionColor.get();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                ObservableField<String> itemBookLevel = null;
                if (item != null) {
                    // read item.book_level
                    itemBookLevel = item.getBook_level();
                }
                updateRegistration(1, itemBookLevel);
                if (itemBookLevel != null) {
                    itemBookLevelGet = itemBookLevel.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableField<String> itemBookBrief = null;
                if (item != null) {
                    // read item.book_brief
                    itemBookBrief = item.getBook_brief();
                }
                updateRegistration(2, itemBookBrief);
                if (itemBookBrief != null) {
                    itemBookBriefGet = itemBookBrief.get();
                }
            }
            // The commands come from plain getters with no observable behind them, so they are
            // re-read only when the item changes or on full invalidation.
            if ((dirtyFlags & 0x1800L) != 0) {
                if (item != null) {
                    itemMoreListenerCommand = item.getMoreListenerCommand();
                    itemBookBriefView = item.getBook_briefView();
                    itemEndChapterCommand = item.getEndChapterCommand();
                    itemLookMoveCommand = item.getLookMoveCommand();
                    itemSecondChapterCommand = item.getSecondChapterCommand();
                    itemFistChapterCommand = item.getFistChapterCommand();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableField<String> itemIsActionText = null;
                if (item != null) {
                    // read item.is_action_Text
                    itemIsActionText = item.is_action_Text();
                }
                updateRegistration(3, itemIsActionText);
                if (itemIsActionText != null) {
                    itemIsActionTextGet = itemIsActionText.get();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableField<String> itemUpdateTime = null;
                if (item != null) {
                    // read item.updateTime
                    itemUpdateTime = item.getUpdateTime();
                }
                updateRegistration(4, itemUpdateTime);
                if (itemUpdateTime != null) {
                    itemUpdateTimeGet = itemUpdateTime.get();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField<String> itemUpdate = null;
                if (item != null) {
                    // read item.update
                    itemUpdate = item.getUpdate();
                }
                updateRegistration(5, itemUpdate);
                if (itemUpdate != null) {
                    itemUpdateGet = itemUpdate.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                ObservableField<Integer> itemIsShowMoveDes = null;
                if (item != null) {
                    // read item.is_show_move_des
                    itemIsShowMoveDes = item.is_show_move_des();
                }
                updateRegistration(6, itemIsShowMoveDes);
                // safeUnbox turns a null Integer into 0, and setVisibility treats 0 as
                // View.VISIBLE, so a missing is_show_move_des leaves the move button shown.
                itemIsShowMoveDesGet = ViewDataBinding.safeUnbox(itemIsShowMoveDes != null ? itemIsShowMoveDes.get() : null);
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableField<Books.Book> itemBook = null;
                if (item != null) {
                    // read item.book
                    itemBook = item.getBook();
                }
                // Registers the Book field itself; the chapter and name reads below come from
                // whatever Book it currently holds.
                updateRegistration(7, itemBook);
                Books.Book itemBookGet = null;
                if (itemBook != null) {
                    itemBookGet = itemBook.get();
                }
                List<Books.ChapterName> itemBookChapters = null;
                if (itemBookGet != null) {
                    itemBookBookCover = itemBookGet.book_cover;
                    itemBookChapters = itemBookGet.chapters;
                    itemBookAuthorName = itemBookGet.author_name;
                    itemBookBookName = itemBookGet.book_name;
                }
                Books.ChapterName secondChapter = null;
                Books.ChapterName firstChapter = null;
                // Reads indexes 1 and 0 only when the list holds them, so a shorter list leaves
                // the missing chapter names null.
                if (itemBookChapters != null) {
                    if (itemBookChapters.size() > 1) {
                        // read itemBookChapters.get(1)
                        secondChapter = itemBookChapters.get(1);
                    }
                    if (itemBookChapters.size() > 0) {
                        // read itemBookChapters.get(0)
                        firstChapter = itemBookChapters.get(0);
                    }
                }
                // Example: a chapters list of size 1 gives firstChapterName from index 0 and
                // leaves secondChapterName null, so tvSecondChapter is set to null text below.
                if (secondChapter != null) {
                    secondChapterName = secondChapter.chapter_name;
                }
                if (firstChapter != null) {
                    firstChapterName = firstChapter.chapter_name;
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                // The rating comes from getBookLevel as a Float, separate from the book_level
                // string that goes to tvBookLevel.
                ObservableField<Float> itemBookRating = null;
                if (item != null) {
                    // read item.bookLevel
                    itemBookRating = item.getBookLevel();
                }
                updateRegistration(8, itemBookRating);
                // A null rating unboxes to 0.0F, so the rating bar shows no rating.
                itemBookRatingGet = ViewDataBinding.safeUnbox(itemBookRating != null ? itemBookRating.get() : null);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableField<String> itemBookDes = null;
                if (item != null) {
                    // read item.bookDes
                    itemBookDes = item.getBookDes();
                }
                updateRegistration(9, itemBookDes);
                if (itemBookDes != null) {
                    itemBookDesGet = itemBookDes.get();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                ObservableField<String> itemBtnMoveDes = null;
                if (item != null) {
                    // read item.btnMoveDes
                    itemBtnMoveDes = item.getBtnMoveDes();
                }
                updateRegistration(10, itemBtnMoveDes);
                if (itemBtnMoveDes != null) {
                    itemBtnMoveDesGet = itemBtnMoveDes.get();
                }
            }
        }
        // From here on only view writes happen, each guarded by the same mask as its read, so no
        // value is written unless it was read in this pass.
        if ((dirtyFlags & 0x1880L) != 0) {
            // All five writes depend on the one Book read, so a new Book refreshes cover, author,
            // title and both chapter names together.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivBookCover, itemBookBookCover, R.drawable.bg_book_normal);
            TextViewBindingAdapter.setText(this.tvAuthorName, itemBookAuthorName);
            TextViewBindingAdapter.setText(this.tvBookName, itemBookBookName);
            TextViewBindingAdapter.setText(this.tvFirstChapter, firstChapterName);
            TextViewBindingAdapter.setText(this.tvSecondChapter, secondChapterName);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // Each clickable view gets the model's command through the library's ViewAdapter,
            // while tvBookBrief is passed to the book_briefView command through replyCurrentView.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llFirstChapter, itemFistChapterCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llSecondChapter, itemSecondChapterCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llEndChapter, itemEndChapterCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvMoreChapter, itemMoreListenerCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvBookBrief, itemBookBriefView);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvMoveButton, itemLookMoveCommand, false, null);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.tvUpdateTime, itemUpdateTimeGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // tvActionText has two independent bits: the background follows 0x1 and the text
            // follows 0x8, so either can change without the other.
            ViewBindingAdapter.setBackground(this.tvActionText, itemIsActionColorGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.tvActionText.setText(itemIsActionTextGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookBrief, itemBookBriefGet);
        }
        // tvMoveButton is driven from three places: its text from 0x400, its visibility from 0x40,
        // and its click command from the 0x1800 block.
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.tvMoveButton, itemBtnMoveDesGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.tvMoveButton.setVisibility(itemIsShowMoveDesGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            RatingBarBindingAdapter.setRating(this.ratingBook, itemBookRatingGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookDes, itemBookDesGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.tvUpdate, itemUpdateGet);
        }
        // This is the last write; it covers the book_level string, as distinct from the Float
        // rating written above.
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookLevel, itemBookLevelGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item.is_action_color
        flag 1 (0x2L): item.book_level
        flag 2 (0x4L): item.book_brief
        flag 3 (0x8L): item.is_action_Text
        flag 4 (0x10L): item.updateTime
        flag 5 (0x20L): item.update
        flag 6 (0x40L): item.is_show_move_des
        flag 7 (0x80L): item.book
        flag 8 (0x100L): item.bookLevel
        flag 9 (0x200L): item.bookDes
        flag 10 (0x400L): item.btnMoveDes
        flag 11 (0x800L): item
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
