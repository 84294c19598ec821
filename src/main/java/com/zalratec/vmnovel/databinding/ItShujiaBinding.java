/*
 * Abstract base for the shelf-row binding: it holds the four views the layout exposes and the
 * BookItemVM last given to it, and leaves to the concrete subclass how setting that view model
 * schedules a rebind. The subclass constructor passes the views in from its mapped-binding array,
 * and they stay fixed for the binding's life. viewModel stays null until setViewModel runs.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.ui.commonvm.BookItemVM;

/** Binding of layout/it_shujia.xml, one book of the shelf (BookRackVM's rows). */
public abstract class ItShujiaBinding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvBookName;

    /**
     * Only the subclass's setViewModel writes this field. Each binding pass copies it into a local
     * once, so a model swapped mid-pass does not mix two models' values.
     */
    @Nullable
    protected BookItemVM viewModel;

    protected ItShujiaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover,
            ImageView ivSelect,
            LinearLayout rootLayout,
            TextView tvBookName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivSelect = ivSelect;
        this.rootLayout = rootLayout;
        this.tvBookName = tvBookName;
    }

    public abstract void setViewModel(@Nullable BookItemVM viewModel);

    @Nullable
    public BookItemVM getViewModel() {
        return viewModel;
    }
}
