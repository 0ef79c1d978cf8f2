/*
 * On any action, whatever its requestCode or params, posts a LiveEvent marked as finished to the
 * default EventBus and then finishes the activity.
 */
package com.talrera.live.module.live;

import android.view.View;

import com.talrera.live.module.common.callback.GiftSendListener;
import com.talrera.live.module.event.LiveEvent;

import org.greenrobot.eventbus.EventBus;

class FinishLiveListener implements GiftSendListener {

    final LiveActivity activity;

    FinishLiveListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int requestCode, View v, Object... params) {
        {
            LiveEvent event = new LiveEvent();
            // The event is posted before finish() is called, while the activity is still running.
            event.setIsFinish(true);
            EventBus.getDefault().post(event);
            activity.finish();
        }
    }
}
