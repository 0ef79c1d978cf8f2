/*
 * Pull-to-refresh handler for the voice message list. It mirrors the text list handler but pages
 * through voiceListCursor with the voice type.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class WeddingVoiceListRefreshListener implements PullToRefreshBase.OnRefreshListener
{

   final WeddingHallActivity activity;

   WeddingVoiceListRefreshListener(WeddingHallActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onRefresh()
   {
      // With sending disabled, the refresh ends immediately and no loading indicator is shown.
      if (!App.isSendDataEnable()) {
         activity.voiceListView.onRefreshComplete();
         return;
      }
      activity.showLoadingProgress();
      // Only mode 1 loads more, 20 voice messages per request starting from voiceListCursor.
      if (activity.voiceListView.getCurrentMode() == 1) {
         WeddingHallActivity.loadMoreMessages(activity, activity.voiceListCursor, 20,
                 activity.marryInfo.getMarryId(), "voice");
      }
   }

}
