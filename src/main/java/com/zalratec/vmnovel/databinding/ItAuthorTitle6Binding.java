/*
 * Declares the binding for the title row above an author's other books: a subclass supplies
 * setItem, and getItem returns the AuthorTitleViewModel it last stored, or null before any call.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

/** Binding of layout/it_author_title_6.xml, the title over the author's other books in template "6". */
public abstract class ItAuthorTitle6Binding extends LifecycleViewDataBinding {

    @Nullable
    protected DetailViewModel.AuthorTitleViewModel item;

    /**
     * Takes no view arguments, since the layout exposes no views by id.
     */
    protected ItAuthorTitle6Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable DetailViewModel.AuthorTitleViewModel item);

    @Nullable
    public DetailViewModel.AuthorTitleViewModel getItem() {
        return item;
    }
}
