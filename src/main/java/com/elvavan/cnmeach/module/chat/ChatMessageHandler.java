package com.elvavan.cnmeach.module.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;

/**
 * Runs the chat screen's UI state changes on the handler's thread. Message codes are posted by
 * ChatBarClickListener and ChatMain.
 */
class ChatMessageHandler extends Handler {

    final ChatMain chatMain;

    ChatMessageHandler(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                this.chatMain.sendTextMessage((String)message.obj);
                // Arg 5 and a null first argument are passed on unchanged to updateBubble.
                this.chatMain.restartDismissThread(null, this.chatMain.chatServicesInLayout, 5);
                break;
            case 2:
                this.chatMain.setStateIcon(message.arg1);
                break;
            case 40:
                this.chatMain.hideSoftInput();
                // arg1 401 comes from opening the emoji panel. Any other value marks the extra
                // panel as shown instead.
                if (message.arg1 == 401) {
                    this.chatMain.updateInputBarState(102);
                    this.chatMain.approachedTermsImage.setVisibility(View.GONE);
                    this.chatMain.isExtraPanelShown = false;
                } else {
                    // The empty-input view shows only when nothing is typed, so typed text is not
                    // covered.
                    if (StringUtil.isEmpty(this.chatMain.inputEditText.getText().toString())) {
                        this.chatMain.approachedTermsImage.setVisibility(View.VISIBLE);
                    }

                    this.chatMain.isMorePanelShown = false;
                    this.chatMain.isExtraPanelShown = true;
                }

                this.chatMain.chatAddLayout.setVisibility(View.VISIBLE);
                this.chatMain.menu_item_layout.setVisibility(View.VISIBLE);
                this.chatMain.bottomBar2.setVisibility(View.VISIBLE);
                this.chatMain.isPanelCollapsed = false;
                this.chatMain.setIsVisableChatServices(false);
                this.chatMain.chatServicesInLayout.setVisibility(View.GONE);
                break;
            case 41:
                if (StringUtil.isEmpty(this.chatMain.inputEditText.getText().toString())) {
                    this.chatMain.updateInputBarState(100);
                    this.chatMain.approachedTermsImage.setVisibility(View.VISIBLE);
                } else {
                    this.chatMain.updateInputBarState(102);
                }

                this.chatMain.chatAddLayout.setVisibility(View.GONE);
                if (this.chatMain.menu_item_layout.getChildCount() > 0) {
                    this.chatMain.menu_item_layout.removeAllViewsInLayout();
                }

                this.chatMain.isEditEmoji = false;
                this.chatMain.isMorePanelShown = false;
                this.chatMain.isExtraPanelShown = false;
                this.chatMain.bottomBar2.setVisibility(View.VISIBLE);
                // 604 is posted after panelDelay so the next waiting service tip shows once the
                // hide has settled.
                this.chatMain.mHandler.sendEmptyMessageDelayed(604, this.chatMain.shortDelay);
                break;
            case 42:
                this.chatMain.hideSoftInput();
                if (StringUtil.isEmpty(this.chatMain.inputEditText.getText().toString())) {
                    this.chatMain.approachedTermsImage.setVisibility(View.VISIBLE);
                }

                this.chatMain.chatAddLayout.setVisibility(View.VISIBLE);
                if (this.chatMain.menu_item_layout.getChildCount() > 0) {
                    this.chatMain.menu_item_layout.removeAllViewsInLayout();
                }

                this.chatMain.menu_item_layout.setVisibility(View.VISIBLE);
                this.chatMain.moreFun.showChatAddGrid();
                this.chatMain.isMorePanelShown = true;
                this.chatMain.isEditEmoji = false;
                this.chatMain.isExtraPanelShown = false;
                this.chatMain.isPanelCollapsed = false;
                this.chatMain.setIsVisableChatServices(false);
                this.chatMain.chatServicesInLayout.setVisibility(View.GONE);
                this.chatMain.bottomBar2.setVisibility(View.VISIBLE);
                break;
            case 43:
                this.chatMain.hideSoftInput();
                this.chatMain.chatAddLayout.setVisibility(View.GONE);
                if (this.chatMain.menu_item_layout.getChildCount() > 0) {
                    this.chatMain.menu_item_layout.removeAllViewsInLayout();
                }

                this.chatMain.setIsVisableChatServices(false);
                this.chatMain.chatServicesInLayout.setVisibility(View.GONE);
                this.chatMain.isEditEmoji = false;
                this.chatMain.isMorePanelShown = false;
                this.chatMain.isExtraPanelShown = false;
                this.chatMain.isPanelCollapsed = true;
                this.chatMain.mHandler.sendEmptyMessageDelayed(604, this.chatMain.shortDelay);
                break;
            // 44 follows a send and resets the panel flags only; the views are left as they are.
            case 44:
                this.chatMain.isMorePanelShown = false;
                this.chatMain.isExtraPanelShown = false;
                break;
            case 601:
                // The break tip goes in only when the conversation has no messages and the peer
                // has a non-empty jid.
                if ((this.chatMain.messageList == null || this.chatMain.messageList.size() == 0) && this.chatMain.user != null && this.chatMain.user.getJid().length() > 0) {
                    // Waiter messages differ only in waiter_msg_type ("1", "3", "2") and the body
                    // text.
                    net.dalrira.Message waiterMessage = new net.dalrira.Message();
                    waiterMessage.setTo(this.chatMain.user.getJid());
                    waiterMessage.setFrom("waiter.mk");
                    waiterMessage.setType(0);
                    waiterMessage.setWaiter_msg_type("1");
                    waiterMessage.setBody(this.chatMain.getString(R.string.string_chatmain_break));
                    this.chatMain.showServicesMessage(waiterMessage);
                }
                break;
            case 602:
                if (this.chatMain.user != null && this.chatMain.user.getJid().length() > 0) {
                    net.dalrira.Message waiterMessage = new net.dalrira.Message();
                    waiterMessage.setTo(this.chatMain.user.getJid());
                    waiterMessage.setFrom("waiter.mk");
                    waiterMessage.setType(0);
                    waiterMessage.setWaiter_msg_type("3");
                    waiterMessage.setBody(this.chatMain.getString(R.string.string_receive_stranger_photo_tip));
                    this.chatMain.showServicesMessage(waiterMessage);
                }
                break;
            case 603:
                if (this.chatMain.user != null && this.chatMain.user.getJid().length() > 0) {
                    net.dalrira.Message waiterMessage = new net.dalrira.Message();
                    waiterMessage.setTo(this.chatMain.user.getJid());
                    waiterMessage.setFrom("waiter.mk");
                    waiterMessage.setType(0);
                    waiterMessage.setWaiter_msg_type("2");
                    waiterMessage.setBody(this.chatMain.getString(R.string.string_not_receive_stranger_photo));
                    this.chatMain.showServicesMessage(waiterMessage);
                }
                break;
            case 604:
                this.chatMain.showNextPendingMessage();
                break;
            case 605:
                this.chatMain.sendExperienceNotice();
                break;
            case 702:
                String text = (String)message.obj;
                this.chatMain.onActivityResultWord(text);
                break;
            default:
                break;
        }

    }
}
