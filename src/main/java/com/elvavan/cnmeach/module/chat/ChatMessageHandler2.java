/*
 * Runs chat-screen UI work posted as numbered messages: recording volume, the end or stop of a
 * recording, voice playback starts and several panel actions. Some cases only forward a new
 * message to chatMain.mHandler, so the real UI change happens in that handler. The magic-face case
 * posts two messages in a fixed order: hide the layout, then show the face. It passes the incoming
 * bundle on with a sex value added.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.setting.SystemSetting;

class ChatMessageHandler2 extends Handler {

    final ChatMain chatMain;

    ChatMessageHandler2(ChatMain chatMain) {

        this.chatMain = chatMain;
    }


    @Override
    public void handleMessage(Message msg) {

        // One Intent is shared by all cases. Only ACTION_SEND_GIFT and ACTION_GOTO_SETTING use it.
        Intent intent = new Intent();

        int what = msg.what;
        switch (what) {
            // arg1 carries the raw recording level, scaled against 32768. For example, 16384 gives
            // 16384*100/32768 = 50.
            case 0:
                // 录音音量换算为百分比进度
                int percent = msg.arg1 * 100 / (32768);
                // Integer division keeps most values at or below 100. Anything from 32768 upwards
                // would give 100 or more, so the clamp keeps the bar in range.
                if (percent > 100) {
                    percent = 100;
                }
                if (chatMain.progressBar != null) {
                    chatMain.progressBar.setProgress(percent);
                }

                break;

            case 1:
                // Recording is stopped and the view reset before the file check. A voice message
                // is sent only when a recorder task exists and its output file is on disk.
                chatMain.stopAacRecord();
                chatMain.recordPopup.dismiss();
                chatMain.stopRecordTimer();
                chatMain.resetRecordView();
                if (chatMain.audioRecorderTask != null && chatMain.audioRecorderTask.getOutPutFile().exists()) {
                    chatMain.sendVoiceMessage(chatMain.audioRecorderTask.getOutPutPath(), chatMain.getVideoTime());
                }

                // After recording ends, WAITER_SHOW_LATER is posted with shortDelay, just as the
                // animation end does.
                chatMain.mHandler.sendEmptyMessageDelayed(ChatMain.WAITER_SHOW_LATER, chatMain.shortDelay);
                break;
            case 2:
                // a voice just started: the rows' play marks follow it
                chatMain.stopMusic();
                chatMain.chatMsgHelper.chatAdapte.notifyDataSetChanged();
                break;
            case 3:
                // Unlike case 1, the recorder is not stopped here, the popup stays and nothing is
                // sent. Only the timer and the record view are reset.
                chatMain.stopRecordTimer();
                chatMain.resetRecordView();
                break;
            case ChatMain.ACTION_SEND_GIFT:
                // The gift panel opens and a package-list request goes out through the shared
                // Intent.
                chatMain.moreFun.openGiftPanel();
                intent.setAction(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST);
                chatMain.sendBroadcast(intent);
                break;
            case ChatMain.ACTION_SEND_EVALUATE:
                chatMain.mHandler.sendEmptyMessage(ChatMain.CHANGE_UI_HIDE_LAYOUT);
                break;
            case ChatMain.ACTION_GOTO_SETTING:
                intent.setClass(chatMain, SystemSetting.class);
                chatMain.startMyActivity(intent);
                break;
            // Sends CHANGE_UI_HIDE_LAYOUT first, then SHOW_MAGIC_FACE with the original data
            // bundle, to which a sex value has been added.
            case ChatMain.ACTION_PLAY_MAGIC_FACE: {
                // The hide message is queued before the show message, so the layout is hidden
                // before the face appears.
                Message dismissMsg = chatMain.mHandler.obtainMessage();
                dismissMsg.what = ChatMain.CHANGE_UI_HIDE_LAYOUT;
                chatMain.mHandler.sendMessage(dismissMsg);

                dismissMsg = chatMain.mHandler.obtainMessage();
                dismissMsg.what = ChatMain.SHOW_MAGIC_FACE;
                // The incoming message's own bundle is changed and reused, not copied.
                Bundle bundle = msg.getData();

                boolean isFromMe = bundle.getBoolean("isFromMe");
                boolean isNowUse = bundle.getBoolean("isnowuse", false);
                // The sender's card gives the sex for own faces. For others it comes from the chat
                // user, but only if that user has a non-empty jid; otherwise the own card is used
                // again.
                if (isFromMe) {
                    bundle.putString("sex", App.myVcard.getSex());
                } else {
                    if (chatMain.user != null && !StringUtil.isEmpty(chatMain.user.getJid())) {
                        bundle.putString("sex", chatMain.user.getSex());
                    } else {
                        bundle.putString("sex", App.myVcard.getSex());
                    }
                }
                // isnowuse is written back, so SHOW_MAGIC_FACE always carries it and it defaults to
                // false.
                bundle.putBoolean("isnowuse", isNowUse);

                dismissMsg.setData(bundle);
                chatMain.mHandler.sendMessage(dismissMsg);

            }
            break;
        }
    }
}
