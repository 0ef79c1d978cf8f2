/*
 * Frame-animation callback for the box-opening sequence: onStart does nothing, and onFinish shows
 * the reward for the activity's selectedProps only when the activity's propsOpened flag is set.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.util.animation.frame.FrameAnimator;

class BoxAnimationCallback implements FrameAnimator.FrameCallback {
    final OrgBoxActivity activity;

    BoxAnimationCallback(OrgBoxActivity organizationBoxActivity) {
        this.activity = organizationBoxActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        if (activity.propsOpened) {
            activity.showPropsReward(activity.selectedProps);
        }
    }
}
