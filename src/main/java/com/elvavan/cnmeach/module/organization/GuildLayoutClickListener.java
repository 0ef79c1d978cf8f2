package com.elvavan.cnmeach.module.organization;

import android.view.View;

/**
 * A tap anywhere on the organisation guide closes it.
 */
class GuildLayoutClickListener implements View.OnClickListener {
    final GuildCreateOrganizationActivity activity;

    GuildLayoutClickListener(GuildCreateOrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
