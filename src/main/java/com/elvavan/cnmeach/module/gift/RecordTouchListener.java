/*
 * Touch handler for the hold-to-record button of EditGiftAcitivty. Pressing down resets the cancel
 * flag, stamps the start time, shows the record popup and starts recording into App.AUDIO_PATH.
 * Moving switches between the send and cancel layouts. Lifting or cancelling stops the recorder,
 * closes the popup and judges the recording by its length.
 */
package com.elvavan.cnmeach.module.gift;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

class RecordTouchListener implements View.OnTouchListener {
  final EditGiftAcitivty activity;

  RecordTouchListener(EditGiftAcitivty acitivty) {
    super();
    activity = acitivty;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The only path that returns false is the no-storage branch, which returns before the catch.
    boolean handled = false;
    // The popup is shown before the storage check, so the no-card branch
    // has to dismiss it again.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      this.activity.isCanceled = false;
      this.activity.startTime = System.currentTimeMillis();
      this.activity.showRecordPopup();
      // Plaza audio playback is stopped before recording begins.
      PlazaFragment.stopPlazaAudioPlay();
      String stateString = Environment.getExternalStorageState();
      String stateString2 = "mounted";
      if (!stateString.equals(stateString2)) {
        try {
          stateString2 = this.activity.getString(R.string.string_no_sd_memory_card);
          ToastUtil2.getInstance().showCenterToast(stateString2);
          this.activity.recordPopup.dismiss();
          return handled;
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        try {
          this.activity.startRecording(App.AUDIO_PATH);
          // If startRecording throws, the exception is printed and the method still falls through
          // to return true.
          return true;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    } else if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
      if (event.getAction() == MotionEvent.ACTION_MOVE) {
        Float y = Float.valueOf(event.getY());
        // A negative y means the finger has moved above the top of the button. That sets
        // isCanceled and swaps to the second layout. Moving back down restores sending.
        if (y.floatValue() < 0.0f) {
          this.activity.isCanceled = true;
          this.activity.recordLayout1.setVisibility(View.GONE);
          this.activity.recordLayout2.setVisibility(View.VISIBLE);
        } else {
          this.activity.isCanceled = false;
          this.activity.recordLayout1.setVisibility(View.VISIBLE);
          this.activity.recordLayout2.setVisibility(View.GONE);
        }
      }
    } else {
      // On up or cancel, pending timer messages with what 0 are removed before the recorder is
      // stopped.
      this.activity.timerHandler.removeMessages(0);
      try {
        this.activity.recorderTask.stop();
      } catch (Exception e) {
        e.printStackTrace();
      }
      this.activity.recordPopup.dismiss();
      // The length check and cleanup run only while recordReady is false.
      if (!this.activity.recordReady) {
        this.activity.endTime = System.currentTimeMillis();
        long duration = this.activity.endTime - this.activity.startTime;
        // Integer division means the hold must last at least 2000 ms. For example, 1999 ms gives
        // 1, which is treated as too short.
        if (duration / 1000 > 1) {
          if (this.activity.recorderTask != null && this.activity.recorderTask.getOutPutFile().exists()) {
            // A long enough recording with an existing output file resets the button when it was
            // not cancelled. A cancelled one only clears the time text.
            if (!this.activity.isCanceled) {
              this.activity.resetRecordButton();
            } else {
              this.activity.setTextById(R.id.time, "");
            }
          }
        } else {
          this.activity.clearTimeText();
          try {
            // A recording that is too short is released and the recorder reference is nulled
            // before the too-short toast is shown.
            this.activity.recorderTask.release();
            this.activity.recorderTask = null;
          } catch (Exception e) {
            e.printStackTrace();
          }
          ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_record_less_time));
        }
      }
    }
    return true;
  }
}
