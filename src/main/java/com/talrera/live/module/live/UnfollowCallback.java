/*
 * Handles the result of an unfollow request from the live finish screen: a non-null result shows
 * the cancel-follow toast and switches the activity's follow button back to the unfollowed state.
 */
package com.talrera.live.module.live;

import com.talrera.live.R;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.friends.bean.UnfollowResults;
import com.talrera.live.xmpp.packet.XMPPError;

class UnfollowCallback implements ResultCallback<UnfollowResults> {

    final LiveFinishActivity activity;

    UnfollowCallback(LiveFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UnfollowResults object) {
        // A null result leaves both the toast and the button untouched.
        if (object != null) {
            activity.showOnTopToast(activity.activityContext.getResources().getString(R.string.cancel_attent_ok));
            activity.updateAttentButton(false);
        }
    }

    @Override
    public void onError(XMPPError error) {

    }

}
