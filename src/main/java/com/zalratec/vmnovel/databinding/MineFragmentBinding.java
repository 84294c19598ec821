/*
 * Binds a screen's views to a MineViewModel, which supplies ten observable fields and a set of
 * click commands. Observable changes and viewModel swaps each set one bit in mDirtyFlags under a
 * lock and ask for a rebind. executeBindings then takes those bits and re-reads and re-registers
 * only the fields they cover. It pushes the results into text, visibility, image and click
 * bindings. The constructor must map the views and call invalidateAll before any binding runs, and
 * the first pass refreshes everything because bit 0x800 selects every branch.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel;

/**
 * Holds the views for the layout that executeBindings touches but the base class does not declare;
 * the base class holds the rest, reached through names such as ivVip, layoutLogined and btnLogin.
 */
public class MineFragmentBinding extends FgMine7Binding  {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null and looks for none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by a
     * binding tag. Here those are slots 27 and 28, just past the tagged slots 0 to 26.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_vip_content, 27);
        // This id comes from a different R class than the line above, so the two resource tables
        // must both contain it for slot 28 to be filled.
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.btn_login, 28);
    }
    /**
     * Each of these fields is cast from a fixed slot of the bindings array in the private
     * constructor; a wrong slot number gives a ClassCastException or the wrong view.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvVipExpire;
    @NonNull
    private final android.widget.LinearLayout layoutVip;
    @NonNull
    private final android.widget.TextView tvVipBtnExpire;
    @NonNull
    private final android.widget.LinearLayout layoutHistory;
    @NonNull
    private final android.widget.LinearLayout layoutFeedback;
    @NonNull
    private final android.widget.LinearLayout layoutBookCache;
    @NonNull
    private final android.widget.LinearLayout layoutSelectSex;
    @NonNull
    private final android.widget.LinearLayout layoutShareDg;
    @NonNull
    private final android.widget.LinearLayout layoutClear;
    @NonNull
    private final android.widget.LinearLayout layoutFindBook;
    @NonNull
    private final android.widget.LinearLayout layoutDuiHuanDg;
    @NonNull
    private final android.widget.ImageView ivDuiHuan;
    @NonNull
    private final android.widget.TextView tvDuiHuan;
    @NonNull
    private final android.widget.ImageView ivFeedback;
    @NonNull
    private final android.widget.TextView tvUserAccount;
    @NonNull
    private final android.widget.TextView tvUserId;
    @NonNull
    private final android.widget.RelativeLayout layoutVipBanner;

    /**
     * Public entry point: scans root once and passes the found views on as an array of 29 slots
     * (indices 0 to 28).
     */
    public MineFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The number 29 must cover the highest slot used anywhere in this class, which is 28; a
        // smaller size would make the index reads in the other constructor fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Wires the views out of the mapped array, clears their binding tags, links the binding to
     * root and schedules the first full bind.
     */
    private MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, 10, is the count of observable local field ids, 0 through 9, that
        // onFieldChange and updateRegistration use. The views after it are handed to the base
        // class in its parameter order, so that order and these slot numbers must stay in step.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zalratec.vmnovel.a0b923820dcc509autils.CircleView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[25]
            );
        // setTag(null) clears the tag that mapBindings used to find each view, so later tag reads
        // on that view return null instead of a binding marker.
        this.ivVip.setTag(null);
        this.layoutLogined.setTag(null);
        // Slot 0 is the root of the layout; it is kept as rootLayout and untagged like the other
        // views.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvVipExpire = (android.widget.TextView) bindings[11];
        this.tvVipExpire.setTag(null);
        this.layoutVip = (android.widget.LinearLayout) bindings[12];
        this.layoutVip.setTag(null);
        this.tvVipBtnExpire = (android.widget.TextView) bindings[14];
        this.tvVipBtnExpire.setTag(null);
        this.layoutHistory = (android.widget.LinearLayout) bindings[15];
        this.layoutHistory.setTag(null);
        this.layoutFeedback = (android.widget.LinearLayout) bindings[16];
        this.layoutFeedback.setTag(null);
        this.layoutBookCache = (android.widget.LinearLayout) bindings[17];
        this.layoutBookCache.setTag(null);
        this.layoutSelectSex = (android.widget.LinearLayout) bindings[18];
        this.layoutSelectSex.setTag(null);
        this.layoutShareDg = (android.widget.LinearLayout) bindings[19];
        this.layoutShareDg.setTag(null);
        this.layoutClear = (android.widget.LinearLayout) bindings[20];
        this.layoutClear.setTag(null);
        this.layoutFindBook = (android.widget.LinearLayout) bindings[21];
        this.layoutFindBook.setTag(null);
        this.layoutDuiHuanDg = (android.widget.LinearLayout) bindings[22];
        this.layoutDuiHuanDg.setTag(null);
        this.ivDuiHuan = (android.widget.ImageView) bindings[23];
        this.ivDuiHuan.setTag(null);
        this.tvDuiHuan = (android.widget.TextView) bindings[24];
        this.tvDuiHuan.setTag(null);
        this.ivFeedback = (android.widget.ImageView) bindings[26];
        this.ivFeedback.setTag(null);
        this.tvUserAccount = (android.widget.TextView) bindings[7];
        this.tvUserAccount.setTag(null);
        this.tvUserId = (android.widget.TextView) bindings[8];
        this.tvUserId.setTag(null);
        this.layoutVipBanner = (android.widget.RelativeLayout) bindings[9];
        this.layoutVipBanner.setTag(null);
        // These views live in base-class fields, so only their tags are cleared here.
        this.ivAvatar.setTag(null);
        this.btnLogin.setTag(null);
        this.tvVipExpireHint.setTag(null);
        this.layoutUnlogin.setTag(null);
        this.tvUserIdAlt.setTag(null);
        this.tvNickname.setTag(null);
        this.layoutSet.setTag(null);
        // Associates this binding with root so it can later be looked up from the view.
        setRootTag(root);
        // Sets bit 0x800 so the first executeBindings pass runs every branch, even with no
        // viewModel yet.
        invalidateAll();
    }

    /**
     * Marks everything dirty by replacing the flags with 0x800 alone, which every mask in
     * executeBindings includes, so the next pass reads and applies every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR is enough here because 0x800 already selects every
                // branch that any other bit could.
                mDirtyFlags = 0x800L;
        }
        // Asks the base class to schedule executeBindings; the flags are set first so that pass
        // sees them.
        requestRebind();
    }

    /**
     * Reports whether a rebind is still owed: any set bit, from a field change, a new viewModel or
     * invalidateAll, means executeBindings has not yet consumed it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by callers that know only a variable id. It returns true only when the
     * id names a variable this layout has.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 2 is the only variable id handled, the same id setViewModel announces with
            // notifyPropertyChanged; any other id leaves state untouched and returns false.
            if (2 == variableId) {
                setViewModel((MineViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the new viewModel and marks bit 0x400, which every mask in executeBindings also
     * includes. As a result, all ten observables are read and registered again from the new
     * object, and the click commands are bound again.
     */
    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x400 is ORed in, so pending field bits are kept and are still applied on
            // the next pass.
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that variable 2 changed, before the rebind is requested.
        notifyPropertyChanged(2);
        // The super call schedules the pass; until it runs, the views still show the old
        // viewModel.
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration reports a change;
     * localFieldId is the registration slot, 0 to 9, and picks which dirty bit to set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n here corresponds to bit 1 shifted left by n, for example slot 3 (userId) sets 0x8
        // and slot 9 (userAccount) sets 0x200.
        switch (localFieldId) {
            case 0 :
                return onChangePicUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVipExpire((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVip((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeUserId((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVipBtnExpire((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeUnlogin((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeLogined((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeOpenVip((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeUserAccount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot sets no bit and returns false, so no rebind follows.
        return false;
    }
    /**
     * Slot 0, picUrl: sets bit 0x1 so the next pass reloads only the avatar.
     */
    private boolean onChangePicUrl(android.databinding.ObservableField<java.lang.String> ViewModelPicUrl, int fieldId) {
        // An ObservableField reports a change to its value with fieldId 0, so only whole-value
        // changes mark the bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, vipExpire: bit 0x2 refreshes both VIP expiry text views.
     */
    private boolean onChangeVipExpire(android.databinding.ObservableField<java.lang.String> ViewModelVipExpire, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, isVip: bit 0x4 selects the drawable shown in ivVip.
     */
    private boolean onChangeVip(android.databinding.ObservableField<java.lang.Boolean> ViewModelVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, userId: bit 0x8 refreshes tvUserId and tvUserIdAlt.
     */
    private boolean onChangeUserId(android.databinding.ObservableField<java.lang.String> ViewModelUserId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, vipBtnExpire: bit 0x10 refreshes tvVipBtnExpire.
     */
    private boolean onChangeVipBtnExpire(android.databinding.ObservableField<java.lang.String> ViewModelVipBtnExpire, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, unlogin: bit 0x20 reapplies the visibility of layoutUnlogin.
     */
    private boolean onChangeUnlogin(android.databinding.ObservableField<java.lang.Integer> ViewModelUnlogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, logined: bit 0x40 reapplies the visibility of layoutLogined.
     */
    private boolean onChangeLogined(android.databinding.ObservableField<java.lang.Integer> ViewModelLogined, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, isOpenVip: bit 0x80 reapplies the visibility of layoutVip.
     */
    private boolean onChangeOpenVip(android.databinding.ObservableField<java.lang.Integer> ViewModelIsOpenVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, nickname: bit 0x100 refreshes tvNickname.
     */
    private boolean onChangeNickname(android.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, userAccount: bit 0x200 refreshes tvUserAccount.
     */
    private boolean onChangeUserAccount(android.databinding.ObservableField<java.lang.String> ViewModelUserAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases: first each dirty group reads its values from the
     * viewModel and re-registers its observable, then each group's views are updated. For example,
     * after only nickname changes the flags are 0x100; the mask 0xd00 matches, so only tvNickname
     * is set, while 0xc00 does not match and the click commands are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one viewModel even if setViewModel runs
        // meanwhile.
        com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel viewModel = this.viewModel;
        // Every value defaults to null, 0 or false, which is what the views receive when viewModel
        // or a field is null.
        android.graphics.drawable.Drawable viewModelVipGetAndroidDrawableIvVipAndroidDrawableIvVipAndroidDrawableIvVip = null;
        android.databinding.ObservableField<java.lang.String> viewModelPicUrl = null;
        java.lang.Integer viewModelUnloginGet = null;
        java.lang.Boolean viewModelVipGet = null;
        int viewModelUnloginInt0 = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandVip = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandSet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandClear = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandDuiHuanDg = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandFindBook = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandLogin = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelViewVip = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelViewDuiHuan = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandSelectSex = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandHistory = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandFeedback = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandShareDg = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandBookCache = null;
        int viewModelIsOpenVipGet = 0;
        java.lang.String viewModelPicUrlGet = null;
        java.lang.String viewModelVipExpireGet = null;
        java.lang.String viewModelVipBtnExpireGet = null;
        java.lang.String viewModelNicknameGet = null;
        boolean viewModelVipGetBoolean = false;
        android.databinding.ObservableField<java.lang.String> viewModelUserAccount1 = null;
        java.lang.String viewModelUserIdGet = null;
        java.lang.String viewModelUserAccountGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelVipExpire1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserId1 = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelVip = null;
        int viewModelLoginedInt01 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelVipBtnExpire1 = null;
        java.lang.Integer viewModelLoginedGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelLogined1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelNickname1 = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelIsOpenVip1 = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelUnlogin1 = null;

        // 0xfff covers bits 0x1 to 0x800, so any pending change enters the reading phase.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask is the field's own bit plus 0xc00 (viewModel replaced or full invalidate).
            // Here 0xc01 means the picUrl field itself changed or may now be a different object.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.picUrl
                        viewModelPicUrl = viewModel.getPic_url();
                    }
                    // Re-registering slot 0 moves the change listener to the current field; with a
                    // null viewModel the field stays null, so slot 0 then watches nothing.
                    updateRegistration(0, viewModelPicUrl);


                    // A null field leaves the URL null, and the avatar binding below then receives
                    // null.
                    if (viewModelPicUrl != null) {
                        // read viewModel.picUrl.get()
                        viewModelPicUrlGet = viewModelPicUrl.get();
                    }
            }
            // Commands have no bit of their own and are re-read only when the viewModel changes or
            // everything is invalidated.
            if ((dirtyFlags & 0xc00L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.commandVip
                        viewModelCommandVip = viewModel.getCommandVip();
                        // read viewModel.commandSet
                        viewModelCommandSet = viewModel.getCommandSet();
                        // read viewModel.commandClear
                        viewModelCommandClear = viewModel.getCommandClear();
                        // read viewModel.commandDuiHuanDg
                        viewModelCommandDuiHuanDg = viewModel.getCommandDuiHuanDg();
                        // read viewModel.commandFindBook
                        viewModelCommandFindBook = viewModel.getCommandFindBook();
                        // read viewModel.commandLogin
                        viewModelCommandLogin = viewModel.getCommandLogin();
                        // read viewModel.viewVip
                        viewModelViewVip = viewModel.getViewVip();
                        // read viewModel.viewDuiHuan
                        viewModelViewDuiHuan = viewModel.getViewDuiHuan();
                        // read viewModel.commandSelectSex
                        viewModelCommandSelectSex = viewModel.getCommandSelectSex();
                        // read viewModel.commandHistory
                        viewModelCommandHistory = viewModel.getCommandHistory();
                        // read viewModel.commandFeedback
                        viewModelCommandFeedback = viewModel.getCommandFeedback();
                        // read viewModel.commandShareDg
                        viewModelCommandShareDg = viewModel.getCommandShareDg();
                        // read viewModel.commandBookCache
                        viewModelCommandBookCache = viewModel.getCommandBookCache();
                    }
            }
            // The vipExpire value read here feeds two text views in the apply phase.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipExpire
                        viewModelVipExpire1 = viewModel.getVip_expire();
                    }
                    updateRegistration(1, viewModelVipExpire1);


                    if (viewModelVipExpire1 != null) {
                        // read viewModel.vipExpire.get()
                        viewModelVipExpireGet = viewModelVipExpire1.get();
                    }
            }
            // Here isVip picks the ivVip drawable: true gives ic_mine_vip3_1, while false, a null
            // field or a null Boolean gives ic_mine_vip3.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVip
                        viewModelVip = viewModel.isVip();
                    }
                    updateRegistration(2, viewModelVip);


                    if (viewModelVip != null) {
                        // read viewModel.isVip.get()
                        viewModelVipGet = viewModelVip.get();
                    }


                    // A null Boolean leaves viewModelVipGetBoolean false, so the missing value
                    // shows the same image as false.
                    if (viewModelVipGet != null) {
                        // read viewModel.isVip.get().booleanValue()
                        viewModelVipGetBoolean = viewModelVipGet.booleanValue();
                    }
                if((dirtyFlags & 0xc04L) != 0) {
                    if(viewModelVipGetBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isVip.get() ? @drawable/ic_mine_vip3_1 : @drawable/ic_mine_vip3
                    viewModelVipGetAndroidDrawableIvVipAndroidDrawableIvVipAndroidDrawableIvVip = viewModelVipGetBoolean ? getDrawableFromResource(ivVip, R.drawable.ic_mine_vip3_1) : getDrawableFromResource(ivVip, R.drawable.ic_mine_vip3);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userId
                        viewModelUserId1 = viewModel.getUserId();
                    }
                    updateRegistration(3, viewModelUserId1);


                    if (viewModelUserId1 != null) {
                        // read viewModel.userId.get()
                        viewModelUserIdGet = viewModelUserId1.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipBtnExpire
                        viewModelVipBtnExpire1 = viewModel.getVip_btn_expire();
                    }
                    updateRegistration(4, viewModelVipBtnExpire1);


                    if (viewModelVipBtnExpire1 != null) {
                        // read viewModel.vipBtnExpire.get()
                        viewModelVipBtnExpireGet = viewModelVipBtnExpire1.get();
                    }
            }
            // Visibility comes straight from the Integer in unlogin; a null field or value leaves
            // 0, which is View.VISIBLE.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unlogin
                        viewModelUnlogin1 = viewModel.getUnlogin();
                    }
                    updateRegistration(5, viewModelUnlogin1);


                    if (viewModelUnlogin1 != null) {
                        // read viewModel.unlogin.get()
                        viewModelUnloginGet = viewModelUnlogin1.get();
                    }
                // Unboxing happens only after the null check, so a null Integer does not throw.
                if((dirtyFlags & 0xc20L) != 0) {
                    if(viewModelUnloginGet != null) {
                        // read viewModel.unlogin.get().intValue()
                        viewModelUnloginInt0 = viewModelUnloginGet.intValue();
                    }
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logined
                        viewModelLogined1 = viewModel.getLogined();
                    }
                    updateRegistration(6, viewModelLogined1);


                    if (viewModelLogined1 != null) {
                        // read viewModel.logined.get()
                        viewModelLoginedGet = viewModelLogined1.get();
                    }
                // As with unlogin, a null logined value gives 0, which shows layoutLogined.
                if((dirtyFlags & 0xc40L) != 0) {
                    if(viewModelLoginedGet != null) {
                        // read viewModel.logined.get().intValue()
                        viewModelLoginedInt01 = viewModelLoginedGet.intValue();
                    }
                }
            }
            // isOpenVip is unboxed with safeUnbox, which yields 0 for null. For example, with no
            // viewModel the result is 0 and layoutVip is made visible.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOpenVip
                        viewModelIsOpenVip1 = viewModel.isOpenVip();
                    }
                    updateRegistration(7, viewModelIsOpenVip1);


                    if (viewModelIsOpenVip1 != null) {
                        // read viewModel.isOpenVip.get()
                        viewModelIsOpenVipGet = ViewDataBinding.safeUnbox(viewModelIsOpenVip1.get());
                    }
            }
            // Mask 0xd00 is bit 0x100 plus 0xc00; nickname changes touch nothing else.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname1 = viewModel.getNickname();
                    }
                    updateRegistration(8, viewModelNickname1);


                    if (viewModelNickname1 != null) {
                        // read viewModel.nickname.get()
                        viewModelNicknameGet = viewModelNickname1.get();
                    }
            }
            // Mask 0xe00 is bit 0x200 plus 0xc00 for userAccount.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userAccount
                        viewModelUserAccount1 = viewModel.getUserAccount();
                    }
                    updateRegistration(9, viewModelUserAccount1);


                    if (viewModelUserAccount1 != null) {
                        // read viewModel.userAccount.get()
                        viewModelUserAccountGet = viewModelUserAccount1.get();
                    }
            }
        }
        // Apply phase: each block uses the same mask as its read block, so a view is written only
        // when the value it shows was just read.
        if ((dirtyFlags & 0xc04L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivVip, viewModelVipGetAndroidDrawableIvVipAndroidDrawableIvVipAndroidDrawableIvVip);
        }
        // Click and view commands are bound on viewModel change or full invalidate. ivVip and
        // layoutVip share commandVip, and layoutFeedback and ivFeedback share commandFeedback;
        // viewVip goes to both ivVip and layoutVipBanner, and viewDuiHuan goes to both ivDuiHuan
        // and tvDuiHuan. With a null viewModel every command passed is null.
        if ((dirtyFlags & 0xc00L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivVip, viewModelViewVip);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivVip, viewModelCommandVip, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutVip, viewModelCommandVip, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutHistory, viewModelCommandHistory, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutFeedback, viewModelCommandFeedback, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutBookCache, viewModelCommandBookCache, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutSelectSex, viewModelCommandSelectSex, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutShareDg, viewModelCommandShareDg, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutClear, viewModelCommandClear, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutFindBook, viewModelCommandFindBook, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutDuiHuanDg, viewModelCommandDuiHuanDg, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivDuiHuan, viewModelViewDuiHuan);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvDuiHuan, viewModelViewDuiHuan);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivFeedback, viewModelCommandFeedback, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.layoutVipBanner, viewModelViewVip);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLogin, viewModelCommandLogin, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutSet, viewModelCommandSet, false, null);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The Integer is passed as a raw visibility constant, so it must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.layoutLogined.setVisibility(viewModelLoginedInt01);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipExpire, viewModelVipExpireGet);
            // The same vipExpire string fills both tvVipExpire and tvVipExpireHint.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipExpireHint, viewModelVipExpireGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // The isOpenVip value is used directly as the visibility of layoutVip.
            this.layoutVip.setVisibility(viewModelIsOpenVipGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipBtnExpire, viewModelVipBtnExpireGet);
        }
        // The user account text is set only when bit 0x200 or a full refresh is pending.
        if ((dirtyFlags & 0xe00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserAccount, viewModelUserAccountGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserId, viewModelUserIdGet);
            // The same userId string is shown in two places.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserIdAlt, viewModelUserIdGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The avatar is loaded from picUrl with 0 as the last argument; a null URL is passed
            // through unchanged.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setCircleImageUri(this.ivAvatar, viewModelPicUrlGet, 0);
        }
        // layoutUnlogin and layoutLogined take their visibility from separate fields, so the
        // viewModel must set both to keep them consistent.
        if ((dirtyFlags & 0xc20L) != 0) {

            this.layoutUnlogin.setVisibility(viewModelUnloginInt0);
        }
        // Runs for a nickname change or a viewModel swap; a null nickname is passed on as null
        // text.
        if ((dirtyFlags & 0xd00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, viewModelNicknameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
