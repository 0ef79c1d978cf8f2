/*
 * Confirm callback that opens ProtectInfoActivity, passing the owner's mUser jid as "jid" and the
 * jid from App.myVcard as "protector"; both are read when the user confirms.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.protect.ProtectInfoActivity;

class OpenProtectInfoCallback implements com.elvavan.cnmeach.common.dialog.listener.DialogCallback {
    final NewFriendInfo owner;

    OpenProtectInfoCallback(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner, ProtectInfoActivity.class);
        intent.putExtra("jid", owner.mUser.getJid());
        intent.putExtra("protector", App.myVcard.getJid());
        owner.startMyActivity(intent);
    }
}
