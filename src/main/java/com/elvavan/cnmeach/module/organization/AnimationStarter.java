/*
 * Starts the frame animation set as the activity's background image when run, doing nothing if
 * that view has no background.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter implements Runnable {
    final OrgMaoXianActivity activity;

    AnimationStarter(OrgMaoXianActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        AnimationDrawable drawable = (AnimationDrawable) this.activity.bgImage.getBackground();
        if(drawable != null) {
            drawable.start();
        }
    }
}
