// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: the binding adapters for any View
// (click command, current view).
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    /** Clicks closer together than this are dropped when throttling. */
    public static final int CLICK_INTERVAL = 1000;

    /**
     * Runs the command on each click. With isThrottleFirst only the first click of a burst
     * within CLICK_INTERVAL ms counts. With a selfView value (the layouts pass "view") the clicked
     * view goes to the command as its argument; without one the command runs with no argument.
     */
    @SuppressWarnings("unchecked")
    public static void onClickCommand(View view, final BindingCommand clickCommand,
                                      final boolean isThrottleFirst, final String selfView) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                if (isThrottleFirst) {
                    long now = SystemClock.elapsedRealtime();
                    if (lastClick != 0 && now - lastClick < CLICK_INTERVAL) {
                        return;
                    }
                    lastClick = now;
                }
                if (selfView != null) {
                    clickCommand.execute(v);
                } else {
                    clickCommand.execute();
                }
            }
        });
    }

    /** Hands the bound view itself to the command, once each time the binding applies it. */
    @SuppressWarnings("unchecked")
    public static void replyCurrentView(View currentView, BindingCommand bindingCommand) {
        if (bindingCommand != null) {
            bindingCommand.execute(currentView);
        }
    }
}
