/*
 * Shows a profile-style screen from a MineViewModel: text for the user id, account and VIP expiry,
 * a circular avatar, the visibility of the logged-in, logged-out and VIP layouts, and click
 * commands on the menu items. Each of eight ObservableFields is registered under a local id n from
 * 0 to 7 and sets dirty bit 1<<n when it changes. A new view model sets 0x100 and invalidateAll
 * sets 0x200. executeBindings snapshots and clears these bits, rereads only the fields whose bits
 * are set, and then writes only to the views that depend on them.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserInfoResp;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel;
import com.zalratec.vmnovel.a0b923820dcc509autils.CircleView;

public class MineBinding extends BaseMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x80 are, in order, vip_expire, userInfo, userId, vip_btn_expire, unlogin,
     * logined, openVip and userAccount. 0x100 is a new view model and 0x200 is a full invalidate.
     * The initial -1 sets every bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final MineItemView clearItem;
    @NonNull
    private final MineItemView exchangeItem;
    @NonNull
    private final ImageView feedbackIcon;
    @NonNull
    private final MineItemView findBookItem;
    @NonNull
    private final TextView accountText;
    @NonNull
    private final MineItemView inviteItem;
    @NonNull
    private final TextView loginTextGroup;
    @NonNull
    private final TextView loginTopText;
    @NonNull
    private final TextView loginView;
    @NonNull
    private final MineItemView orderItem;
    @NonNull
    private final MineItemView shareItem;
    @NonNull
    private final View vipButtonText;
    @NonNull
    private final LinearLayout vipLayout;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Views that have ids but no bound expressions take slots 24 to 26, after the tagged slots
        // 0 to 23; that gives the 27 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_userInfo, 24);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.btn_login, 25);
        sViewsWithIds.put(R.id.tv_vip_content, 26);
    }

    public MineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 27-slot array that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private MineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable registrations, local ids 0 to 7. These are the ids
        // onFieldChange switches on.
        super(bindingComponent, root, 8
                , (TextView) bindings[25]
                , (LinearLayout) bindings[4]
                , (CircleView) bindings[1]
                , (RelativeLayout) bindings[24]
                , (TextView) bindings[26]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[2]
                , (MineItemView) bindings[17]
                , (MineItemView) bindings[16]
                , (MineItemView) bindings[15]
                , (MineItemView) bindings[14]
                , (MineItemView) bindings[19]
                , (MineItemView) bindings[18]
        );
        // Each setTag(null) clears the binding marker that mapBindings used to locate the view.
        loginedLayout.setTag(null);
        this.loginTopText = (TextView) bindings[10];
        this.loginTopText.setTag(null);
        this.accountText = (TextView) bindings[3];
        this.accountText.setTag(null);
        this.clearItem = (MineItemView) bindings[20];
        this.clearItem.setTag(null);
        this.exchangeItem = (MineItemView) bindings[22];
        this.exchangeItem.setTag(null);
        this.feedbackIcon = (ImageView) bindings[23];
        this.feedbackIcon.setTag(null);
        this.findBookItem = (MineItemView) bindings[21];
        this.findBookItem.setTag(null);
        this.inviteItem = (MineItemView) bindings[12];
        this.inviteItem.setTag(null);
        this.loginTextGroup = (TextView) bindings[5];
        this.loginTextGroup.setTag(null);
        this.loginView = (TextView) bindings[6];
        this.loginView.setTag(null);
        this.orderItem = (MineItemView) bindings[11];
        this.orderItem.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareItem = (MineItemView) bindings[13];
        this.shareItem.setTag(null);
        // Only a click command is bound to this view, so the plain View type is enough.
        this.vipButtonText = (View) bindings[7];
        this.vipButtonText.setTag(null);
        this.vipLayout = (LinearLayout) bindings[8];
        this.vipLayout.setTag(null);
        avatarView.setTag(null);
        vipExpireText.setTag(null);
        unloginLayout.setTag(null);
        bookCacheItem.setTag(null);
        feedbackItem.setTag(null);
        historyItem.setTag(null);
        prefsItem.setTag(null);
        selectSexItem.setTag(null);
        settingItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 on its own reruns everything, because every mask in executeBindings, from
            // 0x3ff down to 0x380, contains it.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no includes, only this binding's own flags count as pending.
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
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setViewModel((MineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x100 appears in every mask, so a new view model causes every field and command to
            // be read again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number matches the index passed to updateRegistration in executeBindings.
        // Returning true schedules a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeVipExpire((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeUserInfo((ObservableField<UserInfoResp.UserInfo>) object, fieldId);
            case 2:
                return onChangeUserId((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeVipBtnExpire((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeUnlogin((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeLogined((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeOpenVip((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeUserAccount((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVipExpire(ObservableField<String> vipExpire, int fieldId) {
        // Each onChange method follows the same pattern. Only fieldId 0 sets bit 1<<localFieldId;
        // other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserInfo(ObservableField<UserInfoResp.UserInfo> userInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 reruns the userInfo section, which reloads the avatar from the picture
                // string.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserId(ObservableField<String> userId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4 updates two text views, accountText and loginView, with the same userId
                // value.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVipBtnExpire(ObservableField<String> vipBtnExpire, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x8 updates only loginTopText.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUnlogin(ObservableField<Integer> unlogin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10 updates only the visibility of unloginLayout.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLogined(ObservableField<Integer> logined, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x20 updates only the visibility of loginedLayout.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOpenVip(ObservableField<Integer> openVip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x40 updates only the visibility of vipLayout.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserAccount(ObservableField<String> userAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Suppose userAccount.set runs. This sets 0x80, and the next pass matches only the
                // 0x380 blocks: it rereads userAccount and writes loginTextGroup, leaving every
                // other view untouched.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing the flags under the lock means changes that arrive during
            // the pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAccountGet = null;
        java.lang.String vipBtnExpireGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandVip = null;
        java.lang.String userInfoGetPic = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandFeedback = null;
        UserInfoResp.UserInfo userInfoGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandSelectSex = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandLogin = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandBookCache = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewOrder = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandSet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandInvite = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandPrefs = null;
        java.lang.String userIdGet = null;
        int loginedGetVISIBLEViewGONE = 0;
        int openVipGetVISIBLEViewGONE = 0;
        int unloginGetVISIBLEViewGONE = 0;
        java.lang.String vipExpireGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewCode = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandHistory = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewShare = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandClear = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandFindBook = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandDuiHuanDg = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewDuiHuan = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandOrder = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> commandShareDg = null;
        ObservableField<String> vipExpire = null;
        ObservableField<UserInfoResp.UserInfo> userInfo = null;
        ObservableField<String> userId = null;
        ObservableField<String> vipBtnExpire = null;
        ObservableField<Integer> unlogin = null;
        ObservableField<Integer> logined1 = null;
        ObservableField<Integer> openVip = null;
        ObservableField<String> userAccount = null;
        // Reading the view model once means the whole pass uses the same instance, even if
        // setViewModel replaces it partway through.
        MineViewModel mDViewModel = this.mViewModel;

        // 0x3ff covers all ten bits, so any pending change enters this block.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Commands and reply views are not observable. They are reread only on a new view
            // model or a full invalidate.
            if ((dirtyFlags & 0x300L) != 0) {

                if (mDViewModel != null) {
                    viewOrder = mDViewModel.getViewOrder();
                    commandVip = mDViewModel.getCommandVip();
                    commandSet = mDViewModel.getCommandSet();
                    commandPrefs = mDViewModel.getCommandPrefs();
                    commandInvite = mDViewModel.getCommandInvite();
                    commandClear = mDViewModel.getCommandClear();
                    commandDuiHuanDg = mDViewModel.getCommandDuiHuanDg();
                    commandFindBook = mDViewModel.getCommandFindBook();
                    commandLogin = mDViewModel.getCommandLogin();
                    viewDuiHuan = mDViewModel.getViewDuiHuan();
                    commandSelectSex = mDViewModel.getCommandSelectSex();
                    viewShare = mDViewModel.getViewShare();
                    commandHistory = mDViewModel.getCommandHistory();
                    commandFeedback = mDViewModel.getCommandFeedback();
                    commandOrder = mDViewModel.getCommandOrder();
                    commandShareDg = mDViewModel.getCommandShareDg();
                    viewCode = mDViewModel.getViewCode();
                    commandBookCache = mDViewModel.getCommandBookCache();
                }
            }
            if (((dirtyFlags & 0x301L) != 0)) {

                if (mDViewModel != null) {
                    // read mDViewModel.vip_expire
                    vipExpire = mDViewModel.getVip_expire();
                }
                // This registration runs even when the field is null. It moves the listener off a
                // field belonging to an earlier view model.
                updateRegistration(0, vipExpire);


                if (vipExpire != null) {
                    // read mDViewModel.vip_expire.get()
                    vipExpireGet = vipExpire.get();
                }
            }
            if (((dirtyFlags & 0x302L) != 0)) {

                if (mDViewModel != null) {
                    // read mDViewModel.userInfo
                    userInfo = mDViewModel.getUserInfo();
                }
                updateRegistration(1, userInfo);


                if (userInfo != null) {
                    // read mDViewModel.userInfo.get()
                    userInfoGet = userInfo.get();
                }


                // The null checks are chained: a null field, a null value or a null user all leave
                // the picture string null, and the avatar is then bound with null.
                if (userInfoGet != null) {
                    // read mDViewModel.userInfo.get().getPic()
                    userInfoGetPic = userInfoGet.getPic();
                }
            }
            if (((dirtyFlags & 0x304L) != 0)) {

                if (mDViewModel != null) {
                    // read mDViewModel.userId
                    userId = mDViewModel.getUserId();
                }
                updateRegistration(2, userId);


                if (userId != null) {
                    // read mDViewModel.userId.get()
                    userIdGet = userId.get();
                }
            }
            if (((dirtyFlags & 0x308L) != 0)) {

                if (mDViewModel != null) {
                    // read mDViewModel.vip_btn_expire
                    vipBtnExpire = mDViewModel.getVip_btn_expire();
                }
                updateRegistration(3, vipBtnExpire);


                if (vipBtnExpire != null) {
                    // read mDViewModel.vip_btn_expire.get()
                    vipBtnExpireGet = vipBtnExpire.get();
                }
            }
            if (((dirtyFlags & 0x310L) != 0)) {

                if (mDViewModel != null) {
                    // read mDViewModel.unlogin
                    unlogin = mDViewModel.getUnlogin();
                }
                updateRegistration(4, unlogin);


                // a missing value unboxes to 0
                unloginGetVISIBLEViewGONE = safeUnbox(unlogin != null ? unlogin.get() : null);
            }
            if (((dirtyFlags & 0x320L) != 0)) {

                if (mDViewModel != null) {
                    // read mDViewModel.logined
                    logined1 = mDViewModel.getLogined();
                }
                updateRegistration(5, logined1);


                // This uses the same unboxing rule: a null logined value becomes 0, which is
                // VISIBLE for loginedLayout.
                loginedGetVISIBLEViewGONE = safeUnbox(logined1 != null ? logined1.get() : null);
            }
            if (((dirtyFlags & 0x340L) != 0)) {

                if (mDViewModel != null) {
                    // read mDViewModel.isOpenVip()
                    openVip = mDViewModel.isOpenVip();
                }
                updateRegistration(6, openVip);


                // This uses the same unboxing rule: a null openVip value becomes 0, which is
                // VISIBLE for vipLayout.
                openVipGetVISIBLEViewGONE = safeUnbox(openVip != null ? openVip.get() : null);
            }
            if (((dirtyFlags & 0x380L) != 0)) {

                if (mDViewModel != null) {
                    // read mDViewModel.userAccount
                    userAccount = mDViewModel.getUserAccount();
                }
                updateRegistration(7, userAccount);


                if (userAccount != null) {
                    // read mDViewModel.userAccount.get()
                    userAccountGet = userAccount.get();
                }
            }
        }
        // Each write below is guarded by the same mask as the read that produced its value, so a
        // view is touched only when its source changed.
        if ((dirtyFlags & 0x320L) != 0) {
            this.loginedLayout.setVisibility(loginedGetVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.loginTopText, vipBtnExpireGet);
        }

        // After invalidateAll, the flags hold 0x200, which matches this mask along with all the
        // others, so every command is bound again.
        if ((dirtyFlags & 0x300L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.orderItem, viewOrder);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.orderItem, commandOrder, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.inviteItem, viewCode);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.inviteItem, commandInvite, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.shareItem, viewShare);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.shareItem, commandShareDg, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clearItem, commandClear, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.findBookItem, commandFindBook, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.exchangeItem, viewDuiHuan);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.exchangeItem, commandDuiHuanDg, false, null);
            // commandFeedback is bound to both feedbackIcon and feedbackItem, so either view runs
            // the same command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.feedbackIcon, commandFeedback, false, null);
            // vipButtonText runs the login command, while the surrounding vipLayout runs the VIP
            // command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.vipButtonText, commandLogin, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.vipLayout, commandVip, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.bookCacheItem, commandBookCache, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.feedbackItem, commandFeedback, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.historyItem, commandHistory, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.prefsItem, commandPrefs, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.selectSexItem, commandSelectSex, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.settingItem, commandSet, false, null);
        }
        // One userId value feeds both accountText and loginView.
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.accountText, userIdGet);
            TextViewBindingAdapter.setText(this.loginView, userIdGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.loginTextGroup, userAccountGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.vipLayout.setVisibility(openVipGetVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The avatar receives the picture string together with a 0 argument through the
            // library's circular image adapter.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setCircleImageUri(this.avatarView, userInfoGetPic, 0);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.vipExpireText, vipExpireGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // unloginLayout and loginedLayout are driven by separate fields, so the view model has
            // to set both to switch between the two layouts.
            this.unloginLayout.setVisibility(unloginGetVISIBLEViewGONE);
        }
    }

}
