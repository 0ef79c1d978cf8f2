package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;

/**
 * Updates the audio controls. loading shows the loading animation; otherwise the stop button is
 * shown.
 */
class AudioStateUpdateTask implements Runnable {
    final PlazaFragment f;
    final boolean loading;

    AudioStateUpdateTask(PlazaFragment f, boolean loading) {
        this.f = f;
        this.loading = loading;
    }

    @Override
    public void run() {
        // Profile screens on top refresh their effects too, since their display follows the same
        // playback state.
        if (ActivityManager.getActivityManager().isActivityOnTop("NewPersonInfo")) {
            NewPersonInfo.instance.showEffects(App.myVcard);
        }
        if (ActivityManager.getActivityManager().isActivityOnTop("NewFriendInfo")) {
            NewFriendInfo.instance
                    .showEffects(NewFriendInfo.instance.mUser);
        }
        f.initAudioButtom();
        // The old animation stops before the background changes, because the drawable reference is
        // replaced below.
        f.audioAnimation.stop();

        if (loading) {
            f.audioIcon.setBackgroundResource(R.anim.plaza_audio_loading);
            f.audioIcon.setVisibility(View.VISIBLE);
            // The new AnimationDrawable must be read back from the view; the old reference refers
            // to the previous background.
            f.audioAnimation = (AnimationDrawable) f.audioIcon
                    .getBackground();
            f.audioAnimation.start();
            f.actionButton.setVisibility(View.GONE);
        } else {
            ViewHelper.resetView(f.audioIcon);
            f.actionButton.setVisibility(View.VISIBLE);
            f.setActionBackground(R.drawable.plaza_icon_stop);

        }

        // curTweetItem is static and may be null when no tweet item started playback.
        if (PlazaFragment.curTweetItem != null) {
            PlazaFragment.curTweetItem.doMusicPlay();
        }
    }
}
