/*
 * Back-button handler for ChatMain. While the more panel or the extra panel is shown, the click
 * does nothing; otherwise it clears isWorked and finishes the activity.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChatMain chatMain;

    BackClickListener(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void onClick(View view) {
        if (chatMain.isMorePanelShown || chatMain.isExtraPanelShown) {
            return;
        } else {
            chatMain.isWorked = false;
            chatMain.finish();
            return;
        }
    }
}
