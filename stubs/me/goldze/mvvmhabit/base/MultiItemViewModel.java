// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: a list row's view model tagged with
// its kind of row, for lists that mix layouts.
package me.goldze.mvvmhabit.base;

import android.support.annotation.NonNull;

public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {
    protected Object multiType;

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    public Object getItemType() {
        return multiType;
    }

    public void multiItemType(@NonNull Object multiType) {
        this.multiType = multiType;
    }
}
