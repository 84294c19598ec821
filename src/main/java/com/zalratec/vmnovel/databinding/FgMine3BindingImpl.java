/*
 * Uses a nine-bit dirty mask. Bits 0 to 6 each stand for one ObservableField of the view model,
 * bit 7 (0x80) stands for a newly set model and bit 8 (0x100) for invalidateAll. setViewModel and
 * field changes set bits and lead to a rebind. executeBindings then rereads only the fields whose
 * own bit, or bit 7 or 8, is set. It registers each field it reads under that field's slot number
 * and pushes the values into the matching views. Click commands are reread only on bit 7 or 8,
 * because they are not observed.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel;

/**
 * The mine tab of skin 3: login rows (binding_1, binding_2) shown by unlogin/logined and opening
 * commandLogin, avatar, nickname, user id, VIP expiry and the VIP button (commandVip); the feedback item
 * runs commandFeedback.
 */
public class FgMine3BindingImpl extends FgMine3Binding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only itemFeedback is found by id, at slot 8. Slots 0 to 7 are located by binding tag,
        // and the constructor clears those tags.
        sViewsWithIds.put(R.id.itemFeedback, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.zalratec.vmnovel.a0b923820dcc509autils.CircleView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FgMine3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the tagged views at 1 to 7 and itemFeedback at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FgMine3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots, matching the seven updateRegistration calls (slots 0
        // to 6) in executeBindings.
        super(bindingComponent, root, 7
                , (com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineItemView) bindings[8]
        );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.zalratec.vmnovel.a0b923820dcc509autils.CircleView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 appears in every mask executeBindings tests, from 0x181 to 0x1c0, so this
                // bit alone rebinds every view and command.
                mDirtyFlags = 0x100L;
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
        // Any other id returns false and leaves the binding unchanged.
        if (com.zalratec.vmnovel.BR.viewModel == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 appears in every mask, so a new model rereads every field and command; ORing
            // keeps bits that are already pending.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.zalratec.vmnovel.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Accepts only slots 0 to 6 with fieldId BR._all and ignores everything else. Example: a
     * nickname change arrives on slot 3, so 1L << 3 = 0x8 is ORed in, and the next pass runs only
     * the blocks guarded by 0x188.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id i is the view model's i-th observed field; any change marks its bit.
        if (localFieldId >= 0 && localFieldId < 7 && fieldId == com.zalratec.vmnovel.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a field change that lands during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every read in this pass comes from the same
        // model even if setViewModel runs meanwhile.
        MineViewModel viewModel = mViewModel;
        // These stay null when the model or its field is null; the setters below then receive
        // null, or GONE in the case of visibility.
        java.lang.Integer unlogin = null;
        java.lang.Integer logined = null;
        java.lang.String picUrl = null;
        java.lang.String nickname = null;
        java.lang.String userId = null;
        java.lang.String vipExpire = null;
        java.lang.String vipBtnExpire = null;
        if ((dirtyFlags & 0x181L) != 0) {
            // The field object is registered under slot 0 each time it is read, or null if there
            // is no model, so slot 0 always follows the current model's field.
            ObservableField<java.lang.Integer> field = viewModel != null ? viewModel.getUnlogin() : null;
            updateRegistration(0, field);
            if (field != null) {
                unlogin = field.get();
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ObservableField<java.lang.Integer> field = viewModel != null ? viewModel.getLogined() : null;
            updateRegistration(1, field);
            if (field != null) {
                logined = field.get();
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ObservableField<java.lang.String> field = viewModel != null ? viewModel.getPic_url() : null;
            updateRegistration(2, field);
            if (field != null) {
                picUrl = field.get();
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ObservableField<java.lang.String> field = viewModel != null ? viewModel.getNickname() : null;
            updateRegistration(3, field);
            if (field != null) {
                nickname = field.get();
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ObservableField<java.lang.String> field = viewModel != null ? viewModel.getUserId() : null;
            updateRegistration(4, field);
            if (field != null) {
                userId = field.get();
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ObservableField<java.lang.String> field = viewModel != null ? viewModel.getVip_expire() : null;
            updateRegistration(5, field);
            if (field != null) {
                vipExpire = field.get();
            }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ObservableField<java.lang.String> field = viewModel != null ? viewModel.getVip_btn_expire() : null;
            updateRegistration(6, field);
            if (field != null) {
                vipBtnExpire = field.get();
            }
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand commandLogin = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand commandVip = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand commandFeedback = null;
        // Commands come from plain getters with no observation, so they are refreshed only when
        // the model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
            commandLogin = viewModel.getCommandLogin();
            commandVip = viewModel.getCommandVip();
            commandFeedback = viewModel.getCommandFeedback();
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The Integer is used directly as a visibility value, and a missing value hides the
            // row. Example: a value of View.VISIBLE (0) shows mboundView1, while null gives GONE.
            this.mboundView1.setVisibility(unlogin == null ? View.GONE : unlogin);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The same command instance is attached to both rows, so either row triggers it when
            // visible.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, commandLogin, false, null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Set independently of mboundView1; nothing here keeps the two values opposite, which
            // depends on what the model holds.
            this.mboundView2.setVisibility(logined == null ? View.GONE : logined);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, commandLogin, false, null);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // A null picUrl, whether from a missing model or a missing field, is passed on to
            // setImageUri unchanged.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView3, picUrl);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, nickname);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userId);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vipExpire);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vipBtnExpire);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, commandVip, false, null);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // itemFeedback is a public field of the base class; its handler is rebound on the same
            // bits as the other commands.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemFeedback, commandFeedback, false, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    //end
}
