package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.setting.SystemSetting;

/**
 * Handles recording, playback, recharge and settings messages for the chat screen.
 */
class ChatMessageHandler2 extends Handler {

    final ChatMain chatMain;

    ChatMessageHandler2(ChatMain chatMain) {

        this.chatMain = chatMain;
    }


    @Override
    public void handleMessage(Message msg) {

        // One Intent is shared by all cases. Only 10243 and 10245 use it.
        Intent i = new Intent();

        int what = msg.what;
        switch (what) {
            case 0:
                // 录音音量换算为百分比进度
                int p = msg.arg1 * 100 / (32768);
                if (p > 100) {
                    p = 100;
                }
                if (chatMain.progressBar != null) {
                    chatMain.progressBar.setProgress(p);
                }

                break;

            case 1:
                // Recording is stopped and the views reset before the output file is checked, so
                // the audio file is finished before it is sent.
                chatMain.stopAacRecord();
                chatMain.recordPopup.dismiss();
                chatMain.stopRecordTimer();
                chatMain.resetRecordView();
                // The audio is sent only if the recorder exists and its output file is on disk.
                if (chatMain.audioRecorderTask != null && chatMain.audioRecorderTask.getOutPutFile().exists()) {
                    chatMain.sendVoiceMessage(chatMain.audioRecorderTask.getOutPutPath(), chatMain.getVideoTime());
                }

                // After recording ends, 604 is posted with recordEndDelay, just as the animation
                // end uses animationEndDelay.
                chatMain.mHandler.sendEmptyMessageDelayed(604, chatMain.shortDelay);
                break;
            case 2:
                // a voice just started: the rows' play marks follow it
                chatMain.stopMusic();
                chatMain.chatMsgHelper.chatAdapte.notifyDataSetChanged();
                break;
            case 3:
                chatMain.stopRecordTimer();
                chatMain.resetRecordView();
                break;
            case 10243:
                chatMain.moreFun.openGiftPanel();
                i.setAction(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST);
                chatMain.sendBroadcast(i);
                break;
            case 10244:
                chatMain.mHandler.sendEmptyMessage(43);
                break;
            case 10245:
                i.setClass(chatMain, SystemSetting.class);
                chatMain.startMyActivity(i);
                break;
            // Sends 43 first, then 701 with the original data bundle, to which a sex value has
            // been added.
            case 11000: {
                Message dismissMsg = chatMain.mHandler.obtainMessage();
                dismissMsg.what = 43;
                chatMain.mHandler.sendMessage(dismissMsg);

                dismissMsg = chatMain.mHandler.obtainMessage();
                dismissMsg.what = 701;
                Bundle b = msg.getData();

                boolean isFromMe = b.getBoolean("isFromMe");
                boolean isNowUse = b.getBoolean("isnowuse", false);
                // The sex comes from the sender: mine for my own messages, otherwise the
                // partner's. If the partner has no jid, it falls back to mine.
                if (isFromMe) {
                    b.putString("sex", App.myVcard.getSex());
                } else {
                    if (chatMain.user != null && !StringUtil.isEmpty(chatMain.user.getJid())) {
                        b.putString("sex", chatMain.user.getSex());
                    } else {
                        b.putString("sex", App.myVcard.getSex());
                    }
                }
                // isnowuse is written back, so 701 always carries it and it defaults to false.
                b.putBoolean("isnowuse", isNowUse);

                dismissMsg.setData(b);
                chatMain.mHandler.sendMessage(dismissMsg);

            }
            break;
        }
    }
}
