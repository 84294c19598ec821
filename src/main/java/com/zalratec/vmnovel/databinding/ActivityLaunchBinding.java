/*
 * Keeps the launch screen's skip views in step with a LaunchVM. setVm and the two ObservableInt
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits under the lock and touches only the views whose inputs changed. Registration
 * slot 0 watches the skip-progress visibility and slot 1 the text visibility, and both are
 * re-registered against the current vm on each pass that reads them. The skip command is re-read
 * only when the vm changes or everything is invalidated.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch.LaunchVM;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch.SkipView;
import com.tool.xiaoshugexs.R;

public class ActivityLaunchBinding extends LaunchBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two views that have ids but no binding expression to array slots 3 and 4, after the
     * tagged views in slots 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.adContainer, 3);
        sViewsWithIds.put(com.zalratec.vmnovel.R.id.ivAd, 4);
    }

    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;

    public ActivityLaunchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, indices 0 to 4, with the root and the views it finds by
        // tag or through the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLaunchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: vm.vmSkipVisibility at 0
        // and vm.tvSkipVisibility at 1.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (SkipView) bindings[2]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.clRoot.setTag(null);
        this.tvSkip.setTag(null);
        this.skipProgressView.setTag(null);
        setRootTag(root);
        // Every flag starts set, so the first pass binds all views even before a vm is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x8 all flag is set, and every mask in executeBindings includes it, so
                // the next pass is a full one.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the vm variable; any other id returns false so the caller knows it was not
        // applied here.
        if (2 == variableId) {
            setVm((LaunchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable LaunchVM vm) {
        this.mVm = vm;
        synchronized(this) {
            // 0x4 is in masks 0xd, 0xe and 0xc, so a new vm re-reads both visibilities and the
            // skip command.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so 0 and 1 match the two
        // visibility observables.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSkipVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmTvSkipVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSkipVisibility(ObservableInt VmSkipVisibility, int fieldId) {
        // Only field id 0 sets the flag; any other id of the same observable returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTvSkipVisibility(ObservableInt VmTvSkipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmSkipVisibilityGet = 0;
        ObservableInt vmSkipVisibility = null;
        LaunchVM vm = mVm;
        int vmTvSkipVisibilityGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmSkipCommand = null;
        ObservableInt vmTvSkipVisibility = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is vmSkipVisibility, vm or all. For example, a skipVisibility change alone gives
            // 0x1, which hits this mask but not 0xe or 0xc, so only skipProgressView is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        vmSkipVisibility = vm.getVmSkipVisibility();
                    }
                    updateRegistration(0, vmSkipVisibility);


                // With no vm or a null observable the value stays 0, which setVisibility treats as
                // View.VISIBLE.
                if (vmSkipVisibility != null) {
                    // read vm.getVmSkipVisibility().get()
                    vmSkipVisibilityGet = vmSkipVisibility.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        vmTvSkipVisibility = vm.getTvSkipVisibility();
                    }
                    updateRegistration(1, vmTvSkipVisibility);


                if (vmTvSkipVisibility != null) {
                    // read vm.getTvSkipVisibility().get()
                    vmTvSkipVisibilityGet = vmTvSkipVisibility.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.getSkipCommand()
                        vmSkipCommand = vm.getSkipCommand();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tvSkip.setVisibility(vmTvSkipVisibilityGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.skipProgressView.setVisibility(vmSkipVisibilityGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The click is bound to skipProgressView, not tvSkip; with a null vm a null command is
            // passed.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.skipProgressView, vmSkipCommand, false, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.vmSkipVisibility
        flag 1 (0x2L): vm.tvSkipVisibility
        flag 2 (0x4L): vm
        flag 3 (0x8L): all
    flag mapping end*/
}
