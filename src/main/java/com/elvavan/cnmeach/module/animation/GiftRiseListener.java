/*
 * Starts the next stage when the animation it listens to ends. It loads the rise animation into
 * the shared AnimationActivity, swaps the box image, shows the gift icon and starts the rise on
 * that icon. The rise is chained to DialogLaunchListener, which opens the dialog when it ends. A
 * delayed empty message also goes to the activity's handler.
 */
package com.elvavan.cnmeach.module.animation;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class GiftRiseListener extends AnimationListenerAdapter {
    final AnimationActivity activity;

    GiftRiseListener(AnimationActivity animationActivity) {
        this.activity = animationActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.riseAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.receive_gift_rise);
        this.activity.findViewById(R.id.box).setBackgroundResource(R.drawable.box1);
        this.activity.findViewById(R.id.icon2).setVisibility(View.VISIBLE);
        // The gift image is set only when a gift with a non-empty file id exists locally;
        // otherwise icon2 keeps its current background.
        if (this.activity.gifts != null && this.activity.gifts.getFileId().length() > 0) {
            String localFileByFileId = App.getLocalFileByFileId(App.GIFTS_PATH, this.activity.gifts.getFileId());
            if (localFileByFileId != null) {
                this.activity.findViewById(R.id.icon2).setBackgroundDrawable(new BitmapDrawable(BitmapUtil.decodeFile(localFileByFileId, 1)));
            }
        }
        // The listener is attached before startAnimation, so the end callback is sure to reach
        // DialogLaunchListener.
        this.activity.riseAnimation.setAnimationListener(new DialogLaunchListener(this));
        this.activity.findViewById(R.id.icon2).startAnimation(this.activity.riseAnimation);
        this.activity.handler.sendEmptyMessageDelayed(0, 500);
    }
}
