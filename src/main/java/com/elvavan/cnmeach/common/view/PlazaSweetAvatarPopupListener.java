/*
 * Handles a tap on a tweet author's avatar in a plaza list item. When the author is the user in
 * App.myVcard, it records an event through UmengUtils and sends the item's handler a message
 * carrying the jid, with no popup. Otherwise it shows a three-action popup. Its actions are
 * handled by separate listener classes, each given this listener and the popup. The popup is
 * placed beside the avatar.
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
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.piazza.Tweet;

class PlazaSweetAvatarPopupListener implements View.OnClickListener {
    final PlazaSweetListItem item;
    final Tweet tweet;
    final Context context;

    PlazaSweetAvatarPopupListener(PlazaSweetListItem plazaSweetListItem, Tweet tweet, Context context) {
        this.item = plazaSweetListItem;
        this.tweet = tweet;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This is the user's own avatar, so the popup is skipped and the message goes straight to
        // the handler. The return below keeps the popup code from running.
        if (App.myVcard.getJid().equals(this.tweet.getUsername())) {
            UmengUtils.onEvent(this.context, "PLAZA_VIEW_CLICK_ACATAR", null, null);
            Message msg = new Message();
            msg.what = 101;
            Intent intent = new Intent();
            intent.putExtra("jid", this.tweet.getUsername());
            msg.obj = intent;
            // dispatchMessage handles the message right away on this thread rather than queueing
            // it.
            this.item.mHandler.dispatchMessage(msg);
            return;
        }
        View popupView = App.layoutinflater.inflate(R.layout.plaza_onclick_avater_popup, null);
        PopupWindow popupWindow = PopUtil.getConsumptionRecordsSelectPopupWindowWithView(ActivityManager.getActivityManager().getCurrentActivity(), popupView);
        TextView homeText = (TextView) popupView.findViewById(R.id.tv_go_home);
        TextView tweetText = (TextView) popupView.findViewById(R.id.tv_ta);
        TextView skillText = (TextView) popupView.findViewById(R.id.tv_use_skill);
        homeText.setOnClickListener(new PopupAvatarClickListener(this, popupWindow));
        tweetText.setOnClickListener(new PopupItemClickListener(this, popupWindow));
        skillText.setOnClickListener(new PopupSkillClickListener(this, popupWindow));
        int[] location = new int[2];
        // Uses screen coordinates here, where PlazaAvatarClickListener uses window coordinates.
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        popupView.measure(-2, -2);
        popupView.getMeasuredWidth();
        popupView.getMeasuredHeight();
        // x is 75 px right of the avatar and y is its vertical middle. For example, top 400 and
        // height 80 give y = 480 - 40 = 440.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + 75, rect.bottom - (rect.height() / 2));
    }
}
