/*
 * Routes taps on the chat input bar's buttons by view id. Each branch either changes the input bar
 * state directly or posts Messages to chatMain.mHandler, and ChatMessageHandler then shows or
 * hides the emoji, function and menu panels and sets the flags the next tap reads. Sending text
 * runs a chain of checks (network, empty text, block flags, repeat limit), then masks forbidden
 * words and posts a what-1 message that becomes sendTextMessage. The emoji branch builds its panel
 * here and hands tab clicks, icon binding and deletion to FacePanelItemClickListener,
 * FaceIconViewBinder and EmojiDeleteClickListener, which reach back through chatMain.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class ChatBarClickListener implements View.OnClickListener {


    /**
     * Shared with the panel listeners created in the emoji branch, which read chatMain through
     * this field.
     */
    final ChatMain chatMain;

    ChatBarClickListener(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    public void onClick(View view) {
        // Obtained up front for every click. Branches that post nothing leave it unused, and no
        // branch posts it more than once per click.
        Message message = chatMain.mHandler.obtainMessage();

        switch (view.getId()) {
            case R.id.chat_write:
                // Write, speak, emoji and add all ignore taps while isInputLocked is true. The
                // send and common-phrase buttons do not check it.
                if (!chatMain.isInputLocked()) {
                    chatMain.updateInputBarState(ChatMain.BTN_WRITE);
                }
                break;
            case R.id.chat_send:
                // Without network the whole send branch is skipped, so the text stays in the box
                // and no message is posted.
                if (App.isNetAviable()) {
                    String text = chatMain.inputEditText.getText().toString();
                    // Empty text only shows a toast, but still falls through to clearing the input
                    // and posting CHANGE_UI_END_INPUT below.
                    if (StringUtil.isEmpty(text)) {
                        ToastUtil2.getInstance().showCenterToast(chatMain.getString(R.string.string_feed_back_please_enter_your_info));
                    } else {
                        if (chatMain.user != null) {
                            // blackme and inblacklist each stop the send with their own toast. The
                            // break leaves the switch before the input is cleared, so the typed
                            // text remains.
                            if (chatMain.user.blackme) {
                                ToastUtil2.getInstance().showCenterToast(chatMain.getString(R.string.TxtBlockChat));
                                break;
                            }

                            if (chatMain.user.inblacklist) {
                                ToastUtil2.getInstance().showCenterToast(chatMain.getString(R.string.TxtBlockChat2));
                                break;
                            }
                        }
                        // When checkMessageNotRepeated refuses, the input is cleared but message
                        // CHANGE_UI_END_INPUT is not posted.
                        if (!chatMain.checkMessageNotRepeated(text)) {
                            ToastUtil2.getInstance().showCenterToast(chatMain.getString(R.string.string_plaza_send_same_msg_amount_time_short));
                            chatMain.inputEditText.setText("");
                            break;
                        }
                        // Set when at least one non-empty forbidden word was masked, so one toast
                        // covers any number of matches.
                        boolean containsForbidden = false;

                        // replace every forbidden word with asterisks of the same length
                        try {
                            Iterator iterator = App.forbiddentList.iterator();

                            while (iterator.hasNext()) {
                                String word = (String) iterator.next();
                                // Example: with the word "abc" in the list, "xabcyabc" becomes
                                // "x***y***", because String.replace swaps every occurrence, not
                                // only the first.
                                if (!TextUtils.isEmpty(word) && text.contains(word)) {
                                    containsForbidden = true;
                                    int length = word.length();
                                    StringBuffer mask = new StringBuffer();

                                    for (int j = 0; j < length; ++j) {
                                        mask.append("*");
                                    }
                                    text = text.replace(word, mask.toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (containsForbidden) {
                            ToastUtil2.getInstance().showCenterToast(chatMain.getString(R.string.TxtChatMsgIncludeForbiddentString));
                        }

                        // A fresh message is used because message itself is posted as
                        // CHANGE_UI_END_INPUT further down, and one Message cannot be queued twice.
                        Message sendMessage = chatMain.mHandler.obtainMessage();
                        // ChatMessageHandler handles what 1 by calling sendTextMessage with obj
                        // and then restartDismissThread on chatServicesInLayout.
                        sendMessage.what = 1;
                        sendMessage.obj = text;
                        chatMain.mHandler.sendMessage(sendMessage);
                        // Clearing assistantUsed leaves it false until the next assistant bubble
                        // click sets it again.
                        chatMain.assistantUsed = false;
                    }
                    chatMain.inputEditText.setText("");
                    message.what = ChatMain.CHANGE_UI_END_INPUT;
                    chatMain.mHandler.sendMessage(message);
                }
                break;
            case R.id.chat_speak:
                if (!chatMain.isInputLocked()) {
                    UmengUtils.onEvent(chatMain, "SPEAK", null, null);
                    // CHANGE_UI_HIDE_LAYOUT with arg1 SPEAK_BUTTON collapses the bottom panel
                    // before switching to voice mode BTN_SPEAK.
                    message.what = ChatMain.CHANGE_UI_HIDE_LAYOUT;
                    message.arg1 = ChatMain.SPEAK_BUTTON;
                    chatMain.mHandler.sendMessage(message);
                    chatMain.updateInputBarState(ChatMain.BTN_SPEAK);
                }
                break;
            case R.id.chat_emoji:
                if (!chatMain.isInputLocked()) {
                    UmengUtils.onEvent(chatMain, "OPEN_SMILY_PANEL", (String[]) null, (String[]) null);
                    // Scrolls the chat list to its end before the panel changes.
                    chatMain.chatListView.scrollToBottom();
                    // isEditEmoji tracks whether the emoji panel is open. It is flipped at the end
                    // of the branch, so this test reads the state from before the tap.
                    if (!chatMain.isEditEmoji) {
                        message.what = ChatMain.CHANGE_UI_CHAT_ADD_LAYOUT;
                        message.arg1 = ChatMain.SMILE_LAYOUT;
                        chatMain.mHandler.sendMessage(message);
                        // Opening the emoji panel marks the function panel closed, so a later add
                        // tap opens that panel instead of closing it.
                        chatMain.isMorePanelShown = false;
                        // The panel is rebuilt on every opening: old children are removed and a
                        // new smile_bottom_layout is inflated.
                        chatMain.menu_item_layout.removeAllViews();
                        View panel = App.layoutinflater.inflate(R.layout.smile_bottom_layout, null);
                        LinearLayout faceItemLayout = (LinearLayout) panel.findViewById(R.id.face_item_layout);
                        HorizontalListView faceListView = (HorizontalListView) panel.findViewById(R.id.hlv_face);
                        List faceItems = new ArrayList();

                        // tabs: default faces first, then each emotion package, extra faces last
                        HashMap item = new HashMap();
                        item.put("icon", Integer.valueOf(R.drawable.appointment_icon_doudou_press));
                        faceItems.add(item);

                        // Tab positions: 0 is the default faces, 1 to count are the emotion
                        // packages, and count+1 is the extra faces, which
                        // FacePanelItemClickListener relies on. With 3 packages the adapter holds
                        // 5 items, at positions 0 to 4.
                        for (int i = 0; i < EmotionManager.getInstance(chatMain).getEmtionCount(); ++i) {
                            item = new HashMap();
                            item.put("icon", EmotionManager.getInstance(chatMain).getEmotionPackageByPosition(i).getIcon());
                            faceItems.add(item);
                        }

                        item = new HashMap();
                        item.put("icon", Integer.valueOf(R.drawable.appointment_icon_yangtuo));
                        faceItems.add(item);
                        SimpleAdapter adapter = new SimpleAdapter(chatMain, faceItems, R.layout.item_face_categor, new String[]{"icon"}, new int[]{R.id.icon});
                        // FaceIconViewBinder only takes over when an icon value is a String file
                        // id. The Integer drawable ids of the first and last tabs fall back to
                        // SimpleAdapter's default binding.
                        adapter.setViewBinder(new FaceIconViewBinder(this));
                        faceListView.setAdapter(adapter);
                        Button deleteButton = (Button) panel.findViewById(R.id.btn_emoji_delete);
                        faceListView.getAdapter().getCount();
                        faceListView.setOnItemClickListener(new FacePanelItemClickListener(this, faceItemLayout, faceListView));
                        deleteButton.setOnClickListener(new EmojiDeleteClickListener(this));
                        // The default face grid is shown first, matching tab 0.
                        chatMain.showChatFaceGrid(faceItemLayout);
                        chatMain.menu_item_layout.addView(panel);
                        chatMain.menu_item_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    } else {
                        // Closing posts CHANGE_UI_HIDE_LAYOUT, and also empties and hides
                        // menu_item_layout here at once rather than waiting for the handler.
                        message.what = ChatMain.CHANGE_UI_HIDE_LAYOUT;
                        chatMain.mHandler.sendMessage(message);
                        if (chatMain.menu_item_layout.getChildCount() > 0) {
                            chatMain.menu_item_layout.removeAllViewsInLayout();
                        }
                        chatMain.menu_item_layout.setVisibility(View.GONE);
                    }
                    chatMain.isEditEmoji = !chatMain.isEditEmoji;
                }
                break;

            case R.id.chat_add:
                if (!chatMain.isInputLocked()) {
                    UmengUtils.onEvent(chatMain, "OPEN_FUNCTION_PANEL", (String[]) null, (String[]) null);
                    chatMain.chatListView.scrollToBottom();
                    // Toggles the function panel. Closing posts CHANGE_UI_HIDE_LAYOUT; opening
                    // posts CHANGE_UI_CHAT_MENU_LAYOUT and then DIMISS_DESK, in that order, on
                    // separate messages.
                    if (chatMain.isMorePanelShown) {
                        // The add panel is hidden immediately. The handler then hides it again
                        // along with the keyboard and the menu.
                        chatMain.chatAddLayout.setVisibility(View.GONE);
                        Message panelMessage = chatMain.mHandler.obtainMessage();
                        panelMessage.what = ChatMain.CHANGE_UI_HIDE_LAYOUT;
                        chatMain.mHandler.sendMessage(panelMessage);
                    } else {
                        message.what = ChatMain.CHANGE_UI_CHAT_MENU_LAYOUT;
                        chatMain.mHandler.sendMessage(message);
                        Message panelMessage = chatMain.mHandler.obtainMessage();
                        panelMessage.what = ChatMain.DIMISS_DESK;
                        chatMain.mHandler.sendMessage(panelMessage);
                    }

                    // The flip runs after the posts. When CHANGE_UI_CHAT_MENU_LAYOUT is handled
                    // later it also sets isMorePanelShown to true, and closing sets false on both
                    // sides, so the two always agree.
                    chatMain.isMorePanelShown = !chatMain.isMorePanelShown;
                }
                break;
            case R.id.approached_terms:
                UmengUtils.onEvent(chatMain, "ENTER_COMMON_SENTENCE", (String[]) null, (String[]) null);
                Intent intent = new Intent(chatMain, AlwaysUseWord.class);
                // Request code CHAT_APPROACHED_TERMS identifies the common-phrase result in
                // ChatMain's result handling.
                chatMain.startActivityForResult(intent, ChatMain.CHAT_APPROACHED_TERMS);
                break;
            default:
                break;
        }


    }
}
