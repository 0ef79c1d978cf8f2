/*
 * UI-thread task that resolves a string resource when it runs and passes it to
 * MyToastUtil.showToastOnTop with a duration argument of 2500.
 */
package com.talrera.live.ui.base.activity;

import com.talrera.live.utils.android.MyToastUtil;

class TopToastResTask implements Runnable{
    final BaseActivity activity;
    final int resId;

    TopToastResTask (BaseActivity activity,int resId){
        this.activity=activity;
        this.resId=resId;
    }
    @Override
    public void run() {
        String message=activity.getString(resId);
        MyToastUtil.showToastOnTop(activity,message,2500);
    }
}
