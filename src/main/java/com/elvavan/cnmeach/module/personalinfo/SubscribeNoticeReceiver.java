/*
 * Handles subscription broadcasts for SettingSubscribeNoticeActivity. The package-list answer
 * rebuilds the activity's packages, expiry text, subscriber count message and subscribed list,
 * then refreshes the adapters. A purchase success updates the count the same way as the purchase
 * handler and requests the list again. The other actions show the no-money dialog, replace the
 * recommended users or forward an icon download to updateSubscribeState. Loading progress is
 * dismissed for every broadcast.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;
import java.util.Iterator;

import net.dalrira.ConsumePackage;

class SubscribeNoticeReceiver extends BroadcastReceiver {
    final SettingSubscribeNoticeActivity activity;

    SubscribeNoticeReceiver(SettingSubscribeNoticeActivity settingSubscribeNoticeActivity) {
        this.activity = settingSubscribeNoticeActivity;
    }

    public void onReceive(Context context, Intent intent) {
        this.activity.dismissLoadingProgress();
        // There is no null check on the intent or its action, so both must be present.
        String _action = intent.getAction();
        if (_action.equals(Events.NOTIFY_UI_GET_SUBSCRIPTION_PACKAGE_LIST)) {
            // Lists are cleared first, so a missing "list" extra leaves the packages as clearLists
            // left them.
            this.activity.clearLists();
            if (intent.getSerializableExtra("list") != null) {
                ArrayList<ConsumePackage> myList = (ArrayList) intent.getSerializableExtra("list");
                this.activity.packages = myList;
            }
            if (intent.getStringExtra("exipredtime") != null) {
                this.activity.subscribeText = intent.getStringExtra("exipredtime");
            } else {
                this.activity.findViewById(R.id.no_subscriber_list).setVisibility(View.VISIBLE);
                this.activity.msgView.setText(this.activity.getString(R.string.string_super_power_open_count_preffix) + this.activity.getString(R.string.setting_subscribe_notice_title) + this.activity.getString(R.string.string_super_power_open_count_mid) + intent.getStringExtra("opencount") + this.activity.getString(R.string.string_super_power_open_count_suffix));
            }
            if (intent.getStringExtra("people") != null) {
                this.activity.subscribedTips = intent.getStringExtra("people");
                String _text = this.activity.getString(R.string.string_super_power_open_count_preffix) + this.activity.getString(R.string.setting_subscribe_notice_title) + this.activity.getString(R.string.string_super_power_open_count_mid) + intent.getStringExtra("opencount") + this.activity.getString(R.string.string_super_power_open_count_suffix);
                // An empty people value hides both text views. The message then
                // uses the open-count text.
                if (this.activity.subscribedTips == null || this.activity.subscribedTips.equals("")) {
                    this.activity.findViewById(R.id.subscribed_notice_list_text).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.no_subscriber_list).setVisibility(View.GONE);
                } else {
                    // The subtraction reads subscribedPackages before this intent's mySubList is
                    // assigned below, so it uses the list the activity holds after clearLists. For
                    // example, people "10" with 3 held packages gives "7". A value that is not
                    // numeric throws.
                    this.activity.subscribedTips = "" + (Integer.parseInt(this.activity.subscribedTips) - this.activity.subscribedPackages.size());
                    _text = this.activity.getString(R.string.string_super_power_opened) + this.activity.getString(R.string.string_super_power_sub_prefix) + this.activity.subscribedTips + this.activity.getString(R.string.string_super_power_sub_suffix);
                    this.activity.findViewById(R.id.no_subscriber_list).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.subscribed_notice_list_text).setVisibility(View.VISIBLE);
                }
                this.activity.msgView.setText(_text);
            }
            // The subscribed list is assigned after the count text is built, and refreshAdapters
            // runs last so the adapters see every field set here.
            if (intent.getSerializableExtra("mySubList") != null) {
                ArrayList<ConsumePackage> subscribedPackages = (ArrayList) intent.getSerializableExtra("mySubList");
                this.activity.subscribedPackages = subscribedPackages;
                Iterator it = subscribedPackages.iterator();
                while (it.hasNext()) {
                    ConsumePackage consumePackage = (ConsumePackage) it.next();
                }
            }
            this.activity.refreshAdapters();
        } else if (_action.equals(Events.NOTIFY_UI_BUY_SUBSCRIPTION_PACKAGE_SUCCESS)) {
            ConsumePackage _package = (ConsumePackage) intent.getSerializableExtra("detail");
            // An empty count takes the package's people value. Otherwise the two add up: "7" and
            // "5" give "12".
            if (this.activity.subscribedTips.equals("")) {
                this.activity.subscribedTips = _package.getPeople();
            } else {
                this.activity.subscribedTips = "" + (Integer.parseInt(this.activity.subscribedTips) + Integer.parseInt(_package.getPeople()));
            }
            this.activity.onResult(_package.getPrice());
            Intent request = new Intent();
            request.setAction(Events.ACTION_REQUEST_SUBSCRIPTION_PACKAGE_LIST);
            this.activity.sendBroadcast(request);
        } else if (_action.equals(Events.NOTIFY_UI_BUY_SUBSCRIPTION_PACKAGE_FAIL)) {
            this.activity.showNoMoneyDialog();
        } else if (_action.equals(Events.NOTIFY_UI_SUBSCRIBE_USER_SUCCESS) || _action.equals(Events.NOTIFY_UI_SUBSCRIBE_USER_FAIL)) {
        } else {
            if (_action.equals(Events.NOTIFY_UI_GET_RECOMMENT_SUBSCRIBE_LIST)) {
                if (intent.getSerializableExtra("list") != null) {
                    ArrayList<User> recommendedUsers = (ArrayList) intent.getSerializableExtra("list");
                    // The recommended users are replaced without calling refreshAdapters.
                    this.activity.users = recommendedUsers;
                }
            } else if (_action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
                String _path = intent.getStringExtra("path");
                String _type = intent.getStringExtra("type");
                String _viewId = intent.getStringExtra("viewid");
                this.activity.updateSubscribeState(_path, _type, _viewId);
            }
        }
    }
}
