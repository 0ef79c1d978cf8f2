/*
 * Lets the user pick a wedding time on a date passed in by the caller, using hour and minute
 * wheels or a list item. The caller's extras supply the certificate, id list, expiry and today
 * flags and the date. The wheels' listeners are given this activity and feed the shared hour and
 * minute fields. OK validates those fields against the current time before returning. Both
 * outcomes return result code 3, carrying either "id" or "select_time". Both finish paths clear
 * the list adapter, if one exists, and unregister from App.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.util.ArrayList;

import net.dalrira.WeddingCer;

public class SelectWeddingTimeActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	private TimeAdapter timeAdapter;
	WeddingCer weddingCer;
	/**
	 * Unchecked cast of the Serializable extra. It is null when the caller sends none.
	 */
	ArrayList<Integer> ids;
	boolean expired;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private AutoBgButton okButton;
	TextView selectTimeView;
	ArrayList<Integer> hours;
	ArrayList<Integer> minutes;
	/**
	 * Start at 0:00 and are what confirmSelectedTime reads, so they must match the wheels'
	 * selected items.
	 */
	int hour, minute;
	private boolean isToday;
	/**
	 * Used as the date prefix of the string parsed in confirmSelectedTime.
	 */
	private String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		App.registerActivity(this, "SelectWeddingTimeActivity");
		setContentRes(R.layout.activity_select_wedding_time);
		initViews();
		bindClickListeners();
	}

	private void initViews() {
		weddingCer = (WeddingCer) getIntent().getSerializableExtra("cer");
		ids = (ArrayList<Integer>) getIntent().getSerializableExtra("ids");
		expired = getIntent().getBooleanExtra("expired", false);
		isToday = getIntent().getBooleanExtra("is_today", false);
		date = getIntent().getStringExtra("date");
		setTextById(R.id.title, getString(R.string.string_choose_wedding_time));
		listView = (ListView) findViewById(R.id.listview);
		okButton = (AutoBgButton) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);

		hourWheel = (WheelView) findViewById(R.id.wv_hour);
		minuteWheel = (WheelView) findViewById(R.id.wv_second);
		selectTimeView = (TextView) findViewById(R.id.tv_select_time);

		hours = new ArrayList<Integer>();
		minutes = new ArrayList<Integer>();
		// The hour wheel gets values 0 to 23 and the minute wheel gets 0 to 59, so a wheel index
		// equals its value.
		for (int i = 0; i < 24; i++) {
			hours.add(i);
		}
		for (int i = 0; i < 60; i++) {
			minutes.add(i);
		}

		hour = 0;
		minute = 0;
		// The label starts at the same 0:00 the wheels are set to below.
		selectTimeView.setText(getString(R.string.weeding_select_time, hour, minute));
		hourWheel.setAdapter(new ArrayWheelAdapter<Integer>(hours, 24));
		minuteWheel.setAdapter(new ArrayWheelAdapter<Integer>(minutes, 60));
		hourWheel.setCurrentItem(0);
		minuteWheel.setCurrentItem(0);
		// Non-cyclic, so scrolling stops at 0 and at 23 or 59 instead of wrapping.
		hourWheel.setCyclic(false);
		minuteWheel.setCyclic(false);
		hourWheel.setOnItemSelectedListener(new WeddingTimeFirstPickerListener(this));
		minuteWheel.setOnItemSelectedListener(new WeddingTimeSecondPickerListener(this));

	}

	/**
	 * bind click listeners
	 */
	private void bindClickListeners() {
		setViewOnclickListener(R.id.view_back, this);
		listView.setOnItemClickListener(new WeddingTimeItemClickListener(this));
	}

	void finishWithTimeId(int index) {
		Intent data = new Intent();
		data.putExtra("id", index);
		// Result code 3 is shared with confirmSelectedTime, so the caller must tell the two results
		// apart by their extras.
		setResult(3, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_back:
				finish();
				break;
			case R.id.btn_ok:
				confirmSelectedTime();
				break;
		}
	}

	private void confirmSelectedTime() {
		// 判断当然时间和选择时间过的时间不能少于30分钟
		long time = DateUtils.parseTime(date + "-" + hour + "-" + minute);
		long now = System.currentTimeMillis();
		// Integer division truncates, so 29 minutes 59 seconds ahead gives 29 and is rejected. A
		// time in the past gives a negative value and is rejected too.
		long minutes = (time - now) / 1000 / 60;
		if (minutes < 30) {
			// 时间不够了
			ToastUtil2.getInstance().showCenterToast(getString(R.string.weeding_select_pass_time_2));
			return;
		}

		Intent data = new Intent();
		// Also unpadded, so 9 and 5 return "9:5".
		data.putExtra("select_time", hour + ":" + minute);
		setResult(3, data);
		finish();
	}

	@Override
	public void finish() {
		// Clears the adapter only if one exists, then unregisters from App before the activity
		// closes.
		if(timeAdapter != null) {
            timeAdapter.clear();
        }
        App.unregisterActivity(this);
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
        // Does the same cleanup as finish for the finish path that has no transition.
        if(timeAdapter != null) {
            timeAdapter.clear();
        }
        App.unregisterActivity(this);
		super.myNoTranstionFinish();
	}

}
