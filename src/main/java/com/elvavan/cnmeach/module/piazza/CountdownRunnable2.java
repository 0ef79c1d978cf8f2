/*
 * Decrements the fragment's free-send countdown and shows the new value with a tip. It reposts
 * itself every 1000 ms on the fragment's timer handler until the count reaches zero, then hides
 * the countdown and shows the send price.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;

/*
 * Ticks the free-send countdown once per second.
 */
class CountdownRunnable2 implements Runnable {
    final PlazaSendFragment fragment;

    CountdownRunnable2(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
                // The decrement comes before the display: starting at 3, the runs show 2, then 1,
                // then 0, and the third run stops.
                fragment.freeCountdown--;
                fragment.countdownText.setText(StringUtil.formatCountdown(fragment.freeCountdown) + fragment.getResources().getString(R.string.string_organization_hongbao_free_tip));
                if (fragment.freeCountdown <= 0) {
                    fragment.countdownText.setVisibility(View.GONE);
                    fragment.priceText.setText(String.format(fragment.getResources().getString(R.string.string_organization_receiver_tip), fragment.sendPrice));
                } else {
                    fragment.timerHandler.postDelayed(this, 1000);
                }
    }
}
