/*
 * Click handler for the agree button of a request's child row: it posts a message with what 0 and
 * the request's jid to the adapter's handler, then hides the button so it can't be clicked twice.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Message;
import android.view.View;

class AgreeClickListener implements View.OnClickListener {
    final OrganizationReqListAdapter adapter;
    final String jid;
    final View agree;

    AgreeClickListener(OrganizationReqListAdapter organizationReqlistAdapter, String jid, View agree) {
        this.adapter = organizationReqlistAdapter;
        this.jid = jid;
        this.agree = agree;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = jid;
        adapter.handler.sendMessage(msg);
        agree.setVisibility(View.GONE);

    }
}
