package com.pelronor.uimcore.base;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Activity of the MVVM base: binds the layout of initContentView to the view model named by the
 * second type argument under initVariableId. The view model's onCreate runs after initData, so it
 * sees what the screen set up there.
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity implements ISupportActivity {

    protected B binding;
    protected VM viewModel;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final SupportActivityDelegate delegate = new SupportActivityDelegate(this);

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract void initData();

    public void initView() {
    }

    public void initListener() {
    }

    public void initImmersionBar() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = (VM) ViewModelProviders.of(this).get(BaseViewModel.typeOf(this));
        viewModel.injectLifecycleProvider(this);
        viewModel.setiView(this);
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        initImmersionBar();
        initView();
        initData();
        initListener();
        getLifecycle().addObserver(viewModel);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        delegate.loadRootFragment(containerId, toFragment);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public void onBackPressed() {
        delegate.onBackPressed();
    }

    /**
     * Back when no fragment took it: pops the fragment stack, or finishes at its root.
     */
    @Override
    public void onBackPressedSupport() {
        delegate.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroy();
    }
}
