/*
 * Drives push-to-talk recording on the voice icon. ACTION_DOWN checks the balance against the
 * current price, clears voiceCancelled, stores startTime, which VoiceRecordCallback uses to judge
 * press length, and starts a new Recorder with a 300000 limit. ACTION_UP and ACTION_CANCEL stop
 * that recorder. Dragging out of the icon's bounds marks the recording cancelled and stops it
 * early. Every event is consumed.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.talrera.lib.media.MediaManager;
import com.talrera.lib.media.recorder.Recorder;

import net.calnovan.TalreraService;

class VoiceTouchListener implements View.OnTouchListener {
    final PlazaSendActivity activity;
    /**
     * Press start in milliseconds since the epoch; 0 until the first ACTION_DOWN.
     */
    long startTime;
    /**
     * Recorder for the current press; a new one replaces it on each ACTION_DOWN.
     */
    Recorder recorder;

    VoiceTouchListener(PlazaSendActivity activity) {
        this.activity = activity;
        startTime = 0;
    }

    // Whether the finger left the record button (with 50px vertical tolerance)
    private boolean isOutsideView(int x, int y) {
        // Example with a 100 px high icon: y of -60 or 160 is outside, while -40 and 140 still
        // count as inside. Any x outside 0 to the width is outside whatever y is.
        if (x >= 0 && x <= activity.voiceIcon.getMeasuredWidth()) {
            return y < -50 || y > activity.voiceIcon.getMeasuredHeight() + 50;
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // An empty groupId reads mPlazaPriceList, otherwise mPlazaOrgPriceList. isTopMode
            // picks the top or normal voice money type. "gold" is checked with hasEnoughGoldAlt
            // and any other type with hasEnoughCombinedCoinsAlt, always against costAmount.
            case MotionEvent.ACTION_DOWN:
                // Warns about an insufficient balance; recording starts anyway
                if (TextUtils.isEmpty(activity.groupId)) {
                    if (activity.isTopMode) {
                        if (TalreraService.instance.mPlazaPriceList.getVoiceTopMoneyType().equals("gold")) {
                            if (!CoinUtil.hasEnoughGoldAlt(activity.costAmount)) {
                                PlazaSendActivity.showNoMoneyDialog(activity, "", "", "");
                            }
                        } else if (!CoinUtil.hasEnoughCombinedCoinsAlt(activity.costAmount)) {
                            PlazaSendActivity.showNoMoneyDialog(activity, "", "", "");
                        }
                    } else if (TalreraService.instance.mPlazaPriceList.getVoiceNormalMoneyType().equals("gold")) {
                        if (!CoinUtil.hasEnoughGoldAlt(activity.costAmount)) {
                            PlazaSendActivity.showNoMoneyDialog(activity, "", "", "");
                        }
                    } else if (!CoinUtil.hasEnoughCombinedCoinsAlt(activity.costAmount)) {
                        PlazaSendActivity.showNoMoneyDialog(activity, "", "", "");
                    }
                } else if (activity.isTopMode) {
                    if (TalreraService.instance.mPlazaOrgPriceList.getVoiceTopMoneyType().equals("gold")) {
                        if (!CoinUtil.hasEnoughGoldAlt(activity.costAmount)) {
                            PlazaSendActivity.showNoMoneyDialog(activity, "", "", "");
                        }
                    } else if (!CoinUtil.hasEnoughCombinedCoinsAlt(activity.costAmount)) {
                        PlazaSendActivity.showNoMoneyDialog(activity, "", "", "");
                    }
                } else if (TalreraService.instance.mPlazaOrgPriceList.getVoiceNormalMoneyType().equals("gold")) {
                    if (!CoinUtil.hasEnoughGoldAlt(activity.costAmount)) {
                        PlazaSendActivity.showNoMoneyDialog(activity, "", "", "");
                    }
                } else if (!CoinUtil.hasEnoughCombinedCoinsAlt(activity.costAmount)) {
                    PlazaSendActivity.showNoMoneyDialog(activity, "", "", "");
                }
                // Reset here so a cancel from the previous press does not reject this recording.
                activity.voiceCancelled = false;
                startTime = System.currentTimeMillis();
                activity.voiceStateTv.setText("手指上滑，取消发送");
                activity.voiceIcon.setImageResource(R.drawable.square_icon_yuyin_press);
                // Each press gets a new VoiceRecordCallback bound to this listener, so the
                // callback reads this press's startTime.
                recorder = MediaManager.createRecoder(300000, new VoiceRecordCallback(this));
                recorder.start();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Press length and cancellation are judged later in
                // VoiceRecordCallback.onRecordFinished, not here.
                recorder.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                // Coordinates are relative to the touched icon, so they compare directly with its
                // measured width and height.
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (isOutsideView(x, y)) {
                    // The flag is set before stop, so it is already true when the finished
                    // recording is judged and the upload is skipped.
                    activity.voiceCancelled = true;
                    activity.voiceStateTv.setText("已取消发送");
                    activity.voiceIcon.setImageResource(R.drawable.square_icon_yuyin);
                    recorder.stop();
                    break;
                }
                break;
        }
        return true;
    }
}
