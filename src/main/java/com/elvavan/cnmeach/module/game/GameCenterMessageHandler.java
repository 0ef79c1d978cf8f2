/*
 * Turns messages from in-app navigation into screen changes: code 100 opens a web page and code
 * 332 starts the card game activity. Other codes are ignored.
 */
package com.elvavan.cnmeach.module.game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.common.util.WebViewManager;

class GameCenterMessageHandler extends Handler {

    final GameCenterActivity activity;

    GameCenterMessageHandler(GameCenterActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        Intent intent = null;
        // message.obj is cast to an Intent, so any other object type throws ClassCastException
        // here.
        if (message.obj != null)
            intent = (Intent) message.obj;
        switch (message.what) {
            default:
                break;

            case 100:
                // Code 100 needs an Intent in obj, because intent is null otherwise; isNeedToken
                // is false when the extra is missing.
                String url = intent.getStringExtra("url");
                boolean needToken = intent.getBooleanExtra("isNeedToken", false);
                WebViewManager.getInstance().gotoSpecUrlActivity(activity, null, url, needToken);
                break;
            case 332:
                Intent cardIntent = new Intent();
                cardIntent.setClass(activity, ChooiceCardActivity.class);
                activity.startMyActivity(cardIntent);
                break;
        }
    }
}
