/*
 * UI-thread task that passes the message straight to MyToastUtil.showToastOnTop with a duration
 * argument of 2500.
 */
package com.talrera.live.ui.base.activity;

import com.talrera.live.utils.android.MyToastUtil;

class TopToastTask implements Runnable{
    final BaseActivity activity;
    final String message;

    TopToastTask (BaseActivity activity,String message){
        this.activity=activity;
        this.message=message;
    }
    @Override
    public void run() {
        MyToastUtil.showToastOnTop(activity,message,2500);
    }
}
