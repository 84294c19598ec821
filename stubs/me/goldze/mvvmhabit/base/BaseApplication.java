// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: the application base class; it gives
// the library's helpers their context and hears of BaseAt pages coming and going.
package me.goldze.mvvmhabit.base;

import android.app.Application;

import me.goldze.mvvmhabit.utils.Utils;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }

    /**
     * BaseAt calls this with its getPageName() when its page comes to the front (true) and when it
     * leaves it (false). Apps that count page views override it; here it does nothing.
     */
    public void onPageState(String pageName, boolean enterOrLeave) {
    }
}
