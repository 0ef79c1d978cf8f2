/*
 * UI-thread task that shows the given message in a short standard Toast, using the activity as its
 * context.
 */
package com.talrera.live.ui.base.activity;

import android.widget.Toast;

class ToastTask implements Runnable {

    final BaseActivity activity;
    final String message;

    ToastTask (BaseActivity activity,String message){
        this.activity=activity;
        this.message=message;
        
    }
    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        
    }
    
}
