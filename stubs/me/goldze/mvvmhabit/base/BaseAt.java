// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: the activity base of the MVVM pages.
// onCreate runs initParam, then makes the binding from initContentView's layout and the view
// model from the VM type argument, sets the view model on the binding under initVariableId,
// then runs initData and initViewObservable. The view model follows this activity's lifecycle
// and its requests (dialog, start activity, finish) are carried out here.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseAt<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public V binding;
    public VM viewModel;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initViewDataBinding(savedInstanceState);
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        Class<?> modelClass = ViewModelFactory.viewModelClass(getClass(), BaseAt.class);
        viewModel = (VM) ViewModelProviders.of(this, new ViewModelFactory(getApplication()))
                .get((Class<BaseViewModel>) modelClass);
        binding.setVariable(initVariableId(), viewModel);
        getLifecycle().addObserver(viewModel);
    }

    private void registerUIChangeLiveDataCallBack() {
        viewModel.uiChange.observe(this,
                title -> showDialog(title),
                v -> dismissDialog(),
                request -> startActivity(request.clz, request.bundle),
                v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPageState(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        reportPageState(false);
    }

    private void reportPageState(boolean enterOrLeave) {
        Application app = getApplication();
        if (app instanceof BaseApplication) {
            ((BaseApplication) app).onPageState(getPageName(), enterOrLeave);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    /** The layout of this page. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The binding variable id that takes the view model. */
    public abstract int initVariableId();

    /** The page's name, reported to BaseApplication.onPageState. */
    public abstract String getPageName();

    /** Reads the page's parameters; runs before the binding and the view model exist. */
    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void showDialog() {
        showDialog(BaseViewModel.DEFAULT_DIALOG_TITLE);
    }

    public void showDialog(String title) {
        if (dialog == null) {
            // The loading dialog here is a ProgressDialog, where MVVMHabit's base activity shows a
            // MaterialDialog progress dialog.
            dialog = new ProgressDialog(this);
            dialog.setCancelable(true);
        }
        dialog.setMessage(title);
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** A colour of the app's resources. */
    public int getResourceColor(int colorId) {
        return android.support.v4.content.ContextCompat.getColor(this, colorId);
    }
}
