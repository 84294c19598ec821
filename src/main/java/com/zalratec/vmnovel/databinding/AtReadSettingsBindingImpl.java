package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.readsettings.ReadSettingViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingsItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/**
 * Binding of the reader settings screen. The layout binds no expression: the view model is only
 * held, and the rows are found by id (slots 1 to 7; slot 0 is the root).
 */
public class AtReadSettingsBindingImpl extends AtReadSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each row's view id to its slot in the bindings array, and the constructor reads the
     * views from those slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.tool.xiaoshugexs.R.id.vw_title, 1);
        viewIdMap.put(R.id.sv_flip, 2);
        viewIdMap.put(R.id.sv_font, 3);
        viewIdMap.put(R.id.sv_volume_flip, 4);
        viewIdMap.put(R.id.vw_creenKeepOn, 5);
        viewIdMap.put(R.id.sv_full_screen, 6);
        viewIdMap.put(R.id.sv_screen_rotation, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /** Bit 0x1 is the view model, 0x2 invalidate-all. */
    private long dirtyFlags = -1;

    public AtReadSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots hold the root plus the seven rows, matching the highest index, 7, in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private AtReadSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in viewIdMap, so changing a slot there means changing
        // the matching cast here.
        super(bindingComponent, root, 0
            , (TitleView) bindings[1]
            , (SettingsItemView) bindings[2]
            , (SettingsItemView) bindings[3]
            , (SettingsItemView) bindings[4]
            , (SettingsItemView) bindings[5]
            , (SettingsItemView) bindings[6]
            , (SettingsItemView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any pending bits with 0x2 alone, and hasPendingBindings still
            // returns true until the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id that setViewModel announces through
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setViewModel((ReadSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReadSettingViewModel viewModel) {
        this.mViewModel = viewModel;
        // Unlike invalidateAll, this ORs in 0x1, so an invalidate-all still pending is kept.
        // executeBindings clears both bits together.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a pass does. hasPendingBindings then returns false until
            // the next setViewModel or invalidateAll.
            dirtyFlags = 0;
        }
        // nothing is bound
    }
}
