/*
 * Puts the plaza audio controls back into their idle state. If a personal or friend info screen is
 * on top, it first refreshes that screen's effects. It then stops the current animation, gives the
 * icon a different animation background and hides it, and shows the action button.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;

class AudioIdleTask implements Runnable {
    final PlazaFragment fragment;

    AudioIdleTask(PlazaFragment fragment) {
        this.fragment = fragment;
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
        fragment.audioIcon.setBackgroundResource(R.anim.audio_load_animotion);
        fragment.audioIcon.setVisibility(View.GONE);

        // setBackgroundResource replaced the drawable, so the field is read again here. Without
        // this, later stop or start calls would act on the old animation.
        fragment.audioAnimation = (AnimationDrawable) fragment.audioIcon
                .getBackground();
        fragment.actionButton.setBackgroundResource(R.drawable.plaza_icon_sonic_3);
        fragment.actionButton.setVisibility(View.VISIBLE);
    }
}
