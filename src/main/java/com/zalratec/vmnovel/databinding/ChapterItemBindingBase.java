/*
 * Binds one catalog row: two TextViews and a divider View, fixed when the binding is built, plus a
 * DetailViewModel.ChapterItemViewModel set through the abstract setter.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/** Binding of layout/it_catalog.xml. */
public abstract class ChapterItemBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final TextView tvCatalogTip;

    @NonNull
    public final TextView tvChapterName;

    /**
     * mDiverLine is a final public view field, even though the m prefix marks protected state
     * elsewhere in these bindings.
     */
    @NonNull
    public final View mDiverLine;

    @Nullable
    protected DetailViewModel.ChapterItemViewModel viewModel;

    protected ChapterItemBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView tvCatalogTip,
            TextView tvChapterName,
            View mDiverLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCatalogTip = tvCatalogTip;
        this.tvChapterName = tvChapterName;
        this.mDiverLine = mDiverLine;
    }

    /**
     * The setter and getter are named for chapterItemViewModel, but the value lives in the field
     * viewModel. An implementation must write viewModel, or getChapterItemViewModel returns null.
     */
    public abstract void setChapterItemViewModel(@Nullable DetailViewModel.ChapterItemViewModel chapterItemViewModel);

    @Nullable
    public DetailViewModel.ChapterItemViewModel getChapterItemViewModel() {
        return viewModel;
    }
}
