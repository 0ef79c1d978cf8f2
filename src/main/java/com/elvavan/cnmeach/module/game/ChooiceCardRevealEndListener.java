/*
 * Ends a card reveal: when the animation finishes, the animated view is hidden, the result layout
 * is shown with the selected card's reward, and a refresh is posted on the activity's handler to
 * run two seconds later.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

class ChooiceCardRevealEndListener implements Animation.AnimationListener {

    final ChooiceCardActivity activity;
    final View view;
    final RelativeLayout layout;
    final TextView textView;

    ChooiceCardRevealEndListener(ChooiceCardActivity activity, View view, RelativeLayout resultLayout, TextView rewardTextView) {
        this.activity = activity;
        this.view = view;
        layout = resultLayout;
        textView = rewardTextView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        // The reward comes from the activity's cardInfo, which must be set before the animation
        // ends.
        String rewardText = String.format(activity.getResources().getString(R.string.string_reward_yinbi), new Object[]{
                activity.cardInfo.getSelecard_reward()
        });
        textView.setText(rewardText);
        // refreshRunnable runs 2000 ms after the result appears, so the reward stays on screen
        // that long.
        activity.handler.postDelayed(activity.refreshRunnable, 2000L);
    }
}
