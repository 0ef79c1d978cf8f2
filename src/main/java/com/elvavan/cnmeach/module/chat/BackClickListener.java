package com.elvavan.cnmeach.module.chat;

import android.view.View;

/**
 * While any panel is open, the back click is ignored.
 */
class BackClickListener implements View.OnClickListener {
    final ChatMain chatMain;

    BackClickListener(ChatMain chatmain) {
        this.chatMain = chatmain;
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
