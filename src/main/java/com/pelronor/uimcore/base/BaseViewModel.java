package com.pelronor.uimcore.base;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * View model of one screen. The screen sets iView and the lifecycle provider before the view
 * model's onCreate, which runs after the screen's initData.
 */
public class BaseViewModel<V> extends AndroidViewModel implements LifecycleObserver {

    public V iView;
    protected Object model;
    private WeakReference<LifecycleProvider> lifecycle;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public BaseViewModel(@NonNull Application application, Object model) {
        super(application);
        this.model = model;
    }

    public void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    public LifecycleProvider getLifecycleProvider() {
        return lifecycle == null ? null : lifecycle.get();
    }

    /**
     * The activity of the screen (the host activity for a fragment), or null once it is gone.
     */
    public Activity getContext() {
        Object owner = getLifecycleProvider();
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        return owner instanceof Activity ? (Activity) owner : null;
    }

    public void setiView(V iView) {
        this.iView = iView;
    }

    public V getiView() {
        return iView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    /**
     * The view model class a screen names as its second type argument.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends ViewModel> typeOf(Object screen) {
        Type type = screen.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type vm = ((ParameterizedType) type).getActualTypeArguments()[1];
            if (vm instanceof Class) {
                return (Class<? extends ViewModel>) vm;
            }
        }
        return BaseViewModel.class;
    }
}
