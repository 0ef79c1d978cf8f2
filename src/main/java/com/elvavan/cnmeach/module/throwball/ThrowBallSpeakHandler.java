/*
 * Updates the press-to-talk controls from numbered messages. Messages 0 and 1 switch the button
 * label, and 2 shows the elapsed seconds taken from arg1. Message 3 stores the finished
 * recording's length and path and shows the loading progress, and 4 hides that progress again.
 */
package com.elvavan.cnmeach.module.throwball;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.UmengUtils;

class ThrowBallSpeakHandler extends Handler {

    final NewThrowBallIndexActivity1 activity;

    ThrowBallSpeakHandler(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                UmengUtils.onEvent(activity, "START_SPEAK", null, null);

                activity.pressButton.setText(R.string.string_relax_add);
                break;
            case 1:
                activity.pressButton.setText(R.string.string_press_talk);
                break;
            case 2:
                // For example, an arg1 of 7 shows "7s".
                activity.chatTimeText.setText(msg.arg1 + "s");
                break;
            case 3:
                activity.pressButton.setText(R.string.string_press_talk);
                // arg1 carries the length, and obj must be a String path or the cast fails.
                activity.voiceLength = msg.arg1;
                activity.voicePlayPath = (String) msg.obj;
                activity.showLoadingProgress();
                break;
            case 4:
                activity.dismissLoadingProgress();
                break;
        }
    }

}
