/*
 * Gives fragments a shared view lifecycle: the layout and bound fields are set up in onCreateView
 * before initView runs, and released in onDestroyView, so bound views are valid only between those
 * two calls.
 */
package com.beldetec.doafavour_helper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldetec.doafavour_helper.util.Toast;

/**
 * Inflates the layout named by the subclass's @FragmentInject, binds it, then calls initView.
 */
public abstract class BaseFragment extends Fragment {
    protected View fragmentRootView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every subclass must carry @FragmentInject; without it inject is null and the next line
        // throws.
        FragmentInject inject = getClass().getAnnotation(FragmentInject.class);
        fragmentRootView = inflater.inflate(inject.contentViewId(), container, false);
        unbinder = ButterKnife.bind(this, fragmentRootView);
        initView(fragmentRootView);
        return fragmentRootView;
    }

    protected abstract void initView(View fragmentRootView);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a second onDestroyView without a new onCreateView do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void toast(String msg) {
        Toast.show(getActivity(), msg);
    }
}
