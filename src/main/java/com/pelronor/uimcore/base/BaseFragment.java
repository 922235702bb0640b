/*
 * Splits setup across the fragment lifecycle. onCreateView inflates the binding from the layout id
 * given by initContentView. onViewCreated then gets the view model, links it to this fragment and
 * to the binding, and runs the hooks in the order immersion bar, view, data, listener. Lifecycle
 * calls are passed to a SupportFragmentDelegate, which carries out start and back handling. The
 * binding is unbound with the view, while the view model stays tied to the fragment.
 */
package com.pelronor.uimcore.base;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.trello.rxlifecycle2.components.support.RxFragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

/**
 * Fragment of the MVVM base, with its own view model (named by the second type argument) bound
 * under initVariableId. The view model's onCreate runs after initData.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment implements ISupportFragment {

    protected B binding;
    protected VM viewModel;
    /**
     * Built with this fragment, and it needs the attach, create, resume and hidden calls passed on
     * below.
     */
    private final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);

    /**
     * Returns a layout resource id, which onCreateView inflates through data binding.
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract void initData();

    public void initView() {
    }

    public void initListener() {
    }

    /**
     * With translucentFull the page draws under a translucent status bar.
     */
    public void initImmersionBar() {
        // The flag is set on the host activity's window, so it stays in effect for anything else
        // shown in that window.
        if (translucentFull() && getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * False by default, and subclasses override it to draw under the status bar.
     */
    protected boolean translucentFull() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so a view rebuilt while the fragment lives gets the same view
        // model.
        viewModel = (VM) ViewModelProviders.of(this).get(BaseViewModel.typeOf(this));
        viewModel.injectLifecycleProvider(this);
        viewModel.setiView(this);
        // The variable is set before the init hooks, so bindings already see the model when they
        // run.
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        initImmersionBar();
        initView();
        initData();
        initListener();
        getLifecycle().addObserver(viewModel);
    }

    /**
     * Opens toFragment over this one; back pops it.
     */
    public void start(ISupportFragment toFragment) {
        delegate.start(toFragment);
    }

    @Override
    public boolean onBackPressedSupport() {
        // False means the back press is not consumed here, so the default back handling goes
        // ahead.
        return false;
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // Releases the binding's hold on the views being destroyed. A new view gets a fresh
        // binding in onCreateView.
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroyView();
    }
}
