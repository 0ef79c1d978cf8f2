/*
 * Drives push-to-talk voice recording from touches on the record button and writes flags and
 * timestamps straight into ChatMain. A press marks the recording to be sent, notes the start time,
 * shows the recording popup, stops all other audio and starts an AAC recording into
 * App.AUDIO_PATH. Moving above the button's top edge switches the popup between the recording hint
 * and the cancel hint. Release or cancel stops the recording and dismisses the popup. The file is
 * then sent as a voice message only if the hold was long enough, the file exists and the finger
 * did not end above the button.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastManager;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.io.File;

class ChatMainRecordTouchListener implements View.OnTouchListener {
    final ChatMain chatMain;

    ChatMainRecordTouchListener(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing down stops all playback and starts recording, but only when external storage
        // is mounted.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            chatMain.shouldSendRecord = true;
            chatMain.recordStartTime = System.currentTimeMillis();
            chatMain.showRecordPopWindow();
            chatMain.stopMusic();
            chatMain.chatMsgHelper.stopAudio();
            chatMain.chatMsgHelper.stopPlay();
            PlazaFragment.stopPlazaAudioPlay();
            if (!Environment.getExternalStorageState().equals("mounted")) {
                try {
                    ToastManager.getInstance().show(chatMain.getString(R.string.string_no_sd_memory_card));
                    chatMain.resetRecordView();
                    chatMain.resetRecordStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    chatMain.audioDir = new File(App.AUDIO_PATH);
                    // The directory is created on first use so the recorder has a place to write.
                    if (!chatMain.audioDir.exists())
                        chatMain.audioDir.mkdirs();
                    chatMain.startAacRecord(App.AUDIO_PATH);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ((event.getAction() != MotionEvent.ACTION_UP) && (event.getAction() != MotionEvent.ACTION_CANCEL)) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // moving above the button cancels the recording
                if (Float.valueOf(event.getY()).floatValue() < 0.0F) {
                    chatMain.shouldSendRecord = false;
                    chatMain.recordingTipView.setVisibility(View.GONE);
                    chatMain.cancelTipView.setVisibility(View.VISIBLE);
                } else {
                    chatMain.shouldSendRecord = true;
                    chatMain.recordingTipView.setVisibility(View.VISIBLE);
                    chatMain.cancelTipView.setVisibility(View.GONE);
                }
            }
        } else {
            // If the popup never showed, the recording is not sent.
            if (!chatMain.recordPopup.isShowing())
                chatMain.shouldSendRecord = false;
            // Pending message 2 on mHandler and message 0 on recordHandler are removed so they do
            // not run after release.
            chatMain.mHandler.removeMessages(2);
            chatMain.recordHandler.removeMessages(0);
            chatMain.stopAacRecord();
            chatMain.recordPopup.dismiss();
            // An interrupted recording skips the view reset and the send step below.
            if (chatMain.recordInterrupted)
                return false;
            chatMain.resetRecordView();
            chatMain.resetRecordStatus();
            chatMain.recordEndTime = System.currentTimeMillis();
            // The duration is whole seconds by integer division, so the hold must reach 2 s. For
            // example, a 1.9 s hold gives 1900 / 1000 = 1, which is not above 1, so the too-short
            // toast shows.
            if ((chatMain.recordEndTime - chatMain.recordStartTime) / 1000L > 1L) {
                if (chatMain.audioRecorderTask == null) {
                    return false;
                }
                // The send needs an existing output file and shouldSendRecord still true, meaning
                // the last move was not above the button.
                if ((chatMain.audioRecorderTask.getOutPutFile() != null) && (chatMain.audioRecorderTask.getOutPutFile().exists()) && (chatMain.shouldSendRecord)) {
                    chatMain.sendVoiceMessage(chatMain.audioRecorderTask.getOutPutPath(), chatMain.getVideoTime());
                }
            } else {
                ToastManager.getInstance().show(chatMain.getString(R.string.string_record_less_time));
            }
        }
        // Returning false leaves the event to the view's own touch handling.
        return false;
    }
}
