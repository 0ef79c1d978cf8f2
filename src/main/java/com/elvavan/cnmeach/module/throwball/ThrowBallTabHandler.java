/*
 * Redraws the two top tabs for message 50 or 51. The chosen tab gets the pressed background and
 * the selected text color, and the other tab gets its normal selector and the unselected color.
 * The matching container is shown and the other one is gone. The mini ball image ends up visible
 * only on tab 50, and only when no throw, edit or response panel is open. Any other message code
 * is ignored.
 */
package com.elvavan.cnmeach.module.throwball;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.alutils.compat.ColorUtils;

class ThrowBallTabHandler extends Handler {

    final NewThrowBallIndexActivity1 activity;

    ThrowBallTabHandler(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 50:
                activity.setBackgroundRes(R.id.xiuqiu_title, R.drawable.underworld_bar_botton_left_press);
                activity.setBackgroundRes(R.id.rank_title, R.drawable.org_botton_right_selector);
                ((TextView) activity.findViewById(R.id.xiuqiu_title)).setTextColor(ColorUtils.getColor(activity, R.color.tab_txt_selected));
                ((TextView) activity.findViewById(R.id.rank_title)).setTextColor(ColorUtils.getColor(activity, R.color.tab_txt_unselect));
                activity.showView(activity.trendContainer);
                activity.goneView(activity.rankContainer);

                // The mini ball is shown first and then hidden again if a condition below holds.
                // For example, with the edit panel open it ends up gone.
                if (activity.miniBallImage != null) activity.showView(activity.miniBallImage);
                // The ballState check means a 50 message handled while the activity still reports
                // 51 leaves the mini ball hidden.
                if ((activity.ballState == 51 ||
                        activity.throwBallLayout.getVisibility() == View.VISIBLE ||
                        activity.editBallLayout.getVisibility() == View.VISIBLE ||
                        activity.responseBallLayout.getVisibility() == View.VISIBLE) && activity.miniBallImage != null) {
                    activity.goneView(activity.miniBallImage);
                }
                break;

            case 51:
                activity.setBackgroundRes(R.id.rank_title, R.drawable.underworld_bar_botton_right_press);
                activity.setBackgroundRes(R.id.xiuqiu_title, R.drawable.org_botton_left_selector);
                ((TextView) activity.findViewById(R.id.rank_title)).setTextColor(ColorUtils.getColor(activity, R.color.tab_txt_selected));
                ((TextView) activity.findViewById(R.id.xiuqiu_title)).setTextColor(ColorUtils.getColor(activity, R.color.tab_txt_unselect));
                activity.goneView(activity.trendContainer);
                activity.showView(activity.rankContainer);
                // The rankings tab always hides the mini ball.
                if (activity.miniBallImage != null) activity.goneView(activity.miniBallImage);
                break;
        }
    }

}
