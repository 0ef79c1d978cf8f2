/*
 * Performs the same reset as AudioIdleStateRunnable: profile effects, a stopped and replaced
 * loading animation, and a visible voice button. It ends by passing plaza_icon_playing to
 * access$12500 instead of setting the sonic image directly.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.AnimationDrawable;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;

class AudioPlayingIconRunnable implements Runnable {

    final CopyOfPlazaaaaView view;

    AudioPlayingIconRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    public void run() {
        if (ActivityManager.getActivityManager().isActivityOnTop("NewPersonInfo")) {
            NewPersonInfo.instance.showEffects(App.myVcard);
        }
        if (ActivityManager.getActivityManager().isActivityOnTop("NewFriendInfo")) {
            NewFriendInfo.instance.showEffects(NewFriendInfo.instance.mUser);
        }
        this.view.initAudioButtom();
        this.view.loadingAnim.stop();
        this.view.loading.setBackgroundResource(R.anim.audio_load_animotion);
        this.view.loading.setVisibility(8);
        // loadingAnim is re-read from the new background, otherwise later start and stop calls
        // would reach a drawable that is no longer shown.
        this.view.loadingAnim = (AnimationDrawable) this.view.loading.getBackground();
        // 0 is View.VISIBLE; the button is shown before its playing icon is applied.
        this.view.voice_intro_buttom.setVisibility(0);
        CopyOfPlazaaaaView.access$12500(this.view, R.drawable.plaza_icon_playing);
    }
}
