/*
 * Receives the recorder events for an AudioRecordButton. Every callback body here is empty, so
 * start, error, completion, progress and amplitude reports from the recorder change no state in
 * the button.
 */
package com.elvavan.cnmeach.common.view;

import com.talrera.lib.media.recorder.AudioRecorder;
import com.talrera.lib.media.recorder.RecorderCallback;

import java.io.File;

class AudioRecordButtonRecorderListener implements RecorderCallback {
    final AudioRecordButton button;

    AudioRecordButtonRecorderListener(AudioRecordButton button) {
        this.button = button;
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordError(AudioRecorder.ALAudioRecordErroCode code) {
    }

    @Override
    public void onRecordComplete(File file) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onAmplitude(int amplitude) {
    }
}
