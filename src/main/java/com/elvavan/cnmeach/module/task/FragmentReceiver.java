package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Login done, a reward received or the share text arrived: the task list is loaded again.
 */
class FragmentReceiver extends BroadcastReceiver {
    final MissionListFragment fragment;

    FragmentReceiver(MissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadData();
    }
}
