/*
 * Turns the server reply to a finish-task request into a broadcast asking for that task's awards.
 * Only onResult acts: it builds an ACTION_REQUEST_SYSTEM_RECEIVE_AWARDS intent marked isNew with
 * type finishtask and sends it from the activity reached through the handler. onSuccess and
 * onError do nothing.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.HttpResultWrap;
import net.calnovan.HttpDataAsynHelper;

class MissionDetailFinishCallback implements HttpDataAsynHelper.ResultCallback {

    final MissionDetailActivityHandler handler;

    MissionDetailFinishCallback(MissionDetailActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Bundle bd) {
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onResult(HttpResultWrap httpResultWrap) {
        Intent in = new Intent();
        in.setAction(Events.ACTION_REQUEST_SYSTEM_RECEIVE_AWARDS);
        in.putExtra("isNew", true);
        in.putExtra("isNormal", this.handler.activity.isNormal);
        in.putExtra("type", "finishtask");
        // The id matches the one sent in the request: the task id for a normal mission, otherwise
        // the step id.
        if (this.handler.activity.isNormal) {
            in.putExtra("id", this.handler.activity.missionInfo.getTask_id());
        } else {
            in.putExtra("id", this.handler.activity.missionInfo.getTask_step_id());
        }
        this.handler.activity.sendBroadcast(in);
    }
}
