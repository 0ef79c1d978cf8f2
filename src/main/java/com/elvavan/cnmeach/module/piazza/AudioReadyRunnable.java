/*
 * Runnable that switches the plaza's audio controls from loading to ready. It first refreshes
 * effects on a NewPersonInfo or NewFriendInfo screen when that activity is on top. It then resets
 * the audio button, stops the loading animation and shows the action button with the playing icon.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;

class AudioReadyRunnable implements Runnable {
    final PlazaFragment fragment;

    AudioReadyRunnable(PlazaFragment plazaFragment) {
        this.fragment = plazaFragment;
    }

    @Override
    public void run() {
        if (ActivityManager.getActivityManager().isActivityOnTop("NewPersonInfo")) {
            NewPersonInfo.instance.showEffects(App.myVcard);
        }
        if (ActivityManager.getActivityManager().isActivityOnTop("NewFriendInfo")) {
            NewFriendInfo.instance.showEffects(NewFriendInfo.instance.mUser);
        }
        this.fragment.initAudioButtom();
        // The old animation is stopped before the background is replaced, and audioAnimation is
        // read again from the new background so the field refers to the drawable now on the icon.
        // The cast requires audio_load_animotion to inflate as an AnimationDrawable.
        this.fragment.audioAnimation.stop();
        this.fragment.audioIcon.setBackgroundResource(R.anim.audio_load_animotion);
        this.fragment.audioIcon.setVisibility(View.GONE);
        this.fragment.audioAnimation = (AnimationDrawable) this.fragment.audioIcon.getBackground();
        this.fragment.actionButton.setVisibility(View.VISIBLE);
        this.fragment.setActionBackground(R.drawable.plaza_icon_playing);
    }
}
