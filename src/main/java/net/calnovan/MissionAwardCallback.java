/*
 * Forwards the mission award reply to service.handleMissionAwardResult; errors and Bundle results
 * are ignored.
 */
package net.calnovan;

import android.os.Bundle;

import net.dalrira.GetMissionAwardResult;
import net.dalrira.HttpResultWrap;

class MissionAwardCallback implements HttpDataAsynHelper.ResultCallback{

    final TalreraService service;


    MissionAwardCallback(TalreraService service) {
        this.service = service;
    }

    @Override
    public void onError(Exception exception) {

    }

    @Override
    public void onResult(HttpResultWrap result) {
        // The cast requires the helper to deliver a GetMissionAwardResult here; any other result
        // type throws ClassCastException.
        GetMissionAwardResult missionAwardResult = (GetMissionAwardResult)result;
        service.handleMissionAwardResult(missionAwardResult);
    }

    @Override
    public void onSuccess(Bundle object) {

    }

}
