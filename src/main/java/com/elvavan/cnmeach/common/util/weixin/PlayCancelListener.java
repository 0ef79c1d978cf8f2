/*
 * Turns cancelling a dialog into a back-key press on the play object's activity, passed with a
 * null key event.
 */
package com.elvavan.cnmeach.common.util.weixin;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PlayCancelListener implements DialogInterface.OnCancelListener {
    final TalreraPlay play;

    PlayCancelListener(TalreraPlay play) {
        this.play = play;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        play.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
