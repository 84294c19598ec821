/*
 * Keeps the VIP page views in step with a VipVM through a bitmask of pending changes. The setters
 * and the callbacks of the five observed fields OR their bit into mDirtyFlags under the object
 * lock and request a rebind. executeBindings then swaps the mask for zero, rereads only the values
 * whose groups match, moves each field registration onto the object just read, and updates the
 * text, list adapters, layout managers and click commands. The constructor must assign every view
 * before invalidateAll schedules the first full pass.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tool.xiaoshugexs.R;

/**
 * Binding for the VIP page: five observed fields own bits 0x1 to 0x10, itemBinding 0x20, viewModel
 * 0x40, invalidate-all 0x80.
 */
public class AtVip3BindingImpl extends AtVip3Binding  {

    /**
     * No included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * titleView alone is found by id and placed in slot 6. Slots 0 to 5 come from the tagged views
     * of the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 6);
    }
    // views
    @NonNull
    private final android.support.v7.widget.RecyclerView productList;
    @NonNull
    private final android.widget.TextView totalPriceView;
    @NonNull
    private final android.support.v7.widget.RecyclerView payWayList;

    /**
     * The initial all-ones value is replaced by 0x80 in the constructor's invalidateAll. All
     * access to the mask is under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * 7 is the number of slots, indices 0 to 6, that the private constructor casts.
     */
    public AtVip3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    /**
     * Slots: 0 scroll view, 1 product list, 2 total price text, 3 pay-way list, 4 buy text, 5
     * protocol text, 6 title view. These casts must change if the layout's tag order does.
     */
    private AtVip3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 must match the number of updateRegistration indices (0 to 4) used in executeBindings.
        super(bindingComponent, root, 5
            , (android.support.v4.widget.NestedScrollView) bindings[0]
            , (com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared after each view is captured. titleView keeps its tag because it came
        // from an id lookup.
        this.productList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.productList.setTag(null);
        this.totalPriceView = (android.widget.TextView) bindings[2];
        this.totalPriceView.setTag(null);
        this.payWayList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.payWayList.setTag(null);
        this.scrollView.setTag(null);
        this.buyView.setTag(null);
        this.protocolTextView.setTag(null);
        // Tags the root view so this binding can later be looked up from it.
        setRootTag(root);
        // Must come after all view fields are set, because the pass it schedules touches every one
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask instead of ORing into it. 0x80 belongs to every group mask
                // (0xc1, 0xe2, 0xe4, 0xc8, 0xd0, 0xc0) and also has its own layout-manager block,
                // so it alone triggers a full pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. executeBindings clears the mask as it begins, so this
            // becomes false once a pass has taken the changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match the ids the setters send through notifyPropertyChanged. A wrongly
        // typed object makes the cast throw ClassCastException.
        if (1 == variableId) {
            setItemBinding((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipVM) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots here must match the updateRegistration indices in executeBindings: 0 buy text
        // field, 1 pay-way list, 2 product list, 3 total price, 4 selfView.
        switch (localFieldId) {
            case 0 :
                return onVipTipButtonChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onPayWayListChange((android.databinding.ObservableList) object, fieldId);
            case 2 :
                return onProductListChange((android.databinding.ObservableList) object, fieldId);
            case 3 :
                return onTotalPriceChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSelfViewChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onVipTipButtonChange(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Only fieldId 0, the id of a whole-value change, sets bit 0x1. True makes the caller
        // request a rebind; false does nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPayWayListChange(android.databinding.ObservableList object, int fieldId) {
        // Bit 0x2. In the next pass only the pay-way group (0xe2) reacts to it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onProductListChange(android.databinding.ObservableList object, int fieldId) {
        // Bit 0x4. A mask of 0x4 gives 0x4 & 0xe4 = 0x4 and 0x4 & 0xe2 = 0, so only the product
        // adapter is reset.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTotalPriceChange(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Bit 0x8 reapplies only the total-price text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelfViewChange(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Bit 0x10 rereads selfView and reapplies the buy click command.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItemBinding(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemBinding) {
        // Bit 0x20 is in both 0xe2 and 0xe4, so both lists get new adapters, and their item
        // bindings and lists are reread from the model.
        this.itemBinding = ItemBinding;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding object, using the same id that setVariable takes for
        // this variable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipVM ViewModel) {
        // Bit 0x40 matches every group mask except the layout-manager block, so all values are
        // reread and all registrations move to the new model. With null, every local stays null
        // and null is passed to every view call.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask together under the lock means a change arriving mid-pass
        // leaves its own bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so every group in this pass uses the same
        // objects.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter itemBinding = this.itemBinding;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemPayWayBinding = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemProductBinding = null;
        android.databinding.ObservableField<java.lang.String> selfView = null;
        com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipVM viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> totalPrice = null;
        android.databinding.ObservableList observableProductList = null;
        android.databinding.ObservableField<java.lang.String> vipTipButton = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> recyclerViewPay = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> protocolView = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> recyclerViewProduct = null;
        android.databinding.ObservableList observablePayWayList = null;
        java.lang.String totalPriceGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<android.view.View> buyCommand = null;
        java.lang.String vipTipButtonGet = null;
        java.lang.String selfViewGet = null;

        // Every bit is inside 0xff, so this skips all reads only when the mask is zero.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 combines invalidate 0x80, viewModel 0x40 and the buy text field 0x1.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipTipButton
                        vipTipButton = viewModel.getVipTipButton();
                    }
                    // Also runs with a null field, which leaves slot 0 observing nothing, so a
                    // replaced model's field no longer triggers this binding.
                    updateRegistration(0, vipTipButton);


                    // Only the field's value is kept for the text call below.
                    if (vipTipButton != null) {
                        // read viewModel.vipTipButton.get()
                        vipTipButtonGet = vipTipButton.get();
                    }
            }
            // 0xe2 includes itemBinding (0x20) because the pay-way adapter call below also takes
            // itemBinding.
            if ((dirtyFlags & 0xe2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ItemPayWayBinding
                        itemPayWayBinding = viewModel.getItemPayWayBinding();
                        // read viewModel.ObservablePayWayList
                        observablePayWayList = viewModel.getObservablePayWayList();
                    }
                    // The listener is attached to the list object itself, so changes to its items
                    // reach onPayWayListChange as bit 0x2.
                    updateRegistration(1, observablePayWayList);
            }
            if ((dirtyFlags & 0xe4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ObservableProductList
                        observableProductList = viewModel.getObservableProductList();
                        // read viewModel.ItemProductBinding
                        itemProductBinding = viewModel.getItemProductBinding();
                    }
                    updateRegistration(2, observableProductList);
            }
            // 0xc8 is the total price field (0x8), the model (0x40) or invalidate (0x80).
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalPrice
                        totalPrice = viewModel.getTotalPrice();
                    }
                    updateRegistration(3, totalPrice);


                    if (totalPrice != null) {
                        // read viewModel.totalPrice.get()
                        totalPriceGet = totalPrice.get();
                    }
            }
            // buyCommand has no registration of its own. It is reread whenever this group runs,
            // even when only selfView changed.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buyCommand
                        buyCommand = viewModel.getBuyCommand();
                        // read viewModel.selfView
                        selfView = viewModel.getSelfView();
                    }
                    updateRegistration(4, selfView);


                    if (selfView != null) {
                        // read viewModel.selfView.get()
                        selfViewGet = selfView.get();
                    }
            }
            // These commands are reread only on a model change or an invalidate, because no
            // observed field holds them.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recyclerViewProduct
                        recyclerViewProduct = viewModel.getRecyclerViewProduct();
                        // read viewModel.recyclerViewPay
                        recyclerViewPay = viewModel.getRecyclerViewPay();
                        // read viewModel.protocolView
                        protocolView = viewModel.getProtocolView();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // Each view goes to replyCurrentView with its command. All three commands are null
            // when the model is null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.productList, recyclerViewProduct);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.payWayList, recyclerViewPay);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.protocolTextView, protocolView);
        }
        // Layout managers are set only on a full invalidate, never on variable changes; the
        // product list uses the argument 3, the pay list the no-argument form.
        if ((dirtyFlags & 0x80L) != 0) {

            // Placed before the adapter blocks, so on the first pass each list has its layout
            // manager by the time its adapter is set.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.productList, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(3));
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.payWayList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        // The product list adapter is rebound when its list changes, the view model or itemBinding
        // changes, or on invalidate; the same holds for the pay list at 0xe2.
        if ((dirtyFlags & 0xe4L) != 0) {

            // The product and pay-way setAdapter calls receive the same itemBinding object.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.productList, itemProductBinding, observableProductList, itemBinding, null, null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Null when either the model or its totalPrice field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceView, totalPriceGet);
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            // Uses 0xe2 instead of 0xe4, so a pay-way list change (0x2) does not touch the product
            // list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.payWayList, itemPayWayBinding, observablePayWayList, itemBinding, null, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The buy view's text follows bit 0x1, while its click handling follows 0xd0 below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buyView, vipTipButtonGet);
        }
        // selfView's text is passed with the buy command, so a change to either field (bit 0x10)
        // or the view model reapplies the click binding.
        if ((dirtyFlags & 0xd0L) != 0) {

            // With a null model, both the command and selfViewGet are null here.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.buyView, buyCommand, false, selfViewGet);
        }
    }
}
