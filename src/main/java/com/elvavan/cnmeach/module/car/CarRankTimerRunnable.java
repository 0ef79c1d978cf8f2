/*
 * Drives the car-run display. Each run updates the mileage, speed and time text. While
 * activity.elapsedSeconds is below runLimitSeconds, it re-posts itself for 3 seconds later,
 * advances both counters and writes the activity's count into myCar.setTimed.
 */
package com.elvavan.cnmeach.module.car;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

class CarRankTimerRunnable implements Runnable {

    private final CarRankActivity activity;
    /**
     * Kept apart from activity.elapsedSeconds: mileage uses this count, while the time text uses
     * the activity's count.
     */
    private int elapsedSeconds = 0;

    CarRankTimerRunnable(CarRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        updateDisplay();
        // Ticks every 3 seconds until runLimitSeconds. The display is updated once more on the
        // final tick, before the callback is removed.
        if (activity.elapsedSeconds < activity.runLimitSeconds) {
            activity.handler.postDelayed(this, 3000);
            activity.elapsedSeconds += 3;
            elapsedSeconds += 3;
            activity.myCar.setTimed(activity.elapsedSeconds + "");
        } else {
            activity.handler.removeCallbacks(this);
        }
    }

    private void updateDisplay() {
        int cSpeedVal = NumberParseUtil.parseIntOrDefault(activity.myCar.getcSpeed(), 0);
        double speedPerHour = cSpeedVal / 3600.0;
        // Example: cSpeed 120 with 30 elapsed seconds gives 120/3600*30 = 1, which is added to
        // cMileage. Strings that can't be parsed count as 0.
        int elapsedTime = (int) (speedPerHour * elapsedSeconds);
        int currentMileage = NumberParseUtil.parseIntOrDefault(activity.myCar.getcMileage(), 0);
        int totalMileage = currentMileage + elapsedTime;
        activity.mileageText.setText(String.format(activity.getString(R.string.string_total_mileage), totalMileage));

        int baseSpeed = cSpeedVal - 3;
        // The offset runs from 0 to 6, so the shown speed ranges from cSpeed-3 to cSpeed+3.
        int speedOffset = (int) (Math.random() * 7);
        int displaySpeed = baseSpeed + speedOffset;
        activity.speedText.setText(String.format(activity.getString(R.string.string_speed), displaySpeed));

        String formattedTime = activity.formatTime(activity.elapsedSeconds);
        activity.carTimeText.setText(formattedTime);
    }
}
