/*
 * Switches the send screen to voice input. If the emotion, magic or voice panel is flagged as
 * shown, or contentLayout has no children, it clears those flags, sets isVoiceMode, and inflates
 * the record_plaza layout into contentLayout. It stores that layout's views on the activity, where
 * VoiceTouchListener and VoiceRecordCallback read them. Otherwise it sends message 0 to the
 * activity handler.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

class VoiceModeClickListener implements View.OnClickListener {
    final PlazaSendActivity activity;

    VoiceModeClickListener(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty contentLayout also counts, so the first tap on a fresh screen always builds the
        // record view.
        if (activity.emotionShown || activity.magicShown || activity.voiceShown || activity.contentLayout.getChildCount() <= 0) {
            activity.hideInputPanels();
            activity.emotionShown = false;
            activity.magicShown = false;
            activity.voiceShown = false;
            activity.isVoiceMode = true;
            activity.handler.sendEmptyMessage(4);
            // Emotion and magic icons return to their normal selectors, and only the voice icon
            // shows as pressed.
            activity.emotionIcon.setImageResource(R.drawable.plaza_send_emotion_selector);
            activity.magicIcon.setImageResource(R.drawable.plaza_send_magic_selector);
            activity.voiceModeIcon.setImageResource(R.drawable.guangc_icon_function_voice_press);
            activity.recordLayout.setVisibility(View.VISIBLE);
            View voiceView = View.inflate(activity, R.layout.record_plaza, null);
            // These fields are replaced on every switch to voice mode, so the record views always
            // point at the latest inflated layout.
            activity.voiceIcon = (ImageView) voiceView.findViewById(R.id.iv_state);
            activity.voiceStateTv = (TextView) voiceView.findViewById(R.id.tv_state);
            activity.recordTimeTv = (TextView) voiceView.findViewById(R.id.recored_time);
            activity.maxRecordTimeTv = (TextView) voiceView.findViewById(R.id.max_recored_time);
            activity.recordProgress = (ProgressBar) voiceView.findViewById(R.id.progress);
            // The shared voiceTouchListener is attached to the new icon, so pressing it starts
            // recording.
            activity.voiceIcon.setOnTouchListener(activity.voiceTouchListener);
            activity.recordLayout.setVisibility(View.VISIBLE);
            // Old content is removed first, so contentLayout holds only the record view.
            activity.contentLayout.removeAllViews();
            activity.contentLayout.addView(voiceView);
            activity.toolsPanelLayout.setVisibility(View.VISIBLE);
            activity.hideInputPanels();
            // Entering voice mode discards any typed text.
            activity.inputEdit.setText("");
            return;
        }
        activity.handler.sendEmptyMessage(0);
    }
}
