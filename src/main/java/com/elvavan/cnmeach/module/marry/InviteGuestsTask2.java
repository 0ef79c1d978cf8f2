/*
 * Sends the invite-guests request broadcast with the activity's selected users and marryId, adding
 * one marker extra for each group option that is ticked.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class InviteGuestsTask2 extends AsyncTask<String, String, String> {
    final SendInvitationActivity activity;

    InviteGuestsTask2(SendInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_INVITE_GUESTS);
        // The users extra is set before the marryId check, but the intent is only sent when
        // marryId is not blank.
        intent.putExtra("users", activity.selectedUsers);
        if (!StringUtil.isBlank(activity.marryId)) {
            intent.putExtra("marryId", activity.marryId);
            // Each ticked option adds an extra whose value is its own key; unticked options add
            // nothing.
            if (activity.attentionChecked) {
                intent.putExtra("specialfav", "specialfav");
            }
            if (activity.famousChecked) {
                intent.putExtra("famous", "famous");
            }
            if (activity.organizationChecked) {
                intent.putExtra("orgmembers", "orgmembers");
            }
            activity.sendBroadcast(intent);
        }
        return null;
    }
}
