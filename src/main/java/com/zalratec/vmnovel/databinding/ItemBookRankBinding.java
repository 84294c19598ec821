/*
 * Fills a ranked book row from a BookItemVM: cover, name, brief and author, the rank number and
 * its text colour, the colour of a rank line, and a click command on the row. Five vm observables
 * sit in registration slots 0 to 4, and each change callback sets its own dirty bit.
 * executeBindings snapshots the bits and reruns only the blocks whose mask they hit. Setting the
 * vm or invalidating all sets a bit found in every mask, so every observable is re-read and its
 * listener re-registered on the current vm.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.ui.commonvm.BookItemVM;

public class ItemBookRankBinding extends BookItemBindingBase2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 10 hold id-only views, after the root at 0 and the tagged views at 1 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_top, 7);
        sViewsWithIds.put(R.id.vc_container, 8);
        sViewsWithIds.put(R.id.rank_num, 9);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.tv_book_author, 10);
    }
    /**
     * The row container at slot 0, which receives the item click command.
     */
    @NonNull
    private final LinearLayout mItemContainer;
    /**
     * The view at slot 2 that shows ranknum and is coloured by rankColor.
     */
    @NonNull
    private final TextView mRankNum;
    /**
     * The view at slot 3, whose background is a colour drawable built from rankLineColor.
     */
    @NonNull
    private final View mRankLine;
    /**
     * The view at slot 6 that receives the book's author_name.
     */
    @NonNull
    private final TextView mAuthorName;

    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;

    public ItemBookRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eleven slots, indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemBookRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching the five cases in onFieldChange.
        super(bindingComponent, root, 5
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (CardView) bindings[8]
            , (View) bindings[7]
            );
        this.ivBookCover.setTag(null);
        this.mItemContainer = (LinearLayout) bindings[0];
        this.mItemContainer.setTag(null);
        this.mRankNum = (TextView) bindings[2];
        this.mRankNum.setTag(null);
        this.mRankLine = (View) bindings[3];
        this.mRankLine.setTag(null);
        this.mAuthorName = (TextView) bindings[6];
        this.mAuthorName.setTag(null);
        this.tvBookBrief.setTag(null);
        this.tvBookName.setTag(null);
        setRootTag(root);
        // Every flag starts set, so the first pass binds every view even when no vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in the outer mask 0x7f and in every inner mask, which forces a full
                // pass.
                mDirtyFlags = 0x40L;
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
            setVm((BookItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable BookItemVM vm) {
        this.mVm = vm;
        synchronized(this) {
            // 0x20 is shared by every inner mask, so a new vm re-reads all five observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the updateRegistration slots: 0 is book, 1 rankLineColor, 2 selfView, 3
        // ranknum and 4 rankColor.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBook((ObservableField<Books.Book>) object, fieldId);
            case 1 :
                return onChangeVmRankLineColor((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeVmSelfView((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeVmRanknum((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeVmRankColor((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBook(ObservableField<Books.Book> VmBook, int fieldId) {
        // Only field id 0 marks the row dirty; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRankLineColor(ObservableField<Integer> VmRankLineColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelfView(ObservableField<String> VmSelfView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRanknum(ObservableField<String> VmRanknum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRankColor(ObservableField<Integer> VmRankColor, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmBookBookCover = null;
        String vmBookAuthorName = null;
        String vmBookBookBrief = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> vmItemClickCommand = null;
        Integer vmRankLineColorGet = null;
        String vmBookBookName = null;
        String vmSelfViewGet = null;
        Books.Book vmBookGet = null;
        String vmRanknumGet = null;
        int vmRankColorGet = 0;
        BookItemVM vm = mVm;
        ObservableField<Books.Book> vmBook = null;
        ObservableField<Integer> vmRankLineColor = null;
        ObservableField<String> vmSelfView = null;
        ObservableField<String> vmRanknum = null;
        ObservableField<Integer> vmRankColor = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is book, vm or all. All four strings come from one Book read, so a book change
            // updates the cover and the three texts together.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        vmBook = vm.getBook();
                    }
                    updateRegistration(0, vmBook);


                    if (vmBook != null) {
                        // read vm.book.get()
                        vmBookGet = vmBook.get();
                    }


                    // A null vm, field or Book leaves all four strings null, and those nulls are
                    // still passed to the views below.
                    if (vmBookGet != null) {
                        // read vm.book.get().book_cover
                        vmBookBookCover = vmBookGet.book_cover;
                        // read vm.book.get().book_brief
                        vmBookBookBrief = vmBookGet.book_brief;
                        // read vm.book.get().author_name
                        vmBookAuthorName = vmBookGet.author_name;
                        // read vm.book.get().book_name
                        vmBookBookName = vmBookGet.book_name;
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        vmRankLineColor = vm.getRankLineColor();
                    }
                    updateRegistration(1, vmRankLineColor);


                if (vmRankLineColor != null) {
                    // read vm.rankLineColor.get()
                    vmRankLineColorGet = vmRankLineColor.get();
                }
            }
            // selfView and the click command share mask 0x64 because selfView's value is the
            // argument bound with the command.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        vmSelfView = vm.getSelfView();
                        vmItemClickCommand = vm.getItemClickCommand();
                    }
                    updateRegistration(2, vmSelfView);


                if (vmSelfView != null) {
                    // read vm.selfView.get()
                    vmSelfViewGet = vmSelfView.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        vmRanknum = vm.getRanknum();
                    }
                    updateRegistration(3, vmRanknum);


                if (vmRanknum != null) {
                    // read vm.ranknum.get()
                    vmRanknumGet = vmRanknum.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        vmRankColor = vm.getRankColor();
                    }
                    updateRegistration(4, vmRankColor);


                // safeUnbox turns a null Integer into 0, so a missing rankColor gives
                // setTextColor(0), a fully transparent colour.
                if (vmRankColor != null) {
                    // read vm.rankColor.get()
                    vmRankColorGet = ViewDataBinding.safeUnbox(vmRankColor.get());
                }
            }
        }
        // For example, a book change sets 0x1. ANDed with 0x61 that is non-zero, while 0x62, 0x64,
        // 0x68 and 0x70 give zero, so only this block runs.
        if ((dirtyFlags & 0x61L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivBookCover, vmBookBookCover, 0);
            TextViewBindingAdapter.setText(this.mAuthorName, vmBookAuthorName);
            TextViewBindingAdapter.setText(this.tvBookBrief, vmBookBookBrief);
            TextViewBindingAdapter.setText(this.tvBookName, vmBookBookName);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mItemContainer, vmItemClickCommand, false, vmSelfViewGet);
        }
        // The text colour and the text are set in separate blocks, each guarded only by its own
        // flag plus vm and all.
        if ((dirtyFlags & 0x70L) != 0) {
            this.mRankNum.setTextColor(vmRankColorGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mRankNum, vmRanknumGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // A null rankLineColor is unboxed to 0 before conversion, so the line gets a
            // transparent ColorDrawable.
            ViewBindingAdapter.setBackground(this.mRankLine, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(vmRankLineColorGet)));
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.book
        flag 1 (0x2L): vm.rankLineColor
        flag 2 (0x4L): vm.selfView
        flag 3 (0x8L): vm.ranknum
        flag 4 (0x10L): vm.rankColor
        flag 5 (0x20L): vm
        flag 6 (0x40L): all
    flag mapping end*/
}
