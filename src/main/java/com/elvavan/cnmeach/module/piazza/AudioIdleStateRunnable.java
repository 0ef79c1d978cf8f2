/*
 * Returns the plaza audio controls to their idle look. It refreshes profile effects if a
 * personal-info screen is on top, stops and replaces the loading animation, and shows the voice
 * button with the plaza_icon_sonic_3 image.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.AnimationDrawable;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;

class AudioIdleStateRunnable implements Runnable {

    final CopyOfPlazaaaaView view;

    AudioIdleStateRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    public void run() {
        // showEffects on a static instance runs only while that activity is the top one.
        if (ActivityManager.getActivityManager().isActivityOnTop("NewPersonInfo")) {
            NewPersonInfo.instance.showEffects(App.myVcard);
        }
        if (ActivityManager.getActivityManager().isActivityOnTop("NewFriendInfo")) {
            NewFriendInfo.instance.showEffects(NewFriendInfo.instance.mUser);
        }
        this.view.initAudioButtom();
        // The animation is stopped before the background is replaced, so the drawable that is
        // being discarded is not left running.
        this.view.loadingAnim.stop();
        this.view.loading.setBackgroundResource(R.anim.audio_load_animotion);
        // 8 is View.GONE; the loading view is hidden after its new background is installed.
        this.view.loading.setVisibility(8);
        // setBackgroundResource installs a new drawable, so loadingAnim must be re-read or later
        // start and stop calls would act on the discarded one.
        this.view.loadingAnim = (AnimationDrawable) this.view.loading.getBackground();
        this.view.voice_intro_buttom.setBackgroundResource(R.drawable.plaza_icon_sonic_3);
        this.view.voice_intro_buttom.setVisibility(0);
    }
}
