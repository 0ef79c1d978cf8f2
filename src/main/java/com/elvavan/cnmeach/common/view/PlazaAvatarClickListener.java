/*
 * Shows a popup beside a tapped avatar in a plaza tweet item, offering three actions for the
 * tweet's author: home, their tweets, or using a skill. The popup is inflated anew on each click
 * and wrapped by PopUtil. The home and tweet actions send a Message to the list item's handler.
 * The skill action loads every stored skill into a PlazaUserSkillDialog. The popup appears to the
 * right of the avatar, level with its vertical middle.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.PlazaUserSkillDialog;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.piazza.Tweet;

import java.util.List;

import net.dalrira.Skill;

class PlazaAvatarClickListener implements View.OnClickListener {
    final PlazaSweetListItem item;
    final Context context;
    final Tweet tweet;

    PlazaAvatarClickListener(PlazaSweetListItem plazaSweetListItem, Context context, Tweet tweet) {
        this.item = plazaSweetListItem;
        this.context = context;
        this.tweet = tweet;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        View popupView = App.layoutinflater.inflate(R.layout.plaza_onclick_avater_popup, null);
        PopupWindow popupWindow = PopUtil.getConsumptionRecordsSelectPopupWindowWithView(ActivityManager.getActivityManager().getCurrentActivity(), popupView);
        TextView homeText = (TextView) popupView.findViewById(R.id.tv_go_home);
        TextView tweetText = (TextView) popupView.findViewById(R.id.tv_ta);
        TextView skillText = (TextView) popupView.findViewById(R.id.tv_use_skill);
        homeText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Each action dismisses the popup before acting, so the popup is gone before the
                // handler or dialog runs.
                popupWindow.dismiss();
                UmengUtils.onEvent(context, "PLAZA_VIEW_CLICK_ACATAR", null, null);
                Message msg = new Message();
                msg.what = 101;
                Intent intent = new Intent();
                intent.putExtra("jid", tweet.getUsername());
                msg.obj = intent;
                // dispatchMessage handles the message at once on this thread instead of queueing
                // it. The author's jid travels inside an Intent as msg.obj.
                item.mHandler.dispatchMessage(msg);
            }
        });
        tweetText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                popupWindow.dismiss();
                Message msg = new Message();
                msg.what = 11;
                msg.obj = tweet;
                item.mHandler.dispatchMessage(msg);
            }
        });
        skillText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                popupWindow.dismiss();
                // Every skill loaded from App.dbUtil is offered, paired with this tweet.
                List<Skill> skills = App.dbUtil.loadAllSkill();
                PlazaUserSkillDialog plazaUserSkillDialog = new PlazaUserSkillDialog(context);
                plazaUserSkillDialog.setSkills(tweet, skills);
                plazaUserSkillDialog.show();
            }
        });
        int[] location = new int[2];
        // Gives the avatar's top-left corner in window coordinates.
        view.getLocationInWindow(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        popupView.measure(-2, -2);
        popupView.getMeasuredWidth();
        popupView.getMeasuredHeight();
        // x is 75 px right of the avatar's left edge and y is its vertical middle. For example, an
        // avatar at (100, 400) that is 80 px tall gives (175, 440).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + 75, rect.bottom - (rect.height() / 2));
    }
}
