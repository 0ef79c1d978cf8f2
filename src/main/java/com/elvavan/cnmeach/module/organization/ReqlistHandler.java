/*
 * Acts on request list messages whose obj is a jid string. Message 0 agrees to that request, 1
 * rejects it, and 2 opens the NewFriendInfo profile with a User carrying only that jid. Other what
 * values are ignored.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

class ReqlistHandler extends Handler
{

    final OrganizationReqlistActivity activity;

    ReqlistHandler(OrganizationReqlistActivity organizationreqlistactivity)
    {
        activity = organizationreqlistactivity;
    }

    /**
     * This overrides dispatchMessage rather than handleMessage, so only the what code matters and
     * Runnables posted to this handler are not run.
     */
    public void dispatchMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 0:
        {
            // obj must be a String, or this cast throws ClassCastException.
            String jid = (String)message.obj;
            OrganizationReqlistActivity.agreeRequest(activity, jid);
            break;
        }

        case 1:
        {
            String jid = (String)message.obj;
            // Message 1 rejects this one request (rejectRequest with all false).
            OrganizationReqlistActivity.rejectRequest(activity, jid, false);
            break;
        }

        case 2:
        {
            String jid = (String)message.obj;
            User user = new User();
            user.setJid(jid);
            Intent intent = new Intent(activity, NewFriendInfo.class);
            intent.putExtra("user", user);
            activity.startMyActivity(intent);
            break;
        }
        }
    }
}
