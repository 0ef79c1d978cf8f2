/*
 * Dialog confirm callback that passes the owner's current user jid to inviteToOrganization when
 * the user confirms.
 */
package com.elvavan.cnmeach.module.personalinfo;

class UnblockCallback implements com.elvavan.cnmeach.common.dialog.listener.DialogCallback {
    final NewFriendInfo owner;

    UnblockCallback(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.inviteToOrganization(owner.mUser.getJid());
    }
}
