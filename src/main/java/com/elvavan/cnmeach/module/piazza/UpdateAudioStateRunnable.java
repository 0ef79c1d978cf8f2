/*
 * Updates the audio controls after a play-state change, first refreshing profile effects if a
 * personal-info screen is on top. With playing true it shows a freshly started loading animation.
 * With playing false it hides the loading view and shows the voice button with the stop icon via
 * access$12500. Either way, the current tweet item gets doMusicPlay if one is set.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.AnimationDrawable;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;

class UpdateAudioStateRunnable implements Runnable {

    final boolean playing;
    final CopyOfPlazaaaaView view;

    UpdateAudioStateRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView, boolean z) {
        this.view = copyOfPlazaaaaView;
        this.playing = z;
    }

    public void run() {
        if (ActivityManager.getActivityManager().isActivityOnTop("NewPersonInfo")) {
            NewPersonInfo.instance.showEffects(App.myVcard);
        }
        if (ActivityManager.getActivityManager().isActivityOnTop("NewFriendInfo")) {
            NewFriendInfo.instance.showEffects(NewFriendInfo.instance.mUser);
        }
        this.view.initAudioButtom();
        // Stopping first means the drawable replaced in the playing branch is not left running.
        this.view.loadingAnim.stop();
        if (this.playing) {
            this.view.loading.setBackgroundResource(R.anim.plaza_audio_loading);
            this.view.loading.setVisibility(0);
            // loadingAnim is taken from the new background before start, so the visible drawable
            // is the one that animates.
            this.view.loadingAnim = (AnimationDrawable) this.view.loading.getBackground();
            this.view.loadingAnim.start();
            this.view.voice_intro_buttom.setVisibility(8);
        } else {
            ViewHelper.hideView(this.view.loading);
            this.view.voice_intro_buttom.setVisibility(0);
            CopyOfPlazaaaaView.access$12500(this.view, R.drawable.plaza_icon_stop);
        }
        // The item is notified after the controls are updated, in both branches.
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            CopyOfPlazaaaaView.curTweetItem.doMusicPlay();
        }
    }
}
