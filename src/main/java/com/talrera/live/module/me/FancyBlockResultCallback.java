/*
 * Applies a fans response to FancyBlockActivity: it stores the page and the more flag, shows or
 * hides the self row, then either renders the fans or just ends the loading state. Errors end
 * loading too, with a toast only for a failed send during a refresh.
 */
package com.talrera.live.module.me;

import android.view.View;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.me.bean.FansResult;
import com.talrera.live.utils.android.MyToastUtil;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.packet.XMPPError;

class FancyBlockResultCallback implements ResultCallback<FansResult> {

    final FancyBlockActivity activity;

    FancyBlockResultCallback(FancyBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FansResult result) {
        // A null result returns before finishLoading, so the footer and refresh state are left as
        // they were.
        if (result == null) {
            return;
        }
        activity.fans = result.getFans();
        activity.hasMore = result.isMore();
        if (result.getSelf() == null) {
            activity.inFansLayout.setVisibility(View.GONE);
        } else {
            activity.inFansLayout.setVisibility(View.VISIBLE);
            activity.inFansLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.self = result.getSelf();
            bindSelf();
        }

        DebugLog.error("fansList.size()" + (activity.fans == null ? 0 : activity.fans.size()));

        if (activity.fans != null && activity.fans.size() > 0) {
            activity.showFans();
        } else {
            activity.finishLoading();
        }

    }

    private void bindSelf() {

        ImageDisplayer.getInstance().display(activity.self.getAvatar(), activity.headView);

        if (activity.self.getRank() != null&&activity.self.getRank().length() != 0) {
            // A rank of 0 shows the unranked label; any other value is shown as sent, so rank "5"
            // reads 5.
            if (Integer.valueOf(activity.self.getRank()) == 0) {
                activity.rangeView.setText("未上榜");
            } else {
                activity.rangeView.setText(activity.self.getRank());
            }
        }
        activity.nickView.setText(activity.self.getNick());
        activity.diamondView.setText(activity.self.getConsume() + activity.getString(R.string.diamond_other));

    }

    @Override
    public void onError(XMPPError error) {
        activity.finishLoading();
        // DeliverNullTask sends a null error when the IQ could not be sent, so the bad-network
        // toast shows only in that case, and only on a pull-to-refresh.
        if (error == null && activity.refreshing) {
            MyToastUtil.getInstance().showToastOnCenter(activity.getString(R.string.bad_net));
        }
    }
}
