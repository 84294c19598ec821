// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: the page view model. It asks its page
// (BaseAt/BaseFg) through live events to show or close the loading dialog, open an activity or
// finish, follows the page's lifecycle (onCreate/onResume/onDestroy), and disposes the
// subscriptions added to it when it is cleared.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.Utils;

public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {
    static final String DEFAULT_DIALOG_TITLE = "请稍后...";

    final UIChangeLiveData uiChange = new UIChangeLiveData();
    private CompositeDisposable compositeDisposable;

    /** For view models made without the application at hand; BaseApplication must have started. */
    public BaseViewModel() {
        this((Application) Utils.getContext());
    }

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** The application, as a plain getter (Kotlin callers read it as the property application). */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Application getApplication() {
        return super.getApplication();
    }

    /** Keeps the subscription until this view model is cleared, then disposes it. */
    public void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void showDialog() {
        send(uiChange.showDialogEvent, DEFAULT_DIALOG_TITLE);
    }

    public void showToast(String text) {
        me.goldze.mvvmhabit.utils.ToastUtils.showShort(text);
    }

    public void dismissDialog() {
        send(uiChange.dismissDialogEvent, null);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        send(uiChange.startActivityEvent, new StartActivityRequest(clz, bundle));
    }

    /** Closes the page that holds this view model. */
    public void finish() {
        send(uiChange.finishEvent, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    private static <T> void send(SingleLiveEvent<T> event, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            event.postValue(value);
        }
    }

    /** The events a page observes to carry out what its view model asks. */
    static final class UIChangeLiveData {
        final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<StartActivityRequest> startActivityEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

        /** Hands each request to the page's handler while the page is alive. */
        void observe(LifecycleOwner owner, Observer<String> onShowDialog, Observer<Void> onDismissDialog,
                     Observer<StartActivityRequest> onStartActivity, Observer<Void> onFinish) {
            showDialogEvent.observe(owner, onShowDialog);
            dismissDialogEvent.observe(owner, onDismissDialog);
            startActivityEvent.observe(owner, onStartActivity);
            finishEvent.observe(owner, onFinish);
        }
    }

    static final class StartActivityRequest {
        final Class<?> clz;
        final Bundle bundle;

        StartActivityRequest(Class<?> clz, Bundle bundle) {
            this.clz = clz;
            this.bundle = bundle;
        }
    }
}
