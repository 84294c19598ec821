// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: the binding adapters for a
// RecyclerView (divider lines, scroll commands).
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    /** Adds the divider decoration that the factory makes for this list. */
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
    }

    /**
     * Reports every scroll step to onScrollChangeCommand (with the scroll state and whether the
     * list is at its top) and every change of scroll state to onScrollStateChangedCommand; either
     * may be null.
     */
    public static void onScrollChangeCommand(final RecyclerView recyclerView,
                                             final BindingCommand<ScrollDataWrapper> onScrollChangeCommand,
                                             final BindingCommand<Integer> onScrollStateChangedCommand) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int state;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (onScrollChangeCommand != null) {
                    onScrollChangeCommand.execute(new ScrollDataWrapper(dx, dy, state,
                            !view.canScrollVertically(-1)));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                state = newState;
                if (onScrollStateChangedCommand != null) {
                    onScrollStateChangedCommand.execute(newState);
                }
            }
        });
    }

    /** One scroll step: the distances scrolled, the scroll state, and whether the list is at its top. */
    public static class ScrollDataWrapper {
        public float scrollX;
        public float scrollY;
        public int state;
        public boolean isTop;

        public ScrollDataWrapper(float scrollX, float scrollY, int state, boolean isTop) {
            this.scrollX = scrollX;
            this.scrollY = scrollY;
            this.state = state;
            this.isTop = isTop;
        }
    }
}
