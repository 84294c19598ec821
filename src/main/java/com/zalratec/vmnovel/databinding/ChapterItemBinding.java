/*
 * Binds one chapter row to a chapter item view model: the chapter name and its text color, the
 * catalog tip text and its visibility, and a click command on the row's root layout. Setting the
 * view model marks a dirty bit and asks for a rebind. Each of the model's four observable fields
 * is registered under its own local id, so a later change reaches onFieldChange, marks one bit and
 * asks for another rebind. executeBindings then re-reads only the fields whose bits are set and
 * pushes the values into the views. The shared dirty flags are changed only while holding this
 * object's lock.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;

public class ChapterItemBinding extends ChapterItemBindingBase  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		// The divider gets no value bound to it; mapping it to slot 3 only lets the constructor
		// hand it to the base class.
		viewIdMap.put(R.id.mDiverLine, 3);
	}
	// views
	@NonNull
  private final ConstraintLayout mboundView0;

	/**
	 * Starts with every bit set so the first pass binds everything. Bit 0x1 is the back color, 0x2
	 * the catalog tip, 0x4 the catalog, 0x8 the show-text value, 0x10 a new view model and 0x20 a
	 * full invalidation.
	 */
	private long dirtyFlags = -1;

	public ChapterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The array has four slots: the root layout is at 0, the divider at 3, and the two text
		// views fill the slots between.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
	}
	/**
	 * Only fieldId 0, which an ObservableField reports when its value is set, marks a bit and
	 * returns true. Any other id returns false and requests no rebind; the three handlers below
	 * follow the same rule.
	 */
	private boolean onBackColorChanged(ObservableField<Integer> ViewModelBackColor, int fieldId) {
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
	private boolean onCatalogTipChanged(ObservableField<String> ViewModelCatalogTip, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onCatalogChanged(ObservableField<BookCatalogs.BookCatalog> ViewModelCatalog, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onShowTextChanged(ObservableField<Integer> ViewModelShowText, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void setChapterItemViewModel(@Nullable DetailViewModel.ChapterItemViewModel chapterItemViewModel) {
		this.viewModel = chapterItemViewModel;
		synchronized(this) {
			// Every mask in executeBindings includes 0x10, so a new view model makes every view
			// rebind.
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot passed to updateRegistration: 0 back color, 1 catalog tip, 2
		// catalog, 3 show-text.
		switch (localFieldId) {
			case 0 :
				return onBackColorChanged((ObservableField<Integer>) object, fieldId);
			case 1 :
				return onCatalogTipChanged((ObservableField<String>) object, fieldId);
			case 2 :
				return onCatalogChanged((ObservableField<BookCatalogs.BookCatalog>) object, fieldId);
			case 3 :
				return onShowTextChanged((ObservableField<Integer>) object, fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and clearing the flags under the lock means a field that changes during this
		// pass sets a fresh bit and triggers another pass, so the change is not lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		DetailViewModel.ChapterItemViewModel chapterItemViewModel = viewModel;
		ObservableField<Integer> viewModelBackColor = null;
		int viewModelShowTextParseInt2 = 0;
		String viewModelCatalogGetChapterName = null;
		me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClickCommand = null;
		ObservableField<String> viewModelCatalogTip = null;
		ObservableField<BookCatalogs.BookCatalog> viewModelCatalog = null;
		Integer viewModelBackColorParseInt1 = null;
		Integer viewModelShowText = null;
		ObservableField<Integer> viewModelShowText1 = null;
		int viewModelBackColorParseInt11 = 0;
		String viewModelCatalogTip1 = null;
		BookCatalogs.BookCatalog viewModelCatalog1 = null;

		// 0x3f is the union of all six bits. Each inner mask pairs one field bit with 0x10 and
		// 0x20; for example, a catalog change sets only 0x4, so only the 0x34 block runs and only
		// the chapter name is reset.
		if ((dirtyFlags & 0x3fL) != 0) {


			if ((dirtyFlags & 0x31L) != 0) {
					if (chapterItemViewModel != null) {
						// read viewModel.backColor
						viewModelBackColor = chapterItemViewModel.getBackColor();
					}
					// This runs even when the field is null, so the listener on a previous model's
					// field is dropped.
					updateRegistration(0, viewModelBackColor);


					if (viewModelBackColor != null) {
						// read viewModel.backColor.get()
						viewModelBackColorParseInt1 = viewModelBackColor.get();
					}


					// unbox viewModel.backColor.get(), null becomes 0
					viewModelBackColorParseInt11 = ViewDataBinding.safeUnbox(viewModelBackColorParseInt1);
			}
			if ((dirtyFlags & 0x32L) != 0) {


					if (chapterItemViewModel != null) {
						// read viewModel.catalogTip
						viewModelCatalogTip = chapterItemViewModel.getCatalogTip();
					}
					updateRegistration(1, viewModelCatalogTip);


					if (viewModelCatalogTip != null) {
						// read viewModel.catalogTip.get()
						viewModelCatalogTip1 = viewModelCatalogTip.get();
					}
			}
			// The click command is a plain getter with no registration, so only the view-model and
			// invalidate bits select it.
			if ((dirtyFlags & 0x30L) != 0) {


					if (chapterItemViewModel != null) {
						// read viewModel.itemClick
						viewModelItemClickCommand = chapterItemViewModel.getItemClick();
					}
			}
			if ((dirtyFlags & 0x34L) != 0) {


					if (chapterItemViewModel != null) {
						// read viewModel.catalog
						viewModelCatalog = chapterItemViewModel.getCatalog();
					}
					updateRegistration(2, viewModelCatalog);


					if (viewModelCatalog != null) {
						// read viewModel.catalog.get()
						viewModelCatalog1 = viewModelCatalog.get();
					}


					// A null model, field or catalog leaves the name null, and the text is
					// cleared.
					if (viewModelCatalog1 != null) {
						// read viewModel.catalog.get().chapter_name
						viewModelCatalogGetChapterName = viewModelCatalog1.chapter_name;
					}
			}
			if ((dirtyFlags & 0x38L) != 0) {


					if (chapterItemViewModel != null) {
						// read viewModel.isShowText
						viewModelShowText1 = chapterItemViewModel.isShowText();
					}
					updateRegistration(3, viewModelShowText1);


					if (viewModelShowText1 != null) {
						// read viewModel.isShowText.get()
						viewModelShowText = viewModelShowText1.get();
					}


					// unbox viewModel.isShowText.get(), null becomes 0
					viewModelShowTextParseInt2 = ViewDataBinding.safeUnbox(viewModelShowText);
			}
		}
		// batch finished
		if ((dirtyFlags & 0x32L) != 0) {
			TextViewBindingAdapter.setText(this.tvCatalogTip, viewModelCatalogTip1);
		}
		if ((dirtyFlags & 0x38L) != 0) {
			// A missing show-text value was unboxed to 0, which equals View.VISIBLE, so the tip is
			// shown.
			this.tvCatalogTip.setVisibility(viewModelShowTextParseInt2);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			TextViewBindingAdapter.setText(this.tvChapterName, viewModelCatalogGetChapterName);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			// A missing color likewise becomes 0, a fully transparent color.
			this.tvChapterName.setTextColor(viewModelBackColorParseInt11);
		}
		if ((dirtyFlags & 0x30L) != 0) {
			me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClickCommand, false, null);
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
				// This assigns rather than ORs, since 0x20 alone matches every mask.
				dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 2 is taken; any other id returns false, telling the caller this binding
		// did not accept it.
		if (2 == variableId) {
			setChapterItemViewModel((DetailViewModel.ChapterItemViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	private ChapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 4 is the number of observable local slots, matching the four cases in onFieldChange.
		super(bindingComponent, root, 4
			, (TextView) bindings[2]
			, (TextView) bindings[1]
			, (View) bindings[3]
			);
		this.tvCatalogTip.setTag(null);
		this.tvChapterName.setTag(null);
			this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Linking the binding to its root comes first; invalidateAll then queues the first full
		// pass.
		setRootTag(root);
		invalidateAll();
	}

}
