// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: the fragment base of the MVVM pages.
// onCreate runs initParam; onCreateView inflates the binding from initContentView's layout;
// onViewCreated makes the view model from the VM type argument, sets it on the binding under
// initVariableId, then runs initData and initViewObservable. A page shown later in a ViewPager
// gets lazyLoadData once, when it first becomes visible, unless it set isDataLoaded itself.
package me.goldze.mvvmhabit.base;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFg<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    public V binding;
    public VM viewModel;
    /** Set once the page's data has been loaded, so lazyLoadData does not run again. */
    protected boolean isDataLoaded;
    private ProgressDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState),
                container, false);
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Class<?> modelClass = ViewModelFactory.viewModelClass(getClass(), BaseFg.class);
        viewModel = (VM) ViewModelProviders.of(this, new ViewModelFactory(requireActivity().getApplication()))
                .get((Class<BaseViewModel>) modelClass);
        binding.setVariable(initVariableId(), viewModel);
        getLifecycle().addObserver(viewModel);
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
        if (getUserVisibleHint() && !isDataLoaded) {
            isDataLoaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewModel != null && !isDataLoaded) {
            isDataLoaded = true;
            lazyLoadData();
        }
    }

    private void registerUIChangeLiveDataCallBack() {
        viewModel.uiChange.observe(this,
                title -> showDialog(title),
                v -> dismissDialog(),
                request -> startActivity(request.clz, request.bundle),
                v -> {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        if (binding != null) {
            binding.unbind();
        }
    }

    /** The fragment's view; throws when it has not been created yet or is already gone. */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /** The layout of this page. */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** The binding variable id that takes the view model. */
    public abstract int initVariableId();

    /** Reads the page's arguments; runs before the view, the binding and the view model exist. */
    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** Loads the page's data the first time it is shown; see isDataLoaded. */
    public void lazyLoadData() {
    }

    public void showDialog(String title) {
        if (getActivity() == null) {
            return;
        }
        if (dialog == null) {
            // A ProgressDialog is used here, where MVVMHabit's base fragment shows a
            // MaterialDialog progress dialog.
            dialog = new ProgressDialog(getActivity());
            dialog.setCancelable(true);
        }
        dialog.setMessage(title);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** A colour of the app's resources. */
    public int getResourceColor(int colorId) {
        return android.support.v4.content.ContextCompat.getColor(requireContext(), colorId);
    }
}
