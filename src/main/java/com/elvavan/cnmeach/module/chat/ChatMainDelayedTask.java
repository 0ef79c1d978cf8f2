/*
 * Hides ChatMain's harass tip layout when run; it holds no state besides the ChatMain it acts on.
 */
package com.elvavan.cnmeach.module.chat;

class ChatMainDelayedTask implements Runnable {
    final ChatMain chatMain;

    ChatMainDelayedTask(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void run() {
        this.chatMain.harassTipLayout.setVisibility(android.view.View.GONE);
    }
}
