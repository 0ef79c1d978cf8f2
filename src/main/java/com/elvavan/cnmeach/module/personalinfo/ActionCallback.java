/*
 * Dialog confirm callback: when the user confirms, it asks its NewFriendInfo owner to send the
 * invitation request.
 */
package com.elvavan.cnmeach.module.personalinfo;

class ActionCallback implements com.elvavan.cnmeach.common.dialog.listener.DialogCallback {
    final NewFriendInfo owner;

    ActionCallback(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.sendInvitationRequest();
    }
}
