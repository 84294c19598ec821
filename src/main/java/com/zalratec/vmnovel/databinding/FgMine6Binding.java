/*
 * Holds seventeen views of the layout as final public fields: two layout containers, several
 * TextViews, a CircleView, eight MineItemView entries and an ImageView. It also keeps a
 * MineViewModel in the protected field viewModel. A concrete subclass passes every view to the
 * constructor and implements setViewModel. Because getViewModel returns the field directly, that
 * implementation must assign it.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel;
import com.zalratec.vmnovel.a0b923820dcc509autils.CircleView;

/** Binding of layout/fg_mine_6.xml. */
public abstract class FgMine6Binding extends LifecycleViewDataBinding {

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final CircleView avatarImage;

    @NonNull
    public final RelativeLayout loginLayout;

    @NonNull
    public final TextView tvVipContent;

    @NonNull
    public final TextView vipExpireText;

    /**
     * A LinearLayout view; it is separate from MineViewModel's getUnlogin, which
     * FgMine3BindingImpl reads as an ObservableField of Integer.
     */
    @NonNull
    public final LinearLayout unlogin;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView userIdText;

    @NonNull
    public final MineItemView cacheItem;

    @NonNull
    public final MineItemView clearItem;

    @NonNull
    public final MineItemView duiHuanItem;

    @NonNull
    public final MineItemView itemFeedback;

    @NonNull
    public final MineItemView findBookItem;

    @NonNull
    public final MineItemView historyItem;

    @NonNull
    public final MineItemView prefsItem;

    @NonNull
    public final MineItemView selectSexItem;

    /**
     * An ImageView, not a MineItemView like the entries above it.
     */
    @NonNull
    public final ImageView setItem;

    /**
     * Named viewModel, not mViewModel as in FgMine3Binding; a subclass must assign this field for
     * getViewModel to return it.
     */
    @Nullable
    protected MineViewModel viewModel;

    /**
     * Seventeen positional arguments of mixed types. Several TextView and MineItemView parameters
     * sit next to each other, so a swap still compiles but binds the wrong view. _localFieldCount
     * is passed unchanged to the base class.
     */
    protected FgMine6Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView loginButton,
            CircleView avatarImage,
            RelativeLayout loginLayout,
            TextView tvVipContent,
            TextView vipExpireText,
            LinearLayout unlogin,
            TextView nicknameText,
            TextView userIdText,
            MineItemView cacheItem,
            MineItemView clearItem,
            MineItemView duiHuanItem,
            MineItemView itemFeedback,
            MineItemView findBookItem,
            MineItemView historyItem,
            MineItemView prefsItem,
            MineItemView selectSexItem,
            ImageView setItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.avatarImage = avatarImage;
        this.loginLayout = loginLayout;
        this.tvVipContent = tvVipContent;
        this.vipExpireText = vipExpireText;
        this.unlogin = unlogin;
        this.nicknameText = nicknameText;
        this.userIdText = userIdText;
        this.cacheItem = cacheItem;
        this.clearItem = clearItem;
        this.duiHuanItem = duiHuanItem;
        this.itemFeedback = itemFeedback;
        this.findBookItem = findBookItem;
        this.historyItem = historyItem;
        this.prefsItem = prefsItem;
        this.selectSexItem = selectSexItem;
        this.setItem = setItem;
    }

    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return viewModel;
    }
}
