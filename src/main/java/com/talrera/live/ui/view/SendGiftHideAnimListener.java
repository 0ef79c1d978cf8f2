/*
 * When the hide animation of the first gift slot ends, hides that slot's icon and count, marks the
 * slot as free and asks SendGiftView to show the next gift.
 */
package com.talrera.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SendGiftHideAnimListener extends AnimatorListenerAdapter {

    final SendGiftView giftView;

    SendGiftHideAnimListener(SendGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        giftView.firstGiftIcon.setVisibility(View.INVISIBLE);
        giftView.firstNum.setVisibility(View.INVISIBLE);
        // firstAvailable is set before showNextGift, so the slot already counts as free when that
        // call runs.
        giftView.firstAvailable = true;
        giftView.showNextGift();
    }
}
