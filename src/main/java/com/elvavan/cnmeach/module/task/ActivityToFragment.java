package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvavan.cnmeach.common.base.BaseActivity;

/**
 * Lets a screen written as an activity run as a tab fragment of the task home: it gets
 * setContentView, findViewById, the loading progress, broadcasts and screen starts of its host
 * activity, onPrepareLoad once the host is ready, and finish when the fragment is destroyed.
 */
public class ActivityToFragment extends Fragment {
    private FrameLayout root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(getActivity());
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onPrepareLoad();
    }

    /** Called once the host activity exists; screens load their data here. */
    public void onPrepareLoad() {
    }

    /** Called when the fragment goes away; screens release what they hold here. */
    public void finish() {
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    public void setContentView(int layoutResId) {
        if (root != null) {
            root.removeAllViews();
            LayoutInflater.from(getActivity()).inflate(layoutResId, root, true);
        }
    }

    public View findViewById(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    private BaseActivity host() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public void showLoadingProgress() {
        BaseActivity host = host();
        if (host != null) {
            host.showLoadingProgress();
        }
    }

    public void showLoading() {
        showLoadingProgress();
    }

    public void dismissLoading() {
        BaseActivity host = host();
        if (host != null) {
            host.dismissLoadingProgress();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void registerBroadcastReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        getActivity().registerReceiver(receiver, filter);
    }

    public void unregisterBroadcastReceiver(BroadcastReceiver receiver) {
        getActivity().unregisterReceiver(receiver);
    }

    public void sendBroadcast(Intent intent) {
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    public void startMyActivity(Intent intent) {
        BaseActivity host = host();
        if (host != null) {
            host.startMyActivity(intent);
        } else if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    public void launchActivity(Intent intent) {
        startMyActivity(intent);
    }
}
