/*
 * Accelerometer listener that reacts to hard shakes by driving MainActivity. It reads and writes
 * the activity's shake state (shakeReady, lastShakeTime, shakeCount) and posts numbered messages
 * to its handler. On the message tab it alternates between two messages, and on the discover tab
 * it animates and reveals the shake layout.
 */
package com.elvavan.cnmeach.module.home;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;

import com.elvavan.cnmeach.App;

/**
 * 重力传感器，用于摇动唤醒
 *
 */
class ShakeSensorListener implements SensorEventListener {
	final MainActivity activity;

	ShakeSensorListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float values[] = event.values;
		float x = values[0];
		float y = values[1];
		float z = values[2];

		if (sensorType
				== Sensor.TYPE_ACCELEROMETER) {
			// A shake means any axis exceeds 15 in absolute value.
			if ((Math.abs(x) > 15 || Math.abs(y) > 15 || Math.abs(z) > 15)) {
				if (activity.currentTab == MainActivity.TAB_MESSAGE
						&& activity.isTopActivity() && activity.redDotCount > 0 && activity.chatFragment != null && activity.chatFragment.currentTab == 0 && activity.shakeReady) {
					// Two shakes within 10 seconds pair up: a shake at 0 s sends 113, and one at 3
					// s sends 114 and resets lastShakeTime to 0, so the next shake sends 113
					// again.
					if (System.currentTimeMillis() - activity.lastShakeTime> 10 * 1000) {
						activity.shakeReady = false;
						activity.messageHandler.sendEmptyMessage(113);
						activity.lastShakeTime = System.currentTimeMillis();
						// shakeReady stays false for one second, so repeated readings from the
						// same shake are ignored.
						activity.messageHandler.postDelayed(new ShakeResetRunnable(this), 1000);
					}else{
						activity.messageHandler.sendEmptyMessage(114);
						activity.lastShakeTime = 0;
						activity.shakeReady = true;
					}

					activity.shakeCount++;
				}

				if (activity.currentTab == MainActivity.TAB_FAXIAN
						&& activity.isTopActivity() && activity.discoverFragment != null && activity.discoverFragment.currentTab == 1 && activity.isFirstShow) {
					activity.shakeIcon();
					if (activity.shakeLayout.getVisibility() == View.GONE
							|| activity.shakeLayout.getVisibility() == View.INVISIBLE) {
						activity.shakeLayout.setVisibility(View.VISIBLE);
					}
					
					// The flag is cleared here, so 115 and the delayed 134 are sent once each time
					// App.isShakeEnterChatBar is set.
					if (App.isShakeEnterChatBar) {
						activity.messageHandler.sendEmptyMessage(115);
						activity.messageHandler.sendEmptyMessageDelayed(134, 20000);
						App.isShakeEnterChatBar = false;
						activity.isShakeHidden = false;
					}
					
					activity.shakeCount++;
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
