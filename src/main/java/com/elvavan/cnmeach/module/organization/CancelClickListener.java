/*
 * Click handler for the cancel button of a request's child row: it posts what 1 with the request's
 * jid to the adapter's handler, then hides the button. The agree button's listener uses what 0.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Message;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final OrganizationReqListAdapter adapter;
    final String jid;
    final View cancle;

    CancelClickListener(OrganizationReqListAdapter organizationReqlistAdapter, String jid, View cancle) {
        this.adapter = organizationReqlistAdapter;
        this.jid = jid;
        this.cancle = cancle;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = jid;
        adapter.handler.sendMessage(msg);
        cancle.setVisibility(View.GONE);

    }
}
