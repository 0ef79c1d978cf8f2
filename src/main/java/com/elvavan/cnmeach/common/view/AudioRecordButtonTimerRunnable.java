package com.elvavan.cnmeach.common.view;

/**
 * Runs on its own thread and loops until button.timing becomes false.
 */
class AudioRecordButtonTimerRunnable implements Runnable {
    final AudioRecordButton button;

    AudioRecordButtonTimerRunnable(AudioRecordButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // Adds 0.1 s to the record time every 100 ms while the flag is set
        while (button.timing) {
            try {
                Thread.sleep(100);
                // Adding 0.1 ten times does not give exactly 1.0 in float, so recordTime drifts
                // slightly.
                button.recordTime += 0.1f;
                // Posts message 273 each tick.
                button.delayHandler.sendEmptyMessage(273);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
