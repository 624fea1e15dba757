/*
 * Stand-in for com.leo.afbaselibrary (not served): base fragment that inflates its layout,
 * binds ButterKnife and calls init; Rx streams end with it.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseFragment extends Fragment {

    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private Unbinder unbinder;

    public abstract int getContentViewId();

    public abstract void init(Bundle savedInstanceState);

    /** Hook for a leak watcher; the stand-in watches nothing. */
    protected void dealLeakCanary() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        destroyed.onNext(this);
        super.onDestroy();
        dealLeakCanary();
    }

    /** Ends the stream when this fragment is destroyed. */
    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Started from the host activity, which hears the result. */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, requestCode, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        getActivity().startActivityForResult(intent, requestCode);
    }

    /** A second tap within half a second of the last one, which the screens ignore. */
    public boolean beFastClick() {
        return getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).beFastClick();
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            ToastUtils.showToast(getContext(), msg, Toast.LENGTH_SHORT);
        }
    }
}
