/*
 * Keeps a comment row in step with a CommentVM. The avatar, nickname and text come from its
 * comment ObservableField, and the rating bar from its rating ObservableField. setViewModel,
 * invalidateAll and the two field listeners only set dirty bits and request a rebind.
 * executeBindings then takes the bits and, through masks 0xd and 0xe, redoes the comment group,
 * the rating group, or both. The local ids 0 and 1 used in updateRegistration must match the cases
 * in onFieldChange.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentBean;
import com.zalratec.vmnovel.ui.commonvm.CommentVM;

/**
 * Binds one comment row to a CommentVM. Dirty bits: 0x1 comment, 0x2 rating, 0x4 the view model,
 * 0x8 invalidate-all.
 */
public class ItComment6BindingImpl extends ItComment6Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItComment6BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five tagged views: the root LinearLayout at 0, then avatar, nickname, rating
        // bar and comment text at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItComment6BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (RatingBar) bindings[3]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivHead.setTag(null);
        this.tvNick.setTag(null);
        this.ratingBar.setTag(null);
        this.tvComment.setTag(null);
        setRootTag(root);
        // The all-ones start value is replaced here by 0x8, giving one full bind before any change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. The 0x8 bit lies in both 0xd and 0xe, so both groups
            // are redone.
            mDirtyFlags = 0x8L;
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
        // Variable id 2 is the only one this layout takes. Any other id returns false and nothing
        // is stored.
        if (2 == variableId) {
            setViewModel((CommentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new view model moves both listeners onto its fields
            // and refreshes every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts hold because id 0 is only registered on viewModel.comment and id 1
                // only on viewModel.rating.
                return onChangeViewModelComment((ObservableField<CommentBean>) object, fieldId);
            case 1:
                return onChangeViewModelRating((ObservableField<Float>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelComment(ObservableField<CommentBean> ViewModelComment, int fieldId) {
        // A fieldId of 0 is the whole-value notice from ObservableField.set. Anything else reports
        // no change and sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRating(ObservableField<Float> ViewModelRating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means changes arriving mid-pass set new bits and
            // get their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentVM viewModel = this.viewModel;
        ObservableField<CommentBean> viewModelComment = null;
        CommentBean viewModelCommentGet = null;
        String viewModelCommentNickname = null;
        String viewModelCommentContent = null;
        String viewModelCommentPic = null;
        ObservableField<Float> viewModelRating = null;
        Float viewModelRatingGet = null;
        float viewModelRatingUnbox = 0f;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.getComment();
                }
                // Replaces any listener held for id 0 with one on the current comment field. A
                // null field leaves the slot empty.
                updateRegistration(0, viewModelComment);

                if (viewModelComment != null) {
                    // read viewModel.comment.get()
                    viewModelCommentGet = viewModelComment.get();
                }

                // With no view model, field or comment, the three strings stay null and the row's
                // views are cleared.
                if (viewModelCommentGet != null) {
                    // read viewModel.comment.get().nickname, .content, .pic
                    viewModelCommentNickname = viewModelCommentGet.nickname;
                    viewModelCommentContent = viewModelCommentGet.content;
                    viewModelCommentPic = viewModelCommentGet.pic;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                }
                updateRegistration(1, viewModelRating);

                // safeUnbox turns a null Float into 0f, so a missing view model, field or value
                // shows a zero rating instead of failing on unboxing.
                if (viewModelRating != null) {
                    // read viewModel.rating.get()
                    viewModelRatingGet = viewModelRating.get();
                }
                // read safeUnbox(viewModel.rating.get())
                viewModelRatingUnbox = ViewDataBinding.safeUnbox(viewModelRatingGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // The avatar goes through setCircleImageUri with 0 as the last argument. A null pic
            // URL is passed through unchanged.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setCircleImageUri(this.ivHead, viewModelCommentPic, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNick, viewModelCommentNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, viewModelCommentContent);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: rating.set(4.5f) alone gives dirty 0x2. Since 0x2 & 0xd is 0, the avatar
            // and text above are skipped, and only setRating(4.5f) runs here.
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, viewModelRatingUnbox);
        }
    }
}
