/*
 * Binds the back button of a classify screen to the view model's back command. No observable
 * fields are watched, so only setting the view model or calling invalidateAll can start a pass.
 * Bit 1 marks a new view model and bit 2 a full invalidation, and executeBindings reads the
 * command when either is set.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel;

public class ClassifyContentBinding extends FgClassifyrank5Binding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.llTop, 2);
		viewIdMap.put(com.tool.xiaoshugexs.R.id.tvBoy, 3);
		viewIdMap.put(com.tool.xiaoshugexs.R.id.tvGirl, 4);
		viewIdMap.put(com.tool.xiaoshugexs.R.id.flFragment, 5);
	}
	private long dirtyFlags = -1;

	public ClassifyContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are six slots: 0 is the root layout, 1 the back image, and 2 to 5 the views listed
		// in viewIdMap.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
	}
	
	@Override
	public void setClassifyViewModel(@Nullable ClassifyViewModel classifyViewModel) {
		this.viewModel = classifyViewModel;
		synchronized(this) {
			// Bit 1 is inside mask 3, so the next pass re-reads the back command.
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ClassifyViewModel classifyViewModel = viewModel;
		me.goldze.mvvmhabit.binding.command.BindingCommand backCommandAndroidViewViewOnClickCommand = null;
	
		// With a null view model the command stays null and is still handed to the adapter,
		// replacing any earlier command.
		if ((dirtyFlags & 3) != 0) {
			if (classifyViewModel != null) {
				// read viewModel.backCommand
				backCommandAndroidViewViewOnClickCommand = classifyViewModel.getBackCommand();
			}
		}
		// batch finished
		if ((dirtyFlags & 3) != 0) {
			me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, backCommandAndroidViewViewOnClickCommand, false, null);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Plain assignment is enough, because every check masks with 3 and so matches bit
				// 2 alone.
				dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable slots were declared, so nothing is registered and no field change can mark
		// a bit.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 2 is accepted; other ids return false.
		if (2 == variableId) {
			setClassifyViewModel((ClassifyViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	private ClassifyContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 0 declares no observable local fields, which matches onFieldChange always returning
		// false.
		super(bindingComponent, root, 0
			, (FrameLayout) bindings[5]
			, (ImageView) bindings[1]
			, (RelativeLayout) bindings[2]
			, (CheckedTextView) bindings[3]
			, (CheckedTextView) bindings[4]
			, (LinearLayout) bindings[0]
			);
		this.ivBack.setTag(null);
		this.rootLayout.setTag(null);
		// The binding attaches itself to the root before invalidateAll queues the first pass.
		setRootTag(root);
		invalidateAll();
	}

}
