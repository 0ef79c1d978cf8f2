/*
 * Listener on the count text's scale animations. When a scale ends while the text reads 3, 2 or 1,
 * it starts the fade-out, whose own listener advances the digit.
 */
package com.talrera.live.module.dialog;

import android.view.animation.Animation;

class CountdownFadeListener extends LiveOptionsDialog.AnimationAdapter {

    final LiveOptionsDialog countdown;

    CountdownFadeListener(LiveOptionsDialog countdown) {
        // AnimationAdapter is an inner class of LiveOptionsDialog, so its constructor needs the
        // enclosing instance through countdown.super().
        countdown.super();
        this.countdown = countdown;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        String text = countdown.countText.getText().toString().trim();
        // Any text other than 3, 2 or 1 starts no fade, which ends the chain.
        if (text.equals("3")) {
            countdown.countText.startAnimation(countdown.fadeOutAnim);
        } else if (text.equals("2")) {
            countdown.countText.startAnimation(countdown.fadeOutAnim);
        } else if (text.equals("1")) {
            countdown.countText.startAnimation(countdown.fadeOutAnim);
        }
    }
}
