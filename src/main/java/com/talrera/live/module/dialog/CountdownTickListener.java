/*
 * Listener on the fade-out that steps the countdown. 3 becomes 2 and 2 becomes 1, each followed by
 * a new scale-out; after 1 the dialog is dismissed.
 */
package com.talrera.live.module.dialog;

import android.view.animation.Animation;

class CountdownTickListener extends LiveOptionsDialog.AnimationAdapter {
    final LiveOptionsDialog countdown;

    CountdownTickListener(LiveOptionsDialog countdown) {
        countdown.super();
        this.countdown = countdown;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        String text = countdown.countText.getText().toString();
        if (text.equals("3")) {
            countdown.countText.setText("2");
            countdown.countText.startAnimation(countdown.scaleOutAnim);
        } else if (text.equals("2")) {
            countdown.countText.setText("1");
            countdown.countText.startAnimation(countdown.scaleOutAnim);
        } else if (text.equals("1")) {
            // Starting from 3, there are three scale-and-fade rounds before this dismissal runs.
            countdown.dismiss();
        }
    }
}
