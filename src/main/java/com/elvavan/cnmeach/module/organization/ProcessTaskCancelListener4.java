/*
 * Cancel listener for a dialog tied to a ProcessTask. It keeps the task, but its onCancel does
 * nothing, so cancelling only dismisses the dialog.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.DialogInterface;

class ProcessTaskCancelListener4 implements android.content.DialogInterface.OnCancelListener
{

    final OrganizationMembersActivity.ProcessTask task;

    ProcessTaskCancelListener4(OrganizationMembersActivity.ProcessTask processtask)
    {
        task = processtask;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
    }

}
