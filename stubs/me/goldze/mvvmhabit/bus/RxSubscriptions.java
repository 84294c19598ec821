// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: a process-wide holder of bus
// subscriptions, so a screen can end its subscription when it closes.
package me.goldze.mvvmhabit.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxSubscriptions {
    private static final CompositeDisposable subscriptions = new CompositeDisposable();

    public static void add(Disposable s) {
        if (s != null) {
            subscriptions.add(s);
        }
    }

    /** Removes the subscription and disposes it. */
    public static void remove(Disposable s) {
        if (s != null) {
            subscriptions.remove(s);
        }
    }
}
