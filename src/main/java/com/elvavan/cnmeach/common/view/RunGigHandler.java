/*
 * Animates the image view by cycling through its frames on message 0 and shows its result image on
 * message 1.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Handler;
import android.os.Message;

class RunGigHandler extends Handler {
    final RunGigImageView view;

    RunGigHandler(RunGigImageView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // The wrap check runs before the frame is read, so the counter never indexes past
                // the end. With 4 frames, counter 4 resets to 0, frames[0] is shown and the
                // counter becomes 1.
                if (view.frameCounter >= view.frames.length) {
                    view.frameCounter = 0;
                }
                view.setImageResource(view.frames[view.frameCounter]);
                view.frameCounter++;
                break;
            }
            case 1:
                // Message 1 shows the resource held in resultImageRes rather than a frame from the
                // array.
                view.setImageResource(view.resultImageRes);
                break;
        }
    }
}
