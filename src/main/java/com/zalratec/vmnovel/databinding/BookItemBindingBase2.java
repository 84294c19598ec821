/*
 * Serves two rank-list item layouts with one type, so code that holds it can fill either layout in
 * the same way. Seven views are fixed when the binding is built. The BookItemVM lives in mVm and
 * changes only through the abstract setVm, whose implementation must write mVm for getVm to see
 * the new value.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.ui.commonvm.BookItemVM;

/** Binding of layout/it_book_rank_info_7.xml and it_book_rank_info_8.xml. */
public abstract class BookItemBindingBase2 extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView ivBookCover;

    /**
     * rankNum and tvBookAuthor are both LinearLayouts, and neither one is a TextView.
     */
    @NonNull
    public final LinearLayout rankNum;

    @NonNull
    public final LinearLayout tvBookAuthor;

    @NonNull
    public final TextView tvBookBrief;

    @NonNull
    public final TextView tvBookName;

    @NonNull
    public final CardView vcContainer;

    @NonNull
    public final View viewTop;

    @Nullable
    protected BookItemVM mVm;

    /**
     * Both layouts must supply all seven views, because each parameter fills a final field and
     * there is no fallback.
     */
    protected BookItemBindingBase2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBookCover,
            LinearLayout rankNum,
            LinearLayout tvBookAuthor,
            TextView tvBookBrief,
            TextView tvBookName,
            CardView vcContainer,
            View viewTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBookCover = ivBookCover;
        this.rankNum = rankNum;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookBrief = tvBookBrief;
        this.tvBookName = tvBookName;
        this.vcContainer = vcContainer;
        this.viewTop = viewTop;
    }

    public abstract void setVm(@Nullable BookItemVM vm);

    @Nullable
    public BookItemVM getVm() {
        return mVm;
    }
}
