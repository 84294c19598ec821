/*
 * Binds a book-detail header layout to a DetailViewModel.HeaderItemViewModel, locating 28 views
 * under the inflated root and refreshing only the views whose source data changed. setModel and
 * the five observable-field handlers set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears that mask under the object lock, reads only the model parts whose bits are
 * set, and re-registers the observable fields it read. Last, it pushes the new values into the
 * matching views. invalidateAll sets the 0x40 bit, which every group mask in executeBindings
 * contains, so it forces a full refresh.
 */
package com.zalratec.vmnovel.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

public class DetailHeaderBindingImpl extends DetailHeaderBinding {

    /**
     * No included sub-layouts are bound, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that take part in bindings are found by tag and fill slots 0 to 17. These ten ids
        // only need a field reference, so they are looked up by id into slots 18 to 27, which is
        // why mapBindings is given an array size of 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 18);
        sViewsWithIds.put(R.id.img_tag_free, 19);
        sViewsWithIds.put(R.id.iv_spread, 20);
        sViewsWithIds.put(R.id.view_divider_1, 21);
        // This id is resolved from a different package's R class than the other entries.
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.adContainer, 22);
        sViewsWithIds.put(R.id.view_divider_2, 23);
        sViewsWithIds.put(R.id.view_divider_3, 24);
        sViewsWithIds.put(R.id.view_divider_4, 25);
        sViewsWithIds.put(R.id.llMoreChapter, 26);
        sViewsWithIds.put(R.id.view_divider_5, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * rootLayout and tvMoreChapter are held here instead of being passed to the superclass
     * constructor; tvMoreChapter still receives a click command in executeBindings.
     */
    @NonNull
    private final android.widget.TextView tvMoreChapter;

    /**
     * mapBindings walks the view tree under root and returns an array of 28 views indexed by the
     * slot numbers above.
     */
    public DetailHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DetailHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding can watch, matching local field
        // ids 0 to 4 in onFieldChange and updateRegistration. The casts must follow the superclass
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 5
                , (android.widget.FrameLayout) bindings[22]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RatingBar) bindings[8]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[25]
                , (android.view.View) bindings[27]
        );
        // mapBindings used these tags to find each bound view; clearing them leaves the views with
        // no leftover tag.
        this.ivBookCover.setTag(null);
        this.ivCoverBg.setTag(null);
        this.tvFirstChapter.setTag(null);
        this.tvSecondChapter.setTag(null);
        this.tvEndChapter.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMoreChapter = (android.widget.TextView) bindings[17];
        this.tvMoreChapter.setTag(null);
        this.rbLevel.setTag(null);
        this.llBack.setTag(null);
        this.llHome.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvDes.setTag(null);
        this.tvBrief.setTag(null);
        this.tvName.setTag(null);
        this.tvUpdate.setTag(null);
        this.tvNewChapter.setTag(null);
        this.tvLevel.setTag(null);
        this.tvLatestChapter.setTag(null);
        // Links root to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: 0x40 is part of every group test in
                // executeBindings, so any bits it overwrites would have been covered anyway.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it right away, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones starting value, means a pass is still owed.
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
        // Id 2 is the model variable, the same id that setModel passes to notifyPropertyChanged.
        // Every other id is reported as not handled.
        if (2 == variableId) {
            setModel((DetailViewModel.HeaderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DetailViewModel.HeaderItemViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x20 is contained in every group mask, so replacing the model makes each view
            // re-read from the new one and re-register its fields.
            mDirtyFlags |= 0x20L;
        }
        // Lets listeners on this binding know that the model variable itself was replaced.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each slot maps
        // to one handler. A true result tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeBookLevel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUpdate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBook((android.databinding.ObservableField<Books.Book>) object, fieldId);
            case 3 :
                return onChangeBookRating((android.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeBookDes((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookLevel(android.databinding.ObservableField<java.lang.String> modelBookLevel, int fieldId) {
        // fieldId 0 means the whole value of the observable field changed. Any other id leaves the
        // flags alone and returns false. Bit 0x1 drives tvLevel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdate(android.databinding.ObservableField<java.lang.String> update, int fieldId) {
        // Bit 0x2 drives only tvUpdate.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBook(android.databinding.ObservableField<Books.Book> book, int fieldId) {
        // Bit 0x4 drives both cover images, the author, name and brief texts, and the two chapter
        // labels.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookRating(android.databinding.ObservableField<java.lang.Float> bookRating, int fieldId) {
        // Bit 0x8 drives the rating bar. Slot 3 holds the Float from getBookLevel, which is
        // separate from the String from getBook_level in slot 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookDes(android.databinding.ObservableField<java.lang.String> bookDes, int fieldId) {
        // Bit 0x10 drives only tvDes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String updateText;
        java.lang.String levelText;
        Books.Book book;
        DetailViewModel.HeaderItemViewModel model = this.model;
        java.lang.String lastChapter;
        java.lang.String secondChapterName;
        java.util.List<Books.ChapterName> chapterName;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> fistChapterCommand;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> endChapterCommand;
        java.lang.String cover;
        android.databinding.ObservableField<java.lang.String> model2BookLevel;
        android.databinding.ObservableField<Books.Book> model2Book;
        Books.ChapterName item;
        Books.ChapterName secondItem;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> secondChapterCommand;
        android.databinding.ObservableField<java.lang.String> model2Update;
        android.databinding.ObservableField<java.lang.Float> model2BookRating;
        java.lang.Float bindingCommandValueRating;
        float bindingCommandValue;
        java.lang.String desText;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> moreListenerCommand;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandBack;
        java.lang.String nameText;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> homeClickCommand;
        java.lang.String author;
        java.lang.String brief;
        android.databinding.ObservableField<java.lang.String> model2BookDes;

        // 0x7f covers all seven bits. If none are set, every value falls back to null or 0 and
        // none of the apply blocks below runs.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the book_level bit plus the model and invalidate-all bits.
            if ((dirtyFlags & 0x61L) != 0) {

                if (model != null) {
                    // read model.book_level
                    model2BookLevel = model.getBook_level();
                }
                else {
                    model2BookLevel = null;
                }
                // Registering slot 0 against the field just read means later set() calls on it
                // reach onChangeBookLevel, and a field from an old model is no longer watched
                // there.
                updateRegistration(0, model2BookLevel);


                if (model2BookLevel != null) {
                    // read model.book_level.get()
                    levelText = model2BookLevel.get();
                }
                else {
                    levelText = null;
                }
            }
            else {
                levelText = null;
            }
            // The commands are plain getters, not observable fields, so they only need re-reading
            // when the model is replaced or everything is invalidated (0x60), and nothing is
            // registered for them.
            if ((dirtyFlags & 0x60L) != 0 && model != null) {
                // read model.homeClickCommand
                homeClickCommand = model.getHomeClickCommand();
                // read model.moreListenerCommand
                moreListenerCommand = model.getMoreListenerCommand();
                // read model.endChapterCommand
                endChapterCommand = model.getEndChapterCommand();
                // read model.commandBack
                commandBack = model.getCommandBack();
                // read model.secondChapterCommand
                secondChapterCommand = model.getSecondChapterCommand();
                // read model.fistChapterCommand
                fistChapterCommand = model.getFistChapterCommand();
            }
            else {
                homeClickCommand = null;
                moreListenerCommand = null;
                endChapterCommand = null;
                commandBack = null;
                secondChapterCommand = null;
                fistChapterCommand = null;
            }
            // 0x62 is the update bit plus the model and invalidate-all bits.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.update
                        model2Update = model.getUpdate();
                    }
                    else {
                        model2Update = null;
                    }
                    updateRegistration(1, model2Update);


                    if (model2Update != null) {
                        // read model.update.get()
                        updateText = model2Update.get();
                    }
                    else {
                        updateText = null;
                    }
            }
            else {
                updateText = null;
            }
            // One observable book feeds seven views, so a change to it re-reads every book field
            // at once.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.book
                        model2Book = model.getBook();
                    }
                    else {
                        model2Book = null;
                    }
                    updateRegistration(2, model2Book);


                    if (model2Book != null) {
                        // read model.book.get()
                        book = model2Book.get();
                    }
                    else {
                        book = null;
                    }


                    if (book != null) {
                        // read model.book.get().book_cover
                        cover = book.book_cover;
                        // read model.book.get().book_brief
                        brief = book.book_brief;
                        // read model.book.get().author_name
                        author = book.author_name;
                        // read model.book.get().book_name
                        nameText = book.book_name;
                        // read model.book.get().chapters
                        chapterName = book.chapters;
                    }
                    else {
                        cover = null;
                        brief = null;
                        author = null;
                        nameText = null;
                        chapterName = null;
                    }


                    // These bounds checks keep short lists from throwing. With one chapter, item
                    // is chapter 0 and secondItem is null; with an empty list, both are null.
                    if (chapterName != null) {
                        // read model.book.get().chapters.get(1)
                        secondItem = chapterName.size() > 1 ? chapterName.get(1) : null;
                        // read model.book.get().chapters.get(0)
                        item = chapterName.isEmpty() ? null : chapterName.get(0);
                    }
                    else {
                        item = null;
                        secondItem = null;
                    }


                    // secondChapterName ends up in tvLatestChapter. lastChapter, despite its name,
                    // holds the first chapter's name and goes to tvNewChapter.
                    secondChapterName = secondItem != null ? secondItem.chapter_name : null;
                    if (item != null) {
                        // read model.book.get().chapters.get(0).chapter_name
                        lastChapter = item.chapter_name;
                    }
                    else {
                        lastChapter = null;
                    }
            }
            else {
                lastChapter = null;
                author = null;
                cover = null;
                secondChapterName = null;
                nameText = null;
                brief = null;
            }
            // 0x68 is the rating bit plus the model and invalidate-all bits.
            if ((dirtyFlags & 0x68L) != 0) {


                    if (model != null) {
                        // read model.bookLevel
                        model2BookRating = model.getBookLevel();
                    }
                    else {
                        model2BookRating = null;
                    }
                    updateRegistration(3, model2BookRating);


                    // A null field or a null value gives a null Float, which safeUnbox turns into
                    // 0.0f, so the rating bar shows zero instead of throwing on unboxing.
                    if (model2BookRating != null) {
                        // read model.bookLevel.get()
                        bindingCommandValueRating = model2BookRating.get();
                    }
                    else {
                        bindingCommandValueRating = null;
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(model.bookLevel.get())
                    bindingCommandValue = android.databinding.ViewDataBinding.safeUnbox(bindingCommandValueRating);
            }
            else {
                bindingCommandValue = 0.0f;
            }
            // 0x70 is the description bit plus the model and invalidate-all bits.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (model != null) {
                        // read model.bookDes
                        model2BookDes = model.getBookDes();
                    }
                    else {
                        model2BookDes = null;
                    }
                    updateRegistration(4, model2BookDes);


                    if (model2BookDes != null) {
                        // read model.bookDes.get()
                        desText = model2BookDes.get();
                    }
                    else {
                        desText = null;
                    }
            }
            else {
                desText = null;
            }
        }
        else {
            // Nothing is dirty. These defaults only satisfy definite assignment, since every apply
            // block below is also skipped.
            lastChapter = null;
            author = null;
            fistChapterCommand = null;
            secondChapterCommand = null;
            cover = null;
            endChapterCommand = null;
            secondChapterName = null;
            moreListenerCommand = null;
            commandBack = null;
            homeClickCommand = null;
            nameText = null;
            brief = null;
            bindingCommandValue = 0.0f;
            desText = null;
            updateText = null;
            levelText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Each apply block re-tests the same mask as its read block, so views whose source did
            // not change are left untouched. The cover view gets bg_book_normal as its extra
            // argument, and the background view gets the same URI without it.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivBookCover, cover,
                    com.zalratec.vmnovel.R.drawable.bg_book_normal);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivCoverBg, cover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, author);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrief, brief);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, nameText);
            // tvNewChapter shows chapter 0 and tvLatestChapter shows chapter 1, each null when the
            // list is too short.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewChapter, lastChapter);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLatestChapter, secondChapterName);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Binds each clickable view to its command. When the model is null, each view receives
            // a null command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvFirstChapter, fistChapterCommand, false,
                    null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSecondChapter, secondChapterCommand, false,
                    null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvEndChapter, endChapterCommand, false,
                    null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvMoreChapter, moreListenerCommand, false,
                    null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llBack, commandBack, false,
                    null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llHome, homeClickCommand, false,
                    null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The rating comes from the Float field, already unboxed to 0.0f when missing.
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.rbLevel, bindingCommandValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, desText);
        }
        // tvUpdate is refreshed only when the update field or the model changed, or on
        // invalidateAll.
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdate, updateText);
        }
        // tvLevel shows the String book_level field. It is separate from the Float that feeds
        // rbLevel.
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, levelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.book_level
        flag 1 (0x2L): model.update
        flag 2 (0x4L): model.book
        flag 3 (0x8L): model.bookLevel
        flag 4 (0x10L): model.bookDes
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
