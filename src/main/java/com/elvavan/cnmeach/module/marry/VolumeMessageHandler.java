/*
 * Handles the hall's recording UI messages. what 0 scales arg1 into the progress bar level, 2
 * stops music, 3 hides the record popup, and any other code is ignored.
 */
package com.elvavan.cnmeach.module.marry;

import android.os.Handler;
import android.os.Message;

class VolumeMessageHandler extends Handler {
    final WeddingHallActivity hallActivity;

    VolumeMessageHandler(WeddingHallActivity weddingHallActivity) {
        super();
        hallActivity = weddingHallActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0:
                // Scale the recording amplitude to a percentage, capped at 100
                int percent = (message.arg1 * 100) / 32768;
                // Example: arg1 16384 gives 1638400 / 32768 = 50; any arg1 above 32768 would pass
                // 100 and is clamped.
                if (percent > 100) {
                    percent = 100;
                }
                if (hallActivity.progressBar != null) {
                    hallActivity.progressBar.setProgress(percent);
                }
                break;

            case 2:
                hallActivity.stopMusic();
                break;

            case 3:
                hallActivity.hideRecordPopup();
                break;
        }
    }
}
