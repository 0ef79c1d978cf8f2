/*
 * Base activity for the screens. On creation it registers with AppManager, builds a LoadingDialog
 * and installs a base layout whose root and content frames subclasses fill. Its loading-dialog and
 * toast helpers post small Runnable tasks through runOnUiThread, so they can be called from any
 * thread. While resumed it listens for a connection-closed broadcast, registering in onResume and
 * unregistering in onPause so each registration is paired.
 */
package com.talrera.live.ui.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.talrera.live.R;
import com.talrera.live.ui.base.dialog.LoadingDialog;
import com.talrera.live.utils.app.AppManager;

/**
 * activity前置基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Holds this activity itself and is set before super.onCreate, so it is ready for code that
     * runs during creation.
     */
    public Context activityContext;

    protected LoadingDialog loadingDialog;

    protected LayoutInflater layoutInflater;

    public FrameLayout contentLayout;

    protected FrameLayout rootLayout;

    /**
     * A new instance is made on each resume, so onPause unregisters exactly the instance that the
     * matching onResume registered.
     */
    ConnectionReceiver connectionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityContext = this;
        super.onCreate(savedInstanceState);
        // Registers this activity with AppManager, and onDestroy removes it again, keeping the
        // manager's record in step with live activities.
        AppManager.getInstance().addActivity(this);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        layoutInflater = LayoutInflater.from(activityContext);
        // Inflates the base layout that holds fl_root and fl_content. initViews, which subclasses
        // may override, looks both up right afterwards.
        setContentView(R.layout.livesdk_activity_base);
        initViews();
    }

    protected void initViews() {
        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        contentLayout = (FrameLayout) findViewById(R.id.fl_content);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectionReceiver = new ConnectionReceiver();
        IntentFilter connectionFilter = new IntentFilter("com.talrera.common.action.connection_closed_error");
        registerReceiver(connectionReceiver, connectionFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectionReceiver);
    }

    // 触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * show progress dialog
     */
    public void showLoadingDialog() {
        // The posted task shows the dialog only if it exists and is not already showing.
        runOnUiThread(new ShowLoadingTask(this));
    }

    /**
     * hide progress dialog
     */
    public void hideLoadingDialog() {
        runOnUiThread(new HideLoadingTask(this));
    }

    public void showToast(String message) {
        runOnUiThread(new ToastTask(this, message));
    }

    public void showToast(int resId) {
        runOnUiThread(new ToastResTask(this, resId));
    }

    /**
     * Top toasts go through MyToastUtil rather than a standard Toast, using a fixed duration
     * argument of 2500.
     */
    public void showOnTopToast(String message) {
        runOnUiThread(new TopToastTask(this, message));
    }

    public void showOnTopToast(int resId) {
        runOnUiThread(new TopToastResTask(this, resId));
    }

    public FrameLayout getViewGroup() {
        return rootLayout;
    }

    class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the same action string used by the filter in onResume, and reads the
            // conflict extra with false as its default.
            if (intent.getAction().equals("com.talrera.common.action.connection_closed_error")) {
                boolean conflict = intent.getBooleanExtra("conflict", false);

                if (conflict) {
                }
            }
        }
    }

}
