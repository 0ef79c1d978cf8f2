/*
 * Starts playback as soon as a SoundPool finishes loading a sample, keeping the
 * VoiceRemindReceiver passed in.
 */
package com.talrera.live.module.server;

import android.media.SoundPool;

import com.talrera.live.utils.log.DebugLog;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final VoiceRemindReceiver receiver;

    SoundLoadListener(VoiceRemindReceiver voiceRemindReceiver) {
        receiver = voiceRemindReceiver;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        DebugLog.debug("播放提示音——————sampleId:" + sampleId);
        // Plays sound ID 1 at full volume on both channels, priority 0, no looping and normal
        // rate; sampleId is only logged.
        soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
    }
}
