/*
 * Binds a book-detail header layout to a HeaderItemViewModel. It locates 26 views and keeps a bit
 * set that records which inputs changed, then on each rebind copies only the affected values into
 * the views. Calling setHeaderItem, or a change in one of seven ObservableFields, sets a dirty bit
 * and asks for a rebind. executeBindings later reads and clears those bits under the object lock,
 * rereads the matching fields, re-registers listeners on them, and writes text, the cover image, a
 * drawable, visibility and click commands. The header-item bit 0x80 and the full-refresh bit 0x100
 * are part of every mask, so either one refreshes every view.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalratec.vmnovel.R;

/**
 * Fills the view fields declared in DetailHeaderBindingBase from one 26-slot array and keeps six
 * views of its own; the headerItem field it assigns and reads also lives in that base.
 */
public class DetailHeaderBinding3 extends DetailHeaderBindingBase  {

    /**
     * No included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to array slots 14 to 25, for views that are reached by id; slots 0 to 13 are
     * filled through binding tags on views that carry bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlTitle, 14);
        sViewsWithIds.put(R.id.titleBack, 15);
        sViewsWithIds.put(R.id.titleHome, 16);
        sViewsWithIds.put(R.id.iv_book_cover, 17);
        sViewsWithIds.put(R.id.tv_book_intro, 18);
        sViewsWithIds.put(R.id.iv_spread, 19);
        sViewsWithIds.put(R.id.view_divider_1, 20);
        // This id comes from the other app package's R class, not com.zalratec.vmnovel.R; both must
        // resolve to the same view id in the inflated layout or slot 21 stays null.
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.adContainer, 21);
        sViewsWithIds.put(R.id.view_divider_2, 22);
        sViewsWithIds.put(R.id.name_id, 23);
        sViewsWithIds.put(R.id.view_divider_3, 24);
        sViewsWithIds.put(R.id.view_divider_4, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout headerLayout;
    @NonNull
    private final android.widget.ImageView bookCoverView;
    @NonNull
    private final android.widget.LinearLayout moreLayout;
    @NonNull
    private final android.widget.TextView readBriefView;
    @NonNull
    private final android.widget.TextView bookBriefView;
    @NonNull
    private final android.widget.TextView actionView;

    /**
     * Pending-change bits: 0x1 to 0x40 match observable slots 0 to 6 in onFieldChange order, 0x80
     * is the header item and 0x100 a full refresh. Starting at -1 sets every bit, so any check
     * made before the constructor's invalidateAll still sees work pending.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root once and fills all 26 slots; a slot whose view is absent
     * from the layout stays null.
     */
    public DetailHeaderBinding3(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, sViewsWithIds));
    }
    private DetailHeaderBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable listener slots and matches localFieldId cases 0 to 6
        // in onFieldChange. Each cast assumes the slot holds that view type; if the layout puts a
        // different view there, a ClassCastException is thrown here.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // so they no longer carry them once binding starts.
        this.firstChapterLayout.setTag(null);
        this.secondChapterLayout.setTag(null);
        this.endChapterLayout.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.bookCoverView = (android.widget.ImageView) bindings[1];
        this.bookCoverView.setTag(null);
        this.moreLayout = (android.widget.LinearLayout) bindings[13];
        this.moreLayout.setTag(null);
        this.readBriefView = (android.widget.TextView) bindings[4];
        this.readBriefView.setTag(null);
        this.bookBriefView = (android.widget.TextView) bindings[5];
        this.bookBriefView.setTag(null);
        this.actionView = (android.widget.TextView) bindings[6];
        this.actionView.setTag(null);
        this.authorNameView.setTag(null);
        this.bookNameView.setTag(null);
        this.updateView.setTag(null);
        this.firstChapterNameView.setTag(null);
        this.secondChapterNameView.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll then queues the first full
        // bind, which runs every section of executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing the flags instead of OR-ing is enough, because 0x100 alone satisfies every
        // mask in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1 and the 0x100 full-refresh bit.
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
        // Only variable id 2 is accepted and is routed through setHeaderItem; any other id returns
        // false and leaves the binding as it was.
        if (2 == variableId) {
            setHeaderItem((com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel.HeaderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 book_brief,
        // 1 is_action_Text, 2 update, 3 is_show_move_des, 4 book, 5 upOrDwon, 6 BtnMoveDes. Any
        // other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onBookBriefChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onActionTextChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onUpdateChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onShowMoveDesChange((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onBookChange((android.databinding.ObservableField<com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.Book>) object, fieldId);
            case 5 :
                return onUpOrDownChange((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onBtnMoveDesChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its one bit only when fieldId is 0, the id reported for a change to
     * the whole field. Returning true tells the base class to request a rebind; returning false
     * lets the event pass with no rebind.
     */
    private boolean onBookBriefChange(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onActionTextChange(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUpdateChange(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowMoveDesChange(android.databinding.ObservableField<java.lang.Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the cover, the author, the title and both chapter-name views, because all
     * five values come from the same Book object.
     */
    private boolean onBookChange(android.databinding.ObservableField<com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.Book> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onUpOrDownChange(android.databinding.ObservableField<android.graphics.drawable.Drawable> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onBtnMoveDesChange(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model, sets 0x80 so that every section of executeBindings reruns, notifies
     * property 2, then requests a rebind. Passing null makes the next pass bind null for every
     * value, which clears the bound texts.
     */
    @Override
    public void setHeaderItem(@Nullable com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel.HeaderItemViewModel HeaderItem) {
        this.headerItem = HeaderItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerItemBook_briefGet = null;
        com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel.HeaderItemViewModel headerItem = this.headerItem;
        android.databinding.ObservableField<java.lang.String> headerItemIs_action_Text = null;
        java.lang.String bookBookBook_cover = null;
        android.graphics.drawable.Drawable headerItemUpOrDwonGet = null;
        com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.Book bookBook = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> headerItemFistChapterCommand = null;
        java.lang.String bookBookBook_name = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> headerItemEndChapterCommand = null;
        java.lang.String headerItemIs_action_TextGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> headerItemSecondChapterCommand = null;
        int headerItemIs_show_move_desGetValue = 0;
        java.lang.String headerItemBtnMoveDesGet = null;
        java.util.List<com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.ChapterName> bookBookChapters = null;
        com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.ChapterName bookBookChaptersFirstChapter = null;
        com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.ChapterName bookBookChaptersSecondChapter = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> headerItemUpOrDwon = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> headerItemLookMoveCommand = null;
        java.lang.String bookBookAuthor_name = null;
        java.lang.String headerItemUpdateGet = null;
        java.lang.String bookBookChaptersFirstChapterChapter_name = null;
        android.databinding.ObservableField<java.lang.String> headerItemUpdate = null;
        java.lang.String bookBookChaptersSecondChapterChapter_name = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> headerItemBook_briefView = null;
        android.databinding.ObservableField<java.lang.String> headerItemBtnMoveDes = null;
        android.databinding.ObservableField<com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books.Book> headerItemBook = null;
        android.databinding.ObservableField<java.lang.Integer> headerItemIs_show_move_des = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> headerItemMoreListenerCommand = null;
        android.databinding.ObservableField<java.lang.String> headerItemBook_brief = null;

        // 0x1ff covers every bit this class uses. When none is set nothing is read, and each write
        // section below also skips, because its mask is a subset.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each section reads only when its own field bit, 0x80 or 0x100 is set. Example: if
            // only upOrDwon fired, dirtyFlags is 0x20, so only the 0x1a0 section reads, and only
            // the right drawable of actionView is written.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (headerItem != null) {
                        // read headerItem.book_brief
                        headerItemBook_brief = headerItem.getBook_brief();
                    }
                    // updateRegistration moves listener slot 0 onto the current field, or drops it
                    // when the field is null, so a replaced header item stops reporting changes
                    // from its old field.
                    updateRegistration(0, headerItemBook_brief);


                    if (headerItemBook_brief != null) {
                        // read headerItem.book_brief.get()
                        headerItemBook_briefGet = headerItemBook_brief.get();
                    }
            }
            // These commands are plain getters with no registration, so they are reread only when
            // the header item itself changes or on a full refresh.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (headerItem != null) {
                        // read headerItem.moreListenerCommand
                        headerItemMoreListenerCommand = headerItem.getMoreListenerCommand();
                        // read headerItem.book_briefView
                        headerItemBook_briefView = headerItem.getBook_briefView();
                        // read headerItem.endChapterCommand
                        headerItemEndChapterCommand = headerItem.getEndChapterCommand();
                        // read headerItem.lookMoveCommand
                        headerItemLookMoveCommand = headerItem.getLookMoveCommand();
                        // read headerItem.secondChapterCommand
                        headerItemSecondChapterCommand = headerItem.getSecondChapterCommand();
                        // read headerItem.fistChapterCommand
                        headerItemFistChapterCommand = headerItem.getFistChapterCommand();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (headerItem != null) {
                        // read headerItem.is_action_Text
                        headerItemIs_action_Text = headerItem.is_action_Text();
                    }
                    updateRegistration(1, headerItemIs_action_Text);


                    if (headerItemIs_action_Text != null) {
                        // read headerItem.is_action_Text.get()
                        headerItemIs_action_TextGet = headerItemIs_action_Text.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (headerItem != null) {
                        // read headerItem.update
                        headerItemUpdate = headerItem.getUpdate();
                    }
                    updateRegistration(2, headerItemUpdate);


                    if (headerItemUpdate != null) {
                        // read headerItem.update.get()
                        headerItemUpdateGet = headerItemUpdate.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (headerItem != null) {
                        // read headerItem.is_show_move_des
                        headerItemIs_show_move_des = headerItem.is_show_move_des();
                    }
                    updateRegistration(3, headerItemIs_show_move_des);


                    // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so a
                    // missing value leaves actionView shown.
                    if (headerItemIs_show_move_des != null) {
                        // read headerItem.is_show_move_des.get()
                        headerItemIs_show_move_desGetValue = ViewDataBinding.safeUnbox(headerItemIs_show_move_des.get());
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (headerItem != null) {
                        // read headerItem.book
                        headerItemBook = headerItem.getBook();
                    }
                    // Registering on the book field means that assigning a new Book refreshes all
                    // five dependent views; changes to a Book's own fields are not observed here.
                    updateRegistration(4, headerItemBook);


                    if (headerItemBook != null) {
                        // read headerItem.book.get()
                        bookBook = headerItemBook.get();
                    }


                    // A null Book leaves the cover, author, title and chapter list null, so the
                    // next write passes null for the cover and all four texts.
                    if (bookBook != null) {
                        // read headerItem.book.get().book_cover
                        bookBookBook_cover = bookBook.book_cover;
                        // read headerItem.book.get().chapters
                        bookBookChapters = bookBook.chapters;
                        // read headerItem.book.get().author_name
                        bookBookAuthor_name = bookBook.author_name;
                        // read headerItem.book.get().book_name
                        bookBookBook_name = bookBook.book_name;
                    }


                    // A chapter list with fewer than two entries leaves the missing chapters null,
                    // and index 1 is read before index 0.
                    if (bookBookChapters != null) {
                        // read headerItem.book.get().chapters.get(1)
                        bookBookChaptersSecondChapter = bookBookChapters.size() > 1 ? bookBookChapters.get(1) : null;
                        // read headerItem.book.get().chapters.get(0)
                        bookBookChaptersFirstChapter = bookBookChapters.isEmpty() ? null : bookBookChapters.get(0);
                    }


                    // Example: a chapter list with one entry yields a first chapter name and a
                    // null second name, so secondChapterNameView gets null text.
                    if (bookBookChaptersSecondChapter != null) {
                        bookBookChaptersSecondChapterChapter_name = bookBookChaptersSecondChapter.chapter_name;
                    }


                    if (bookBookChaptersFirstChapter != null) {
                        bookBookChaptersFirstChapterChapter_name = bookBookChaptersFirstChapter.chapter_name;
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (headerItem != null) {
                        // read headerItem.upOrDwon
                        headerItemUpOrDwon = headerItem.getUpOrDwon();
                    }
                    updateRegistration(5, headerItemUpOrDwon);


                    if (headerItemUpOrDwon != null) {
                        // read headerItem.upOrDwon.get()
                        headerItemUpOrDwonGet = headerItemUpOrDwon.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (headerItem != null) {
                        // read headerItem.BtnMoveDes
                        headerItemBtnMoveDes = headerItem.getBtnMoveDes();
                    }
                    updateRegistration(6, headerItemBtnMoveDes);


                    if (headerItemBtnMoveDes != null) {
                        // read headerItem.BtnMoveDes.get()
                        headerItemBtnMoveDesGet = headerItemBtnMoveDes.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {

            // Each command from the header item becomes the click handler of one view.
            // bookBriefView instead has that view handed to the book_briefView command through
            // replyCurrentView.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.firstChapterLayout, headerItemFistChapterCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.secondChapterLayout, headerItemSecondChapterCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.endChapterLayout, headerItemEndChapterCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.moreLayout, headerItemMoreListenerCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.bookBriefView, headerItemBook_briefView);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.actionView, headerItemLookMoveCommand, false, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The cover comes from book_cover, the two chapter names from list indexes 0 and 1;
            // all five writes run together whenever the book bit, 0x80 or 0x100 is set.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.bookCoverView, bookBookBook_cover, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorNameView, bookBookAuthor_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bookNameView, bookBookBook_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstChapterNameView, bookBookChaptersFirstChapterChapter_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondChapterNameView, bookBookChaptersSecondChapterChapter_name);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged;
            // readBriefView is written with a direct setText every time its section runs.
            this.readBriefView.setText(headerItemIs_action_TextGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bookBriefView, headerItemBook_briefGet);
        }
        // actionView takes its text, right drawable and visibility from three separate fields, so
        // each can change without rewriting the other two.
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, headerItemBtnMoveDesGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.actionView, headerItemUpOrDwonGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The Integer is used directly as a visibility constant, so the field must hold
            // View.VISIBLE, View.INVISIBLE or View.GONE.
            this.actionView.setVisibility(headerItemIs_show_move_desGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateView, headerItemUpdateGet);
        }
    }
}
