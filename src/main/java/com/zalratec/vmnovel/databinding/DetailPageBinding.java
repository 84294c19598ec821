/*
 * Binds a book detail page to a DetailViewModel. The page has a title bar with back, home and
 * share icons, a recycler list, a network-error view with a retry text, and a bottom bar with
 * shelf, join and read controls. Each of the seven watched observables and the two variables owns
 * a bit in dirtyFlags, and their callbacks and setters only set bits and ask for a rebind.
 * executeBindings snapshots and clears the bits and re-reads only the affected view-model values;
 * the title and the bottom-bar flag come through the view model's template object. It then moves
 * its watchers onto the observables just read and applies text, images, visibility, click commands
 * and the list adapter.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;
import com.tool.xiaoshugexs.R;

public class DetailPageBinding extends DetailPageBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids listed here land in slots 13 to 20 of the mapBindings array; slots 0 to 12 are found
     * from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray idIndexMap = new SparseIntArray();

    /**
     * Bits: 0x1 bottom-bar flag, 0x2 join text, 0x4 title, 0x8 shelf drawable, 0x10 selfView, 0x20
     * share flag, 0x40 main list, 0x80 adapter, 0x100 view model, 0x200 full invalidation. The
     * value starts as -1L until the constructor's invalidateAll sets 0x200.
     */
    private long dirtyFlags = -1L;
    /**
     * These four views are not passed to the base constructor, so they are held here, taken from
     * slots 0, 10, 12 and 9.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView readIcon;
    @NonNull
    private final TextView refreshText;
    @NonNull
    private final ImageView shelfIcon;

    static {
        idIndexMap.put(R.id.llLayout, 13);
        idIndexMap.put(com.zalratec.vmnovel.R.id.rlTitle, 14);
        idIndexMap.put(com.zalratec.vmnovel.R.id.divider, 15);
        idIndexMap.put(R.id.refreshLayout, 16);
        idIndexMap.put(com.zalratec.vmnovel.R.id.header, 17);
        idIndexMap.put(com.zalratec.vmnovel.R.id.flReadbg, 18);
        idIndexMap.put(com.zalratec.vmnovel.R.id.tvReadbg, 19);
        idIndexMap.put(com.zalratec.vmnovel.R.id.llBottomFun1, 20);
    }

    public DetailPageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 21 slots: 13 views that carry bindings (slots 0 to 12) plus the 8 id-only views mapped
        // above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, includes, idIndexMap));
    }

    private DetailPageBinding(DataBindingComponent component, View root, Object[] objArray) {
        // 7 is the number of watch slots, ids 0 to 6, matching the cases in onFieldChange.
        super(component, root, 7
                , (android.view.View) objArray[15]
                , (FrameLayout) objArray[18]
                , (com.scwang.smartrefresh.header.WaterDropHeader) objArray[17]
                , (LinearLayout) objArray[6]
                , (LinearLayout) objArray[20]
                , (LinearLayout) objArray[13]
                , (RelativeLayout) objArray[11]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) objArray[16]
                , (RelativeLayout) objArray[14]
                , (RecyclerView) objArray[5]
                , (ImageView) objArray[1]
                , (ImageView) objArray[3]
                , (ImageView) objArray[4]
                , (TextView) objArray[2]
                , (TextView) objArray[7]
                , (TextView) objArray[8]
                , (ImageView) objArray[19]
        );
        // Tags are cleared on the views in slots 0 to 12, the ones that take bindings; the id-only
        // views keep theirs.
        this.bottomFunLayout.setTag(null);
        this.rootLayout = (RelativeLayout) objArray[0];
        this.rootLayout.setTag(null);
        this.readIcon = (ImageView) objArray[10];
        this.readIcon.setTag(null);
        this.refreshText = (TextView) objArray[12];
        this.refreshText.setTag(null);
        this.shelfIcon = (ImageView) objArray[9];
        this.shelfIcon.setTag(null);
        this.netErrorView.setTag(null);
        this.recyclerView.setTag(null);
        this.backIcon.setTag(null);
        this.homeIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.titleText.setTag(null);
        this.joinBookText.setTag(null);
        this.readText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops pending bits, but 0x200 is part of every mask in executeBindings, so
            // every binding still runs.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 1 sets the recycler adapter and id 2 the view model; any other id returns false.
        if (1 == variableId) {
            setItemBinding((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) value);
        } else if (2 == variableId) {
            setViewModel((DetailViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemBinding(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemBinding) {
        this.itemBinding = ItemBinding;
        synchronized (this) {
            // 0x80 appears only in 0x3c0, so a new adapter re-applies just the recycler list.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x100 is in every mask except the lone 0x200 test, so a new view model re-reads the
            // template, texts, drawable, visibility flags and all commands, but leaves the layout
            // manager as it is.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n; for example, slot 5 (share flag) sets 0x20 and slot 6
        // (main list) sets 0x40. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onBottomFunChanged((ObservableField<Integer>) object, fieldId);
            case 1:
                return onJoinBookTxtChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onTitleNameChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onAddShelfChanged((ObservableField<Drawable>) object, fieldId);
            case 4:
                return onSelfViewChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onShowShareChanged((ObservableField<Integer>) object, fieldId);
            case 6:
                return onMainListChanged((ObservableList) object, fieldId);
        }
        return false;
    }

    private boolean onShowShareChanged(ObservableField<Integer> showShare, int fieldId) {
        // Only field id 0 marks a watched value dirty; other ids return false and cause no rebind.
        // The six handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onJoinBookTxtChanged(ObservableField<String> joinBookTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onAddShelfChanged(ObservableField<Drawable> addShelf, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleNameChanged(ObservableField<String> titleName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onBottomFunChanged(ObservableField<Integer> bottomFun, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onMainListChanged(ObservableList mainList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelfViewChanged(ObservableField<String> selfView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock lets changes made during this pass set bits
        // that the next pass will see.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemBinding = this.itemBinding;
        me.tatarka.bindingcollectionadapter2.ItemBinding mainItemBinding = null;
        DetailViewModel.DetailTemplate template = null;
        ObservableField<String> titleName = null;
        DetailViewModel viewModel = this.viewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand homeClickCommand = null;
        ObservableField<String> joinBookTxt = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand joinShuJiaCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand joinShuJia2Command = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand scrollCommand = null;
        int bottomFunVisibility = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand commandBack = null;
        ObservableList mainList = null;
        Drawable addShelfGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand commandShareDg = null;
        String titleNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand noNetRefreshCommand = null;
        ObservableField<java.lang.Integer> bottomFun = null;
        java.lang.Integer isBottomFunGet = null;
        int showShareVisibility = 0;
        ObservableField<Integer> showShare = null;
        java.lang.Integer showShareGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand commandRead = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> addShelf = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewNetError = null;
        ObservableField<String> selfView = null;
        String selfViewGet = null;
        String joinBookTxtGet = null;

        // 0x3ff covers all ten bits.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x305 is the union of the inner masks 0x301 and 0x304, so the template is fetched
            // whenever either its bottom flag or its title needs reading. A change to the bottom
            // flag alone (0x1) reads the template but skips the title block, since 0x1 & 0x304 is
            // 0.
            if ((dirtyFlags & 0x305L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.template
                        template = viewModel.getTemplate();
                    }


                // The template reference itself is not watched, so a different template object is
                // picked up only when one of these bits, the view-model bit or full invalidation
                // is set.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (template != null) {
                            // read viewModel.template.isBottomFun()
                            bottomFun = template.isBottomFun();
                        }
                        // Slot 0 follows whichever bottom-flag field was read; with no view model
                        // or no template it is null, which removes the listener from the previous
                        // field.
                        updateRegistration(0, bottomFun);


                        // safeUnbox below turns a null Integer into 0, which setVisibility treats
                        // as View.VISIBLE, so a missing flag shows the bottom bar.
                        if (bottomFun != null) {
                            // read viewModel.template.isBottomFun().get()
                            isBottomFunGet = bottomFun.get();
                        }


                        // read safeUnbox(viewModel.template.isBottomFun().get())
                        bottomFunVisibility = android.databinding.ViewDataBinding.safeUnbox(isBottomFunGet);
                }
                if ((dirtyFlags & 0x304L) != 0) {


                        if (template != null) {
                            // read viewModel.template.titleName
                            titleName = template.getTitleName();
                        }
                        updateRegistration(2, titleName);


                        if (titleName != null) {
                            // read viewModel.template.titleName.get()
                            titleNameGet = titleName.get();
                        }
                }
            }
            // Three click commands are read together with selfView because they are applied
            // together, each with selfView's current text as its last argument; a selfView change
            // (0x10) therefore rebinds all three.
            if ((dirtyFlags & 0x310L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.joinShuJia2Command
                        joinShuJia2Command = viewModel.getJoinShuJia2Command();
                        // read viewModel.selfView
                        selfView = viewModel.getSelfView();
                        // read viewModel.joinShuJiaCommand
                        joinShuJiaCommand = viewModel.getJoinShuJiaCommand();
                        // read viewModel.commandShareDg
                        commandShareDg = viewModel.getCommandShareDg();
                    }
                    // Slot 4 keeps selfView watched, so a new value reaches onSelfViewChanged and
                    // re-applies the three commands.
                    updateRegistration(4, selfView);


                    if (selfView != null) {
                        // read viewModel.selfView.get()
                        selfViewGet = selfView.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.joinBookTxt
                        joinBookTxt = viewModel.getJoinBookTxt();
                    }
                    // Slot 1 tracks joinBookTxt, whose value becomes the text of joinBookText
                    // below.
                    updateRegistration(1, joinBookTxt);


                    if (joinBookTxt != null) {
                        // read viewModel.joinBookTxt.get()
                        joinBookTxtGet = joinBookTxt.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.is_add_shujia
                        addShelf = viewModel.is_add_shujia();
                    }
                    // The shelf drawable comes from is_add_shujia and is watched in slot 3, so
                    // replacing the drawable redraws shelfIcon.
                    updateRegistration(3, addShelf);


                    if (addShelf != null) {
                        // read viewModel.is_add_shujia.get()
                        addShelfGet = addShelf.get();
                    }
            }
            // These six commands are not observable, so they are read only under 0x300, meaning a
            // new view model or full invalidation.
            if ((dirtyFlags & 0x300L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.homeClickCommand
                        homeClickCommand = viewModel.getHomeClickCommand();
                        // read viewModel.scrollCommand
                        scrollCommand = viewModel.getScrollCommand();
                        // read viewModel.commandRead
                        commandRead = viewModel.getCommandRead();
                        // read viewModel.commandBack
                        commandBack = viewModel.getCommandBack();
                        // read viewModel.viewNetError
                        viewNetError = viewModel.getViewNetError();
                        // read viewModel.noNetRefreshCommand
                        noNetRefreshCommand = viewModel.getNoNetRefreshCommand();
                    }
            }
            // 0x3c0 joins list change, adapter, view model and full invalidation; each of these
            // leads to setAdapter with the same three inputs.
            if ((dirtyFlags & 0x3c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mainItemBinding
                        mainItemBinding = viewModel.getMainItemBinding();
                        // read viewModel.observableList
                        mainList = viewModel.getObservableList();
                    }
                    // Slot 6 watches the list read here; with no view model it is null, and the
                    // old list stops triggering rebinds.
                    updateRegistration(6, mainList);

            }
            if ((dirtyFlags & 0x320L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showShare
                        showShare = viewModel.isShowShare();
                    }
                    updateRegistration(5, showShare);


                    // Example: a showShare value of 8 gives showShareVisibility 8, which is
                    // View.GONE; a null field or null value yields 0, which shows the icon.
                    if (showShare != null) {
                        // read viewModel.showShare.get()
                        showShareGet = showShare.get();
                    }


                    // read safeUnbox(viewModel.showShare.get())
                    showShareVisibility = android.databinding.ViewDataBinding.safeUnbox(showShareGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {

            // The unboxed template flag is passed straight to setVisibility, so the field is
            // expected to hold a View visibility constant.
            this.bottomFunLayout.setVisibility(bottomFunVisibility);
        }
        // readIcon and readText share commandRead, so both start the same read action. refreshText
        // gets noNetRefreshCommand, netErrorView is handed to viewNetError through
        // replyCurrentView, and scroll changes on the list go to scrollCommand.
        if ((dirtyFlags & 0x300L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.readIcon, commandRead, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.refreshText, noNetRefreshCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.netErrorView, viewNetError);
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.onScrollChangeCommand(this.recyclerView, scrollCommand, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backIcon, commandBack, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.homeIcon, homeClickCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.readText, commandRead, false, null);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Draws the drawable read from is_add_shujia on shelfIcon; a null drawable leaves the
            // icon without an image.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shelfIcon, addShelfGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // shelfIcon and joinBookText both reach join commands, but through two separate
            // command objects, joinShuJia2Command and joinShuJiaCommand.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.shelfIcon, joinShuJia2Command, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.shareIcon, commandShareDg, false, selfViewGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.joinBookText, joinShuJiaCommand, false, selfViewGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Only full invalidation sets the linear layout manager, so a new view model keeps the
            // existing one.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());

        }
        if ((dirtyFlags & 0x3c0L) != 0) {

            // With a null view model, both mainItemBinding and mainList are null here, and the
            // adapter field is passed unchanged.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, mainItemBinding, mainList, ItemBinding, null, null);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Runs under 0x320, so a changed share flag or a new view model updates the share
            // icon's visibility.
            this.shareIcon.setVisibility(showShareVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The title text comes from the template's titleName, refreshed when the title field,
            // the template's owner view model or everything is invalidated.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleNameGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Under 0x302 the join label is re-set from joinBookTxt; its click command is bound
            // separately under 0x310.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.joinBookText, joinBookTxtGet);
        }
    }
}
