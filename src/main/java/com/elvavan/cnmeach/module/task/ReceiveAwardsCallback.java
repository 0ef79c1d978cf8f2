/*
 * Ends the award request that MissionListHandler2 starts for case 116. onResult broadcasts a
 * receive-awards event for the fragment's current mission, carrying isNormal, the "finishtask"
 * type and the mission's id. onSuccess and onError do nothing.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.HttpResultWrap;
import net.dalrira.MissionInfo;
import net.calnovan.HttpDataAsynHelper;

class ReceiveAwardsCallback implements HttpDataAsynHelper.ResultCallback {
    final MissionListHandler2 handler;

    ReceiveAwardsCallback(MissionListHandler2 handler) {
        this.handler = handler;

    }

    @Override
    public void onSuccess(Bundle bundle) {
    }

    @Override
    public void onResult(HttpResultWrap result) {
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_SYSTEM_RECEIVE_AWARDS);
        intent.putExtra("isNew", true);
        intent.putExtra("isNormal", handler.listFragment.isNormal);
        intent.putExtra("type", "finishtask");
        MissionListFragment listFragment = handler.listFragment;
        MissionInfo mission = listFragment.mission;
        listFragment = handler.listFragment;
        // Normal tasks report the task id and step tasks the step id, matching the id sent with
        // the request.
        String id = listFragment.isNormal?mission.getTask_id():mission.getTask_step_id();
        intent.putExtra("id", id);
        handler.listFragment.sendBroadcast(intent);
    }

    @Override
    public void onError(Exception e) {

    }
}
