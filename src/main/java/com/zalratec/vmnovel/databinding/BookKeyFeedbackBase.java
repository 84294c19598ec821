/*
 * Gives typed access to the find-book form: two EditText inputs, a submit TextView, a count
 * TextView, a TitleView header and the RelativeLayout root. All six references are final and set
 * only by the constructor. The binding holds no view model, so reading the inputs and reacting to
 * btnTijiao happen outside this class.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/** Binding of layout/at_find_book.xml. */
public abstract class BookKeyFeedbackBase extends LifecycleViewDataBinding {

    @NonNull
    public final TextView btnTijiao;

    /**
     * edBookKey and edBookName have the same type, so keep their argument order or the text will
     * be read from the wrong field.
     */
    @NonNull
    public final EditText edBookKey;

    @NonNull
    public final EditText edBookName;

    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView totalFind;

    protected BookKeyFeedbackBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView btnTijiao,
            EditText edBookKey,
            EditText edBookName,
            RelativeLayout layoutRoot,
            TitleView titleView,
            TextView totalFind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTijiao = btnTijiao;
        this.edBookKey = edBookKey;
        this.edBookName = edBookName;
        this.layoutRoot = layoutRoot;
        this.titleView = titleView;
        this.totalFind = totalFind;
    }
}
