package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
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

/**
 * Shows a three-action popup beside the tapped avatar: go to the user's home, open the tweet, or
 * use a skill on the author. There is no check for the current user's own tweet.
 */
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
        View view2 = App.layoutinflater.inflate(R.layout.plaza_onclick_avater_popup, null);
        // Each action dismisses this one popup before acting.
        PopupWindow consumptionRecordsSelectPopupWindowWithView = PopUtil.getConsumptionRecordsSelectPopupWindowWithView(ActivityManager.getActivityManager().getCurrentActivity(), view2);
        TextView textView = (TextView) view2.findViewById(R.id.tv_go_home);
        TextView textView2 = (TextView) view2.findViewById(R.id.tv_ta);
        TextView textView3 = (TextView) view2.findViewById(R.id.tv_use_skill);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view3) {
                consumptionRecordsSelectPopupWindowWithView.dismiss();
                UmengUtils.onEvent(context, "PLAZA_VIEW_CLICK_ACATAR", null, null);
                Message obtain = new Message();
                // Message 101 carries an Intent with the author's jid. It is sent to the item's
                // handler for the home action.
                obtain.what = 101;
                Intent intent = new Intent();
                intent.putExtra("jid", tweet.getUsername());
                obtain.obj = intent;
                // dispatchMessage handles the message at once on the calling thread instead of
                // queueing it.
                item.mHandler.dispatchMessage(obtain);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                consumptionRecordsSelectPopupWindowWithView.dismiss();
                Message obtain = new Message();
                // Message 11 passes the tweet itself to the item's handler.
                obtain.what = 11;
                obtain.obj = tweet;
                item.mHandler.dispatchMessage(obtain);
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                consumptionRecordsSelectPopupWindowWithView.dismiss();
                // All skills are loaded from the database on each tap, before the dialog is shown.
                List<Skill> loadAllSkill = App.dbUtil.loadAllSkill();
                PlazaUserSkillDialog plazaUserSkillDialog = new PlazaUserSkillDialog(context);
                plazaUserSkillDialog.setSkills(tweet, loadAllSkill);
                plazaUserSkillDialog.show();
            }
        });
        int[] iArr = new int[2];
        // These are window coordinates, which match showAtLocation with gravity 0, meaning no
        // gravity.
        view.getLocationInWindow(iArr);
        Rect rect = new Rect(iArr[0], iArr[1], iArr[0] + view.getWidth(), iArr[1] + view.getHeight());
        view2.measure(-2, -2);
        view2.getMeasuredWidth();
        view2.getMeasuredHeight();
        // Places the popup 75 px right of the avatar's left edge, level with its vertical middle.
        // For a view at y 200 with height 100, that is y 250.
        consumptionRecordsSelectPopupWindowWithView.showAtLocation(view, 0, iArr[0] + 75, rect.bottom - (rect.height() / 2));
    }
}
