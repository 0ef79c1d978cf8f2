/*
 * Applies a flower-send result to the current song list. It closes the current flower popup if one
 * exists. Code 822 or 405 shows a failure toast. Code 0 adds the sent flowers to the selected
 * song, refreshes the adapter, re-requests song details from the loaded count and shows a success
 * toast. Any other code only closes the popup.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.widget.Toast;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.piazza.Tweet;

class FlowerSendResultForSongsTask implements Runnable {
    final KgeHomeActivity activity;
    final int code;
    final Tweet tweet;

    FlowerSendResultForSongsTask(KgeHomeActivity activity, int code, Tweet tweet) {
        this.activity = activity;
        this.code = code;
        this.tweet = tweet;
    }

    @Override
    public void run() {
        if (activity.currentFlowerPopup != null) {
            activity.currentFlowerPopup.dismiss();
            activity.currentFlowerPopup.update();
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
                // The song is found by looking up selectedCurrentSong in the list. The tweet's
                // flower string is parsed with 0 as the fallback, so a song at 12 flowers with "5"
                // sent becomes 17, and an unparsable value leaves it at 12.
                if (activity.currentSongs != null && activity.currentSongs.size() > 0) {
                    int index = activity.currentSongs.indexOf(activity.selectedCurrentSong);
                    activity.currentSongs
                            .get(index)
                            .setFlowersNum(
                                    activity.currentSongs.get(index).getFlowersNum()
                                            + NumberParseUtil.parseIntOrDefault(tweet.getFlowers(), 0));
                    activity.currentAdapter.notifyDataSetChanged();
                }
                // The offset equals the number of songs already loaded, so the request asks for up
                // to 30 songs after those already shown.
                activity.currentOffset = activity.currentSongs.size();
                activity.requestKgeDetails(activity.jid, activity.currentOffset,
                        30);
                Toast.makeText(activity, activity.getString(R.string.string_plaza_send_flower_success), Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
