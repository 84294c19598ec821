/*
 * Holds the views of a layout with a RankViewModel variable, sixteen found by view id plus the
 * tagged root, and binds no data to them: it registers no observables, and executeBindings only
 * clears the dirty flags.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;
import com.tool.xiaoshugexs.R;

public class RankBinding2 extends FgRank3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // No included layouts; VIEW_IDS maps sixteen ids to slots 1 to 16, and slot 0, the root,
        // is found by its tag.
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.titleView, 1);
        VIEW_IDS.put(R.id.tvBoy, 2);
        VIEW_IDS.put(R.id.tvGirl, 3);
        VIEW_IDS.put(R.id.llBook2, 4);
        VIEW_IDS.put(R.id.book2, 5);
        VIEW_IDS.put(R.id.tvName2, 6);
        VIEW_IDS.put(R.id.tvAuthor2, 7);
        VIEW_IDS.put(R.id.llBook1, 8);
        VIEW_IDS.put(R.id.book1, 9);
        VIEW_IDS.put(R.id.tvName1, 10);
        VIEW_IDS.put(R.id.tvAuthor1, 11);
        VIEW_IDS.put(R.id.llBook3, 12);
        VIEW_IDS.put(R.id.book3, 13);
        VIEW_IDS.put(R.id.tvName3, 14);
        VIEW_IDS.put(R.id.tvAuthor3, 15);
        VIEW_IDS.put(R.id.flFragment, 16);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1;

    public RankBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
    }

    private RankBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (ImageView) bindings[9]

                , (ImageView) bindings[5]

                , (ImageView) bindings[13]

                , (FrameLayout) bindings[16]

                , (LinearLayout) bindings[8]

                , (LinearLayout) bindings[4]

                , (LinearLayout) bindings[12]

                , (TitleView) bindings[1]

                , (android.widget.TextView) bindings[11]

                , (android.widget.TextView) bindings[7]

                , (android.widget.TextView) bindings[15]

                , (android.widget.CheckedTextView) bindings[2]

                , (android.widget.CheckedTextView) bindings[3]

                , (android.widget.TextView) bindings[10]

                , (android.widget.TextView) bindings[6]

                , (android.widget.TextView) bindings[14]

                , (LinearLayout) bindings[0]
                );
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets; it keeps hasPendingBindings true until the next
            // executeBindings pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the view model, is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((RankViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RankViewModel ViewModel) {
        // Stores the reference in the inherited field; executeBindings reads nothing from it, so
        // no dirty bit or rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so every call returns false and never schedules a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only the flags are taken and cleared, so a pass updates no view and leaves
        // hasPendingBindings false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
