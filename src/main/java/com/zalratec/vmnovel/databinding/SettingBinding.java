/*
 * Binds a settings screen to a SettingViewModel: nine clickable views get click commands, two
 * views take their visibility from Integer observables, and one row is also passed to
 * ViewAdapter.replyCurrentView. Each source has its own bit in mDirtyFlags. The three observable
 * callbacks, setViewModel and invalidateAll set bits, and executeBindings takes and clears them
 * under the lock, then rereads and reapplies only the groups whose mask overlaps the taken bits.
 * The observables live in registration slots 0 to 2; updateRegistration fills these slots during
 * executeBindings, and onFieldChange routes their changes back to the per-field handlers.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.xiaoshugexs.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingsItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

public class SettingBinding extends SettingBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the title bar (slot 11) and the check box (slot 12) have id entries; slots 1 to 10
        // and the root in slot 0 are filled by mapBindings without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 11);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.cb_setting_notify, 12);
    }
    // views
    @NonNull
    private final com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingsItemView mAboutItemView;

    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 3 reserves registration slots 0 to 2, used for selfView, showWe and
        // showLogoff.
        super(bindingComponent, root, 3, (CheckBox) bindings[12], (TextView) bindings[9], (LinearLayout) bindings[0], (TextView) bindings[10],
                (TitleView) bindings[11], (TextView) bindings[8], (SettingsItemView) bindings[5], (SettingsItemView) bindings[6],
                (SettingsItemView) bindings[4], (SettingsItemView) bindings[3], (SettingsItemView) bindings[1], (SettingsItemView) bindings[2]);
        this.tvUserId.setTag(null);
        this.rootLayout.setTag(null);
        this.tvLogoff.setTag(null);
        // Slot 7 is kept in this class rather than passed to the parent; executeBindings gives it
        // the about command and the showWe visibility.
        this.mAboutItemView = (SettingsItemView) bindings[7];
        this.mAboutItemView.setTag(null);
        this.tvLogout.setTag(null);
        this.clearCacheItem.setTag(null);
        this.versionCodeItem.setTag(null);
        this.helpItem.setTag(null);
        this.bqsmItem.setTag(null);
        this.yhxyItem.setTag(null);
        this.ysqxyItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means bits set during this pass wait for
        // the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets bound when the model or a field is null: null commands,
        // null selfView text, throttling off and visibility 0, which is View.VISIBLE.
        int viewVmShowLogoffGetVISIBLEViewGONE = 0;
        java.lang.String viewVmSelfViewGet = null;
        boolean viewVmIsThrottleFirst = false;
        int viewVmShowWeGetVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewVmOnHelpClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewVmOnClearCatchClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewVmOnYHXYClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewVmOnLogoutClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewVmOnUserIdClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewVmOnYSQXYClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewVmOnVersionCodeClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewVipProtocol = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewVmOnAboutClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewVmOnBQSMClickCommand = null;
        ObservableField<java.lang.Integer> viewVmShowWe = null;
        ObservableField<java.lang.String> viewVmSelfView = null;
        ObservableField<java.lang.Integer> viewVmShowLogoff = null;

        com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits, so the reads below are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is selfView, viewModel and invalidateAll. A selfView change alone therefore
            // rereads every click command and the throttle flag too, because they share this
            // group.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onLogoutClickCommand
                    viewVmOnLogoutClickCommand = viewModel.getOnLogoutClickCommand();
                    // read viewModel.onClearCatchClickCommand
                    viewVmOnClearCatchClickCommand = viewModel.getOnClearCatchClickCommand();
                    // read viewModel.onYHXYClickCommand
                    viewVmOnYHXYClickCommand = viewModel.getOnYHXYClickCommand();
                    // read viewModel.onBQSMClickCommand
                    viewVmOnBQSMClickCommand = viewModel.getOnBQSMClickCommand();
                    // read viewModel.onYSQXYClickCommand
                    viewVmOnYSQXYClickCommand = viewModel.getOnYSQXYClickCommand();
                    // read viewModel.onUserIdClickCommand
                    viewVmOnUserIdClickCommand = viewModel.getOnUserIdClickCommand();
                    // read viewModel.selfView
                    viewVmSelfView = viewModel.getSelfView();
                    // read viewModel.onVersionCodeClickCommand
                    viewVmOnVersionCodeClickCommand = viewModel.getOnVersionCodeClickCommand();
                    // read viewModel.onHelpClickCommand
                    viewVmOnHelpClickCommand = viewModel.getOnHelpClickCommand();
                    // read viewModel.isThrottleFirst
                    viewVmIsThrottleFirst = viewModel.isThrottleFirst();
                    // read viewModel.onAboutClickCommand
                    viewVmOnAboutClickCommand = viewModel.getOnAboutClickCommand();
                }
                // Registers slot 0 on the current selfView so its later changes reach
                // onSelfViewChanged; with a null model the slot is updated to null.
                updateRegistration(0, viewVmSelfView);

                if (viewVmSelfView != null) {
                    // read viewModel.selfView.get()
                    viewVmSelfViewGet = viewVmSelfView.get();
                }
            }
            // 0x1a is showWe, viewModel and invalidateAll. Example: if only showWe fires, the
            // flags are 0x2; 0x2 & 0x19, 0x2 & 0x1c and 0x2 & 0x18 are all 0, so only this block
            // and the about-row visibility update run.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showWe
                    viewVmShowWe = viewModel.isShowWe();
                }
                updateRegistration(1, viewVmShowWe);

                // read viewModel.showWe.get()
                viewVmShowWeGetVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewVmShowWe != null ? viewVmShowWe.get() : null);
            }
            // 0x1c is showLogoff, viewModel and invalidateAll; it feeds only the logoff text's
            // visibility, with the same null-to-0 rule.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showLogoff
                    viewVmShowLogoff = viewModel.isShowLogoff();
                }
                updateRegistration(2, viewVmShowLogoff);

                // read viewModel.showLogoff.get()
                viewVmShowLogoffGetVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewVmShowLogoff != null ? viewVmShowLogoff.get() : null);
            }
            // 0x18 is viewModel and invalidateAll only: viewVipProtocal is not registered for
            // changes, so it is reread only when the model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.viewVipProtocal
                    viewVipProtocol = viewModel.getViewVipProtocal();
                }
            }
        }
        // All nine click bindings share the 0x19 group. Only tvUserId uses the model's
        // isThrottleFirst, and the other eight pass false. The current selfView text is the last
        // argument to all nine.
        if ((dirtyFlags & 0x19L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvUserId, viewVmOnUserIdClickCommand, viewVmIsThrottleFirst, viewVmSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mAboutItemView, viewVmOnAboutClickCommand, false, viewVmSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLogout, viewVmOnLogoutClickCommand, false, viewVmSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clearCacheItem, viewVmOnClearCatchClickCommand, false, viewVmSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.versionCodeItem, viewVmOnVersionCodeClickCommand, false, viewVmSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.helpItem, viewVmOnHelpClickCommand, false, viewVmSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.bqsmItem, viewVmOnBQSMClickCommand, false, viewVmSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.yhxyItem, viewVmOnYHXYClickCommand, false, viewVmSelfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ysqxyItem, viewVmOnYSQXYClickCommand, false, viewVmSelfViewGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.tvLogoff.setVisibility(viewVmShowLogoffGetVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mAboutItemView.setVisibility(viewVmShowWeGetVISIBLEViewGONE);
        }
        // Runs only on model replacement or full invalidation, the same bits that gate reading
        // viewVipProtocal.
        if ((dirtyFlags & 0x18L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.bqsmItem, viewVipProtocol);
        }
    }
    private boolean onSelfViewChanged(ObservableField<java.lang.String> selfView, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports the change as handled, which reruns the 0x19
        // click-command group; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowWeChanged(ObservableField<java.lang.Integer> showWe, int fieldId) {
        // Bit 0x2 reaches only the 0x1a showWe group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowLogoffChanged(ObservableField<java.lang.Integer> showLogoff, int fieldId) {
        // Bit 0x4 reaches only the 0x1c showLogoff group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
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
        // Only variable id 2 is accepted, and it replaces the model through setViewModel; other
        // ids return false.
        if (2 == variableId) {
            setViewModel((com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x8 lies inside each of the masks 0x19, 0x1a, 0x1c and 0x18, so a new model
            // rereads every value and re-registers all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 instead of OR-ing drops no work, because 0x10 is also in every
                // group mask and the next pass reruns all groups.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is selfView, 1 is
        // showWe and 2 is showLogoff; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onSelfViewChanged((ObservableField<java.lang.String>) observable, fieldId);
            case 1 :
                return onShowWeChanged((ObservableField<java.lang.Integer>) observable, fieldId);
            case 2 :
                return onShowLogoffChanged((ObservableField<java.lang.Integer>) observable, fieldId);
        }
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selfView
        flag 1 (0x2L): viewModel.showWe
        flag 2 (0x4L): viewModel.showLogoff
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
