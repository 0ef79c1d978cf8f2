/*
 * Handles the result of a follow request made from the live finish screen: a non-null result shows
 * a success toast from the activity's resources and switches the activity's follow button to the
 * followed state.
 */
package com.talrera.live.module.live;

import com.talrera.live.R;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.friends.bean.AddUserResults;
import com.talrera.live.xmpp.packet.XMPPError;

class FollowCallback implements ResultCallback<AddUserResults> {

    final LiveFinishActivity activity;

    FollowCallback(LiveFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddUserResults object) {
        // A null result leaves both the toast and the button untouched.
        if (object != null) {
            activity.showOnTopToast(activity.activityContext.getResources().getString(R.string.attent_ok));
            activity.updateAttentButton(true);
        }
    }

    @Override
    public void onError(XMPPError error) {

    }

}
