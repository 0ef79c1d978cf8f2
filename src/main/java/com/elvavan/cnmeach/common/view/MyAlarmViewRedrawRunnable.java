/*
 * Task that marks the alarm view for redraw when it runs.
 */
package com.elvavan.cnmeach.common.view;

class MyAlarmViewRedrawRunnable implements Runnable {
  MyAlarmViewRedrawRunnable(MyAlarmView alarmView) {
    this.alarmView = alarmView;
  }
  
  public void run() {
    alarmView.invalidate();
  }
  
  final MyAlarmView alarmView;
}
