/*
 * Updates the plaza audio controls to either the loading state or the stopped state, as chosen by
 * the loading flag. Before that, it refreshes effects on a personal or friend info screen if one
 * is on top. Both paths stop the current animation first. Afterwards the current tweet item, if
 * there is one, is told to update its own playback.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;

class AudioStateUpdateTask implements Runnable {
    final PlazaFragment fragment;
    /**
     * True selects the loading animation. False resets the icon and shows the action button with
     * the stop image.
     */
    final boolean loading;

    AudioStateUpdateTask(PlazaFragment fragment, boolean loading) {
        this.fragment = fragment;
        this.loading = loading;
    }

    @Override
    public void run() {
        if (ActivityManager.getActivityManager().isActivityOnTop("NewPersonInfo")) {
            NewPersonInfo.instance.showEffects(App.myVcard);
        }
        if (ActivityManager.getActivityManager().isActivityOnTop("NewFriendInfo")) {
            NewFriendInfo.instance
                    .showEffects(NewFriendInfo.instance.mUser);
        }
        fragment.initAudioButtom();
        fragment.audioAnimation.stop();

        if (loading) {
            fragment.audioIcon.setBackgroundResource(R.anim.plaza_audio_loading);
            fragment.audioIcon.setVisibility(View.VISIBLE);
            // The field is reassigned after the background swap so that later stops reach the
            // drawable that is now running.
            fragment.audioAnimation = (AnimationDrawable) fragment.audioIcon
                    .getBackground();
            fragment.audioAnimation.start();
            fragment.actionButton.setVisibility(View.GONE);
        } else {
            ViewHelper.resetView(fragment.audioIcon);
            fragment.actionButton.setVisibility(View.VISIBLE);
            fragment.setActionBackground(R.drawable.plaza_icon_stop);

        }

        // curTweetItem is a static field on PlazaFragment; null means no item is bound, and
        // nothing is played.
        if (PlazaFragment.curTweetItem != null) {
            PlazaFragment.curTweetItem.doMusicPlay();
        }
    }
}
