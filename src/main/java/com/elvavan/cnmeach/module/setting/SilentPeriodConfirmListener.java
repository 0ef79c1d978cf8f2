/*
 * Saves the silent period chosen on the two wheels when the dialog is confirmed. It falls back to
 * the middle hour when nothing usable was picked. It copies the pair into SettingSilentPeriod's
 * static defaults and into App.sysSettings, and persists them through AccountManager. It shows the
 * range in muteStatusText and closes the dialog.
 */
package com.elvavan.cnmeach.module.setting;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.account.AccountManager;

class SilentPeriodConfirmListener implements DialogInterface.OnClickListener {

    private final SettingSilentPeriod period;
    private final AlertDialogUtil dialogUtil;

    SilentPeriodConfirmListener(
            SettingSilentPeriod settingSilentPeriod, AlertDialogUtil alertDialogUtil) {
        period = settingSilentPeriod;
        dialogUtil = alertDialogUtil;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If either time is null, both are reset to the middle entry, even the one that was set.
        // For example, with 24 entries both become hours[12].
        if (period.selectedStartTime == null || period.selectedEndTime == null) {
            period.selectedStartTime = period.hours[period.hours.length / 2];
            period.selectedEndTime = period.hours[period.hours.length / 2];

        } else if (period.selectedStartTime.equals("")
                && period.selectedEndTime.equals("")) {
            period.selectedStartTime = period.hours[period.hours.length / 2];
            period.selectedEndTime = period.hours[period.hours.length / 2];
        }
        SettingSilentPeriod.defaultStartTime = period.selectedStartTime;
        SettingSilentPeriod.defaultEndTime = period.selectedEndTime;

        App.sysSettings.setStartTime(SettingSilentPeriod.defaultStartTime);
        App.sysSettings.setEndTime(SettingSilentPeriod.defaultEndTime);
        AccountManager.saveSystemSettings(App.sysSettings);

        // The label is the start time, a hyphen, then the end time, taken from the static defaults
        // just assigned.
        period.muteStatusText
                .setText(SettingSilentPeriod.defaultStartTime
                        + "-"
                        + SettingSilentPeriod.defaultEndTime);
        dialogUtil.dismissDialog();

    }
}
