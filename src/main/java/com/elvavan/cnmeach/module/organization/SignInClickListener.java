/*
 * Click listener that broadcasts an organization sign-in request and then reports a CLICK_SIGN_IN
 * event through UmengUtils.onEvent.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.UmengUtils;

class SignInClickListener implements View.OnClickListener{
    final OrganizationDetailActivity activity;

    SignInClickListener(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_ORGANIZATION_SIGNED));
        // The event is reported on every click, independent of how the sign-in request turns out.
        UmengUtils.onEvent(activity, "CLICK_SIGN_IN", null, null);
    }
}
