/*
 * UI-thread task that makes the tip panel visible, sets its text and grey text colour, and sets
 * the icon only when one is given. A null icon leaves whatever tip image was shown before in
 * place.
 */
package com.talrera.live.ui.base.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.talrera.live.R;

class TipTask implements Runnable {

    final BaseSlidActivity activity;

    final String message;

    final Drawable icon;

    TipTask(BaseSlidActivity activity, String message, Drawable icon) {
        this.activity = activity;
        this.message = message;
        this.icon=icon;
    }

    @Override
    public void run() {
        activity.tipLayout.setVisibility(View.VISIBLE);
        activity.tipText.setText(message);
        activity.tipText.setTextColor(activity.getResources().getColor(R.color.me_playtime_gray));
        if (icon!=null){
            activity.tipIcon.setImageDrawable(icon);
        }
    }

}
