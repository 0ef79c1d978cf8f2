package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Runs kickoutMember with the stored text once the user confirms the dialog.
 */
class MemberRemoveConfirmListener implements DialogCallback
{

    final String text;
    final OrganizationMembersActivity activity;

    MemberRemoveConfirmListener(OrganizationMembersActivity activity, String text)
    {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onConfirm()
    {
        activity.kickoutMember(text);
    }

}
