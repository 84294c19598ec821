/*
 * Holds typed references to the views of the mine screen and the MineViewModel bound to them, for
 * code that needs direct access to those views. The constructor receives every view once and
 * stores it in a final field, so the set of views never changes for the life of the binding. The
 * view model is the only state that can change: a subclass implements setViewModel and keeps the
 * value in mViewModel, which getViewModel reads back.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel;
import com.zalratec.vmnovel.a0b923820dcc509autils.CircleView;

/** Binding of layout/mine.xml. */
public abstract class BaseMineBinding extends LifecycleViewDataBinding {

    @NonNull
    public final TextView btnLogin;

    /**
     * loginedLayout and unloginLayout are two separate containers, and nothing in this class
     * decides which of them is shown.
     */
    @NonNull
    public final LinearLayout loginedLayout;

    @NonNull
    public final CircleView avatarView;

    @NonNull
    public final RelativeLayout rlUserInfo;

    @NonNull
    public final TextView tvVipContent;

    @NonNull
    public final TextView vipExpireText;

    @NonNull
    public final LinearLayout unloginLayout;

    @NonNull
    public final MineItemView bookCacheItem;

    @NonNull
    public final MineItemView feedbackItem;

    @NonNull
    public final MineItemView historyItem;

    @NonNull
    public final MineItemView prefsItem;

    @NonNull
    public final MineItemView selectSexItem;

    @NonNull
    public final MineItemView settingItem;

    @Nullable
    protected MineViewModel mViewModel;

    /**
     * Views are matched by position, and several share a type (three TextViews and six
     * MineItemViews), so swapping two of them still compiles but binds the wrong view.
     */
    protected BaseMineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView btnLogin,
            LinearLayout loginedLayout,
            CircleView avatarView,
            RelativeLayout rlUserInfo,
            TextView tvVipContent,
            TextView vipExpireText,
            LinearLayout unloginLayout,
            MineItemView bookCacheItem,
            MineItemView feedbackItem,
            MineItemView historyItem,
            MineItemView prefsItem,
            MineItemView selectSexItem,
            MineItemView settingItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.loginedLayout = loginedLayout;
        this.avatarView = avatarView;
        this.rlUserInfo = rlUserInfo;
        this.tvVipContent = tvVipContent;
        this.vipExpireText = vipExpireText;
        this.unloginLayout = unloginLayout;
        this.bookCacheItem = bookCacheItem;
        this.feedbackItem = feedbackItem;
        this.historyItem = historyItem;
        this.prefsItem = prefsItem;
        this.selectSexItem = selectSexItem;
        this.settingItem = settingItem;
    }

    /**
     * An implementation must assign mViewModel, or getViewModel keeps returning null.
     */
    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }
}
