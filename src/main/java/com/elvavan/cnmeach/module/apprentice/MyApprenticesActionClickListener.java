/*
 * On a tap, checks App.isSendDataEnable(); if sending is allowed, it shows progress, disables
 * graduateMoreButton so it can't start another request meanwhile, then calls requestGraduateList.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.view.View;

import com.elvavan.cnmeach.App;

class MyApprenticesActionClickListener implements android.view.View.OnClickListener {
    final MyApprenticesActivity activity;

    MyApprenticesActionClickListener(MyApprenticesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (App.isSendDataEnable()) {
            activity.showLoadingProgress();
            activity.graduateMoreButton.setEnabled(false);
            activity.requestGraduateList();
        }
    }
}
