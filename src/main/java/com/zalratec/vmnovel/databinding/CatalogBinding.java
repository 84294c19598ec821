/*
 * Binds a catalog screen's views to a DetailViewModel: a recycler list of catalog items, a chapter
 * info text, a sort label, and a sort icon whose rotation and clicks come from the view model. The
 * setters and the observable callbacks only set bits in dirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock. It then re-reads only
 * the view-model values whose bits are set, moves its listeners onto the observables it just read,
 * and pushes the values into the views. The constructor ends with invalidateAll so that the first
 * pass applies every binding, including the one-time layout manager and divider setup.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;
import com.tool.xiaoshugexs.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class CatalogBinding extends CatalogBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the view id llLayout to slot 5 of the array that mapBindings fills; the other slots
     * come from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray idIndexMap = new SparseIntArray();

    /**
     * One bit per input: 0x1 catalog list, 0x2 chapter info, 0x4 sort text, 0x8 rotation, 0x10
     * item-binding adapter, 0x20 view model, 0x40 full invalidation. The value starts as -1L, with
     * every bit set, until the constructor's invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1L;

    static {
        idIndexMap.put(R.id.llLayout, 5);
    }

    public CatalogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the view tree into a 6-slot array; slot 0 is the root, which is cast
        // to PercentLinearLayout below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includes, idIndexMap));
    }

    private CatalogBinding(DataBindingComponent component, View root, Object[] objArray) {
        // The 4 is the number of observables this binding can watch, matching watch slots 0 to 3
        // in executeBindings and onFieldChange.
        super(component, root, 4
                , (ImageView) objArray[3]
                , (LinearLayout) objArray[5]
                , (PercentLinearLayout) objArray[0]
                , (RecyclerView) objArray[4]
                , (TextView) objArray[2]
                , (TextView) objArray[1]
        );
        // The views are now held in fields, so their tags are cleared; setRootTag then links this
        // binding to the root view.
        this.sortIcon.setTag(null);
        this.llLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.sortText.setTag(null);
        this.chapterInfoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending bits, but nothing is skipped because
            // every mask tested in executeBindings includes 0x40.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the starting -1L, means a binding pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable id 1 goes to the recycler adapter and id 2 to the view model; any other id
        // returns false so the caller knows this layout lacks it. A value of the wrong type makes
        // the cast throw ClassCastException.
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
            // 0x10 appears only in the 0x71 mask, so a new adapter re-applies the recycler list
            // and nothing else.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 sits in every view-model mask (0x71, 0x60, 0x62, 0x64, 0x68), so a new view
            // model re-reads all of its values, while the 0x40 layout setup is still skipped.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the watch slot passed to updateRegistration, and slot n sets dirty bit 1
        // << n; for example, slot 3 (rotation) sets 0x8. Unknown slots return false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0:
                return onCatalogListChanged((ObservableList) object, fieldId);
            case 1:
                return onChapterInfoChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onSortTxtChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onRotationChanged((ObservableField<Float>) object, fieldId);
        }
        return false;
    }

    private boolean onCatalogListChanged(ObservableList catalogList, int fieldId) {
        // Only field id 0 marks the list dirty; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChapterInfoChanged(ObservableField<String> chapterInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSortTxtChanged(ObservableField<String> sortTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onRotationChanged(ObservableField<Float> rotation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter ItemBinding = this.itemBinding;
        me.tatarka.bindingcollectionadapter2.ItemBinding catalogItemBinding = null;
        float rotationGet = 0f;
        Float rotationValue = null;
        ObservableList catalogList = null;
        ObservableField<Float> rotation = null;
        String chapterInfoGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand sortListenerCommand = null;
        DetailViewModel viewModel = this.viewModel;
        ObservableField<String> chapterInfo = null;
        ObservableField<String> sortTxt = null;
        String sortTxtGet = null;

        // 0x7f covers all seven bits; if none is set, no value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a list change sets 0x1. Since 0x1 & 0x71 is nonzero, the list and its item
            // binding are read again, while 0x1 & 0x62 is zero, so chapter info is left alone.
            if ((dirtyFlags & 0x71L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        catalogItemBinding = viewModel.getItemBinding();
                        // read viewModel.catalogObservableList
                        catalogList = viewModel.getCatalogObservableList();
                    }
                    // Points watch slot 0 at the list just read; with a null view model this
                    // passes null, which drops the listener on the earlier list.
                    updateRegistration(0, catalogList);


            }
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.sortListenerCommand
                        sortListenerCommand = viewModel.getSortListenerCommand();
                    }


            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.chapterInfo
                        chapterInfo = viewModel.getChapterInfo();
                    }
                    // Slot 1 follows the chapter info field, so later set calls on it come back
                    // through onChapterInfoChanged.
                    updateRegistration(1, chapterInfo);


                    if (chapterInfo != null) {
                        // read viewModel.chapterInfo.get()
                        chapterInfoGet = chapterInfo.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.sortTxt
                        sortTxt = viewModel.getSortTxt();
                    }
                    updateRegistration(2, sortTxt);


                    if (sortTxt != null) {
                        // read viewModel.sortTxt.get()
                        sortTxtGet = sortTxt.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rotation
                        rotation = viewModel.getRotation();
                    }
                    updateRegistration(3, rotation);


                    // A null field leaves rotationValue null, and safeUnbox below then yields 0f,
                    // so the icon is drawn unrotated.
                    if (rotation != null) {
                        // read viewModel.rotation.get()
                        rotationValue = rotation.get();
                    }


                    // read safeUnbox(viewModel.rotation.get())
                    rotationGet = android.databinding.ViewDataBinding.safeUnbox(rotationValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // View.setRotation exists only from API level 11, so builds below that skip it.
            if (getBuildSdkInt() >= 11) {

                this.sortIcon.setRotation(rotationGet);
            }
        }
        // The icon and the label both get the same sort command, so tapping either one triggers
        // it.
        if ((dirtyFlags & 0x60L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.sortIcon, sortListenerCommand, false, null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.sortText, sortListenerCommand, false, null);
        }
        // The linear layout manager and horizontal divider are set only after invalidateAll, which
        // includes the first pass after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());

        }
        if ((dirtyFlags & 0x71L) != 0) {

            // Uses the item binding and list read under 0x71 together with the adapter field; if
            // that block ran with a null view model, both of the first two are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, catalogItemBinding, catalogList, ItemBinding, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sortText, sortTxtGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.chapterInfoText, chapterInfoGet);
        }
    }
}
