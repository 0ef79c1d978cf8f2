/*
 * Lets the user pick a birth date on three wheels (year, month, day) and stores it, with the
 * constellation derived from it, on App.myVcard. onCreate sets the layout, and bindViews shows the
 * current age and constellation. setUpWheels then fills the wheels, places them at the stored
 * birthday or at defaults, and attaches the change listeners. updateDays rebuilds the day wheel so
 * it holds only the days of the chosen month. finish writes the selections back and broadcasts
 * ACTION_REQUEST_SET_MY_BIRTHDAY, but only once the `changed` flag has been set, which this class
 * itself never does.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.ConstellationUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.wheel.widget.WheelView;
import com.elvavan.cnmeach.common.view.wheel.widget.adapters.ArrayWheelAdapter2;
import com.elvavan.cnmeach.common.view.wheel.widget.adapters.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EditBirthDayActivity extends BaseActivity {

    private Button doneButton;
    private String tag = "EditBirthDayActivity";
    TextView ageText;
    TextView constellationText;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    String[] years;
    String[] months;
    String[] days;

    /**
     * Wheel positions: loadDateItems sets their defaults and setUpWheels replaces them from the
     * stored birthday.
     */
    private int yearIndex = 0;
    private int monthIndex = 0;
    private int dayIndex = 0;

    /**
     * Package-visible, like changed and constellation, so the listener objects handed `this` can
     * read and write them; finish reads them to build the saved birthday.
     */
    String selectedYear = "";
    String selectedMonth = "";
    String selectedDay = "";

    String currentYear = "";

    String constellation = "";
    boolean changed = false;
    /**
     * Static, so the last saved parts outlive this activity instance; within this class they are
     * only written, in finish.
     */
    private static String savedYear = "";
    private static String savedMonth = "";
    private static String savedDay = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        setContentRes(R.layout.edit_birthday);
        bindViews();
    }

    private void loadDateItems() {
        years = ArrayUtil.getYears();

        months = getResources().getStringArray(R.array.month);
        days = getResources().getStringArray(R.array.day);

        // Defaults used when no birthday is stored are the last year entry and the middle month
        // and day entries; for example, 12 month entries give index 6 and 31 day entries give 15.
        this.yearIndex = years.length - 1 ;
        this.monthIndex = (months.length / 2) ;
        this.dayIndex = (days.length / 2) ;
    }

    private void bindViews() {

        doneButton = (Button) findViewById(R.id.bt_done);
        ageText = (TextView) findViewById(R.id.et_age);
        constellationText = (TextView) findViewById(R.id.et_constellation);

        yearWheel = (WheelView) findViewById(R.id.brith_year);
        monthWheel = (WheelView) findViewById(R.id.brith_mouth);
        dayWheel = (WheelView) findViewById(R.id.brith_day);

        String bd = App.myVcard.getBirtyday();
        String age = "";
        String con = App.myVcard.getConstellations() ;

        // Age is the current calendar year minus the text before the first '-', so month and day
        // play no part; that text must be numeric or parseInt throws.
        if (!StringUtil.isEmpty(bd) && bd.indexOf("-") != -1) {
            String y = bd.substring(0, bd.indexOf("-"));

            age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(y) + "";
            ageText.setText(age);
        }

        if (!StringUtil.isEmpty(con)) {
            constellationText.setText(con);
        }


        doneButton.setOnClickListener(new BirthDayConfirmListener(this));
        findViewById(R.id.bt_back).setOnClickListener(new BirthDayCancelListener(this));
        setUpWheels();

    }


    private void setUpWheels() {
        loadDateItems();

        String currentYear = "";
        String currentMonth = "";
        String currentDay = "";

        // Today's date formatted as yyyy/MM/dd and split on '/' gives three parts; the year part
        // becomes this.currentYear at the end of the method.
        String[] split = null;
        try {
            split = new SimpleDateFormat("yyyy/MM/dd").format(new Date()).split("/");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (split.length == 3) {
                currentYear = split[0];
                currentMonth = split[1];
                currentDay = split[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String bd = App.myVcard.getBirtyday();
        String y = "";
        String m = "";
        String d = "";

        // A non-empty birthday must split into at least three '-'-separated parts, or the array
        // reads below throw.
        if (!StringUtil.isEmpty(bd)) {
            String[] bdArr = bd.split("-");

            y = bdArr[0];
            m = bdArr[1];
            d = bdArr[2];
        }

        // An index is only looked up when all three parts are present; a part not found in its
        // array gives index 0.
        if (!"".equals(y) && !"".equals(m) && !"".equals(d)) {
            yearIndex = ArrayUtil.indexOf(years, y);
            monthIndex = ArrayUtil.indexOf(months, m);
            dayIndex = ArrayUtil.indexOf(days, d);
        }

        // Each adapter receives the starting index that it compares item positions against.
        yearWheel.setViewAdapter(new StringWheelAdapter(this, years, yearIndex));
        monthWheel.setViewAdapter(new StringWheelAdapter(this, months, monthIndex));
        dayWheel.setViewAdapter(new StringWheelAdapter(this, days, dayIndex));

        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex);

        // Rebuilds the day wheel for the chosen year and month, and clamps the day item if the
        // month is shorter.
        updateDays(yearWheel, monthWheel, dayWheel);

        // The selections are taken from the starting indices, not read back from the wheels, so a
        // day clamped by updateDays is not reflected in them here.
        selectedYear = years[yearIndex];
        selectedMonth = months[monthIndex];
        selectedDay = days[dayIndex];

        // The constellation is derived from the same year-month-day text that finish later saves.
        constellation = ConstellationUtil.calculateConstellation(selectedYear + "-" + selectedMonth + "-" + selectedDay);
        this.currentYear = currentYear;

        // Listeners are attached only after the initial setCurrentItem calls, so positioning the
        // wheels does not notify them.
        yearWheel.addChangingListener(new BirthYearWheelListener(this));
        monthWheel.addChangingListener(new BirthMonthWheelListener(this));
        dayWheel.addChangingListener(new BirthDayWheelListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {

        // Nothing is written unless `changed` is true; if any selection is empty, the birthday
        // stays "" and is not saved.
        if (changed) {
            boolean changedBirthday = true;
            boolean changedConstellation = true;

            String brithday = "";

            if (!selectedYear.equals("") && !selectedMonth.equals("") && !selectedDay.equals("")) {
                savedYear = selectedYear;
                savedMonth = selectedMonth;
                savedDay = selectedDay;

                brithday = savedYear + "-" + savedMonth + "-" + savedDay;
            }

            if (!brithday.equals("")) {
                App.myVcard.setBirthday(brithday);
                changedBirthday = true;
            } else {
                changedBirthday = false;
            }

            if (!constellation.equals("")) {
                App.myVcard.setConstellations(constellation);
                changedConstellation = true;
            } else {
                changedConstellation = false;
            }

            // The broadcast goes out only when both the birthday and the constellation were
            // written; the birthday can still be saved without it.
            if (changedBirthday && changedConstellation) {
                Intent intent = new Intent(Events.ACTION_REQUEST_SET_MY_BIRTHDAY);
                sendBroadcast(intent);
            }
        }
        super.finish();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    void updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        // The year wheel index is added to the current year, and the month index is used as
        // Calendar's 0-based month, so month item 1 means February, whose maximum is 28 or 29
        // depending on that year.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());


        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // The highlighted item is today's day of month, made 0-based.
        day.setViewAdapter(new HighlightNumericWheelAdapter(this, 1, maxDay, calendar.get(Calendar.DAY_OF_MONTH) - 1));

        // Clamps the kept day to the new month length: day item 30 (day 31) in a 30-day month
        // gives min(30, 31) = 30, which is item 29.
        int curDay = Math.min(maxDay, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * Number adapter that colours the item at selectedValue; configureTextView compares against
     * the position stored by the latest getItem call, so getItem records it before calling super.
     */
    private class HighlightNumericWheelAdapter extends NumericWheelAdapter {
        int selectedValue;
        int position;

        public HighlightNumericWheelAdapter(Context context, int minValue, int maxValue, int selectedValue) {
            super(context, minValue, maxValue);
            this.selectedValue = selectedValue;

            setTextSize(25);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (position == selectedValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int position, View convertView, ViewGroup parent) {
            this.position = position;

            return super.getItem(position, convertView, parent);
        }
    }

    /**
     * String counterpart of HighlightNumericWheelAdapter; it tracks positions the same way and
     * sets a sans-serif typeface on every item.
     */
    private class StringWheelAdapter extends ArrayWheelAdapter2<String> {
        int selectedIndex;
        int position;

        public StringWheelAdapter(Context context, String[] array, int selected) {
            super(context, array);

            this.selectedIndex = selected;

            setTextSize(25);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (position == selectedIndex) {
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int position, View convertView, ViewGroup parent) {
            this.position = position;

            return super.getItem(position, convertView, parent);
        }
    }
}
