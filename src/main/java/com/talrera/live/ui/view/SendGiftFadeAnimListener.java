/*
 * When the fade animation of the second gift slot ends, hides that slot's icon and count, marks
 * the slot as free and asks SendGiftView to show the next gift.
 */
package com.talrera.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SendGiftFadeAnimListener extends AnimatorListenerAdapter {

    final SendGiftView giftView;

    SendGiftFadeAnimListener(SendGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        giftView.secondGiftIcon.setVisibility(View.INVISIBLE);
        giftView.secondNum.setVisibility(View.INVISIBLE);
        // secondAvailable is set before showNextGift, so the slot already counts as free when that
        // call runs.
        giftView.secondAvailable = true;
        giftView.showNextGift();
    }
}
