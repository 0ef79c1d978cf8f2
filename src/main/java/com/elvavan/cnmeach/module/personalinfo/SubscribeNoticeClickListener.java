/*
 * Handles clicks on the subscribe-notice screen. The recommend list opens the
 * recommended-subscription screen and the bar button closes this one.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.mall.SettingRecommendSubcribeActivity;

class SubscribeNoticeClickListener implements View.OnClickListener {
    final SettingSubscribeNoticeActivity activity;

    SubscribeNoticeClickListener(SettingSubscribeNoticeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_sub_list:
                Intent intent = new Intent();
                // The intent's target is set with the application context. It is launched through
                // the activity's own startMyActivity, and any other id is ignored.
                intent.setClass(this.activity.getApplicationContext(), SettingRecommendSubcribeActivity.class);
                this.activity.startMyActivity(intent);
                return;
            case R.id.setting_bar_subscribe_notice_button:
                this.activity.finish();
                return;
        }
    }
}
