package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Runs relieveCochairman with the stored text once the user confirms the dialog.
 */
class MemberQuitConfirmListener implements DialogCallback
{

    final String text;
    final OrganizationMembersActivity activity;

    MemberQuitConfirmListener(OrganizationMembersActivity activity, String text)
    {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onConfirm()
    {
        activity.relieveCochairman(text);
    }

}
