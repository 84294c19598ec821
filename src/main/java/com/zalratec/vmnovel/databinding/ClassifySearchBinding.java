/*
 * Binds the back button of a classify screen that also has a title, a search bar and word views to
 * the view model's back command. Nothing observable is registered, so a pass happens only after
 * setClassifyViewModel or invalidateAll. Each of these sets one dirty bit (1 or 2), and
 * executeBindings reads and applies the command whenever either bit is present.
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
import android.widget.TextView;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel;

public class ClassifySearchBinding extends ClassifyRankBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.title, 2);
		viewIdMap.put(com.tool.xiaoshugexs.R.id.llSearch, 3);
		viewIdMap.put(com.tool.xiaoshugexs.R.id.tvWordSearch, 4);
		viewIdMap.put(com.tool.xiaoshugexs.R.id.tvWordDetail, 5);
		viewIdMap.put(R.id.llTop, 6);
		viewIdMap.put(com.tool.xiaoshugexs.R.id.tvBoy, 7);
		viewIdMap.put(com.tool.xiaoshugexs.R.id.tvGirl, 8);
		viewIdMap.put(com.tool.xiaoshugexs.R.id.flFragment, 9);
	}

	private long dirtyFlags = -1;

	public ClassifySearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are ten slots: 0 holds the root layout, 1 the back image, and 2 to 9 the views
		// found through viewIdMap.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
	}
	
	@Override
	public void setClassifyViewModel(@Nullable ClassifyViewModel classifyViewModel) {
		this.viewModel = classifyViewModel;
		synchronized(this) {
			// ORing keeps a pending invalidate bit, so a view model set before the first pass does
			// not shrink that pass.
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
	
		// Mask 3 covers both bits. A null view model leaves the command null, and the adapter is
		// still called with it.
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
				// This assigns 2 outright; any earlier bits are redundant because the single check
				// uses mask 3.
				dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Zero observable slots are passed to the base constructor, so this never marks anything
		// dirty.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only id 2 maps to the view model; for any other id this returns false and leaves state
		// unchanged.
		if (2 == variableId) {
			setClassifyViewModel((ClassifyViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	private ClassifySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base class receives nine mapped views plus the back image and the root layout; only
		// the back image and the root have their tags cleared, because the rest were found by id.
		super(bindingComponent, root, 0
			, (FrameLayout) bindings[9]
			, (ImageView) bindings[1]
			, (LinearLayout) bindings[3]
			, (RelativeLayout) bindings[6]
			, (TextView) bindings[2]
			, (CheckedTextView) bindings[7]
			, (CheckedTextView) bindings[8]
			, (TextView) bindings[5]
			, (ImageView) bindings[4]
			, (LinearLayout) bindings[0]
			);
		this.ivBack.setTag(null);
		this.rootLayout.setTag(null);
		// Storing the binding on the root must come before invalidateAll requests the first
		// rebind.
		setRootTag(root);
		invalidateAll();
	}

}
