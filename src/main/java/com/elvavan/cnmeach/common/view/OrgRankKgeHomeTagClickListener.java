/*
 * Opens KgeHomeActivity for the user whose jid is stored as the clicked view's tag, passing it as
 * the "jid" extra.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.kgehome.KgeHomeActivity;

class OrgRankKgeHomeTagClickListener implements View.OnClickListener {
    final OrgRankView rank;

    OrgRankKgeHomeTagClickListener(OrgRankView rankView) {
        this.rank = rankView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String jid = (String) v.getTag();
        BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
        // With no current activity there is nothing to start the screen from, so the click is
        // dropped.
        if (activity != null) {
            Intent it = new Intent(activity, KgeHomeActivity.class);
            it.putExtra("jid", jid);
            activity.startMyActivity(it);
        }
    }
}
