/*
 * Handles taps on the assistant bubble in the chat screen. It logs an analytics event, then
 * launches the assistant screen for a result and clears the bubble from view.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

/**
 * Opens the accosting assistant with request code START_CHAT_ASSISTANT, marks the assistant as
 * used and hides the bubble.
 */
class AssistantBubbleClickListener implements View.OnClickListener {

    final ChatMain chatMain;

    AssistantBubbleClickListener(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    public void onClick(View view) {
        UmengUtils.onEvent(this.chatMain, "CLICK_ASSISTANT_BUBBLE", (String[]) null, (String[]) null);
        Intent intent = new Intent(this.chatMain, AccostedAssistantActivity.class);
        this.chatMain.startMyActivityForResult(intent, ChatMain.START_CHAT_ASSISTANT);
        // assistantUsed stays true until a text send in ChatBarClickListener sets it back to
        // false.
        this.chatMain.assistantUsed = true;
        this.chatMain.setIsVisableChatServices(false);
        this.chatMain.chatServicesInLayout.setVisibility(View.GONE);
    }
}
