/*
 * Takes the RankData stored under "result" in the success Bundle and rebroadcasts it under "list"
 * with the action NOITFY_UI_RANK_LIST; onError and onResult do nothing.
 */
package net.calnovan;

import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.HttpResultWrap;
import net.dalrira.RankData;

class RankListCallback implements HttpDataAsynHelper.ResultCallback {

    final TalreraService service;

    RankListCallback(TalreraService service) {
        this.service = service;
    }

    @Override
    public void onError(Exception exception) {

    }

    @Override
    public void onResult(HttpResultWrap result) {

    }

    @Override
    public void onSuccess(Bundle object) {
        // A Bundle with no "result" entry yields null, and that null is still broadcast.
        RankData rankData = (RankData) object.getSerializable("result");
        Intent intent = new Intent(Events.NOITFY_UI_RANK_LIST);
        intent.putExtra("list", rankData);
        service.sendBroadcast(intent);
    }
}
