/*
 * Opens the profile screen for the tapped user in the recommended-subscription list, after logging
 * a view event.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

class RecommendSubscribeItemClickListener implements AdapterView.OnItemClickListener {
    final SettingRecommendSubcribeActivity activity;

    RecommendSubscribeItemClickListener(SettingRecommendSubcribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The analytics event, with one key and one value, is logged before the user lookup, so it
        // is recorded even if the lookup below throws.
        UmengUtils.logEvent(this.activity, "VIEW_HOME_PAGE", new String[]{"\u754c\u9762"},
                new String[]{"\u63a8\u8350\u8ba2\u9605\u754c\u9762"});
        // The position indexes recommendUsers directly, so the adapter rows must match that list
        // one to one; an out-of-range position throws here.
        User user = this.activity.recommendUsers.get(position);
        Intent i = new Intent(this.activity, NewFriendInfo.class);
        // It brings an existing profile screen
        // forward instead of stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The whole user object travels in the intent under the key "user", for the opened screen
        // to read.
        i.putExtra("user", user);
        this.activity.startMyActivity(i);
    }
}
