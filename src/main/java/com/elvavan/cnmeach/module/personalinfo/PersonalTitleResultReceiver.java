/*
 * Receives the set-titles result broadcast. For the NOTIFY_UI_SET_TITLES_RESULT action it
 * refreshes the activity's titles and shows a centred success toast, and it ignores other actions.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PersonalTitleResultReceiver extends BroadcastReceiver {
    final PersonalTitleActivity activity;

    PersonalTitleResultReceiver(PersonalTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no action makes getAction() return null, so this call throws.
        if (intent.getAction().equals(Events.NOTIFY_UI_SET_TITLES_RESULT)) {
            this.activity.showTitles();
            ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.personaltitle_set_success));
        }

    }
}
