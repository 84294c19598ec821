/*
 * Binds the settings screen, plus one SettingViewModel variable. Its views are a title bar, a
 * notify CheckBox, user id, log-out and log-off text, and six SettingsItemView rows. The
 * constructor builds LifecycleViewDataBinding first and then stores each view once, so callers
 * reach every row through its final field. setViewModel is abstract, leaving how a model is stored
 * and applied to a subclass. getViewModel only returns mViewModel, which is null until a subclass
 * writes it.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingsItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/** Binding of layout/setting.xml. */
public abstract class SettingBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final CheckBox cbSettingNotify;

    @NonNull
    public final TextView tvLogoff;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * tvLogout and tvLogoff are separate TextViews whose names differ by two letters. Keep them
     * apart when wiring clicks.
     */
    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TitleView titleBar;

    @NonNull
    public final TextView tvUserId;

    /**
     * bqsmItem, yhxyItem and ysqxyItem are the same SettingsItemView type as the other three rows.
     * Which row is which rests only on the field it lands in.
     */
    @NonNull
    public final SettingsItemView bqsmItem;

    @NonNull
    public final SettingsItemView clearCacheItem;

    @NonNull
    public final SettingsItemView helpItem;

    @NonNull
    public final SettingsItemView versionCodeItem;

    @NonNull
    public final SettingsItemView yhxyItem;

    @NonNull
    public final SettingsItemView ysqxyItem;

    @Nullable
    protected SettingViewModel mViewModel;

    /**
     * Twelve views follow the three base arguments. Six share SettingsItemView and three share
     * TextView, so a swapped argument compiles but puts a view in the wrong field.
     */
    protected SettingBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            CheckBox cbSettingNotify,
            TextView tvLogoff,
            LinearLayout rootLayout,
            TextView tvLogout,
            TitleView titleBar,
            TextView tvUserId,
            SettingsItemView bqsmItem,
            SettingsItemView clearCacheItem,
            SettingsItemView helpItem,
            SettingsItemView versionCodeItem,
            SettingsItemView yhxyItem,
            SettingsItemView ysqxyItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSettingNotify = cbSettingNotify;
        this.tvLogoff = tvLogoff;
        this.rootLayout = rootLayout;
        this.tvLogout = tvLogout;
        this.titleBar = titleBar;
        this.tvUserId = tvUserId;
        this.bqsmItem = bqsmItem;
        this.clearCacheItem = clearCacheItem;
        this.helpItem = helpItem;
        this.versionCodeItem = versionCodeItem;
        this.yhxyItem = yhxyItem;
        this.ysqxyItem = ysqxyItem;
    }

    public abstract void setViewModel(@Nullable SettingViewModel viewModel);

    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }
}
