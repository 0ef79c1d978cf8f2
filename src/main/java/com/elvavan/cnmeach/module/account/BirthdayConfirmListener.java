/*
 * Applies the birthday picked on the year, month and day wheels when the dialog button is pressed.
 * It stores the date on App.myVcard, shows an age and closes the dialog. It reads and writes the
 * enclosing activity's wheel values and its static selected fields.
 */
package com.elvavan.cnmeach.module.account;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;

class BirthdayConfirmListener implements DialogInterface.OnClickListener {
    final EnterPersonInfoActivity activity;

    BirthdayConfirmListener(EnterPersonInfoActivity enterPersonInfoActivity) {
        super();
        this.activity = enterPersonInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If all three values are still empty because no wheel was turned, it uses the entries at
        // the wheels' current indexes instead.
        if (this.activity.yearValue.equals("")
                && this.activity.monthValue.equals("")
                && this.activity.dayValue.equals("")) {
            this.activity.yearValue = this.activity.years[this.activity.yearIndex];
            this.activity.monthValue = this.activity.months[this.activity.monthIndex];
            this.activity.dayValue = this.activity.days[this.activity.dayIndex];
        }

        int currentYearInt = Integer.parseInt(this.activity.currentYear);
        int selectYearInt = Integer.parseInt(this.activity.yearValue);
        // A year after currentYear saves nothing and leaves the dialog open. The current year
        // itself gives age 0.
        if (selectYearInt - currentYearInt <= 0) {
            EnterPersonInfoActivity.selectedYear = this.activity.yearValue;
            EnterPersonInfoActivity.selectedMonth = this.activity.monthValue;
            EnterPersonInfoActivity.selectedDay = this.activity.dayValue;
            // The date is year, month and day joined by hyphens, each in the form the wheel arrays
            // hold.
            String date = EnterPersonInfoActivity.selectedYear + "-"
                    + EnterPersonInfoActivity.selectedMonth + "-"
                    + EnterPersonInfoActivity.selectedDay;
            App.myVcard.setBirthday(date);
            // Age is only the year difference, and month and day are ignored. A year 25 before the
            // current one shows 25.
            this.activity.ageText.setText(currentYearInt - selectYearInt + "");
            dialog.dismiss();
        }
    }
}
