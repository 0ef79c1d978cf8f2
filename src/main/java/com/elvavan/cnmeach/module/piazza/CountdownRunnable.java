/*
 * Self-reposting one-second countdown on the activity's countdownHost. Each run decrements
 * countdownSeconds and rewrites freeTipTv. At zero it hides that tip, shows the receiver tip
 * filled with costAmount, and stops reposting.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;

class CountdownRunnable implements Runnable {
    final PlazaSendActivity activity;

    CountdownRunnable(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        // The text is set before the zero check. With countdownSeconds at 1, the run writes the
        // formatted 0 and then hides the tip in the same pass.
        activity.freeTipTv.setText(StringUtil.formatCountdown(activity.countdownSeconds) + activity.getResources().getString(R.string.string_organization_hongbao_free_tip));
        if (activity.countdownSeconds <= 0) {
            activity.freeTipTv.setVisibility(View.GONE);
            activity.receiverTipTv.setText(String.format(activity.getResources().getString(R.string.string_organization_receiver_tip), activity.costAmount));
            return;
        }
        // At 3 seconds the countdown runs three more times, at 2, 1 and 0, and the run at 0 does
        // not repost.
        activity.countdownHost.postDelayed(this, 1000);
    }
}
