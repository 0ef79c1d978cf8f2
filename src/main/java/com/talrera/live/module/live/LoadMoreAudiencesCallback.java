/*
 * Appends a page of viewers from a load-more request to the audience list.
 */
package com.talrera.live.module.live;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.live.bean.RoomAudiencesResult;
import com.talrera.live.xmpp.packet.XMPPError;

class LoadMoreAudiencesCallback implements ResultCallback<RoomAudiencesResult> {

    final LoadMoreAudiencesTask loadMoreTask;

    LoadMoreAudiencesCallback(LoadMoreAudiencesTask loadMoreTask) {
        this.loadMoreTask = loadMoreTask;
    }

    @Override
    public void onSuccess(RoomAudiencesResult result) {
        // Nothing changes unless both the result and its audience list are present. In that case
        // canRefresh follows isMore and the shown count becomes the adapter total; for example, 40
        // loaded plus 20 new shows 60.
        if (result != null && result.getAudiences() != null) {
            loadMoreTask.activity.canRefresh = result.isMore();

            loadMoreTask.activity.audienceAdapter.addListAtEnd(result.getAudiences());

            loadMoreTask.activity.liveNumText.setText(String.valueOf(loadMoreTask.activity.audienceAdapter.getCount()));//刷新观看人数
        }
    }

    /**
     * Errors are ignored, so canRefresh and the list keep their previous values.
     */
    @Override
    public void onError(XMPPError error) {

    }
}
