/*
 * Binds a screen's views to a MineViewModel. Six observable fields of the model feed the avatar,
 * the nickname, the user id, two VIP texts and the VIP layout's visibility. Click commands and
 * view-reply commands are attached to the item views, the feedback icon, the login button and the
 * VIP layout. Setting the model, or a change in one observed field, ORs one bit into mDirtyFlags
 * under the lock and requests a rebind. executeBindings then snapshots and clears the bits, reads
 * only the sections whose masks match, re-registers each observed field at its slot and applies
 * the results to the views. Every mask there contains 0x40 (view model) and 0x80 (full
 * invalidate), so either bit refreshes every view.
 */
package com.zalratec.vmnovel.databinding;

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
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel;
import com.zalratec.vmnovel.a0b923820dcc509autils.CircleView;

public class MineFragmentBinding3 extends FgMine6Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three views that have ids but no bindings are found by id and placed in slots 21 to 23
        // of the 24-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unlogin, 21);
        sViewsWithIds.put(R.id.tv_vip_content, 22);
        sViewsWithIds.put(com.tool.xiaoshugexs.R.id.btn_login, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final MineItemView shareItemView;
    @NonNull
    private final ImageView feedbackIcon;
    @NonNull
    private final LinearLayout vipLayout;
    @NonNull
    private final TextView vipBtnText;
    @NonNull
    private final MineItemView orderItemView;
    @NonNull
    private final MineItemView inviteItemView;

    public MineFragmentBinding3(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 24-element array indexed by slot number. Slot 0 is the root
        // RelativeLayout, read below as rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MineFragmentBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the six observed-field slots that onFieldChange handles. Each argument
        // after it is an array slot cast to the type the superclass expects, so moving a view to
        // another slot or changing its type in the layout breaks these casts.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[23]
            , (CircleView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (MineItemView) bindings[14]
            , (MineItemView) bindings[16]
            , (MineItemView) bindings[18]
            , (MineItemView) bindings[13]
            , (MineItemView) bindings[17]
            , (MineItemView) bindings[12]
            , (MineItemView) bindings[11]
            , (MineItemView) bindings[15]
            , (ImageView) bindings[19]
            );
        // Clears binding tags from views that are now held as direct references, both the ones
        // kept by the superclass and the seven fields declared in this class.
        this.avatarImage.setTag(null);
        this.loginButton.setTag(null);
        this.nicknameText.setTag(null);
        this.userIdText.setTag(null);
        this.cacheItem.setTag(null);
        this.clearItem.setTag(null);
        this.duiHuanItem.setTag(null);
        this.itemFeedback.setTag(null);
        this.findBookItem.setTag(null);
        this.historyItem.setTag(null);
        this.prefsItem.setTag(null);
        this.selectSexItem.setTag(null);
        this.setItem.setTag(null);
        this.vipExpireText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareItemView = (MineItemView) bindings[10];
        this.shareItemView.setTag(null);
        this.feedbackIcon = (ImageView) bindings[20];
        this.feedbackIcon.setTag(null);
        this.vipLayout = (LinearLayout) bindings[5];
        this.vipLayout.setTag(null);
        this.vipBtnText = (android.widget.TextView) bindings[7];
        this.vipBtnText.setTag(null);
        this.orderItemView = (MineItemView) bindings[8];
        this.orderItemView.setTag(null);
        this.inviteItemView = (MineItemView) bindings[9];
        this.inviteItemView.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by this point.
        // invalidateAll replaces that with 0x80, which every mask in executeBindings includes, so
        // the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x80 alone reaches every branch. There is
                // no child binding to invalidate afterwards.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this object's own bits count, since it holds no included child binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted, the same id that setViewModel passes to notifyPropertyChanged.
        // Any other id returns false without changing state, and a value that is not a
        // MineViewModel throws ClassCastException on the cast.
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
        // Bit 0x40 is in every mask in executeBindings, so a new model re-reads all six fields and
        // all commands. With a null model every text becomes null, every command becomes null and
        // isOpenVip unboxes to 0.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 is pic_url, 1
        // vip_expire, 2 userId, 3 vip_btn_expire, 4 isOpenVip and 5 nickname. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onPicUrlChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onVipExpireChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onUserIdChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onVipBtnExpireChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onOpenVipChanged((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onNicknameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onPicUrlChanged(ObservableField<String> viewModelPicUrl, int fieldId) {
        // Each handler accepts only field id 0, sets its one bit and returns true. Here 0x1
        // matches only 0xc1, so only the avatar image is loaded again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVipExpireChanged(ObservableField<String> viewModelVipExpire, int fieldId) {
        // 0x2 matches only the 0xc2 sections, so the next pass refreshes just vipExpireText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserIdChanged(ObservableField<String> viewModelUserId, int fieldId) {
        // 0x4 matches only the 0xc4 sections, so the next pass refreshes just userIdText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVipBtnExpireChanged(ObservableField<String> viewModelVipBtnExpire, int fieldId) {
        // 0x8 matches only 0xc8, so the new string goes to vipBtnText and nothing else is touched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onOpenVipChanged(ObservableField<Integer> viewModelIsOpenVip, int fieldId) {
        // 0x10 matches only 0xd0, so only the visibility of vipLayout is set again; its click
        // command is not re-bound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onNicknameChanged(ObservableField<String> viewModelNickname, int fieldId) {
        // 0x20 matches only the 0xe0 sections, so the next pass refreshes just nicknameText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step. A field change made during the view
            // updates below sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVipExpire = null;
        java.lang.String viewModelUserId = null;
        java.lang.String viewModelVipBtnExpire = null;
        java.lang.String viewModelPicUrl = null;
        int viewModelIsOpenVip = 0;
        MineViewModel viewModel = this.viewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandCache = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandPrefs = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandLogin = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandClear = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserId1 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandSet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelViewOrder = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandDuiHuanDg = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelViewCode = null;
        java.lang.String viewModelNickname1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelPicUrl2 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandOrder = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandFeedback = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandHistory = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelViewDuiHuan = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandInvite = null;
        android.databinding.ObservableField<java.lang.String> viewModelVipExpire2 = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelIsOpenVip1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelNickname2 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandFindBook = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandSelectSex = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandShareDg = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCommandVip = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> viewModelViewShare = null;
        android.databinding.ObservableField<java.lang.String> viewModelVipBtnExpire2 = null;

        // 0xff covers every defined bit, so any pending flag enters the read phase. Reads are
        // grouped by mask, so a change to a single field reads only that field.
        if ((dirtyFlags & 0xffL) != 0) {


            // For example, a pic_url change alone gives 0x1. Since 0x1 & 0xc1 is non-zero, only
            // this read runs, and later only the 0xc1 block calls setCircleImageUri.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pic_url
                        viewModelPicUrl2 = viewModel.getPic_url();
                    }
                    // Called even with a null view model: the old pic_url field stops feeding slot
                    // 0, and the new field, if any, starts doing so.
                    updateRegistration(0, viewModelPicUrl2);


                    if (viewModelPicUrl2 != null) {
                        // read viewModel.pic_url.get()
                        viewModelPicUrl = viewModelPicUrl2.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vip_expire
                        viewModelVipExpire2 = viewModel.getVip_expire();
                    }
                    // Same pattern at slot 1. A missing field leaves viewModelVipExpire null, and
                    // that null is what vipExpireText later receives.
                    updateRegistration(1, viewModelVipExpire2);


                    if (viewModelVipExpire2 != null) {
                        // read viewModel.vip_expire.get()
                        viewModelVipExpire = viewModelVipExpire2.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userId
                        viewModelUserId1 = viewModel.getUserId();
                    }
                    // Registers userId at slot 2, so its later changes set 0x4 through
                    // onUserIdChanged.
                    updateRegistration(2, viewModelUserId1);


                    if (viewModelUserId1 != null) {
                        // read viewModel.userId.get()
                        viewModelUserId = viewModelUserId1.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vip_btn_expire
                        viewModelVipBtnExpire2 = viewModel.getVip_btn_expire();
                    }
                    // Registers vip_btn_expire at slot 3, so its later changes set 0x8 and reach
                    // vipBtnText only.
                    updateRegistration(3, viewModelVipBtnExpire2);


                    if (viewModelVipBtnExpire2 != null) {
                        // read viewModel.vip_btn_expire.get()
                        viewModelVipBtnExpire = viewModelVipBtnExpire2.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOpenVip
                        viewModelIsOpenVip1 = viewModel.isOpenVip();
                    }
                    // Unlike the string fields, this Integer is unboxed right away. safeUnbox
                    // turns a missing field or a null value into 0, and that int becomes
                    // vipLayout's visibility.
                    updateRegistration(4, viewModelIsOpenVip1);


                    // read safeUnbox(viewModel.isOpenVip.get())
                    viewModelIsOpenVip = android.databinding.ViewDataBinding.safeUnbox(viewModelIsOpenVip1 != null ? viewModelIsOpenVip1.get() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname2 = viewModel.getNickname();
                    }
                    // Registers nickname at slot 5. Its value feeds nicknameText through the 0xe0
                    // block.
                    updateRegistration(5, viewModelNickname2);


                    if (viewModelNickname2 != null) {
                        // read viewModel.nickname.get()
                        viewModelNickname1 = viewModelNickname2.get();
                    }
            }
            // Commands are not observed, so they are read only when the view model changes or
            // everything is invalidated (0xc0). A command swapped inside the same model is not
            // picked up until one of those happens.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commandBookCache
                        viewModelCommandCache = viewModel.getCommandBookCache();
                        // read viewModel.commandPrefs
                        viewModelCommandPrefs = viewModel.getCommandPrefs();
                        // read viewModel.commandLogin
                        viewModelCommandLogin = viewModel.getCommandLogin();
                        // read viewModel.commandClear
                        viewModelCommandClear = viewModel.getCommandClear();
                        // read viewModel.commandSet
                        viewModelCommandSet = viewModel.getCommandSet();
                        // read viewModel.viewOrder
                        viewModelViewOrder = viewModel.getViewOrder();
                        // read viewModel.commandDuiHuanDg
                        viewModelCommandDuiHuanDg = viewModel.getCommandDuiHuanDg();
                        // read viewModel.commandFeedback
                        viewModelCommandFeedback = viewModel.getCommandFeedback();
                        // read viewModel.commandHistory
                        viewModelCommandHistory = viewModel.getCommandHistory();
                        // read viewModel.viewDuiHuan
                        viewModelViewDuiHuan = viewModel.getViewDuiHuan();
                        // read viewModel.commandInvite
                        viewModelCommandInvite = viewModel.getCommandInvite();
                        // read viewModel.commandFindBook
                        viewModelCommandFindBook = viewModel.getCommandFindBook();
                        // read viewModel.commandSelectSex
                        viewModelCommandSelectSex = viewModel.getCommandSelectSex();
                        // read viewModel.commandOrder
                        viewModelCommandOrder = viewModel.getCommandOrder();
                        // read viewModel.commandShareDg
                        viewModelCommandShareDg = viewModel.getCommandShareDg();
                        // read viewModel.viewShare
                        viewModelViewShare = viewModel.getViewShare();
                        // read viewModel.viewCode
                        viewModelViewCode = viewModel.getViewCode();
                        // read viewModel.commandVip
                        viewModelCommandVip = viewModel.getCommandVip();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // The int is used directly as a visibility value. The 0 that safeUnbox gives for a
            // null field equals View.VISIBLE, so the layout stays shown when no value is set.
            this.vipLayout.setVisibility(viewModelIsOpenVip);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // With a null view model every command and view argument here is null. The feedback
            // command is bound to both feedbackIcon and itemFeedback.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.shareItemView, viewModelViewShare);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.shareItemView, viewModelCommandShareDg, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.feedbackIcon, viewModelCommandFeedback, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.vipLayout, viewModelCommandVip, false, null);
            // orderItemView, inviteItemView, duiHuanItem and shareItemView each receive a
            // view-reply command before their click command. The other targets receive only click
            // commands, always with false and a null fourth argument.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.orderItemView, viewModelViewOrder);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.orderItemView, viewModelCommandOrder, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.inviteItemView, viewModelViewCode);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.inviteItemView, viewModelCommandInvite, false, null);
            // The login button, the cache, clear, find-book, history, prefs, select-sex and set
            // items each get exactly one click command taken from the model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginButton, viewModelCommandLogin, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cacheItem, viewModelCommandCache, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clearItem, viewModelCommandClear, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.duiHuanItem, viewModelViewDuiHuan);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.duiHuanItem, viewModelCommandDuiHuanDg, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemFeedback, viewModelCommandFeedback, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.findBookItem, viewModelCommandFindBook, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.historyItem, viewModelCommandHistory, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.prefsItem, viewModelCommandPrefs, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.selectSexItem, viewModelCommandSelectSex, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.setItem, viewModelCommandSet, false, null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives the string read in the 0xc2 section, which is null when the model or its
            // vip_expire field is missing.
            TextViewBindingAdapter.setText(this.vipExpireText, viewModelVipExpire);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.vipBtnText, viewModelVipBtnExpire);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                // Passes the pic_url string, which may be null, and a fixed 0 to setCircleImageUri
                // for avatarImage.
                me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setCircleImageUri(this.avatarImage, viewModelPicUrl, 0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Receives the nickname string read in the 0xe0 section; with no model or field it is
            // set to null.
            TextViewBindingAdapter.setText(this.nicknameText, viewModelNickname1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Receives the userId string read in the 0xc4 section, so a change to userId alone
            // ends the pass here after only this view update.
            TextViewBindingAdapter.setText(this.userIdText, viewModelUserId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pic_url
        flag 1 (0x2L): viewModel.vip_expire
        flag 2 (0x4L): viewModel.userId
        flag 3 (0x8L): viewModel.vip_btn_expire
        flag 4 (0x10L): viewModel.isOpenVip
        flag 5 (0x20L): viewModel.nickname
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
