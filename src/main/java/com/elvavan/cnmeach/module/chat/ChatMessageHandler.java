/*
 * Turns Messages posted by ChatBarClickListener and ChatMain into UI changes on the chat screen.
 * The panel cases show or hide chatAddLayout, menu_item_layout and the services bubble. They also
 * set the shared flags isEditEmoji, isMorePanelShown, isExtraPanelShown and isPanelCollapsed,
 * which the click listeners read on their next tap. The waiter cases build local tip messages
 * addressed to the current partner and pass them to showServicesMessage. The keyboard and hide
 * cases queue WAITER_SHOW_LATER so that showNextPendingMessage runs afterwards.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;

class ChatMessageHandler extends Handler {

    final ChatMain chatMain;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it, so
     * handleMessage runs on that thread.
     */
    ChatMessageHandler(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            // what 1 carries the masked text from ChatBarClickListener's send branch in obj.
            case 1:
                this.chatMain.sendTextMessage((String)message.obj);
                this.chatMain.restartDismissThread(null, this.chatMain.chatServicesInLayout, 5);
                break;
            // what 2 passes arg1 unchanged to setStateIcon.
            case 2:
                this.chatMain.setStateIcon(message.arg1);
                break;
            case ChatMain.CHANGE_UI_CHAT_ADD_LAYOUT:
                // Each panel-opening case hides the soft keyboard before making the panel visible.
                this.chatMain.hideSoftInput();
                // arg1 SMILE_LAYOUT comes from opening the emoji panel. Any other value marks the
                // extra panel as shown instead.
                if (message.arg1 == ChatMain.SMILE_LAYOUT) {
                    this.chatMain.updateInputBarState(ChatMain.BTN_EDIT);
                    this.chatMain.approachedTermsImage.setVisibility(View.GONE);
                    this.chatMain.isExtraPanelShown = false;
                } else {
                    // The common-phrase icon is only made visible when the input box is empty.
                    // Otherwise its visibility is left as it was.
                    if (StringUtil.isEmpty(this.chatMain.inputEditText.getText().toString())) {
                        this.chatMain.approachedTermsImage.setVisibility(View.VISIBLE);
                    }

                    this.chatMain.isMorePanelShown = false;
                    this.chatMain.isExtraPanelShown = true;
                }

                this.chatMain.chatAddLayout.setVisibility(View.VISIBLE);
                this.chatMain.menu_item_layout.setVisibility(View.VISIBLE);
                this.chatMain.outClickLayout.setVisibility(View.VISIBLE);
                // Both opening cases clear isPanelCollapsed. Only CHANGE_UI_HIDE_LAYOUT sets it.
                this.chatMain.isPanelCollapsed = false;
                this.chatMain.setIsVisableChatServices(false);
                this.chatMain.chatServicesInLayout.setVisibility(View.GONE);
                break;
            case ChatMain.CHANGE_UI_SOFT_INPUT:
                // When the keyboard is shown, the bar goes to BTN_WRITE if the box is empty and to
                // BTN_EDIT if it holds text. Every panel flag is then cleared.
                if (StringUtil.isEmpty(this.chatMain.inputEditText.getText().toString())) {
                    this.chatMain.updateInputBarState(ChatMain.BTN_WRITE);
                    this.chatMain.approachedTermsImage.setVisibility(View.VISIBLE);
                } else {
                    this.chatMain.updateInputBarState(ChatMain.BTN_EDIT);
                }

                this.chatMain.chatAddLayout.setVisibility(View.GONE);
                // The child-count check skips the removal when the panel holds nothing.
                if (this.chatMain.menu_item_layout.getChildCount() > 0) {
                    this.chatMain.menu_item_layout.removeAllViewsInLayout();
                }

                this.chatMain.isEditEmoji = false;
                this.chatMain.isMorePanelShown = false;
                this.chatMain.isExtraPanelShown = false;
                this.chatMain.outClickLayout.setVisibility(View.VISIBLE);
                // WAITER_SHOW_LATER is posted after shortDelay so the next waiting service tip
                // shows once the hide has settled.
                this.chatMain.mHandler.sendEmptyMessageDelayed(ChatMain.WAITER_SHOW_LATER, this.chatMain.shortDelay);
                break;
            case ChatMain.CHANGE_UI_CHAT_MENU_LAYOUT:
                this.chatMain.hideSoftInput();
                if (StringUtil.isEmpty(this.chatMain.inputEditText.getText().toString())) {
                    this.chatMain.approachedTermsImage.setVisibility(View.VISIBLE);
                }

                this.chatMain.chatAddLayout.setVisibility(View.VISIBLE);
                // Old children, such as an emoji panel, are removed before moreFun.showChatAddGrid
                // runs.
                if (this.chatMain.menu_item_layout.getChildCount() > 0) {
                    this.chatMain.menu_item_layout.removeAllViewsInLayout();
                }

                this.chatMain.menu_item_layout.setVisibility(View.VISIBLE);
                this.chatMain.moreFun.showChatAddGrid();
                // By the time this case is handled, the flip in ChatBarClickListener's add branch
                // has already run, and both set the flag to true.
                this.chatMain.isMorePanelShown = true;
                this.chatMain.isEditEmoji = false;
                this.chatMain.isExtraPanelShown = false;
                this.chatMain.isPanelCollapsed = false;
                this.chatMain.setIsVisableChatServices(false);
                this.chatMain.chatServicesInLayout.setVisibility(View.GONE);
                this.chatMain.outClickLayout.setVisibility(View.VISIBLE);
                break;
            case ChatMain.CHANGE_UI_HIDE_LAYOUT:
                // Collapses everything: the keyboard, the add panel, the menu contents and the
                // services bubble. All three shown flags are cleared and isPanelCollapsed is set,
                // so the next tap starts from a closed state.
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
                this.chatMain.mHandler.sendEmptyMessageDelayed(ChatMain.WAITER_SHOW_LATER, this.chatMain.shortDelay);
                break;
            // CHANGE_UI_END_INPUT follows a send and resets the panel flags only; the views are
            // left as they are.
            case ChatMain.CHANGE_UI_END_INPUT:
                this.chatMain.isMorePanelShown = false;
                this.chatMain.isExtraPanelShown = false;
                break;
            case ChatMain.WAITER_SHOW_TO_BREAK:
                // The break tip is shown only when the message list is missing or empty and there
                // is a partner with a non-empty jid, so it never appears once the conversation has
                // messages.
                if ((this.chatMain.messageList == null || this.chatMain.messageList.size() == 0) && this.chatMain.user != null && this.chatMain.user.getJid().length() > 0) {
                    // Waiter tips are local messages from waiter.mk with type 0, told apart by
                    // waiter_msg_type: 1 for the break tip, 2 for the stranger-photo notice and 3
                    // for the received-photo tip.
                    net.dalrira.Message waiterMessage = new net.dalrira.Message();
                    waiterMessage.setTo(this.chatMain.user.getJid());
                    waiterMessage.setFrom("waiter.mk");
                    waiterMessage.setType(0);
                    waiterMessage.setWaiter_msg_type("1");
                    waiterMessage.setBody(this.chatMain.getString(R.string.string_chatmain_break));
                    this.chatMain.showServicesMessage(waiterMessage);
                }
                break;
            case ChatMain.WAITER_RECEIVE_PHOTO_SHOW_TIP:
                // Unlike the break tip, this tip and the stranger tip show no matter how many
                // messages exist.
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
            case ChatMain.WAITER_ENTER_STRANGER:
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
            case ChatMain.WAITER_SHOW_LATER:
                // Posted with a delay by the keyboard and hide cases.
                this.chatMain.showNextPendingMessage();
                break;
            case ChatMain.WHITER_SHOW_SEND_FREE_FLOWER:
                // Calls sendExperienceNotice and uses no data from the message.
                this.chatMain.sendExperienceNotice();
                break;
            case ChatMain.SHOW_GAME_PROP:
                // obj must be a String. It goes to onActivityResultWord.
                String text = (String)message.obj;
                this.chatMain.onActivityResultWord(text);
                break;
            default:
                break;
        }

    }
}
