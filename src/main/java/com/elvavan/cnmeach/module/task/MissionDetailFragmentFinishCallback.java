/*
 * Works like MissionDetailFinishCallback but reaches the fragment through
 * MissionDetailFragmentMessageHandler. The broadcast is built in onResult whatever the reply
 * holds. onSuccess and onError are empty, so no award request follows from them.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.HttpResultWrap;
import net.calnovan.HttpDataAsynHelper;

/**
 * Fragment version of the finish callback: any result becomes an award request passed to
 * fragment.sendBroadcast.
 */
class MissionDetailFragmentFinishCallback implements HttpDataAsynHelper.ResultCallback {

    final MissionDetailFragmentMessageHandler handler;

    MissionDetailFragmentFinishCallback(MissionDetailFragmentMessageHandler handler) {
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
        // isNormal travels with the id and tells which of the two ids was put under id.
        in.putExtra("isNormal", this.handler.fragment.isNormal);
        in.putExtra("type", "finishtask");
        // Chooses the id the same way as case 116 in the message handler, so the award request
        // names the task that was finished.
        if (this.handler.fragment.isNormal) {
            in.putExtra("id", this.handler.fragment.missionInfo.getTask_id());
        } else {
            in.putExtra("id", this.handler.fragment.missionInfo.getTask_step_id());
        }
        this.handler.fragment.sendBroadcast(in);
    }
}
