/*
 * Updates the apprentice status for the given page through service.updateApprenticeStatus when the
 * reply's result code is 200; other codes, errors and Bundle results are ignored.
 */
package net.calnovan;

import android.os.Bundle;

import net.dalrira.HttpResultWrap;

class PageResultCallback implements HttpDataAsynHelper.ResultCallback {

    final TalreraService service;
    final int page;

    PageResultCallback(TalreraService service, int page) {
        this.service = service;
        this.page = page;
    }

    @Override
    public void onError(Exception exception) {

    }

    @Override
    public void onResult(HttpResultWrap result) {
        if (result.getResultCode() == 200) {
            service.updateApprenticeStatus(page);
        }
    }

    @Override
    public void onSuccess(Bundle object) {

    }
}
