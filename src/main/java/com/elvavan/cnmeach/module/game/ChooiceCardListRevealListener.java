/*
 * Reveals every card once a shared animation ends: each card layout is shown with its reward from
 * the activity's infoItems, and every cover image is then hidden. The three lists are read by
 * index, so they must line up card for card.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

import java.util.ArrayList;


class ChooiceCardListRevealListener implements Animation.AnimationListener {

    final ChooiceCardActivity activity;
    final ArrayList layouts;
    final ArrayList labels;
    final ArrayList images;

    ChooiceCardListRevealListener(ChooiceCardActivity activity, ArrayList cardLayouts, ArrayList cardLabels, ArrayList coverImages) {
        this.activity = activity;
        layouts = cardLayouts;
        labels = cardLabels;
        images = coverImages;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        int i = 0;
        // Index j walks layouts, labels and infoItems together, so labels needs at least as many
        // entries as layouts; for three layouts it reads entries 0, 1 and 2 of each.
        for (int j = 0; j < layouts.size(); j++) {
            ((RelativeLayout) layouts.get(j)).setVisibility(View.VISIBLE);
            // Relies on infoItems holding at least as many entries as layouts; fewer would
            // throw.
            String rewardText = String.format(activity.getResources().getString(R.string.string_reward_yinbi), new Object[]
                    {
                            activity.infoItems.get(j).getReward()
                    });
            ((TextView) labels.get(j)).setText(rewardText);
        }
        // The counter i starts at zero, so this loop hides every cover image, whatever the number
        // of layouts.
        for (; i < images.size(); i++) {
            ((ImageView) images.get(i)).setVisibility(View.GONE);
        }
    }
}
