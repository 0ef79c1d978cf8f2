/*
 * Applies a flower-send result to the history song list. It closes the history flower popup if one
 * exists. Code 822 or 405 shows a failure toast. Code 0 adds the sent flowers to the selected
 * history song, refreshes the adapter, re-requests history from the loaded count and shows a
 * success toast. Any other code only closes the popup.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.widget.Toast;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.piazza.Tweet;

class FlowerSendResultTask implements Runnable {
    final KgeHomeActivity activity;
    final int code;
    final Tweet tweet;

    FlowerSendResultTask(KgeHomeActivity activity, int code, Tweet tweet) {
        this.activity = activity;
        this.code = code;
        this.tweet = tweet;
    }

    @Override
    public void run() {
        if (activity.historyFlowerPopup != null) {
            activity.historyFlowerPopup.dismiss();
            activity.historyFlowerPopup.update();
        }
        switch (code) {
            case 822:
            case 405:
                Toast.makeText(
                        activity,
                        activity.getString(R.string.string_plaza_send_flower_fail_content),
                        Toast.LENGTH_SHORT).show();
                break;
            case 0:
                // The song is located by looking up selectedHistorySong in the list. The sent
                // amount is parsed from the tweet with 0 as the fallback, so 8 existing flowers
                // plus "3" gives 11.
                if (activity.historySongs != null && activity.historySongs.size() > 0) {
                    int index = activity.historySongs.indexOf(activity.selectedHistorySong);
                    activity.historySongs
                            .get(index)
                            .setFlowersNum(
                                    activity.historySongs.get(index).getFlowersNum()
                                            + NumberParseUtil.parseIntOrDefault(tweet.getFlowers(), 0));
                    activity.historyAdapter.notifyDataSetChanged();
                }
                // Using the loaded size as the offset asks for up to 30 history songs after those
                // already in the list.
                activity.historyOffset = activity.historySongs.size();
                activity.requestKgeHistory(activity.jid, activity.historyOffset,
                        30);
                Toast.makeText(activity, activity.getString(R.string.string_plaza_send_flower_success), Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
