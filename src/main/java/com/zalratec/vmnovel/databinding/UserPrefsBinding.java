/*
 * Binds a preference screen with two choices, boy and girl. One observable boolean in the view
 * model decides which of two image views shows the selected icon. The view model also supplies
 * click commands for the two choice rows and the skip text, and view-reply commands for the skip
 * text and the title view. Bit 0x1 marks the boolean changed, 0x2 a new view model and 0x4 a full
 * invalidation. Commands are re-read only on 0x2 or 0x4, while the icons are recomputed on any of
 * the three bits.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.userPrefs.UserPrefsVM;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

public class UserPrefsBinding extends AtUserPrefsBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.mSexSelectTitleView, 7);
		viewIdMap.put(R.id.mSexSelectDesc, 8);
		viewIdMap.put(R.id.checkLayout, 9);
		viewIdMap.put(R.id.iv_boy, 10);
		viewIdMap.put(R.id.tvPrefsBoy, 11);
		viewIdMap.put(R.id.iv_girl, 12);
		viewIdMap.put(R.id.tvPrefsGirl, 13);
		viewIdMap.put(R.id.gifLayout, 14);
		viewIdMap.put(com.tool.xiaoshugexs.R.id.mGifImg, 15);
		viewIdMap.put(R.id.gifBoy, 16);
		viewIdMap.put(R.id.gifGirl, 17);
	}
	// views
	@NonNull
	private final android.widget.RelativeLayout mboundView0;
	@NonNull
	private final android.widget.ImageView mboundView3;
	@NonNull
	private final android.widget.ImageView mboundView5;

	private long dirtyFlags = -1;

	public UserPrefsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are eighteen slots: 0 to 6 are views with bound values, and 7 to 17 are the views
		// listed in viewIdMap.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
	}
	/**
	 * Only fieldId 0, sent when the boolean is set, marks 0x1 and returns true; any other id is
	 * ignored.
	 */
	private boolean onBoySelectedChanged(ObservableBoolean ViewModelIsBoySelected, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void setUserPrefsVM(@Nullable UserPrefsVM userPrefsVM) {
		this.viewModel = userPrefsVM;
		synchronized(this) {
			// Bit 0x2 is inside both masks, so a new model rebinds the commands and the icons.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 is the only registered field, the boolean passed to updateRegistration below.
		switch (localFieldId) {
			case 0 :
				return onBoySelectedChanged((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are taken and cleared under the lock, so a selection change that arrives
		// mid-pass triggers another pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelOpenBookCommandAndroidViewViewOnClickCommand = null;
		me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandOneAndroidViewViewOnClickCommand = null;
		boolean viewModelIsBoySelectedGet = false;
		me.goldze.mvvmhabit.binding.command.BindingCommand<View> viewModelSkipViewOnClickCommand = null;
		UserPrefsVM userPrefsVM = viewModel;
		me.goldze.mvvmhabit.binding.command.BindingCommand<Object> viewModelCommandGirlAndroidViewViewOnClickCommand = null;
		android.graphics.drawable.Drawable viewModelIsBoySelectedGetDrawableUserPrefsBinding7DrawableIcPrefSelected = null;
		me.goldze.mvvmhabit.binding.command.BindingCommand<View> viewModelTitleBarViewOnClickCommand = null;
		android.graphics.drawable.Drawable viewModelIsBoySelectedGetDrawableUserPrefsBinding2DrawableIcPrefSelected = null;
		ObservableBoolean viewModelIsBoySelectedField = null;

		if ((dirtyFlags & 0x7L) != 0) {
			// The five commands are plain getters with nothing registered, so a change to the
			// boolean alone (0x1) skips this block.
			if ((dirtyFlags & 0x6L) != 0) {
				if (userPrefsVM != null) {
					// read viewModel.commandBoy
					viewModelCommandOneAndroidViewViewOnClickCommand = userPrefsVM.getCommandBoy();
					// read viewModel.viewSkip
					viewModelSkipViewOnClickCommand = userPrefsVM.getViewSkip();
					// read viewModel.commandGirl
					viewModelCommandGirlAndroidViewViewOnClickCommand = userPrefsVM.getCommandGirl();
					// read viewModel.viewTitleBar
					viewModelTitleBarViewOnClickCommand = userPrefsVM.getViewTitleBar();
					// read viewModel.commandSkip
					viewModelOpenBookCommandAndroidViewViewOnClickCommand = userPrefsVM.getCommandSkip();
				}
			}
				// The boolean is read on every pass that reaches here, so a lone 0x1 change still
				// refreshes both icons.
				if (userPrefsVM != null) {
					// read viewModel.isBoySelected
					viewModelIsBoySelectedField = userPrefsVM.isBoySelected();
				}
				// Passing null drops the listener on the old model's field, so a replaced model no
				// longer triggers rebinds.
				updateRegistration(0, viewModelIsBoySelectedField);


				// A null model or field leaves the value false. With true, the first image gets
				// the selected icon and the second the normal one; with false (or null) this is
				// reversed, so exactly one shows as selected.
				if (viewModelIsBoySelectedField != null) {
					// read viewModel.isBoySelected.get()
					viewModelIsBoySelectedGet = viewModelIsBoySelectedField.get();
				}
				if((dirtyFlags & 0x7L) != 0) {
					if(viewModelIsBoySelectedGet) {
							dirtyFlags |= 0x10L;
							dirtyFlags |= 0x40L;
					}
					else {
							dirtyFlags |= 0x8L;
							dirtyFlags |= 0x20L;
					}
				}


				// read viewModel.isBoySelected.get() ? @drawable/ic_pref_selected : @drawable/ic_pref_normal
				viewModelIsBoySelectedGetDrawableUserPrefsBinding7DrawableIcPrefSelected = viewModelIsBoySelectedGet ? ViewDataBinding.getDrawableFromResource(this.mboundView3, R.drawable.ic_pref_selected)
					: ViewDataBinding.getDrawableFromResource(this.mboundView3, R.drawable.ic_pref_normal);
				// read viewModel.isBoySelected.get() ? @drawable/ic_pref_normal : @drawable/ic_pref_selected
				viewModelIsBoySelectedGetDrawableUserPrefsBinding2DrawableIcPrefSelected = viewModelIsBoySelectedGet ? ViewDataBinding.getDrawableFromResource(this.mboundView5, R.drawable.ic_pref_normal)
					: ViewDataBinding.getDrawableFromResource(this.mboundView5, R.drawable.ic_pref_selected);
		}
		// batch finished
		if ((dirtyFlags & 0x6L) != 0) {
			me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlBoy, viewModelCommandOneAndroidViewViewOnClickCommand, false, null);
			me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlGirl, viewModelCommandGirlAndroidViewViewOnClickCommand, false, null);
			// The skip text gets two bindings in the same pass: a reply of the view itself through
			// viewSkip, then a click through commandSkip.
			me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvSkip, viewModelSkipViewOnClickCommand);
			me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSkip, viewModelOpenBookCommandAndroidViewViewOnClickCommand, false, null);
			me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.titleView, viewModelTitleBarViewOnClickCommand);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// Both images are set together from the same boolean, so their icons always stay
			// opposite.
			android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelIsBoySelectedGetDrawableUserPrefsBinding7DrawableIcPrefSelected);
			android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, viewModelIsBoySelectedGetDrawableUserPrefsBinding2DrawableIcPrefSelected);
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
				// Assigning 0x4 alone is enough, because both masks contain it.
				dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 2 sets the view model; any other id returns false.
		if (2 == variableId) {
			setUserPrefsVM((UserPrefsVM) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	private UserPrefsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 1 declares the single observable slot, the selection boolean.
		super(bindingComponent, root, 1
			, (android.widget.LinearLayout) bindings[9]
			, (android.widget.TextView) bindings[16]
			, (android.widget.TextView) bindings[17]
			, (android.widget.RelativeLayout) bindings[14]
			, (android.widget.ImageView) bindings[10]
			, (android.widget.ImageView) bindings[12]
			, (android.widget.RelativeLayout) bindings[2]
			, (android.widget.ImageView) bindings[15]
			, (android.widget.RelativeLayout) bindings[4]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[7]
			, (TitleView) bindings[1]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[13]
			);
		this.rlBoy.setTag(null);
		this.rlGirl.setTag(null);
		this.tvSkip.setTag(null);
			// Three views kept only here, the root and the two icon images, are read from slots 0,
			// 3 and 5; the icon images are the ones whose drawables executeBindings sets.
			this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
			this.mboundView3 = (android.widget.ImageView) bindings[3];
		this.mboundView3.setTag(null);
			this.mboundView5 = (android.widget.ImageView) bindings[5];
		this.mboundView5.setTag(null);
		this.titleView.setTag(null);
		setRootTag(root);
		// Once the binding is attached to the root, invalidateAll schedules the first full pass.
		invalidateAll();
	}

}
