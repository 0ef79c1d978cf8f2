/*
 * Opens the user-info view for a tapped entry in the audience list and picks the LiveUserType from
 * two facts: whether the activity is live and, if it is not, whether the tapped username belongs
 * to the current user. All three branches pass the same username; only the type differs.
 */
package com.talrera.live.module.live;

import android.view.View;
import android.widget.AdapterView;

import com.talrera.live.module.live.bean.Audience;
import com.talrera.live.module.live.business.LiveUserManager;
import com.talrera.live.utils.app.CurrentUserChecker;

class AudienceItemClickListener implements AdapterView.OnItemClickListener {

    final LiveActivity activity;

    AudienceItemClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's items must be Audience objects, or this cast throws ClassCastException.
        Audience audience = (Audience) parent.getItemAtPosition(position);
        if (activity.isLive) {
            //主播点击观众的头像
            activity.showUserInfo(LiveUserManager.LiveUserType.LIVE_ANCHOR_TO_OTHER, audience.getUsername());
        } else {//观众点击观众
            boolean isCurrentUser = CurrentUserChecker.getInstance().isCurrentUser(audience.getUsername());
            if (isCurrentUser) {
                activity.showUserInfo(LiveUserManager.LiveUserType.LIVE_USER_TO_OWN, audience.getUsername());
            } else {
                activity.showUserInfo(LiveUserManager.LiveUserType.LIVE_USER_TO_OTHER, audience.getUsername());
            }
        }
    }
}
