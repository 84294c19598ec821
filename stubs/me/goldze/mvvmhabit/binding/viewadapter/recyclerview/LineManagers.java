// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: factories of divider lines for a
// RecyclerView, given to ViewAdapter.setLineManager.
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

public class LineManagers {

    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }

    /** A horizontal line under each row of a vertical list. */
    public static LineManagerFactory horizontal() {
        return new LineManagerFactory() {
            @Override
            public RecyclerView.ItemDecoration create(RecyclerView recyclerView) {
                return new DividerLine(recyclerView.getContext());
            }
        };
    }
}
