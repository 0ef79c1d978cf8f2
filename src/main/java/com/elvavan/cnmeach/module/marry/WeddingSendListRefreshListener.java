/*
 * Pull-to-refresh handler for the sent text message list. When sending data is enabled and the
 * list is in mode 1, it loads 20 more text messages from sendListCursor.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class WeddingSendListRefreshListener implements PullToRefreshBase.OnRefreshListener
{

   final WeddingHallActivity activity;

   WeddingSendListRefreshListener(WeddingHallActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onRefresh()
   {
      // With sending disabled, the refresh is completed at once so the list leaves its refreshing
      // state.
      if (!App.isSendDataEnable()) {
         activity.sendListView.onRefreshComplete();
         return;
      }
      activity.showLoadingProgress();
      // The loading progress shows in any mode, but only mode 1 requests more messages.
      if (activity.sendListView.getCurrentMode() == 1) {
         WeddingHallActivity.loadMoreMessages(activity, activity.sendListCursor, 20,
                 activity.marryInfo.getMarryId(), "text");
      }
   }

}
