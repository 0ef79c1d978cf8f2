/*
 * Handles avatar clicks in request rows: it sends what 2 to the adapter's handler with the clicked
 * view's tag, which getGroupView sets to the requester's jid.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Message;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final OrganizationReqListAdapter adapter;

    AvatarClickListener(OrganizationReqListAdapter organizationReqlistAdapter) {
        this.adapter = organizationReqlistAdapter;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = v.getTag();
        adapter.handler.sendMessage(msg);
    }

}
