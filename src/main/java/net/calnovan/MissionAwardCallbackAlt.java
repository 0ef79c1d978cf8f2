/*
 * Hands a mission award reply to service.handleMissionAwardResult, exactly as MissionAwardCallback
 * does; onError and onSuccess do nothing.
 */
package net.calnovan;

import android.os.Bundle;

import net.dalrira.GetMissionAwardResult;
import net.dalrira.HttpResultWrap;

class MissionAwardCallbackAlt implements HttpDataAsynHelper.ResultCallback{

    final TalreraService service;


    MissionAwardCallbackAlt(TalreraService service) {
        this.service = service;
    }

    @Override
    public void onError(Exception exception) {

    }

    @Override
    public void onResult(HttpResultWrap result) {
        // The result must be a GetMissionAwardResult, or the cast throws ClassCastException.
        GetMissionAwardResult missionAwardResult = (GetMissionAwardResult)result;
        service.handleMissionAwardResult(missionAwardResult);
    }

    @Override
    public void onSuccess(Bundle object) {

    }

}
