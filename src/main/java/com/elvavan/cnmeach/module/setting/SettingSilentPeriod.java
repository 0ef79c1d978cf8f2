/*
 * Turns a quiet period on or off and lets the user choose its start and end hours. onCreate reads
 * the on/off state from App.sysSettings, draws the switch, and shows "start-end" text only when
 * the period is on. Tapping the switch flips the state and saves settings at once. When the period
 * is turned on, it opens a dialog with two hour wheels whose listeners and confirm listener are
 * given this activity, and its selectedStartTime and selectedEndTime fields hold the initial
 * picks. Leaving via the back view logs an analytics event whose last value depends on the current
 * state.
 */
package com.elvavan.cnmeach.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.BrithdayArrayWheelAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.view.WheelView;
import com.elvavan.cnmeach.module.account.AccountManager;

import java.util.Calendar;

public class SettingSilentPeriod extends TitleBarActivity {

	private ImageView quietSwitch;

	TextView muteStatusText;

	private int clickedId;

	/**
	 * These are static, so every instance of this screen shares them; they set the wheel positions
	 * only when a stored start or end time is blank.
	 */
	static String defaultStartTime;
	static String defaultEndTime;

	private Calendar calendar;
	String[] hours;
	String selectedStartTime, selectedEndTime;
	private boolean silentPeriodOn;

	private final String activityTag = "SettingSilentPeriod";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, activityTag);
		addContentLayout(R.layout.setting_silent_period);
		calendar = Calendar.getInstance();
		findViewById(R.id.view_back).setOnClickListener(this);
		muteStatusText = (TextView) findViewById(R.id.tv_mute);
		leftUseImageButton(false);
		leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		setCenterTextViewMessage(R.string.string_system_setting_silent_period);
		setBackView(findViewById(R.id.view_back));
		quietSwitch = (ImageView) findViewById(R.id.view_quiet_switch);
		quietSwitch.setOnClickListener(this);
		silentPeriodOn = App.sysSettings.isSilentPeriodOn();
		refreshQuietSwitch();
		showSilentPeriod();
	}

	private void showSilentPeriod() {
		// Reads the state from App.sysSettings, not from the silentPeriodOn field; the two agree
		// here because onCreate has just loaded the field from it.
		String time = App.sysSettings.getStartTime() + "-" + App.sysSettings.getEndTime();
		if (App.sysSettings.isSilentPeriodOn()) {
			muteStatusText.setText(time);
		} else {
			muteStatusText.setText("");
		}
	}

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		clickedId = view.getId();

		super.onClick(view);
		switch (clickedId) {
		case R.id.view_back:

			// Both branches send the same event and keys; only the last value differs with the
			// on/off state.
			if (silentPeriodOn) {
				UmengUtils.onEvent(this, "SET_SILENT_TIME", new String[] { "\u52a8\u4f5c", "\u72b6\u6001" }, new String[] { "\u63d0\u4ea4",
						"\u5f00" });
			} else {
				UmengUtils.onEvent(this, "SET_SILENT_TIME", new String[] { "\u52a8\u4f5c", "\u72b6\u6001" }, new String[] { "\u63d0\u4ea4",
						"\u5173" });
			}

			finish();
			break;
		case R.id.view_quiet_switch:
			silentPeriodOn = silentPeriodOn ? false : true;
			refreshQuietSwitch();
			App.sysSettings.setSilentPeriodState(silentPeriodOn);
			AccountManager.saveSystemSettings(App.sysSettings);

			if (silentPeriodOn) {
				showTimePicker();// 只有打开的时候显示对话框
			}
			break;
		}
	}

	private void refreshQuietSwitch() {
		if (silentPeriodOn) {
			quietSwitch.setImageResource(R.drawable.setting_icon_checkbox_on);
		} else {
			quietSwitch.setImageResource(R.drawable.setting_icon_checkbox);
			// Only the off branch touches the text; turning the period on leaves the text as it
			// was until something sets it again.
			muteStatusText.setText("");
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	private void showTimePicker() {
		hours = getResources().getStringArray(R.array.hours);
		View view = App.layoutinflater.inflate(R.layout.systemsilentperiodtimeview, null);
		WheelView startTimeWheel = (WheelView) view.findViewById(R.id.sys_start_time);
		WheelView endTimeWheel = (WheelView) view.findViewById(R.id.sys_end_time);
		startTimeWheel.setTextSize(35);
		endTimeWheel.setTextSize(35);
		startTimeWheel.setAdapter(new BrithdayArrayWheelAdapter<String>(hours));
		endTimeWheel.setAdapter(new BrithdayArrayWheelAdapter<String>(hours));
		String startTime = App.sysSettings.getStartTime();
		String endTime = App.sysSettings.getEndTime();
		// These middle-index values are replaced in every branch below.
		int startInitValue = hours.length / 2;
		int endInitValue = hours.length / 2;
		// Stored times win when both are non-empty, and the static defaults are used when both of
		// those are non-empty. Otherwise start sits at the middle and end at the last entry, e.g.
		// indices 12 and 23 for a 24-entry array.
		if (startTime == null || endTime == null || "".equals(startTime) || "".equals(endTime)) {
			if (defaultStartTime != null && defaultEndTime != null && !"".equals(defaultStartTime) && !"".equals(defaultEndTime)) {
				// indexOf gives 0 for an hour not in the array, so the first hour is shown.
				startInitValue = ArrayUtil.indexOf(hours, defaultStartTime);
				endInitValue = ArrayUtil.indexOf(hours, defaultEndTime);
			} else {
				startInitValue = hours.length / 2;
				endInitValue = hours.length - 1;
			}
		} else {
			startInitValue = ArrayUtil.indexOf(hours, startTime);
			endInitValue = ArrayUtil.indexOf(hours, endTime);
		}
		startTimeWheel.setCurrentItem(startInitValue);
		endTimeWheel.setCurrentItem(endInitValue);

		// Seeded from the initial wheel positions, so the fields hold valid hours even if the user
		// confirms without turning a wheel.
		selectedStartTime = hours[startInitValue];
		selectedEndTime = hours[endInitValue];

		startTimeWheel.addListener(new StartTimeWheelListener(this));
		endTimeWheel.addListener(new EndTimeWheelListener(this));
		AlertDialogUtil dialog = new AlertDialogUtil(this, true, false, "", "", view);
		dialog.setPostiveButtonName(getString(R.string.dialog_accp));
		dialog.setPostiveButtonListener(new SilentPeriodConfirmListener(this, dialog));
		dialog.showDialog();
	}

}
