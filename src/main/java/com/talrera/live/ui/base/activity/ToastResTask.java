/*
 * UI-thread task that resolves a string resource when it runs and shows the text in a short
 * standard Toast on the activity.
 */
package com.talrera.live.ui.base.activity;

import android.widget.Toast;

class ToastResTask implements Runnable {

    final BaseActivity activity;
    final int resId;

    ToastResTask (BaseActivity activity,int resId){
        this.activity=activity;
        this.resId=resId;
        
    }
    @Override
    public void run() {
        String message=activity.getString(resId);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        
    }
    
}
