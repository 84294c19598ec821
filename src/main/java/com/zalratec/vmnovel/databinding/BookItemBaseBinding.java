/*
 * Keeps the two views of the book item layout, an ImageView named biao and the book-name TextView,
 * in final fields that only the constructor sets; unlike the other item bindings here, it carries
 * no view model.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Binding of layout/book_item.xml. */
public abstract class BookItemBaseBinding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView biao;

    @NonNull
    public final TextView bookName;

    protected BookItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView biao,
            TextView bookName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.biao = biao;
        this.bookName = bookName;
    }
}
