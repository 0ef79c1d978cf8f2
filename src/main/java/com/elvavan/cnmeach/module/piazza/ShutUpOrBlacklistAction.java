/*
 * When the dialog is confirmed, broadcasts either a blacklist request or a shut-up request for a
 * jid, chosen by the blackList flag.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;

class ShutUpOrBlacklistAction implements DialogCallback{
    final PlazaFragment fragment;
    final boolean blackList;
    final String jid;

    ShutUpOrBlacklistAction(PlazaFragment fragment, boolean blackList, String jid) {
        this.fragment = fragment;
        this.blackList = blackList;
        this.jid = jid;
    }

    @Override
    public void onConfirm() {
        // Nothing is sent when App.isSendDataEnable returns false, and the confirmation then has
        // no effect.
        if (App.isSendDataEnable()) {
            Intent intent = null;
            if (blackList) {
                {
                    intent = new Intent(
                            Events.ACTION_REQUEST_ADD_ORGANIZATION_BLACK_LIST);
                }
            } else {
                {
                    intent = new Intent(
                            Events.ACTION_REQUEST_ORGANIZATION_PLAZA_SHUTUP);
                }
            }
            // Both branches assign intent, so it is set here. The target user goes in the jid
            // extra under either action.
            intent.putExtra("jid", jid);
            fragment.mActivity.sendBroadcast(intent);
        }
    }
}
