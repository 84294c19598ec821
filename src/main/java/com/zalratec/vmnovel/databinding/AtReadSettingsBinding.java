/*
 * Base of the data binding for the reader settings screen. It exposes the title and six settings
 * rows and holds the ReadSettingViewModel that the subclass stores.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.readsettings.ReadSettingViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingsItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/** Binding of layout/at_read_settings.xml. */
public abstract class AtReadSettingsBinding extends LifecycleViewDataBinding {

    @NonNull
    public final TitleView vwTitle;

    @NonNull
    public final SettingsItemView svFlip;

    @NonNull
    public final SettingsItemView svFont;

    @NonNull
    public final SettingsItemView svVolumeFlip;

    /**
     * The field name vwCreenKeepOn matches the view id vw_creenKeepOn, so a renamed id would need
     * the field renamed with it.
     */
    @NonNull
    public final SettingsItemView vwCreenKeepOn;

    @NonNull
    public final SettingsItemView svFullScreen;

    @NonNull
    public final SettingsItemView svScreenRotation;

    /**
     * Holds the model that setViewModel stores in the subclass and getViewModel returns; it is
     * null before that.
     */
    @Nullable
    protected ReadSettingViewModel mViewModel;

    protected AtReadSettingsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TitleView vwTitle,
            SettingsItemView svFlip,
            SettingsItemView svFont,
            SettingsItemView svVolumeFlip,
            SettingsItemView vwCreenKeepOn,
            SettingsItemView svFullScreen,
            SettingsItemView svScreenRotation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vwTitle = vwTitle;
        this.svFlip = svFlip;
        this.svFont = svFont;
        this.svVolumeFlip = svVolumeFlip;
        this.vwCreenKeepOn = vwCreenKeepOn;
        this.svFullScreen = svFullScreen;
        this.svScreenRotation = svScreenRotation;
    }

    /**
     * The subclass implements this by storing the model, flagging it dirty and notifying
     * observers.
     */
    public abstract void setViewModel(@Nullable ReadSettingViewModel viewModel);

    @Nullable
    public ReadSettingViewModel getViewModel() {
        return mViewModel;
    }
}
