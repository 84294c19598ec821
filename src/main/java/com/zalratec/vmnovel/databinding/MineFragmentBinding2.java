/*
 * Connects a MineViewModel to a screen that shows the user's id, account, avatar and VIP expiry
 * texts, switches the login, logged-in and VIP layouts with integer visibility values, and
 * attaches the view model's click commands to the menu items. Each observable the view model
 * exposes has a local id from 0 to 8 and a dirty bit. A change marks its bit through
 * onFieldChange, setViewModel marks 0x200 and invalidateAll marks 0x400. executeBindings takes the
 * collected bits, then re-reads and re-registers only the fields whose own bit, 0x200 or 0x400 is
 * set, and writes only the matching views. An included no-network layout (noNet) is invalidated,
 * checked, given the lifecycle owner and executed along with this binding.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserInfoResp;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel;
import com.zalratec.vmnovel.a0b923820dcc509autils.CircleView;

public class MineFragmentBinding2 extends FgMine9Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 26 slots in all. Index 0 is the root, 1 to 22 are views that mapBindings finds
        // by their binding tags, 23 holds the vw_no_net layout included in the root, and 24 and 25
        // are the two views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[] {"vw_no_net"}, new int[] {23}, new int[] {R.layout.vw_no_net});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.btn_login, 24);
        sViewsWithIds.put(R.id.tv_vip_content, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvVipBtnExpire;
    @NonNull
    private final MineItemView itemOrder;
    @NonNull
    private final MineItemView itemCode;
    @NonNull
    private final MineItemView itemShare;
    @NonNull
    private final MineItemView itemClear;
    @NonNull
    private final MineItemView itemFindBook;
    @NonNull
    private final MineItemView itemDuiHuan;
    @NonNull
    private final android.widget.TextView tvUserId;
    @NonNull
    private final android.widget.TextView tvUserAccount;
    @NonNull
    private final android.widget.TextView tvUserIdSecond;
    @NonNull
    private final android.widget.LinearLayout layoutVip;

    /**
     * Bits are 0x1 vip_expire, 0x2 userInfo, 0x4 userId, 0x8 vip_btn_expire, 0x10 noNet, 0x20
     * unlogin, 0x40 logined, 0x80 openVip, 0x100 userAccount, 0x200 a new view model and 0x400
     * full invalidation. The initial -1 makes hasPendingBindings true until the constructor's
     * invalidateAll narrows the flags to 0x400.
     */
    private long mDirtyFlags = -1L;

    public MineFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private MineFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of local observable ids and matches cases 0 to 8 in onFieldChange.
        // The base class receives the views it declares, and this class keeps the rest in its own
        // fields.
        super(bindingComponent, root, 9
                , (android.widget.TextView) bindings[24]
                , (android.widget.LinearLayout) bindings[4]
                , (com.zalratec.vmnovel.databinding.NoNetBinding) bindings[23]
                , (CircleView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (MineItemView) bindings[17]
                , (MineItemView) bindings[16]
                , (MineItemView) bindings[15]
                , (MineItemView) bindings[14]
                , (MineItemView) bindings[19]
                , (MineItemView) bindings[18]
                );
        // Each setTag(null) clears the binding tag that mapBindings used to find that view in the
        // inflated layout.
        this.layoutLogined.setTag(null);
        // Each view is tied to its slot by index: rootLayout is slot 0, tvUserId slot 3, itemOrder
        // slot 11 and itemDuiHuan slot 22.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvVipBtnExpire = (android.widget.TextView) bindings[10];
        this.tvVipBtnExpire.setTag(null);
        this.itemOrder = (MineItemView) bindings[11];
        this.itemOrder.setTag(null);
        this.itemCode = (MineItemView) bindings[12];
        this.itemCode.setTag(null);
        this.itemShare = (MineItemView) bindings[13];
        this.itemShare.setTag(null);
        this.itemClear = (MineItemView) bindings[20];
        this.itemClear.setTag(null);
        this.itemFindBook = (MineItemView) bindings[21];
        this.itemFindBook.setTag(null);
        this.itemDuiHuan = (MineItemView) bindings[22];
        this.itemDuiHuan.setTag(null);
        this.tvUserId = (android.widget.TextView) bindings[3];
        this.tvUserId.setTag(null);
        this.tvUserAccount = (android.widget.TextView) bindings[5];
        this.tvUserAccount.setTag(null);
        this.tvUserIdSecond = (android.widget.TextView) bindings[6];
        this.tvUserIdSecond.setTag(null);
        this.layoutVip = (android.widget.LinearLayout) bindings[8];
        this.layoutVip.setTag(null);
        this.ivAvatar.setTag(null);
        this.layoutLogin.setTag(null);
        this.tvVipExpire.setTag(null);
        this.layoutUnlogin.setTag(null);
        this.itemBookCache.setTag(null);
        this.redDotItem.setTag(null);
        this.itemHistory.setTag(null);
        this.itemPrefs.setTag(null);
        this.itemSelectSex.setTag(null);
        this.itemSet.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, because it schedules the first
        // executeBindings pass, which writes to all of these views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough here. 0x400 is inside every mask in
            // executeBindings, so the next pass re-reads every view-model field and writes every
            // view.
            mDirtyFlags = 0x400L;
        }
        // The included layout keeps its own flags, so it is invalidated separately.
        // hasPendingBindings and setLifecycleOwner forward to it in the same way.
        noNet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as well, because executeBindings ends by
        // running it.
        if (noNet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the same id passed to notifyPropertyChanged in setViewModel, is
        // accepted; any other id returns false and the value is ignored. With id 2, an object that
        // is not a MineViewModel makes the cast throw ClassCastException.
        if (2 == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        // Only the reference is stored here. The new view model's observables are registered on
        // the next executeBindings, where bit 0x200 sends every branch back to the view model and
        // updateRegistration moves the listeners off the old fields.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration, and a true result makes the base
        // class request a rebind. For example, setting vip_expire arrives as id 0 and sets bit
        // 0x1; the next pass then enters the 0x601 branch and rewrites tvVipExpire.
        switch (localFieldId) {
            case 0 :
                return onVipExpireChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onUserInfoChange((android.databinding.ObservableField<UserInfoResp.UserInfo>) object, fieldId);
            case 2 :
                return onUserIdChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onVipBtnExpireChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onNoNetChange((com.zalratec.vmnovel.databinding.NoNetBinding) object, fieldId);
            case 5 :
                return onUnloginChange((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onLoginedChange((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onOpenVipChange((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onUserAccountChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-object change that ObservableField.set
     * reports. Any other field id returns false and leaves the flags untouched.
     */
    private boolean onNoNetChange(com.zalratec.vmnovel.databinding.NoNetBinding noNetBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 is outside the 0x7ef read mask, so this bit on its own reads no
                    // view-model field. The included layout is brought up to date by
                    // executeBindingsOn at the end of each pass.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onVipExpireChange(android.databinding.ObservableField<java.lang.String> vipExpire, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserInfoChange(android.databinding.ObservableField<UserInfoResp.UserInfo> userInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserIdChange(android.databinding.ObservableField<java.lang.String> userId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVipBtnExpireChange(android.databinding.ObservableField<java.lang.String> vipBtnExpire, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnloginChange(android.databinding.ObservableField<java.lang.Integer> unlogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoginedChange(android.databinding.ObservableField<java.lang.Integer> logined, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onOpenVipChange(android.databinding.ObservableField<java.lang.Integer> openVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserAccountChange(android.databinding.ObservableField<java.lang.String> userAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so that the included layout observes with the lifecycle this
        // binding uses.
        this.noNet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one instance even if setViewModel runs
        // in the meantime.
        MineViewModel viewModel = this.viewModel;

        // Every local starts as null or 0. When the view model or one of its fields is missing,
        // views receive null text, visibility 0 and null commands.
        ObservableField<java.lang.String> viewModelVip_expire = null;
        ObservableField<UserInfoResp.UserInfo> viewModelUserInfo = null;
        java.lang.String viewModelUserInfoPic = null;
        java.lang.String stringValueOfViewModelUserId = null;
        java.lang.String viewModelVip_expireGet = null;
        ObservableField<java.lang.String> viewModelVip_btn_expire = null;
        UserInfoResp.UserInfo viewModelUserInfoGet = null;
        java.lang.String viewModelVip_btn_expireGet = null;
        int viewModelUnloginGet = 0;
        ObservableField<java.lang.Integer> viewModelUnlogin = null;
        java.lang.String viewModelUserAccountGet = null;
        ObservableField<java.lang.Integer> viewModelLogined = null;
        int viewModelOpenVipGet = 0;
        ObservableField<java.lang.Integer> viewModelOpenVip = null;
        ObservableField<java.lang.String> viewModelUserId = null;
        ObservableField<java.lang.String> viewModelUserAccount = null;
        int logined = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> viewModelViewOrder = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandVip = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandSet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandPrefs = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandInvite = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandClear = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandDuiHuanDg = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandFindBook = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandLogin = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> viewModelViewDuiHuan = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandSelectSex = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> viewModelViewShare = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandHistory = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandFeedback = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandOrder = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandShareDg = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<View> viewModelViewCode = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandBookCache = null;

        // 0x7ef is every bit except 0x10, so a change only in the included layout skips all
        // view-model reads.
        if ((dirtyFlags & 0x7efL) != 0) {

                // Commands are plain getters with no registration, so they are read again only for
                // a new view model (0x200) or a full invalidation (0x400).
                if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                    // read viewModel.viewOrder
                    viewModelViewOrder = viewModel.getViewOrder();
                    // read viewModel.commandVip
                    viewModelCommandVip = viewModel.getCommandVip();
                    // read viewModel.commandSet
                    viewModelCommandSet = viewModel.getCommandSet();
                    // read viewModel.commandPrefs
                    viewModelCommandPrefs = viewModel.getCommandPrefs();
                    // read viewModel.commandInvite
                    viewModelCommandInvite = viewModel.getCommandInvite();
                    // read viewModel.commandClear
                    viewModelCommandClear = viewModel.getCommandClear();
                    // read viewModel.commandDuiHuanDg
                    viewModelCommandDuiHuanDg = viewModel.getCommandDuiHuanDg();
                    // read viewModel.commandFindBook
                    viewModelCommandFindBook = viewModel.getCommandFindBook();
                    // read viewModel.commandLogin
                    viewModelCommandLogin = viewModel.getCommandLogin();
                    // read viewModel.viewDuiHuan
                    viewModelViewDuiHuan = viewModel.getViewDuiHuan();
                    // read viewModel.commandSelectSex
                    viewModelCommandSelectSex = viewModel.getCommandSelectSex();
                    // read viewModel.viewShare
                    viewModelViewShare = viewModel.getViewShare();
                    // read viewModel.commandHistory
                    viewModelCommandHistory = viewModel.getCommandHistory();
                    // read viewModel.commandFeedback
                    viewModelCommandFeedback = viewModel.getCommandFeedback();
                    // read viewModel.commandOrder
                    viewModelCommandOrder = viewModel.getCommandOrder();
                    // read viewModel.commandShareDg
                    viewModelCommandShareDg = viewModel.getCommandShareDg();
                    // read viewModel.viewCode
                    viewModelViewCode = viewModel.getViewCode();
                    // read viewModel.commandBookCache
                    viewModelCommandBookCache = viewModel.getCommandBookCache();
                }

                // Each observable block follows the same steps: fetch the field when the view
                // model exists, re-register it under its local id (null unregisters), then read
                // its value. Its mask is the field's own bit plus 0x600.
                if ((dirtyFlags & 0x601L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.vip_expire
                            viewModelVip_expire = viewModel.getVip_expire();
                        }
                        updateRegistration(0, viewModelVip_expire);

                        if (viewModelVip_expire != null) {
                            // read viewModel.vip_expire.get()
                            viewModelVip_expireGet = viewModelVip_expire.get();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userInfo
                            viewModelUserInfo = viewModel.getUserInfo();
                        }
                        updateRegistration(1, viewModelUserInfo);

                        if (viewModelUserInfo != null) {
                            // read viewModel.userInfo.get()
                            viewModelUserInfoGet = viewModelUserInfo.get();
                        }


                        // Two null checks guard this read. A null field or a null UserInfo leaves
                        // viewModelUserInfoPic null, and setCircleImageUri still receives that
                        // null.
                        if (viewModelUserInfoGet != null) {
                            // read viewModel.userInfo.get().pic
                            viewModelUserInfoPic = viewModelUserInfoGet.getPic();
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userId
                            viewModelUserId = viewModel.getUserId();
                        }
                        updateRegistration(2, viewModelUserId);

                        if (viewModelUserId != null) {
                            // read viewModel.userId.get()
                            stringValueOfViewModelUserId = viewModelUserId.get();
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.vip_btn_expire
                            viewModelVip_btn_expire = viewModel.getVip_btn_expire();
                        }
                        updateRegistration(3, viewModelVip_btn_expire);

                        if (viewModelVip_btn_expire != null) {
                            // read viewModel.vip_btn_expire.get()
                            viewModelVip_btn_expireGet = viewModelVip_btn_expire.get();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.unlogin
                            viewModelUnlogin = viewModel.getUnlogin();
                        }
                        updateRegistration(5, viewModelUnlogin);

                        // read viewModel.unlogin.get()
                        viewModelUnloginGet = ViewDataBinding.safeUnbox(viewModelUnlogin != null ? viewModelUnlogin.get() : null);
                }
                if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.logined
                            viewModelLogined = viewModel.getLogined();
                        }
                        updateRegistration(6, viewModelLogined);

                        // read viewModel.logined.get()
                        logined = ViewDataBinding.safeUnbox(viewModelLogined != null ? viewModelLogined.get() : null);
                }
                if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.openVip
                            viewModelOpenVip = viewModel.isOpenVip();
                        }
                        updateRegistration(7, viewModelOpenVip);

                        // read viewModel.openVip.get()
                        viewModelOpenVipGet = ViewDataBinding.safeUnbox(viewModelOpenVip != null ? viewModelOpenVip.get() : null);
                }
                if ((dirtyFlags & 0x700L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userAccount
                            viewModelUserAccount = viewModel.getUserAccount();
                        }
                        updateRegistration(8, viewModelUserAccount);

                        if (viewModelUserAccount != null) {
                            // read viewModel.userAccount.get()
                            viewModelUserAccountGet = viewModelUserAccount.get();
                        }
                }
        }
        // Views are written only after all reads, each behind the same mask as its read, so a view
        // changes only when its field, the view model or the whole binding is dirty. The Integer
        // values go straight to setVisibility as View.VISIBLE, INVISIBLE or GONE (0, 4, 8).
        if ((dirtyFlags & 0x640L) != 0) {

            this.layoutLogined.setVisibility(logined);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipBtnExpire, viewModelVip_btn_expireGet);
        }
        // Runs on 0x200 or 0x400. Four items (itemOrder, itemCode, itemShare, itemDuiHuan) get
        // both replyCurrentView and a click command, and the rest get only a click command.
        // itemCode's click uses commandInvite and redDotItem's uses commandFeedback.
        if ((dirtyFlags & 0x600L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.itemOrder, viewModelViewOrder);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemOrder, viewModelCommandOrder, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.itemCode, viewModelViewCode);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemCode, viewModelCommandInvite, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.itemShare, viewModelViewShare);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemShare, viewModelCommandShareDg, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemClear, viewModelCommandClear, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemFindBook, viewModelCommandFindBook, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.itemDuiHuan, viewModelViewDuiHuan);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemDuiHuan, viewModelCommandDuiHuanDg, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutVip, viewModelCommandVip, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutLogin, viewModelCommandLogin, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemBookCache, viewModelCommandBookCache, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.redDotItem, viewModelCommandFeedback, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemHistory, viewModelCommandHistory, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemPrefs, viewModelCommandPrefs, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemSelectSex, viewModelCommandSelectSex, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemSet, viewModelCommandSet, false, null);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // One userId value feeds both tvUserId and tvUserIdSecond.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserId, stringValueOfViewModelUserId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserIdSecond, stringValueOfViewModelUserId);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserAccount, viewModelUserAccountGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.layoutVip.setVisibility(viewModelOpenVipGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Rewritten on bit 0x2 whenever the UserInfo object is replaced, because the picture
            // string is taken from it.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setCircleImageUri(this.ivAvatar, viewModelUserInfoPic, 0);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipExpire, viewModelVip_expireGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.layoutUnlogin.setVisibility(viewModelUnloginGet);
        }
        // Runs the included layout's pending bindings at the end of every pass, whichever bits
        // were set here.
        executeBindingsOn(noNet);
    }
}
