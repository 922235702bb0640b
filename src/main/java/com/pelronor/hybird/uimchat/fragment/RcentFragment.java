package com.pelronor.hybird.uimchat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelronor.hybird.md.engine.window.BaseFragment;
import com.pelronor.hybird.uimchat.R;
import com.pelronor.uimchat.ui.main.session.RecentMessageFragment;

public class RcentFragment  extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater mInflater =  LayoutInflater.from(getActivity());//context就是当前的上下文如Activity
        // The inflated layout must hold the R.id.frame_recent container that the child fragment is
        // added into below. This runs on every view creation; a RecentMessageFragment is added
        // only when the child manager does not already hold one.
        View view = mInflater.inflate(R.layout.fragment_recent, null);
        //创建一个新的frg
        RecentMessageFragment mTypeFragment = RecentMessageFragment.newInstance();
        //获得管理器开启一个事务
        FragmentManager manager=getChildFragmentManager();
        //找到父容器，也就是父控件，将子fragment装到父容器中
        if (manager.findFragmentById(R.id.frame_recent) == null) {
            manager.beginTransaction().add(R.id.frame_recent,mTypeFragment).commit();
        }
        //这里注意添加到哪个布局中
        return view;
    }
}
